package com.huawei.gameservice.sdk.manager;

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

}
