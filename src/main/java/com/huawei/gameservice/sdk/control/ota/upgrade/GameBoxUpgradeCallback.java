/*
 * Carries one game-box upgrade from the update server's answer to the install screen: notifyResult
 * checks the answer and starts both the progress screen and the download, and the download thread
 * then reports through onProgress, onDownloadFinish and onDownloadError. Each report is posted to
 * the main looper before it touches the progress or the state. context and hash are set by
 * notifyResult and read by the finish handler, so a download must be started through notifyResult.
 * endDownload is where the outcome is recorded and the progress ended.
 */
package com.huawei.gameservice.sdk.control.ota.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.gameservice.sdk.control.DownloadProgressDialogActivity;
import com.huawei.gameservice.sdk.control.DummyActivity;
import com.huawei.gameservice.sdk.control.GameServiceManager;
import com.huawei.gameservice.sdk.control.UpgradeStateManager;
import com.huawei.gameservice.sdk.control.exception.ErrorMsg;
import com.huawei.gameservice.sdk.manager.ota.service.ApkDownloader;
import com.huawei.gameservice.sdk.manager.ota.service.DownloadListener;
import com.huawei.gameservice.sdk.net.bean.GetGameBoxReq;
import com.huawei.gameservice.sdk.net.bean.GetGameBoxResp;
import com.huawei.gameservice.sdk.net.listener.IGetGameBoxCallBack;
import com.huawei.gameservice.sdk.util.FileUtil;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.util.StringUtil;

/**
 * Answer of the update server to the game-box query of control.DownloadProgressDialogActivity: ends
 * the loading, then downloads the apk it names with the progress screen open, and hands a file whose
 * hash matches to control.DummyActivity to install. The download state becomes 0 when the file is
 * good, 3 when the query, the download or the hash fails.
 */
public class GameBoxUpgradeCallback implements IGetGameBoxCallBack, DownloadListener
{
    private static final String TAG = GameBoxUpgradeCallback.class.getSimpleName();
    
    /**
     * Used only to end the loading dialog once the answer arrives.
     */
    private GameServiceManager manager;
    
    /**
     * Set from the answer's context as the application context, which is why the startActivity
     * calls here add FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    
    /**
     * Expected hash of the apk from the answer; a value StringUtil.isNull rejects makes the
     * finished download count as failed (3).
     */
    private String hash;
    
    // download events come on the download thread; the progress view is updated on the main thread
    private Handler handler = new Handler(Looper.getMainLooper());
    
    public GameBoxUpgradeCallback(GameServiceManager manager)
    {
        this.manager = manager;
    }
    
    @Override
    public void notifyResult(GetGameBoxReq req, GetGameBoxResp resp, Context ctx)
    {
        manager.dismissLoadingDialog();
        // A non-OK code or no download URL ends here; a network error gets the no-network message,
        // any other failure the bad-response one.
        if (resp.responseCode != GetGameBoxResp.OK || StringUtil.isNull(resp.downurl_))
        {
            LogUtil.e(TAG, "query the game box failed:" + resp.responseCode);
            ErrorMsg.show(null, resp.responseCode == GetGameBoxResp.NETWORK_ERROR
                    ? ErrorMsg.ERR_NO_NETWORK_GET_GAME_CENTER_URL : ErrorMsg.ERR_RESPONSE_GET_GAME_CENTER_URL);
            UpgradeStateManager.getInstance().setDownloadState(3);
            return;
        }
        context = ctx.getApplicationContext();
        hash = resp.hash_;
        // The bar starts from 0 before the progress screen opens, whatever an earlier run left in
        // it.
        ResourceUtil.getInstance().setProgress(0);
        Intent intent = new Intent(context, DownloadProgressDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // This object is the download listener, so the callbacks below receive this download's
        // events on the downloader's thread.
        new ApkDownloader(context).startDownload(resp.downurl_, this);
    }
    
    @Override
    public void onProgress(final long currentSize, final long totalSize)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // A zero or unknown total skips the update instead of dividing by zero;
                // multiplying first keeps the percent exact, e.g. 512 of 2048 bytes gives 25.
                if (totalSize > 0)
                {
                    ResourceUtil.getInstance().setProgress((int) (currentSize * 100 / totalSize));
                }
            }
        });
    }
    
    /**
     * The download finished: the saved file's path.
     */
    @Override
    public void onDownloadFinish(final String filePath)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Any missing piece (no path, no expected hash) or a failed checkHash counts as a
                // failed download (3) and no install starts.
                if (StringUtil.isNull(filePath) || StringUtil.isNull(hash) || !FileUtil.checkHash(filePath, hash, 0))
                {
                    LogUtil.e(TAG, "the downloaded game box is not the one asked for");
                    endDownload(3);
                    return;
                }
                ResourceUtil.getInstance().setProgress(100);
                // The state is 0 and the progress ended before DummyActivity starts to install.
                endDownload(0);
                Intent intent = new Intent(context, DummyActivity.class);
                // The action and the filePath extra carry the verified apk to DummyActivity.
                intent.setAction("com.huawei.gamebox.INSTALL_PACKAGE");
                intent.putExtra("filePath", filePath);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
    
    /**
     * The download failed: its error code.
     */
    @Override
    public void onDownloadError(final int code)
    {
        // Only the log runs on the download thread; the state change is posted to the main thread.
        LogUtil.e(TAG, "download the game box failed:" + code);
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                endDownload(3);
            }
        });
    }
    
    /**
     * Called only from the runnables posted to the main looper, so the state and progress change
     * on one thread.
     */
    private void endDownload(int state)
    {
        UpgradeStateManager.getInstance().setDownloadState(state);
        ResourceUtil.getInstance().endProgress();
    }
}
