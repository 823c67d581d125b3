package com.huawei.gameservice.sdk.manager.ota.service;

/**
 * Download the thread on which the call is made
 */
final class DownloadTask extends Thread {

    private ApkDownloader owner;
    private String url;
    private DownloadListener listener;

    /**
     * Download the thread on which the call is made
     */
    DownloadTask(ApkDownloader owner, String url, DownloadListener listener) {
        super();
        this.owner = owner;
        this.url = url;
        this.listener = listener;
    }

    /**
     * isDownloading is set here on the worker thread, not when the thread starts, so cancel can
     * miss a task that has not begun.
     */
    @Override
    public final void run() {
        owner.isDownloading = true;
        owner.httpAgent = new DownloadHttpAgent(owner.context);
        // This call blocks for the whole transfer; results reach the caller only through the
        // listener.
        owner.httpAgent.downloadFile(url, owner.saveDir, owner.fileName, listener);
        owner.isDownloading = false;
    }
}
