package com.huawei.gameservice.sdk.manager.ota.service;

import android.content.Context;

import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.StringUtil;

/**
 * Apk downloader class
 */
public class ApkDownloader {

    private static final String logTag = ApkDownloader.class.getSimpleName();

    // Storage path for the download file
    String saveDir = null;

    // The name of the saved file
    String fileName = "download.apk";

    // context
    Context context = null;

    // Agent that performs the HTTP download
    DownloadHttpAgent httpAgent = null;

    private Thread downloadThread;

    volatile boolean isDownloading = false;

    /**
     * Files are saved under the app's private files directory, so the context must be non-null
     * here.
     */
    public ApkDownloader(Context ctx) {

        context = ctx;
        saveDir = ctx.getFilesDir().getAbsolutePath();
        downloadThread = null;
    }

    /**
     * Create a thread that downloads
     */
    public final void startDownload(String url, DownloadListener listener) {
        downloadThread = new DownloadTask(this, url, listener);
        downloadThread.start();
    }


    /**
     * A null or empty apkName keeps the previous file name, which stays set for later downloads on
     * this instance.
     */
    public final void startDownloadWithName(String url, String apkName, DownloadListener listener) {
        if (!StringUtil.isNull(apkName)) {
            fileName = apkName;
        }
        startDownload(url, listener);
    }

    // End currently downloading
    public final void cancel() {
        try {
            // Cancel only acts while the task has set isDownloading; calling it before run starts
            // or after it ends does nothing.
            if (downloadThread != null && isDownloading) {
                // Interrupting only sets the thread's flag; cancelling the HTTP agent closes the
                // transfer, which then ends as interrupted.
                downloadThread.interrupt();
                if (httpAgent != null) {
                    httpAgent.cancel();
                }
                downloadThread = null;
                isDownloading = false;
            }
        }
        catch (Exception e) {
            LogUtil.d(logTag, "stop the download thread exception");
        }
    }
}
