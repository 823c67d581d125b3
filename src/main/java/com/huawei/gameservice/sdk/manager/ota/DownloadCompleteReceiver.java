/*
 * Waits for a download completion broadcast and finishes the update flow when the broadcast
 * belongs to the controller's download.
 */
package com.huawei.gameservice.sdk.manager.ota;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.gameservice.sdk.util.LogUtil;

final class DownloadCompleteReceiver extends BroadcastReceiver {
    private OtaManager controller;

    DownloadCompleteReceiver(OtaManager controller) {
        this.controller = controller;
    }

    public final void onReceive(Context context, Intent intent) {
        LogUtil.d(OtaManager.TAG, "receive the broadcast");
        // A missing id extra reads as -1, so such a broadcast is ignored unless downloadId also
        // holds -1.
        if (this.controller.downloadId == intent.getLongExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -1)) {
            if (context != null) {
                // Unregisters through the receiving context. A null context skips this and leaves
                // the receiver registered.
                context.unregisterReceiver(this.controller.receiver);
            }
            // onDownloadComplete runs only while a progress dialog is present.
            if (this.controller.progressDialog != null) {
                this.controller.progressDialog.dismiss();
                OtaManager.onDownloadComplete(this.controller);
            }
        }
    }
}
