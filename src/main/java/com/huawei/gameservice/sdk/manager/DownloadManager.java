package com.huawei.gameservice.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.gameservice.sdk.control.SplashController;
import com.huawei.gameservice.sdk.control.SplashImageActivity;
import com.huawei.gameservice.sdk.manager.a.TaskDispatcher;
import com.huawei.gameservice.sdk.manager.ota.service.ApkDownloader;
import com.huawei.gameservice.sdk.model.SplashData;
import com.huawei.gameservice.sdk.util.FileUtil;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.StringUtil;

/**
 * Downloads the splash image that comes with the notices and shows it on the next start.
 */
public class DownloadManager {
    static final String TAG = DownloadManager.class.getSimpleName();

    /** Request id of the image at url_, stored as localPath_. */
    static final int REQUEST_IMAGE = 0;

    /** Request id of the high-resolution image at hImgUrl_, stored as localHPath_. */
    static final int REQUEST_H_IMAGE = 1;

    private static DownloadManager instance;

    /** The splash whose images are being downloaded. */
    private SplashData pendingSplash;

    /** The splash to show, once its image is stored. */
    private SplashData splashData;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Starts the downloads of the splash's images; it can be shown once its image is stored.
     */
    public final void downloadSplash(Context context, SplashData data) {
        if (context == null || data == null || StringUtil.isNull(data.getUrl_())) {
            LogUtil.e(TAG, "the splash data is null");
            return;
        }
        // Only the last call's splash is pending. Images from an earlier call that arrive late are
        // checked against this one's hashes.
        this.pendingSplash = data;
        new ApkDownloader(context).startDownloadWithName(data.getUrl_(), "splash_image",
                new DownloadCallback(this, REQUEST_IMAGE, data.getUrl_()));
        // The high-resolution image is optional; the splash can be shown without it.
        if (!StringUtil.isNull(data.gethImgUrl_())) {
            new ApkDownloader(context).startDownloadWithName(data.gethImgUrl_(), "splash_image_h",
                    new DownloadCallback(this, REQUEST_H_IMAGE, data.gethImgUrl_()));
        }
    }

    /**
     * Stores a downloaded image of the pending splash when its SHA-256 matches the splash's hash.
     */
    static void handleDownloadFinish(DownloadManager manager, String path, int requestId) {
        SplashData data = manager.pendingSplash;
        if (data == null) {
            return;
        }
        // A high-resolution image only adds its path. A bad hash just leaves it out and never
        // blocks the splash.
        if (requestId == REQUEST_H_IMAGE) {
            if (FileUtil.checkHash(path, data.gethHash_(), 0)) {
                data.setLocalHPath_(path);
            }
            return;
        }
        if (!FileUtil.checkHash(path, data.getHash_(), 0)) {
            LogUtil.e(TAG, "the hash of the splash image is wrong");
            return;
        }
        data.setLocalPath_(path);
        // The splash becomes showable only through the main image. A high-resolution path stored
        // later lands on this same object.
        manager.splashData = data;
    }

    public final boolean hasSplashData() {
        return this.splashData != null;
    }

    /**
     * Starts the splash screen, once for each downloaded splash; the dispatcher goes on when the
     * screen finishes.
     */
    public final void showSplash(Activity activity, TaskDispatcher dispatcher) {
        LogUtil.i(TAG, "[HuaweiGameService]--->>show the splash");
        // The listener is set before the start, so the failure path below can still let the chain
        // go on.
        SplashController.getInstance().setFinishListener(dispatcher);
        Intent intent = new Intent(activity, SplashImageActivity.class);
        intent.putExtra("SPLASH_DATA_PARAM", this.splashData);
        // Cleared at once, so each downloaded splash is shown only one time, even when the start
        // fails.
        this.splashData = null;
        intent.putExtra("SPLASH_ORIENTATION_PARAM",
                String.valueOf(activity.getResources().getConfiguration().orientation));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, "start the splash activity exception", e);
            SplashController.getInstance().notifySplashFinished();
        }
    }
}
