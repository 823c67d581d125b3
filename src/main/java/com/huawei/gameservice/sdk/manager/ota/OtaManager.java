package com.huawei.gameservice.sdk.manager.ota;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.huawei.gameservice.sdk.api.UpdateManager;
import com.huawei.gameservice.sdk.gamebox.CheckResultListener;
import com.huawei.gameservice.sdk.manager.SdkConfigManager;
import com.huawei.gameservice.sdk.manager.ota.a.UpdateCallback;
import com.huawei.gameservice.sdk.manager.ota.a.UpdateCheckCallback;
import com.huawei.gameservice.sdk.manager.ota.service.ApkDownloader;
import com.huawei.gameservice.sdk.net.bean.GetGameBoxReq;
import com.huawei.gameservice.sdk.net.task.GetGameBoxTask;
import com.huawei.gameservice.sdk.util.FileInstaller;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.util.StringUtil;
import com.huawei.gameservice.sdk.view.dialog.DownloadProgressDialogActivity;
import com.huawei.gameservice.sdk.view.dialog.ProgressDialog;

/**
 * Downloads and installs an apk: the game box (asks the update server for its address and hash,
 * downloads it with progress and installs it once the hash matches) or the game itself (the
 * address from the update check, downloaded by the system download manager).
 */
public final class OtaManager implements UpdateCallback {
    static final String TAG = OtaManager.class.getSimpleName();

    /**
     * The file name the game box apk is saved under, in the app's private files directory.
     */
    private static final String GAMEBOX_APK = "HiGame.apk";

    private static OtaManager instance;

    /**
     * Created on the thread that first loads this class (the UI thread), where its messages run.
     */
    static ProgressHandler progressHandler = new ProgressHandler();

    Context context;

    UpdateInfo updateInfo;

    CheckResultListener callback;

    private ApkDownloader downloader;

    // the self update through the system download manager
    long downloadId = -1;

    BroadcastReceiver receiver;

    ProgressDialog progressDialog;

    public static synchronized OtaManager getInstance() {
        if (instance == null) {
            instance = new OtaManager();
        }
        return instance;
    }

    /**
     * Drops the current instance, so the next getInstance starts without earlier state.
     */
    public static synchronized void reset() {
        instance = null;
    }

    /**
     * Asks the update server where the package of updateInfo (its download address holds the
     * package name until the server answers) is served at updateInfo's version; the answer comes
     * to onUpdateChecked.
     */
    public void startUpdate(Context context, UpdateInfo updateInfo, CheckResultListener callback) {
        LogUtil.i(TAG, "start the update of " + updateInfo.getDownloadUrl());
        this.context = context;
        this.updateInfo = updateInfo;
        this.callback = callback;
        // Sends the package name (held in the download address) and the version code.
        GetGameBoxReq req = new GetGameBoxReq(updateInfo.getDownloadUrl(), updateInfo.getVersionCode());
        new GetGameBoxTask(req, new UpdateCheckCallback(this), context).execute(req);
    }

    @Override
    public void onCheckComplete(boolean success, String message) {
        LogUtil.d(TAG, "check complete:" + success + ", " + message);
    }

    @Override
    public void onNoUpdate() {
        LogUtil.d(TAG, "no update");
    }

    /**
     * UpdateCheckCallback has already shown the error when there is nothing to download; the
     * checker's listener then gets 3.
     */
    @Override
    public void onUpdateChecked(boolean hasUpdate, String downloadUrl, String hash) {
        if (!hasUpdate) {
            // The listener may be null. No download is started either way.
            if (this.callback != null) {
                this.callback.onCheckResult(3);
            }
            return;
        }
        // The server's address replaces the package name. The hash is handed to
        // OtaDownloadListener for its check.
        this.updateInfo.setDownloadUrl(downloadUrl);
        this.updateInfo.setHash(hash);
        this.updateInfo.setSavePath(this.context.getFilesDir().getAbsolutePath());
        this.updateInfo.setFileName(GAMEBOX_APK);
        download(this, this.context, this.updateInfo.getSavePath(), this.updateInfo.getFileName());
    }

    /**
     * Opens the progress screen and downloads updateInfo's address into savePath/fileName (the
     * downloader's directory is the app's files directory); OtaDownloadListener checks the hash
     * and installs.
     */
    static void download(OtaManager manager, Context context, String savePath, String fileName) {
        LogUtil.i(TAG, "download to " + savePath + "/" + fileName);
        Intent intent = new Intent(context, DownloadProgressDialogActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Each download replaces the previous downloader, so cancelDownload reaches only the
        // latest one.
        manager.downloader = new ApkDownloader(context);
        manager.downloader.startDownloadWithName(manager.updateInfo.getDownloadUrl(), fileName,
                new OtaDownloadListener(manager, manager.updateInfo.getHash(), context));
    }

    /**
     * Stops the running download, if any (the progress screen's cancel or dismiss).
     */
    public void cancelDownload() {
        // Null before any download has started.
        if (this.downloader != null) {
            this.downloader.cancel();
        }
    }

    /**
     * Downloads the game's new version, whose address the update check stored, with the system
     * download manager and a progress dialog on the game's activity; DownloadCompleteReceiver
     * waits for it.
     */
    public static void startSelfUpdate(Context context) {
        com.huawei.gameservice.sdk.model.UpdateInfo info = UpdateManager.getInstance().getUpdateInfo();
        // With no update info or no address, nothing is enqueued and no receiver is registered.
        if (info == null || StringUtil.isNull(info.getDownUrl())) {
            LogUtil.e(TAG, "no update address for the self update");
            return;
        }
        OtaManager manager = getInstance();
        manager.context = context;
        manager.updateInfo = new UpdateInfo();
        manager.updateInfo.setDownloadUrl(info.getDownUrl());
        manager.updateInfo.setSavePath(context.getExternalFilesDir(null).getAbsolutePath());
        // For example, a package a.b is saved as a.b.apk.
        manager.updateInfo.setFileName(context.getPackageName() + ".apk");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getDownUrl()));
        // The download manager writes to the external files directory under this name, which is
        // savePath/fileName, the path onDownloadComplete installs from.
        request.setDestinationInExternalFilesDir(context, null, manager.updateInfo.getFileName());
        manager.receiver = new DownloadCompleteReceiver(manager);
        // The receiver is registered before enqueue, so the completion broadcast is never missed.
        context.registerReceiver(manager.receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        manager.downloadId = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Activity activity = SdkConfigManager.getInstance().getCurrentActivity();
        // Without an activity, the download runs without a dialog.
        if (activity != null) {
            manager.progressDialog = new ProgressDialog(activity, ResourceUtil.getStyleId(activity, "buoy_progressDialog"));
            manager.progressDialog.setMessage(ResourceUtil.getString(activity, "buoy_update_downloading"));
            // The dialog cannot be dismissed by the user while the download runs.
            manager.progressDialog.setCancelable(false);
            manager.progressDialog.show();
        }
    }

    /**
     * The game's new version is downloaded: install it.
     */
    static void onDownloadComplete(OtaManager manager) {
        manager.progressDialog = null;
        // For example, installs from the external files directory + "/a.b.apk".
        FileInstaller.install(manager.context, manager.updateInfo.getSavePath() + "/" + manager.updateInfo.getFileName());
    }
}
