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
	 * Download the failure callback function
	 * @param errcode   Abnormal error code
	 */
	void onFailure(String errcode);
	
	/**
	 * The callback function downloaded
	 */
	void onComplete(int save);
}
