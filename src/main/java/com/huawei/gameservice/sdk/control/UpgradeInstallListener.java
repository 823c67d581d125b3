package com.huawei.gameservice.sdk.control;

import android.content.DialogInterface;

/**
 * The progress of an upgrade that needs the game restarted was closed before the market finished
 * (the finishing paths take this listener off first): the upgrade counts as cancelled (7) and the
 * silent-download screen closes.
 */
final class UpgradeInstallListener implements DialogInterface.OnDismissListener
{
    private DummyActivity activity;
    
    UpgradeInstallListener(DummyActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // The state is set before finish(), so it already reads cancelled once the screen closes.
        UpgradeStateManager.getInstance().setDownloadState(7);
        activity.finish();
    }
}
