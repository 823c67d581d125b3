/*
 * Moves download progress onto the handler's thread, which is the thread whose Looper it was
 * created on. The no-argument Handler constructor binds it there, so ProgressDialogManager is
 * called on that thread rather than on the sender's.
 */
package com.huawei.gameservice.sdk.manager.ota;

import android.os.Handler;
import android.os.Message;

import com.huawei.gameservice.sdk.manager.ProgressDialogManager;

final class ProgressHandler extends Handler {
    ProgressHandler() {
    }

    @Override
    public final void handleMessage(Message msg) {
        long size;
        long total;
        // For example, what 0 with size 512 and total 2048 passes those two values unchanged. what
        // 1 closes the dialog, and any other what is ignored.
        if (msg.what == 0) {
            size = msg.getData().getLong("size");
            total = msg.getData().getLong("total");
            ProgressDialogManager.getInstance().updateProgress(size, total);
        } else if (msg.what == 1) {
            ProgressDialogManager.getInstance().dismissDialog();
        }
    }
}
