/*
 * Cancel-button click handler for BaseDialog. It dismisses the dialog first, then passes the
 * clicked view to the ButtonCallback's onCancel when one is set.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {

    private BaseDialog dialog;

    NegativeClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (null != dialog.buttonListener) {
            dialog.buttonListener.onCancel(v);
        }
    }

}
