/*
 * Relays events from an update download to the UI. Progress and end-of-download events are posted
 * to OtaManager.progressHandler as messages, with 0 meaning progress and 1 meaning close the
 * dialog. On finish, the file's hash is checked before install. Errors report code 3 to the
 * controller's callback and may show an error dialog. The retry dialogs use DialogClickListener to
 * start the download again.
 */
package com.huawei.gameservice.sdk.manager.ota;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.huawei.gameservice.sdk.control.exception.ErrorMsg;
import com.huawei.gameservice.sdk.manager.ota.service.DownloadHttpAgent;
import com.huawei.gameservice.sdk.util.FileInstaller;
import com.huawei.gameservice.sdk.util.FileUtil;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.StringUtil;

final class OtaDownloadListener implements com.huawei.gameservice.sdk.manager.ota.service.DownloadListener {
    private Context context;
    /**
     * Hash the finished file must match. A null or empty value means the file is never installed.
     */
    private String expectedHash;
    private OtaManager controller;

    OtaDownloadListener(OtaManager controller, String expectedHash, Context context) {
        this.controller = controller;
        this.expectedHash = expectedHash;
        this.context = context;
    }

    @Override
    public final void onDownloadFinish(String filePath) {
        Message msg = new Message();
        msg.what = 1;
        // The progress dialog is closed before the file is checked, whatever the outcome.
        OtaManager.progressHandler.sendMessage(msg);
        // An empty path ends here with no install and no dialog.
        if (!"".equals(filePath)) {
            // A missing expected hash fails the same way as a mismatch and shows the retry dialog
            // instead of installing.
            if (StringUtil.isNull(this.expectedHash) || !FileUtil.checkHash(filePath, this.expectedHash, 0)) {
                ErrorMsg.show(null, ErrorMsg.ERR_HASH_DOWNLOAD_GAME_CENTER, new DialogClickListener(this.controller));
            } else {
                FileInstaller.install(this.context, filePath);
            }
        }
    }

    @Override
    public final void onDownloadError(int code) {
        LogUtil.e(OtaManager.TAG, "download failed");
        // The callback hears the failure before any dialog is shown.
        if (this.controller.callback != null) {
            this.controller.callback.onCheckResult(3);
        }
        Message msg = new Message();
        msg.what = 1;
        OtaManager.progressHandler.sendMessage(msg);
        // Only a network error offers a retry dialog; a timeout or full storage shows a plain
        // error and others show nothing.
        if (code == DownloadHttpAgent.NETWORK_ERROR) {
            ErrorMsg.show(null, ErrorMsg.ERR_NO_NETWORK_DOWNLOAD_GAME_CENTER, new DialogClickListener(this.controller));
        } else if (code == DownloadHttpAgent.CONNECT_TIMEOUT_ERROR) {
            ErrorMsg.show(null, ErrorMsg.ERR_TIMEOUT_DOWNLOAD_GAME_CENTER);
        } else if (code == DownloadHttpAgent.STORAGE_NOT_ENOUGH_ERROR) {
            ErrorMsg.show(null, ErrorMsg.ERR_STORAGE_NOT_ENOUGH_DOWNLOAD_GAME_CENTER);
        }
    }

    @Override
    public final void onProgress(long currentSize, long totalSize) {
        // Progress values go through a Bundle under the keys "size" and "total" that
        // ProgressHandler reads back.
        Message msg = new Message();
        msg.what = 0;
        Bundle data = new Bundle();
        data.putLong("size", currentSize);
        data.putLong("total", totalSize);
        msg.setData(data);
        OtaManager.progressHandler.sendMessage(msg);
    }
}
