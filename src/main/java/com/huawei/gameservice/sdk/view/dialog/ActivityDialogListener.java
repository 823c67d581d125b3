/*
 * Passes BaseDialog button clicks to BaseDialogActivity's static listener and then settles the
 * activity: the listener is told first, the activity may finish, and resultSet records that a
 * button has reported.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.view.View;

final class ActivityDialogListener implements ButtonCallback {

    private BaseDialogActivity activity;

    ActivityDialogListener(final BaseDialogActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onConfirm(View v) {
        if (null != BaseDialogActivity.listener) {
            BaseDialogActivity.listener.onConfirm(v);
        }
        // Confirm finishes the activity only when autoFinish is on, while cancel below always
        // finishes it.
        if (activity.autoFinish) {
            activity.finish();
        }
        // Tells ActivityDismissListener that a button already reported, so it skips its own
        // onCancel.
        activity.resultSet = true;
    }

    @Override
    public final void onCancel(View v) {
        if (null != BaseDialogActivity.listener) {
            BaseDialogActivity.listener.onCancel(v);
        }
        activity.finish();
        activity.resultSet = true;
    }

}
