package com.huawei.gameservice.sdk.control;

import android.content.DialogInterface;

/**
 * The game-box download progress closed: the screen closes and the download goes on.
 */
final class GameBoxDownloadListener implements DialogInterface.OnDismissListener
{
    private DownloadProgressDialogActivity activity;
    
    GameBoxDownloadListener(DownloadProgressDialogActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Only the screen is closed; the download itself is not cancelled here.
        activity.finish();
    }
}
