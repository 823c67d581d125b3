/*
 * Checks whether a new enough game box app is installed and, if not, runs the install flow. check
 * returns true at once when the version is sufficient; otherwise it shows InstallDialog, whose
 * GameBoxClickListener calls back into installGameBox or notifyResult. Installing prefers a
 * prepared local APK and falls back to an OTA update that reports to the same listener. The
 * context and listener fields are package-visible so the click listener can reach them.
 */
package com.huawei.gameservice.sdk.gamebox;

import android.content.Context;

import com.huawei.gameservice.sdk.manager.ota.OtaManager;
import com.huawei.gameservice.sdk.manager.ota.UpdateInfo;
import com.huawei.gameservice.sdk.service.HiAnalyticsHelper;
import com.huawei.gameservice.sdk.util.FileInstaller;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.view.dialog.InstallDialog;

public class GameBoxChecker {

    static final String TAG = GameBoxChecker.class.getSimpleName();

    Context mContext = null;

    CheckResultListener mListener = null;

    public GameBoxChecker(Context context, CheckResultListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * A false return is not final when the dialog is shown; the real outcome arrives later through
     * the listener.
     */
    public final boolean check() {
        LogUtil.d(TAG, "call the method [check]");
        if (this.mContext == null) {
            LogUtil.e(TAG, "the param [mContext] is null");
            return false;
        }
        // a game box of at least this version is already installed
        if (ResourceUtil.isAppInstalled(this.mContext, "com.huawei.gamebox", 70101200)) {
            return true;
        }
        boolean isLowVersionInstalled = false;
        LogUtil.i(TAG, "call the method [requireInstallGamebox]");
        // Checked with a minimum of 0, this separates an older installed copy from no copy at all,
        // and the dialog is told which case holds.
        if (ResourceUtil.isAppInstalled(this.mContext, "com.huawei.gamebox", 0)) {
            isLowVersionInstalled = true;
        }
        new InstallDialog(this.mContext, isLowVersionInstalled).show(new GameBoxClickListener(this));
        return false;
    }

    void installGameBox() {
        LogUtil.i(TAG, "call the method [installGameBox]");
        HiAnalyticsHelper.getInstance().onEvent(this.mContext, "15090106", "01", HiAnalyticsHelper.getInstance().getSessionId(false));
        // install a local copy of the apk if one is available, otherwise fetch it through OTA
        String apkPath = new FileInstaller(this.mContext).prepareApk("HiGame.apk", "com.huawei.gamebox");
        if (apkPath != null) {
            FileInstaller.installApk(this.mContext, apkPath);
            return;
        }
        String appName = this.mContext.getString(ResourceUtil.getStringId(this.mContext, "buoy_gamebox_appname"));
        UpdateInfo updateInfo = new UpdateInfo("com.huawei.gamebox", appName);
        OtaManager.getInstance();
        // OtaManager state is reset before the game box update starts.
        OtaManager.reset();
        OtaManager.getInstance().startUpdate(this.mContext, updateInfo, this.mListener);
    }

    void notifyResult(int result) {
        LogUtil.i(TAG, "call the method [notifyResult]");
        if (this.mListener == null) {
            LogUtil.e(TAG, "the param [mListener] is null");
            return;
        }
        this.mListener.onCheckResult(result);
    }
}
