package com.huawei.gameservice.sdk.manager.ota.service;

/**
 * Download the interface callback function of the results
 */
public interface DownloadListener {
	
	/**
	 * Download callback function: real-time update of download progress
	 * @param currentSize   Completed file size (bytes)
	 * @param totalSize     Total File Size (Bytes)
	 */
	void onProgress(long currentSize, long totalSize);
	
	/**
	 * The download finished, with the saved file's path
	 */
	void onDownloadFinish(String filePath);
	
	/**
	 * The download failed, with the error code
	 */
	void onDownloadError(int errorCode);
}
