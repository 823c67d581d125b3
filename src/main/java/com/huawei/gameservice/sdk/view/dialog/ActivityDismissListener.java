/*
 * Runs when BaseDialogActivity's dialog is dismissed. It stops the countdown, and if no button has
 * reported a result it sends onCancel(null) to the static listener and finishes the activity.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.content.DialogInterface;

final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    private BaseDialogActivity activity;

    ActivityDismissListener(BaseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // With timeOut negative and the queued ticks removed, CountdownHandler does nothing
        // further.
        activity.timeOut = -1;
        activity.handler.removeCallbacksAndMessages(null);
        if (!activity.resultSet) {
            if (null != BaseDialogActivity.listener) {
                BaseDialogActivity.listener.onCancel(null);
            }
            activity.finish();
        }
        // Cleared so that a later dismissal of the same dialog, for example after onResume shows
        // it again, is judged afresh.
        activity.resultSet = false;
    }
}
