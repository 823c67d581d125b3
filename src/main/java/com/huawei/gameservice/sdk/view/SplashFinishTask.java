package com.huawei.gameservice.sdk.view;

import com.huawei.gameservice.sdk.service.ReportManager;

/**
 * SplashFinishTask.
 */
final class SplashFinishTask implements Runnable {
    private SplashImageActivity activity;

    SplashFinishTask(SplashImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The report goes out before finish(), using the activity's pageId.
        ReportManager.getInstance().report(activity.pageId,
                "15080301",
                "01",
                ReportManager.getInstance().buildParams(false));
        activity.finish();
    }
}
