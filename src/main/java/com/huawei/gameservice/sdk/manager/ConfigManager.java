package com.huawei.gameservice.sdk.manager;

import android.content.Context;

import com.huawei.gameservice.sdk.util.LogUtil;

public class ConfigManager {
    private static ConfigManager configManager;

    static {
        // The result is discarded; the block has no effect.
        ConfigManager.class.getSimpleName();
    }

    public static synchronized ConfigManager getInstance() {
        if (configManager == null) {
            configManager = new ConfigManager();
        }
        return configManager;
    }
    
    /**
     * Does nothing and keeps the instance.
     */
    public static void release() {}

    /**
     * Records that the external storage permission was checked.
     */
    public static void writeExternStorageCheckResult() {
        writeCheckResult("extern_storage_checked");
    }

    /**
     * Records that the phone state (IMEI) permission was checked.
     */
    public static void writeImeiPhoneStatusCheckResult() {
        writeCheckResult("imei_phone_status_checked");
    }

    // The results are kept in the game's preferences.
    private static void writeCheckResult(String key) {
        Context context = SdkConfigManager.getInstance().getCurrentActivity();
        if (context == null) {
            LogUtil.e("ConfigManager", "no context to write " + key);
            return;
        }
        context.getSharedPreferences("game_service_config", Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
    }

}
