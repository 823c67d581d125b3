/*
 * Second UpdateDialog action for UpdateActivity. It calls the static cancelCallback when one is
 * set, then finishes the activity whether or not a callback ran.
 */
package com.huawei.gameservice.sdk.view.dialog;

final class UpdateSecondCallback extends DefaultDialogCallback {
    private UpdateActivity activity;

    UpdateSecondCallback(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        if (UpdateActivity.cancelCallback != null) {
            UpdateActivity.cancelCallback.onAction();
        }
        activity.finish();
    }
}
