/*
 * Handles the download dialog's buttons for DownloadProgressDialogActivity. Confirm only finishes
 * the activity, while cancel first asks the OtaManager singleton to cancel the download and then
 * finishes.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.view.View;

import com.huawei.gameservice.sdk.manager.ota.OtaManager;

final class DownloadButtonListener implements ButtonCallback {

    private DownloadProgressDialogActivity activity;

    DownloadButtonListener(DownloadProgressDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(View v) {
        activity.finish();
    }

    @Override
    public final void onCancel(View v) {
        OtaManager.getInstance().cancelDownload();
        activity.finish();
    }
}
