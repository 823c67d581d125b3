package com.huawei.gameservice.sdk.control;

import com.huawei.gameservice.sdk.util.LogUtil;

/**
 * No broadcast of the app market within the timeout: the silent download counts as failed (3) and
 * the screen closes.
 */
final class TimeoutRunnable implements Runnable
{
    private DummyActivity activity;
    
    TimeoutRunnable(DummyActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        LogUtil.e(DummyActivity.TAG, "silent download timeout");
        if (null != activity.progressNotifier)
        {
            // The listener comes off first so that this dismiss can't fire a listener such as
            // UpgradeInstallListener, which would record cancelled (7) in place of failed (3).
            activity.progressNotifier.setDismissListener(null);
            activity.progressNotifier.dismissProgress();
        }
        UpgradeStateManager.getInstance().setDownloadState(3);
        activity.finish();
    }
}
