package com.huawei.gameservice.sdk.control;

import android.content.DialogInterface;

import com.huawei.gameservice.sdk.util.LogUtil;

/**
 * The progress of a game-box upgrade that needs the game restarted and logged in again closed: the
 * screen closes.
 */
final class GameBoxInstallListener implements DialogInterface.OnDismissListener
{
    private DownloadProgressDialogActivity activity;
    
    GameBoxInstallListener(DownloadProgressDialogActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Only logged here; the restart and the new login happen elsewhere.
        LogUtil.i("GameBoxInstallListener", "the game restarts and logs in again after the install");
        activity.finish();
    }
}
