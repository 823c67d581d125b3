/*
 * Shows a full-screen, title-less screen in one of two modes, picked from the intent's "loading"
 * extra. In loading mode it shows a loading dialog that cannot be cancelled, registers it with
 * GameServiceManager, and starts a GetGameBoxTask whose answer goes to a GameBoxUpgradeCallback.
 * Otherwise it creates a ProgressNotifier and keeps it in ResourceUtil. It then chooses the
 * restart, relogin and dismiss behaviour from the upgrade info's minimum version code. Finally it
 * shows the progress value that ResourceUtil already holds.
 */
package com.huawei.gameservice.sdk.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.gameservice.sdk.control.ota.upgrade.GameBoxUpgradeCallback;
import com.huawei.gameservice.sdk.net.bean.GetGameBoxReq;
import com.huawei.gameservice.sdk.net.task.GetGameBoxTask;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.view.dialog.LoadingDialog;

public class DownloadProgressDialogActivity extends Activity
{
    private static final String TAG = DownloadProgressDialogActivity.class.getSimpleName();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // Window features must be requested before any content is added, so this runs before any
        // dialog or notifier is created.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        Intent intent = getIntent();
        // Loading mode needs the extra to equal the exact string loading; a null intent, a missing
        // extra or any other value falls through to progress mode.
        if (null != intent && "loading".equals(intent.getStringExtra("loading"))) 
        {
            final DownloadProgressDialogActivity context = this;
            //加载界面
            LoadingDialog loadingDialog = new LoadingDialog(context);
            //设置dialog标题
            loadingDialog.setTipText(context.getString(ResourceUtil.getStringId(context, "buoy_download_gamebox_tips")));
            //显示加载框
            loadingDialog.show();
            loadingDialog.setCanceledOnTouchOutside(false);
            // Neither an outside touch nor back can close the dialog, so only a call to dismiss
            // closes it and triggers LoadingDialogDismissListener.
            loadingDialog.setCancelable(false);
            //记录
            GameServiceManager.getInstance().setLoadingDialog(loadingDialog);
            //DialogDismiss监听
            loadingDialog.setOnDismissListener(new LoadingDialogDismissListener(context));
            
            //查询更新
            GetGameBoxReq req = 
                new GetGameBoxReq(GameServiceManager.getInstance().getUpgradeInfo().getAppId(),
                    UpgradeStateManager.getInstance().getMinGameVersionCode());
            // The request carries the upgrade info's app id and the minimum version code from
            // UpgradeStateManager; the task passes its result to this callback, which is bound to
            // GameServiceManager.
            GameBoxUpgradeCallback checkUpdateCallback = 
                new GameBoxUpgradeCallback(GameServiceManager.getInstance());
            GetGameBoxTask getGameBoxTask = 
                new GetGameBoxTask(req, checkUpdateCallback, context);
            getGameBoxTask.execute(req);   
        }
        else
        {
            final DownloadProgressDialogActivity context = this;
            ProgressNotifier progressNotifier = ProgressNotifier.create(this);
            // The notifier is kept in ResourceUtil, the same holder whose stored progress is read
            // at the end of this method.
            ResourceUtil.getInstance().setProgressNotifier(progressNotifier);
            //显示跳转到进度
            progressNotifier.showProgress();
            //判断对应的游戏大厅版本
            if (null != GameServiceManager.getInstance().getUpgradeInfo()
                && GameServiceManager.getInstance().getUpgradeInfo().getMinVersionCode() == 70203000L)
            {
                // Only a minimum version code of exactly 70203000 sets restart, relogin and
                // GameBoxInstallListener and clears the login flag; any other value, or null
                // upgrade info, gets neither flag and GameBoxDownloadListener.
                progressNotifier.setNeedRestart(true);
                progressNotifier.setNeedRelogin(true);
                
                GameServiceManager.getInstance().setNeedLogin(false);
                
                progressNotifier.setDismissListener(new GameBoxInstallListener(context));
            }
            else
            {
                progressNotifier.setNeedRestart(false);
                progressNotifier.setNeedRelogin(false);
                
                progressNotifier.setDismissListener(new GameBoxDownloadListener(context));
            }
            // Starts the bar at the progress ResourceUtil already holds, not at zero.
            progressNotifier.updateProgress(ResourceUtil.getInstance().getProgress());
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        //屏蔽返回键
        return false;
    }
}
