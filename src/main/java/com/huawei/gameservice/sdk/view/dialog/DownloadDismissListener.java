/*
 * On every dismissal of the download dialog, cancels the download through the OtaManager singleton
 * and then finishes DownloadProgressDialogActivity.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.content.DialogInterface;

import com.huawei.gameservice.sdk.manager.ota.OtaManager;

final class DownloadDismissListener implements DialogInterface.OnDismissListener {

    private DownloadProgressDialogActivity activity;

    DownloadDismissListener(DownloadProgressDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        OtaManager.getInstance().cancelDownload();
        activity.finish();
    }
}
