package com.huawei.gameservice.sdk.control;

import android.content.Context;

import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.view.dialog.LoadingDialog;

/**
 * Holds what the upgrade screens share: the upgrade asked for, the loading dialog of the
 * update-server query and whether a login follows the upgrade (not when the upgraded game box
 * needs the game restarted).
 */
public final class GameServiceManager
{
    private static final String TAG = GameServiceManager.class.getSimpleName();
    
    /**
     * One per process; the upgrade screens read the state stored here.
     */
    private static GameServiceManager instance;
    
    private UpgradeInfo upgradeInfo;
    
    private LoadingDialog loadingDialog;
    
    /**
     * True until set otherwise, so a login follows an upgrade by default.
     */
    private boolean needLogin = true;
    
    public static synchronized GameServiceManager getInstance()
    {
        if (instance == null)
        {
            instance = new GameServiceManager();
        }
        return instance;
    }
    
    /**
     * Logs the result of the app market's upgrade screen (type 0 market download, 1 install).
     */
    public static void reportUpgradeResult(Context context, int resultCode, int type, String packages)
    {
        // Only logs the result and does nothing else with it.
        LogUtil.i(TAG, "upgrade result:" + resultCode + ", type:" + type + ", packages:" + packages);
    }
    
    public UpgradeInfo getUpgradeInfo()
    {
        return upgradeInfo;
    }
    
    /**
     * Set by whoever starts the upgrade screens, before they start.
     */
    public void setUpgradeInfo(UpgradeInfo upgradeInfo)
    {
        this.upgradeInfo = upgradeInfo;
    }
    
    public void setLoadingDialog(LoadingDialog loadingDialog)
    {
        this.loadingDialog = loadingDialog;
    }
    
    /**
     * Closes the loading dialog of the update-server query, once.
     */
    public void dismissLoadingDialog()
    {
        // Cleared after dismissing, so a second call does nothing.
        if (null != loadingDialog)
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
    
    public void setNeedLogin(boolean needLogin)
    {
        this.needLogin = needLogin;
    }
    
    /**
     * The app to upgrade (sent to the update server as its package) and the minimum version asked.
     */
    public static final class UpgradeInfo
    {
        private String appId;
        
        /**
         * The installed version must be at least this for the upgrade to count as done.
         */
        private long minVersionCode;
        
        public UpgradeInfo(String appId, long minVersionCode)
        {
            this.appId = appId;
            this.minVersionCode = minVersionCode;
        }
        
        public String getAppId()
        {
            return appId;
        }
        
        public long getMinVersionCode()
        {
            return minVersionCode;
        }
    }
}
