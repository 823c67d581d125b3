/*
 * Handles the two buttons of the download error dialogs: confirm starts the download again and
 * cancel reports the abort.
 */
package com.huawei.gameservice.sdk.manager.ota;

import android.view.View;

import com.huawei.gameservice.sdk.view.dialog.ButtonCallback;

final class DialogClickListener implements ButtonCallback {
    private OtaManager controller;

    DialogClickListener(OtaManager controller) {
        this.controller = controller;
    }

    @Override
    public final void onConfirm(View v) {
        // Without update info there is nothing to retry, so confirm does nothing.
        if (this.controller.updateInfo == null) {
            return;
        }
        // The save path and file name come from updateInfo and stay null unless they were set on
        // it.
        OtaManager.download(this.controller, this.controller.context, this.controller.updateInfo.getSavePath(), this.controller.updateInfo.getFileName());
    }

    @Override
    public final void onCancel(View v) {
        // Reports code 3, the same code that a download error reports.
        if (this.controller.callback != null) {
            this.controller.callback.onCheckResult(3);
        }
    }
}
