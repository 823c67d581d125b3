/*
 * Handles long-running package work behind a full-screen, title-less activity, choosing the job
 * from the intent action: an agreement check passed to the game hall app, a silent download
 * through the market app, or an APK install. On a silent download it starts the market with a JSON
 * list of the packages below their required version. When the market returns result 0, it records
 * each such package as pending, registers a receiver for three market broadcast actions, and arms
 * a 20 s timeout. The handle* methods take those broadcasts, update the ProgressNotifier, restart
 * the timeout and mark packages done through markPackageDone. The activity finishes once every
 * pending package is done.
 */
package com.huawei.gameservice.sdk.control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.gameservice.sdk.manager.SdkConfigManager;
import com.huawei.gameservice.sdk.service.HiAnalyticsHelper;
import com.huawei.gameservice.sdk.util.AppInfoUtil;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用来处理下载，安装等耗时的工作
 */
public class DummyActivity extends Activity
{
    static final String TAG = DummyActivity.class.getSimpleName();
    
    private static final int REQUEST_HMS_UPGRADE = 2000;
    
    private static final int REQUEST_USER_AGREEMENT = 1000;
    
    /**
     * Created on the first accepted progress broadcast and null until then, so every use checks it
     * first.
     */
    ProgressNotifier progressNotifier;
    
    /**
     * Holds only the timeout runnables; resetTimeout and onDestroy clear every callback on it, so
     * anything else posted here would be dropped too.
     */
    private Handler handler = new Handler();
    
    private BroadcastReceiver downloadReceiver;
    
    /**
     * Maps each package id to its done flag. Entries are added as false only after the market
     * returns result 0; broadcasts for ids not in the map are ignored, and an empty map counts as
     * all done.
     */
    Map<String, Boolean> pendingPackages = new HashMap<String, Boolean>();
    
    /**
     * The delay resetTimeout uses; it starts at 20 s and stays at 60 s after the first download
     * status 4.
     */
    long timeoutMillis = 20 * 1000;
    
    private static final int REQUEST_HMS_INSTALL = 3000;
    
    /**
     * The package whose progress is on screen; progress for another pending package waits in
     * queuedPackage and queuedProgress until this one is done.
     */
    String currentPackage = null;
    String queuedPackage = null;
    int queuedProgress = 0;

    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        Intent intent = getIntent();
        final DummyActivity context = this;
        // Every branch depends on the action, so with no action the activity just closes.
        if (null == intent || null == intent.getAction())
        {
            LogUtil.e(TAG, "intent or action is null");
            context.finish();
            return;
        }
        
        String action = intent.getAction();
        LogUtil.d(TAG, "action:" + action);
        
