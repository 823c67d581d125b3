/*
 * Confirm click handler for NoticeDialog. It dismisses the NoticeDialog's inner dialog and then
 * runs its closeCallback.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.view.View;

final class NoticeDialogConfirmListener implements View.OnClickListener {

    private NoticeDialog dialog;

    NoticeDialogConfirmListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dialog.dismiss();
        dialog.closeCallback.onAction();
    }
}
