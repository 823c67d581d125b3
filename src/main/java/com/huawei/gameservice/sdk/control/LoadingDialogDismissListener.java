package com.huawei.gameservice.sdk.control;

import android.content.DialogInterface;

/**
 * The update-server query ended (GameBoxUpgradeCallback closes the loading dialog): the loading
 * screen closes.
 */
final class LoadingDialogDismissListener implements DialogInterface.OnDismissListener
{
    private DownloadProgressDialogActivity activity;
    
    LoadingDialogDismissListener(DownloadProgressDialogActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // The loading dialog closing, by any path, ends the loading screen.
        activity.finish();
    }
}
