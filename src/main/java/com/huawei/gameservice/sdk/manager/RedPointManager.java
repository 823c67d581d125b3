/*
 * Singleton that redraws the buoy's small window on the main thread: refresh posts this object to
 * a handler on the main looper, and run asks BuoyWindowManager to refresh it for the activity
 * SdkConfigManager holds.
 */
package com.huawei.gameservice.sdk.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * Redraws the small window on the main thread so changed red points show.
 */
public final class RedPointManager implements Runnable {

    private static RedPointManager instance;

    private Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized RedPointManager getInstance() {
        if (instance == null) {
            instance = new RedPointManager();
        }
        return instance;
    }

    public final void refresh() {
        // Posting through the main-looper handler lets refresh be called from any thread.
        handler.post(this);
    }

    @Override
    public final void run() {
        BuoyWindowManager.getInstance().refreshSmallWindow(SdkConfigManager.getInstance().getCurrentActivity());
    }
}
