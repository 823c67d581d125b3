/*
 * Click handler for the download dialog's cancel button. It dismisses the dialog first, then calls
 * onCancel on the ButtonCallback with the clicked view if one was set.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.view.View;

final class DownloadCancelListener implements View.OnClickListener {

    private DownloadProgressDialog dialog;

    DownloadCancelListener(DownloadProgressDialog dialog) {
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