        // 有后台启动游戏大厅的隐式intent
        if ("com.huawei.gamebox.ACTION_CHECK_USER_AGREEMENT".equals(action))
        {
            try
            {
                Intent intentTransfer = new Intent("com.huawei.gamebox.transferactivity");
                intentTransfer.setPackage("com.huawei.gamebox");
                intentTransfer.setAction("com.huawei.gamebox.ACTION_INIT_GAME_SERVICE");
                intentTransfer.putExtra("isFirst", "0");
                // The reply comes back in onActivityResult under REQUEST_USER_AGREEMENT.
                startActivityForResult(intentTransfer, REQUEST_USER_AGREEMENT);
            }
            catch (Exception e)
            {
                LogUtil.e(TAG, "start transfer activity exception", e);
                // Sending a cancelled result through onActivityResult still calls
                // UserAgreementManager and finishes, so a failed launch still gets a reply.
                onActivityResult(REQUEST_USER_AGREEMENT, RESULT_CANCELED, null);
            }
        }
        //应用更新
        else if ("com.huawei.gamebox.ACTION_SILENT_DOWNLOAD".equals(action))
        {
            // 启动应用市场进行后台下载hms和游戏大厅
            try
            {
                Intent downloadIntent = new Intent("com.huawei.appmarket.intent.action.ThirdUpdateAction");
                downloadIntent.setPackage("com.huawei.appmarket");
                long currentMinGameVersion = getMinGameVersion();
                JSONArray jsonArr = new JSONArray();
                // A package is listed only if it is missing or below its required version. For
                // example, if the hwid package is current and gamebox is older than
                // getMinGameVersion, params holds a single object for gamebox with that version.
                if (!ResourceUtil.isAppInstalled(context, "com.huawei.gamebox", currentMinGameVersion))
                {
                    JSONObject obj = new JSONObject();
                    obj.put("pkgName", "com.huawei.gamebox");
                    obj.put("versioncode", currentMinGameVersion);
                    jsonArr.put(obj);
                }
                if (!ResourceUtil.isAppInstalled(context, "com.huawei.hwid", 20302000L))
                {
                    JSONObject obj = new JSONObject();
                    obj.put("pkgName", "com.huawei.hwid");
                    obj.put("versioncode", 20302000L);
                    jsonArr.put(obj);
                }
                
                downloadIntent.putExtra("params", jsonArr.toString());
                downloadIntent.putExtra("isHmsOrApkUpgrade", true);
                downloadIntent.putExtra("buttonDlgY", 
                    ResourceUtil.getString(context, "buoy_start"));
                downloadIntent.putExtra("buttonDlgN", 
                    ResourceUtil.getString(context, "buoy_cancel"));
                
                String upgradeDlgContent = "";
                // The dialog text is chosen with the same 70203000 comparison that picks the
                // restart and relogin flags in handleDownloadProgress.
                if (currentMinGameVersion == 70203000L)
                {
                    upgradeDlgContent = 
                        context.getString(ResourceUtil.getStringId(context, "buoy_dialog_openbuoy_install_gamebox_hms_msg"),
                            "%P");
                }
                else
                {
                    //正常包
                    upgradeDlgContent = 
                        context.getString(ResourceUtil.getStringId(context, "buoy_dialog_install_gamebox_hms_msg"),
                            "%P");
                }
                
                downloadIntent.putExtra("upgradeDlgContent", upgradeDlgContent);
                
                context.startActivityForResult(downloadIntent, REQUEST_HMS_UPGRADE);
            }
            catch (Exception e)
            {
                //退出流程
                LogUtil.e(TAG, "start silent download activity exception", e);
                // State 3 is the same value onActivityResult sets for any unrecognised market
                // result.
                UpgradeStateManager.getInstance().setDownloadState(3);
                this.finish();
            }
        }
        // 大厅安装
        else if ("com.huawei.gamebox.INSTALL_PACKAGE".equals(action))
        {
            final String filePath = intent.getStringExtra("filePath");
            if (TextUtils.isEmpty(filePath))
            {
                return;
            }
            String authority = "";
            // The FileProvider authority comes from the app config; without a config no URI can be
            // built, so the activity closes.
            if (null != SdkConfigManager.getInstance().getAppConfig())
            {
                authority = SdkConfigManager.getInstance().getAppConfig().getFileProviderName();
            }
            else
            {
                //异常
                this.finish();
                return;
            }
            File file = new File(filePath);
            //设置apk的权限为所有用户可读
            try
            {
                // Makes the APK readable and executable by everyone but writable only by its
                // owner, so the installer can read it; each failure is only logged and the install
                // is still attempted.
                if (!file.setExecutable(true, false))
                {
                    LogUtil.e(TAG, "setExecutable failed");
                }
                if (!file.setReadable(true, false))
                {
                    LogUtil.e(TAG, "setReadable failed");
                }
                if (!file.setWritable(true, true))
                {
                    LogUtil.e(TAG, "setWritable failed");
                }
            }
            catch (Exception e)
            {
                LogUtil.e(TAG, "set the install APK executable exception");
            }
            // A content URI with a read grant is used only when both the device API level and
            // AppInfoUtil.getSdkVersion are at least N; otherwise the file URI is passed directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && AppInfoUtil.getSdkVersion() >= Build.VERSION_CODES.N)
            {
                Uri uri = FileProvider.getUriForFile(context, authority, file);
                if (null == uri)
                {
                    LogUtil.e(TAG, "install the package exception, the install uri is null:"
                        + authority);
                    return;
                }
                Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE).setData(uri);
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The installer's return is handled in onActivityResult under REQUEST_HMS_INSTALL.
                context.startActivityForResult(installIntent,
                    REQUEST_HMS_INSTALL);
            }
            else
            {
                Intent installIntent = new Intent();
                installIntent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                installIntent.setData(Uri.fromFile(file));
                context.startActivityForResult(installIntent,
                    REQUEST_HMS_INSTALL);
            }
        }
        
    }
    
    /**
     * 当前包下载安装完成
     * @param packageName
     */
    final void markPackageDone(String packageName)
    {
        //设置包名对应的状态
        if (pendingPackages.containsKey(packageName))
        {
            // Only ids that are already pending get flagged, so an unknown id adds no entry; the
            // all-done check below still runs.
            pendingPackages.put(packageName, true);
        }
        
        //当前状态标记
        boolean allDone = true;
        
        //所有都下载安装完成
        for (Map.Entry<String, Boolean> ent : pendingPackages.entrySet())
        {
            if (!ent.getValue())
            {
                allDone = false;
                break;
            }
        }
        
        // With gamebox and hwid pending and only gamebox done, the loop stops at hwid and the else
        // branch may switch the display. With both done, or an empty map, download state 0 is set
        // and the activity finishes.
        if (allDone)
        {
            if (null != progressNotifier)
            {
                // The listener is removed before dismissing, so closing the notifier here does not
                // run the listener set in handleDownloadProgress.
                progressNotifier.setDismissListener(null);
                progressNotifier.dismissProgress();
            }
            //下载安装状态
            UpgradeStateManager.getInstance().setDownloadState(0);
            finish();
        }
        else if (null != queuedPackage)
        {
            // Promotes the waiting package and shows the progress stored for it, which
            // handleDownloadProgress capped at 99.
            currentPackage = queuedPackage;
            if (null != progressNotifier)
            {
                progressNotifier.setTipText(ResourceUtil.getFormattedString(this, "buoy_download_notification_tips",
                    getAppName(queuedPackage)));
                progressNotifier.updateProgress(queuedProgress);
            }
        }
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy");
        LogUtil.d(TAG, "unRegistReceiver");
        // The receiver exists only after a result 0 from the market, so every other path would
        // otherwise try to unregister a receiver that was never registered.
        if (null != downloadReceiver)
        {
            unregisterReceiver(downloadReceiver);
        }
        //取消消息
        handler.removeCallbacksAndMessages(null);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The three request codes match the three actions started in onCreate.
        if (requestCode == REQUEST_USER_AGREEMENT)
        {
            LogUtil.d(TAG, "check user agreement onActivityResult:" + resultCode);
            // 供登录拉起游戏大厅页面时进行未同意协议检查回调使用
            com.huawei.gameservice.sdk.manager.UserAgreementManager.getInstance().onAgreementResult(resultCode);
            finish();
        }
        else if (requestCode == REQUEST_HMS_UPGRADE)
        {
            LogUtil.i(TAG, "silent download onActivityResult:" + resultCode);
            final DummyActivity context = this;
            // Checks installs against the version from UpgradeStateManager rather than the intent
            // extra to decide which packages to wait for.
            long versionCode = UpgradeStateManager.getInstance().getMinGameVersionCode();
            StringBuffer pkgBuffer = new StringBuffer();
            if (!ResourceUtil.isAppInstalled(context, "com.huawei.gamebox", versionCode))
            {
                pkgBuffer.append("com.huawei.gamebox");
                context.pendingPackages.put("com.huawei.gamebox", false);
            }
            if (!ResourceUtil.isAppInstalled(context, "com.huawei.hwid", 
                20302000L))
            {
                // Ids are joined with + and gamebox comes first. Both missing gives gamebox+hwid
                // and one missing gives just that id. None missing gives an empty string and an
                // empty pendingPackages, so the first markPackageDone would finish.
                if (pkgBuffer.toString().isEmpty())
                {
                    pkgBuffer.append("com.huawei.hwid");
                }
                else
                {
                    pkgBuffer.append("+").append("com.huawei.hwid");
                }
                
                context.pendingPackages.put("com.huawei.hwid", false);
            }
            String packagesName = pkgBuffer.toString();
            
            //下载界面返回状态
            GameServiceManager.getInstance();
            // The result is reported with the joined id string whatever the result code is.
            GameServiceManager.reportUpgradeResult(this, resultCode, 0, packagesName);
            //成功
            if (resultCode == 0)
            {
                //下载埋点
                HiAnalyticsHelper.getInstance().onEvent(context, "15140301", 
                    "01", HiAnalyticsHelper.buildReportValue("silentDownload", 0L, 0L, context) + "|0" + "|" + packagesName + "|0");
                //注册应用市场的下载广播接收
                IntentFilter filter = new IntentFilter();
                // Download status, download progress and install status each go to their own
                // handle* method.
                filter.addAction("com.huawei.appmarket.service.downloadservice.Receiver");
                filter.addAction("com.huawei.appmarket.service.downloadservice.progress.Receiver");
                filter.addAction("com.huawei.appmarket.service.installerservice.Receiver");
                // The receiver is stored in a field so onDestroy can unregister it.
                context.downloadReceiver = new UpgradeBroadcastReceiver(context);
                context.registerReceiver(context.downloadReceiver, filter);
                //超时机制
                handler.postDelayed(new TimeoutRunnable(this), 20000L);
            }
            else if (resultCode == 4)
            {
                //退出
                UpgradeStateManager.getInstance().setDownloadState(7);
                // Result 4 maps to download state 7, apart from state 3, which covers every other
                // non-zero result.
                this.finish();
            }
            else
            {
                //其他结果，退出
                UpgradeStateManager.getInstance().setDownloadState(3);
                this.finish();
            }
        }
        else if (requestCode == REQUEST_HMS_INSTALL)
        {
            // Calling finish only schedules the close, so the install check and reporting below
            // still run in this call.
            this.finish();
            // Success is judged by whether gamebox is now installed at the minimum version, not by
            // resultCode. The analytics value ends in 0 on success and -2 otherwise.
            if (ResourceUtil.isAppInstalled(this, "com.huawei.gamebox",
                UpgradeStateManager.getInstance().getMinGameVersionCode()))
            {
                HiAnalyticsHelper.getInstance().onEvent(this, "15140302", 
                    "01", HiAnalyticsHelper.buildReportValue("installPackage", 0L, 0L, this) + "|" + 1 + "|" + "com.huawei.gamebox" + "|" + 0);
                //成功,状态置0，退出
                UpgradeStateManager.getInstance().setInstallState(0);
            }
            else
            {
                HiAnalyticsHelper.getInstance().onEvent(this, "15140302", 
                    "01", HiAnalyticsHelper.buildReportValue("installPackage", 0L, 0L, this) + "|" + 1 + "|" + "com.huawei.gamebox" + "|" + -2);
                //没有安装成功,失败
                UpgradeStateManager.getInstance().setInstallState(3);
            }
        }
    }
    
    final long getMinGameVersion()
    {
        // Falls back to 70101200 when there is no intent or no minHiGameVersionCode extra.
        long currentVersionCode = 70101200L;
        
        //启动activity,获取相应版本信息
        Intent intent = getIntent();
        if (null != intent)
        {
            currentVersionCode = intent.getLongExtra("minHiGameVersionCode", 70101200L);
        }
        return currentVersionCode;
    }
    
    /**
     * 重置超时机制
     */
    final void resetTimeout()
    {
        //取消超时判断
        handler.removeCallbacksAndMessages(null);
        //超时机制
        handler.postDelayed(new TimeoutRunnable(this), timeoutMillis);
    }
    
    final String getAppName(String pkgName)
    {
        if ("com.huawei.hwid".equals(pkgName))
        {
            return ResourceUtil.getString(this, "buoy_hms_appname");
        }
        else if ("com.huawei.gamebox".equals(pkgName))
        {
            return ResourceUtil.getString(this, "buoy_gamebox_appname");
        }
        // Unknown ids get an empty name, so the tip text has nothing in that spot.
        return "";
    }
    
    /**
     * 处理应用市场的下载状态广播
     */
    void handleDownloadStatus(Intent intent)
    {
        // A missing status reads as 0, which only restarts the timeout through the default case.
        int status = intent.getIntExtra("downloadtask.status", 0);
        String packageName = intent.getStringExtra("UpgradePkgName");
        LogUtil.d(TAG, "hiapp download status:" + status + ", packageName:" + packageName);
        // Only packages recorded in onActivityResult count; others do not even restart the timer.
        if (!pendingPackages.containsKey(packageName))
        {
            LogUtil.e(TAG, "ignore download status:" + packageName);
            return;
        }
        // Any status for a pending package pushes the timeout back, including the statuses that
        // end it below.
        resetTimeout();
        switch (status)
        {
            // Statuses 3, 5, 6 and 8 all end this package's wait the same way; the code does not
            // tell them apart.
            case 3:
            case 5:
            case 6:
            case 8:
                markPackageDone(packageName);
                break;
            case 4:
                // Status 4 extends the wait to 60 s. The field keeps that value, so every later
                // reset also waits 60 s.
                timeoutMillis = 60000L;
                resetTimeout();
                break;
            default:
                break;
        }
    }
    
    /**
     * 处理应用市场的下载进度广播
     */
    void handleDownloadProgress(Intent intent)
    {
        int progress = intent.getIntExtra("UpgradeDownloadProgress", 0);
        String packageName = intent.getStringExtra("UpgradePkgName");
        LogUtil.d(TAG, "hiapp download progress, progress:" + progress + ", packageName:" + packageName);
        // Unlike the status handler, a null id is rejected explicitly before the map lookup.
        if (null == packageName || !pendingPackages.containsKey(packageName))
        {
            LogUtil.e(TAG, "ignore download progress:" + packageName);
            return;
        }
        resetTimeout();
        //其他包正在显示，记录进度
        if (null != currentPackage && !packageName.equals(currentPackage) && !pendingPackages.get(currentPackage))
        {
            // Another pending package is still on screen and not done, so this one's progress is
            // only stored. For example, hwid at 100 while gamebox is showing is stored as hwid
            // with 99.
            queuedPackage = packageName;
            queuedProgress = progress >= 99 ? 99 : progress;
            return;
        }
        currentPackage = packageName;
        if (null == progressNotifier)
        {
            // The notifier is created on the first accepted progress broadcast, not when the
            // download starts.
            progressNotifier = ProgressNotifier.create(this);
            progressNotifier.showProgress();
            // A version of exactly 70203000 turns on restart and relogin and adds
            // UpgradeInstallListener; any other version sets both flags off and adds no listener.
            if (getMinGameVersion() == 70203000L)
            {
                progressNotifier.setNeedRestart(true);
                progressNotifier.setNeedRelogin(true);
                progressNotifier.setDismissListener(new UpgradeInstallListener(this));
            }
            else
            {
                progressNotifier.setNeedRestart(false);
                progressNotifier.setNeedRelogin(false);
            }
        }
        // Download progress stops at 99, so 100 appears only when handleInstallStatus gets status
        // 2.
        if (progress >= 99)
        {
            progress = 99;
        }
        progressNotifier.setTipText(ResourceUtil.getFormattedString(this, "buoy_download_notification_tips",
            getAppName(packageName)));
        progressNotifier.updateProgress(progress);
    }
    
    /**
     * 处理应用市场的安装状态广播
     */
    void handleInstallStatus(Intent intent)
    {
        String packageName = intent.getStringExtra("packagename");
        // A missing status reads as 100 and falls to the default case, which only restarts the
        // timer.
        int status = intent.getIntExtra("status", 100);
        LogUtil.i(TAG, "hiapp install status:" + status + ", packageName:" + packageName);
        if (!pendingPackages.containsKey(packageName))
        {
            LogUtil.e(TAG, "ignore install:" + packageName);
            return;
        }
        resetTimeout();
        switch (status)
        {
            // Statuses -2 and -1 are reported with their own value and still count as done, so one
            // package's status here does not stop the activity from finishing.
            case -2:
            case -1:
                HiAnalyticsHelper.getInstance().onEvent(this, "15140302", 
                    "01", HiAnalyticsHelper.buildReportValue("silentDownload", 0L, 0L, this) + "|0|" + packageName + "|" + status);
                markPackageDone(packageName);
                break;
            // Status 2 shows 100 for this package, reports 0 and marks it done.
            case 2:
                if (null != progressNotifier)
                {
                    progressNotifier.setTipText(ResourceUtil.getFormattedString(this, "buoy_download_notification_tips",
                        getAppName(packageName)));
                    progressNotifier.updateProgress(100);
                }
                HiAnalyticsHelper.getInstance().onEvent(this, "15140302", 
                    "01", HiAnalyticsHelper.buildReportValue("silentDownload", 0L, 0L, this) + "|0|" + packageName + "|0");
                markPackageDone(packageName);
                break;
            default:
                break;
        }
    }
}
