package com.huawei.gameservice.sdk.control;

/**
 * Holds the outcome of the game-box / HMS upgrade screens: the download state and the install state
 * (0 done, 3 failed, 7 cancelled; -1 while none is known), and the minimum game-box version the
 * upgrade asks for.
 */
public final class UpgradeStateManager
{
    private static UpgradeStateManager instance;
    
    /**
     * Nothing here resets it. A value stays until the next set, so a later upgrade starts from the
     * last outcome unless a caller sets -1.
     */
    private int downloadState = -1;
    
    private int installState = -1;
    
    // the version GameBoxChecker asks for
    private final int minGameVersionCode = 70101200;
    
    /**
     * Only creation takes the lock. The state fields are read and written without it.
     */
    public static synchronized UpgradeStateManager getInstance()
    {
        if (instance == null)
        {
            instance = new UpgradeStateManager();
        }
        return instance;
    }
    
    public int getDownloadState()
    {
        return downloadState;
    }
    
    public void setDownloadState(int downloadState)
    {
        this.downloadState = downloadState;
    }
    
    public int getInstallState()
    {
        return installState;
    }
    
    public void setInstallState(int installState)
    {
        this.installState = installState;
    }
    
    public int getMinGameVersionCode()
    {
        return minGameVersionCode;
    }
}
