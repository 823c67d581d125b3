/*
 * Click handler for UpdateDialog's first button. It dismisses the inner dialog before running the
 * dialog's firstCallback, which may finish the activity.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.view.View;

final class UpdateDialogFirstButtonListener implements View.OnClickListener {

    private UpdateDialog dialog;

    UpdateDialogFirstButtonListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dialog.dismiss();
        dialog.firstCallback.onAction();
    }
}
