/*
 * Singleton that holds at most one download progress dialog, so other code can update or close it
 * without keeping its own reference. setDialog registers the dialog; updateProgress forwards sizes
 * to it and dismissDialog closes and forgets it, and both do nothing when no dialog is set.
 */
package com.huawei.gameservice.sdk.manager;

import com.huawei.gameservice.sdk.view.dialog.DownloadProgressDialog;

public final class ProgressDialogManager {
    private static ProgressDialogManager instance;

    private DownloadProgressDialog dialog;

    /**
     * 
     * Description:单例
     * 
     * @return ProgressDialogManager
     */
    public static synchronized ProgressDialogManager getInstance() {
        if (instance == null) {
            instance = new ProgressDialogManager();
        }
        return instance;
    }

    /**
     * 
     * Description:设置进度对话框
     * 
     * @param dialog
     *            void
     */
    public void setDialog(DownloadProgressDialog dialog) {
        // Replacing a dialog does not dismiss the one held before.
        this.dialog = dialog;
    }

    /**
     * 
     * Description:刷新进度条
     * 
     * @param downloadedSize
     * @param totalSize
     *            void
     */
    public void updateProgress(long downloadedSize, long totalSize) {
        if (dialog != null) {
            dialog.updateProgress(downloadedSize, totalSize);
        }
    }

    /**
     * 
     * Description:关闭进度对话框
     * 
     * void
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so later updates and a second dismiss are skipped.
            dialog = null;
        }
    }

}
