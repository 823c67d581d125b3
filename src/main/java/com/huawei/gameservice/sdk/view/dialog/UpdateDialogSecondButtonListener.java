/*
 * Click handler for UpdateDialog's second button. It dismisses the inner dialog before running the
 * dialog's secondCallback, which may finish the activity.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.view.View;

final class UpdateDialogSecondButtonListener implements View.OnClickListener {
    private UpdateDialog dialog;

    UpdateDialogSecondButtonListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dialog.dismiss();
        dialog.secondCallback.onAction();
    }
}
