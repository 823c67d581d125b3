package com.huawei.gameservice.sdk.manager.ota.service;

import android.content.Context;

import com.huawei.gameservice.sdk.util.FileUtil;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Downloads one file over HTTP with up to three attempts and reports the outcome through a
 * DownloadListener; the connection and streams are instance fields, so one agent serves one
 * download at a time.
 */
public class DownloadHttpAgent {
    private static final String TAG = "DownloadHttpAgent";
    private static final int TIMEOUT_MILLIS = 5000;
    private static final int BUFFER_SIZE = 1024;
    private static final int MAX_RETRY_TIMES = 3;

    public static final int NETWORK_ERROR = 1;
    public static final int CONNECT_TIMEOUT_ERROR = 3;
    public static final int STORAGE_NOT_ENOUGH_ERROR = 4;
    public static final int COMMON_ERROR = -1;

    private Context context = null;
    private InputStream inputStream = null;
    private BufferedInputStream bufferedInputStream = null;
    private FileOutputStream fos = null;
    private HttpURLConnection conn = null;
    private int responseCode = COMMON_ERROR;
    // Set by cancel(); the attempt then running ends as interrupted.
    private volatile boolean canceled = false;

    public DownloadHttpAgent(Context context) {
        this.context = context;
    }

    public String downloadFile(String url, String filePath, String fileName, DownloadListener downloadListener) {
        String resultPath = null;
        if (downloadListener == null) {
            return null;
        }
        // Reset so a code left over from an earlier download is not reported for this one.
        responseCode = COMMON_ERROR;
        if (!ResourceUtil.isNetworkAvailable(context)) {
            responseCode = NETWORK_ERROR;
            downloadListener.onDownloadError(responseCode);
            return null;
        }

        // Retries only while httpGet returns null; the "" returned on interruption counts as done
        // and stops the loop.
        for (int retryTime = 0; retryTime < MAX_RETRY_TIMES; retryTime++) {
            resultPath = httpGet(url, filePath, fileName, downloadListener);
            if (resultPath != null) {
                break;
            }
        }

        if (resultPath != null) {
            LogUtil.d(TAG, "onDownloadFinish");
            downloadListener.onDownloadFinish(resultPath);
        } else {
            // responseCode holds whatever the last failed attempt set, such as
            // STORAGE_NOT_ENOUGH_ERROR or CONNECT_TIMEOUT_ERROR.
            downloadListener.onDownloadError(responseCode);
        }
        return resultPath;
    }

    /**
     * Can be called from another thread to abort a running download; closing the streams makes the
     * blocked read throw, and the download ends as interrupted.
     */
    public void cancel() {
        LogUtil.i(TAG, "destroy the connection");
        canceled = true;
        if (conn != null) {
            conn.disconnect();
            conn = null;
        }
        FileUtil.closeStream(bufferedInputStream);
        FileUtil.closeStream(inputStream);
        FileUtil.closeStream(fos);
    }

    private int getErrorCode(int code) {
        LogUtil.d(TAG, "responseCode:" + code);
        // HTTP status 400 or above is reported as CONNECT_TIMEOUT_ERROR; any other status becomes
        // COMMON_ERROR.
        return code >= HttpURLConnection.HTTP_BAD_REQUEST ? CONNECT_TIMEOUT_ERROR : COMMON_ERROR;
    }

    /**
     * Returns the target path on success, "" when interrupted or cancelled and null on failure.
     */
    private String httpGet(String urlString, String filePath, String fileName, DownloadListener downloadListener) {
        String resultPath = null;
        // The finally block of the attempt before called cancel() too.
        canceled = false;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            conn = connection;
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            // Can be -1 when the server sends no length; it is passed as-is to onProgress.
            int fileSize = connection.getContentLength();

            inputStream = connection.getInputStream();
            bufferedInputStream = new BufferedInputStream(inputStream);
            filePath += "/" + fileName;

            File file = new File(filePath);
            if (file.exists()) {
                if (!file.delete()) {
                    LogUtil.e(TAG, filePath + " delete failed");
                }
            }
            // Writes into the app's private files directory by fileName alone, while the returned
            // value is filePath + "/" + fileName.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            int downloadedSize = 0;
            byte[] buffer = new byte[BUFFER_SIZE];
            int readSize = 0;
            // Set before reading, so the path is returned only if the loop ends without a write
            // failure, cancel or exception.
            resultPath = filePath;
            while ((readSize = bufferedInputStream.read(buffer)) != -1) {
                if (canceled) {
                    // A read that closing the streams did not break off ends the attempt here.
                    resultPath = "";
                    break;
                }
                try {
                    fos.write(buffer, 0, readSize);
                } catch (IOException e) {
                    LogUtil.e(TAG, "download file exception, no spaces", e);
                    resultPath = null;
                    // Marks the attempt as a storage failure, which the finally block then keeps
                    // from being overwritten by the HTTP status.
                    responseCode = STORAGE_NOT_ENOUGH_ERROR;
                    break;
                }
                downloadedSize += readSize;
                downloadListener.onProgress(downloadedSize, fileSize);
            }
        } catch (SocketTimeoutException e) {
            LogUtil.e(TAG, "download file timeout", e);
            resultPath = null;
            responseCode = CONNECT_TIMEOUT_ERROR;
        } catch (InterruptedIOException e) {
            LogUtil.d(TAG, "download file interrupted");
            resultPath = "";
        } catch (IOException e) {
            LogUtil.e(TAG, "download file exception", e);
            resultPath = canceled ? "" : null;
        } finally {
            // The HTTP status is taken from the connection used in this attempt, which a cancel()
            // from another thread does not take away; after a cancel it is not read, as asking a
            // disconnected connection opens it again.
            if (connection != null && !canceled && responseCode != STORAGE_NOT_ENOUGH_ERROR) {
                try {
                    responseCode = getErrorCode(connection.getResponseCode());
                } catch (IOException e) {
                    LogUtil.e(TAG, "get the responseCode exception", e);
                }
            }
            this.cancel();
        }
        return resultPath;
    }
}
