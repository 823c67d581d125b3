/*
 * First UpdateDialog action for UpdateActivity. It calls the static confirmCallback when one is
 * set, then finishes the activity whether or not a callback ran.
 */
package com.huawei.gameservice.sdk.view.dialog;

final class UpdateFirstCallback extends DefaultDialogCallback {

    private UpdateActivity activity;

    UpdateFirstCallback(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        if (UpdateActivity.confirmCallback != null) {
            UpdateActivity.confirmCallback.onAction();
        }
        activity.finish();
    }
}
