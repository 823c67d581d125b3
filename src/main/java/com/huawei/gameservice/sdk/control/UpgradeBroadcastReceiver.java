/*
 * Routes the app market's broadcasts to the silent-download screen by action: download status,
 * download progress and install status each go to their own DummyActivity handler, and any other
 * action is ignored.
 */
package com.huawei.gameservice.sdk.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the app market's download status, download progress and install status broadcasts to the
 * silent-download screen.
 */
final class UpgradeBroadcastReceiver extends BroadcastReceiver
{
    private DummyActivity activity;
    
    UpgradeBroadcastReceiver(DummyActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // The constant is the receiver of equals, so a null action matches no branch and the
        // broadcast is dropped.
        if ("com.huawei.appmarket.service.downloadservice.Receiver".equals(action))
        {
            activity.handleDownloadStatus(intent);
        }
        else if ("com.huawei.appmarket.service.downloadservice.progress.Receiver".equals(action))
        {
            activity.handleDownloadProgress(intent);
        }
        else if ("com.huawei.appmarket.service.installerservice.Receiver".equals(action))
        {
            activity.handleInstallStatus(intent);
        }
    }
}
