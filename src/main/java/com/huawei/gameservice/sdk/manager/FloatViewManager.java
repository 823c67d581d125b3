package com.huawei.gameservice.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Drives the float windows from the main thread through FloatWindowHandler's messages: hiding
 * (message 2) is followed 300 ms later by the teardown (message 4), which releases this instance.
 */
public final class FloatViewManager {
    static final String TAG = FloatViewManager.class.getSimpleName();

    private static FloatViewManager instance;

    // The context of the shown small window (set by BuoyWindowManager); cleared by the teardown.
    Context context = null;

    /**
     * Messages are handled on the main looper, so hiding may be asked for from any thread.
     */
    private Handler handler = new FloatWindowHandler(this, Looper.getMainLooper());

    public static synchronized FloatViewManager getInstance() {
        if (instance == null) {
            instance = new FloatViewManager();
        }
        return instance;
    }

    public final void hideFloatView() {
        handler.sendEmptyMessage(2);
    }

    final void hideWindows() {
        BuoyWindowManager.getInstance().removeSmallWindow(context);
    }

    /**
     * Cleared at teardown so that the released instance holds no context.
     */
    final void clearContext() {
        context = null;
    }

    /**
     * The teardown is skipped when the game has asked for the float window again meanwhile.
     */
    static void onHideFinished(FloatViewManager owner) {
        if (!BuoyWindowManager.getInstance().canShowWindow()) {
            owner.handler.sendEmptyMessage(4);
        }
    }

    /**
     * The singleton is cleared only if it is still this instance, so a newer one created in the
     * meantime is kept.
     */
    static synchronized void release(FloatViewManager owner) {
        if (instance == owner) {
            instance = null;
        }
    }
}
