/*
 * Runs BaseDialogActivity's countdown one second at a time. Each tick decrements timeOut and
 * relabels the cancel button, and the handler clicks that button once the count drops below zero.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {

    private BaseDialogActivity activity;

    CountdownHandler(BaseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Ticks are ignored once the activity is finishing. Example with timeOut 2: the ticks show
        // "(1)" and then "(0)", and the third tick brings timeOut to -1 and clicks cancel about
        // three seconds after onCreate.
        if (msg.what == 111 && activity != null && !activity.isFinishing()) {
            activity.timeOut -= 1;
            if (activity.dialog != null) {
                if (activity.timeOut >= 0) {
                    activity.dialog.setButtonText(ButtonType.CANCEL, activity.cancelText + "(" + activity.timeOut + ")");
                    sendEmptyMessageDelayed(111, 1000);
                } else {
                    if (activity.dialog.cancelButton != null) {
                        activity.dialog.cancelButton.performClick();
                    }
                }
            }
        }
    }
}
