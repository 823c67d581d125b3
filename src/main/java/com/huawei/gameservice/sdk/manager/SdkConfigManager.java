package com.huawei.gameservice.sdk.manager;

import android.app.Activity;

import com.huawei.gameservice.sdk.api.GameApi;

/**
 * Holds the game activity that init was given, for screens and messages shown without one.
 */
public final class SdkConfigManager {
    private static SdkConfigManager instance;

    private Activity currentActivity;

    public static synchronized SdkConfigManager getInstance() {
        if (instance == null) {
            instance = new SdkConfigManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        // Only the last activity passed is kept, until init is called again.
        this.currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        // Null before init.
        return currentActivity;
    }

    /**
     * The game's configuration as init set it, file provider name included.
     */
    public GameApi getAppConfig() {
        return GameApi.getInstance();
    }
}
