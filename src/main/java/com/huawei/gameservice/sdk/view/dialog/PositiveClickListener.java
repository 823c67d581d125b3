/*
 * Confirm-button click handler for BaseDialog. It dismisses the dialog first, then passes the
 * clicked view to the ButtonCallback's onConfirm when one is set.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {

    private BaseDialog dialog;

    PositiveClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (null != dialog.buttonListener) {
            dialog.buttonListener.onConfirm(v);
        }
    }

}
