package com.huawei.gameservice.sdk.manager.ota.service;

/**
 * Download the interface callback function of the results
 */
public interface DownloadListener {
	
	/**
	 * Download callback function: real-time update of download progress
	 * @param total   Total File Size (Bytes)
	 * @param rate    Completed file size (bytes)
	 */
	void onProgress(long total, long rate);
	
	/**
	 * The download finished (DownloadHttpAgent calls it with the saved file's path)
	 */
	void onFailure(String errcode);
	
	/**
	 * The download failed (DownloadHttpAgent calls it with the error code)
	 */
	void onComplete(int save);
}
