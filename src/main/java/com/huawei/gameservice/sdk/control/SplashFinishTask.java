package com.huawei.gameservice.sdk.control;

import com.huawei.gameservice.sdk.service.HiAnalyticsHelper;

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
        // The report goes out before finish(), with the activity as its context.
        HiAnalyticsHelper.getInstance().onEvent(activity,
                "15080301",
                "01",
                HiAnalyticsHelper.getInstance().getSessionId(false));
        activity.finish();
    }
}
