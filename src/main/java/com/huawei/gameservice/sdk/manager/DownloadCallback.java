/*
 * Download listener that reports a result back to DownloadManager. A finished download is logged
 * and handed with the stored requestId to DownloadManager.handleDownloadFinish; a failure is only
 * logged; progress updates are ignored.
 */
package com.huawei.gameservice.sdk.manager;

import com.huawei.gameservice.sdk.manager.ota.service.DownloadListener;
import com.huawei.gameservice.sdk.util.LogUtil;

final class DownloadCallback implements DownloadListener {
	
	private DownloadManager downloadManager;
	
	/**
	 * Lets DownloadManager match the finished file to the request that started it.
	 */
	private int requestId;
	
	private String url;
	
	DownloadCallback(DownloadManager downloadManager, int requestId,
            String url) {
        super();
        this.downloadManager = downloadManager;
        this.requestId = requestId;
        this.url = url;
    }

    @Override
	public final void onProgress(long soFarBytes, long totalBytes) {
		
	}

	@Override
	public final void onDownloadFinish(String filePath) {
		LogUtil.d(DownloadManager.TAG, "download finish:" + filePath);
		DownloadManager.handleDownloadFinish(downloadManager, filePath, requestId);
	}

	@Override
	public final void onDownloadError(int errorCode) {
		// Only logs the URL; the error code is not used.
		LogUtil.e(DownloadManager.TAG, "download failed:" + url);
	}

}
