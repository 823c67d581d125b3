/*
 * Shows the held message as a short toast against the held activity each time it runs.
 */
package com.huawei.gameservice.sdk.control.exception;

import android.app.Activity;
import android.widget.Toast;

/**
 * ToastRunnable.
 */
final class ToastRunnable implements Runnable {

    private Activity activity;

    private String message;

    ToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // Toast.makeText needs a thread with a Looper, so this must run on such a thread, such as
        // the main one.
        Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
