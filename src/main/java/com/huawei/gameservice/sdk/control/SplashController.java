package com.huawei.gameservice.sdk.control;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.gameservice.sdk.manager.a.TaskDispatcher;
import com.huawei.gameservice.sdk.util.LogUtil;

/**
 * Keeps the state of the splash screen and lets the startup chain go on when it finishes.
 */
public class SplashController {
    /**
     * Created on first getInstance and kept for the whole process.
     */
    private static final String TAG = SplashController.class.getSimpleName();

    private static SplashController instance;

    private boolean splashShowing = false;

    /** The startup chain waiting for the splash screen; answered once. */
    private TaskDispatcher finishListener;

    public static synchronized SplashController getInstance() {
        if (instance == null) {
            instance = new SplashController();
        }
        return instance;
    }

    public final void setSplashShowing(boolean showing) {
        this.splashShowing = showing;
    }

    public final void setFinishListener(TaskDispatcher dispatcher) {
        this.finishListener = dispatcher;
    }

    /**
     * Opens the splash's link in the app that handles it.
     */
    public final void openLinkUrl(Activity activity, String url) {
        // A link that can't be parsed, or that no app can open, is only logged. The caller gets no
        // error.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, "open the link url exception", e);
        }
    }

    /**
     * The splash screen may finish more than once (timeout after close); the chain goes on at the
     * first.
     */
    public final synchronized void notifySplashFinished() {
        LogUtil.i(TAG, "[HuaweiGameService]<<---the splash finished");
        // The listener is read and cleared together under the lock, so a later call finds null and
        // the chain is continued at most once for each setFinishListener.
        TaskDispatcher dispatcher = this.finishListener;
        this.finishListener = null;
        if (dispatcher != null) {
            dispatcher.onContinue(0, null);
        }
    }
}
