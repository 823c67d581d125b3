/*
 * Task step that shows a splash screen on the given activity when splash data exists, and
 * otherwise lets the chain continue at once.
 */
package com.huawei.gameservice.sdk.manager.a.a;

import android.app.Activity;

import com.huawei.gameservice.sdk.manager.DownloadManager;
import com.huawei.gameservice.sdk.manager.a.BaseTask;
import com.huawei.gameservice.sdk.manager.a.TaskDispatcher;
import com.huawei.gameservice.sdk.util.LogUtil;

public class SplashCheckTask extends BaseTask {
    private static final String TAG = SplashCheckTask.class.getSimpleName();
    private Activity activity;

    public SplashCheckTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute(TaskDispatcher dispatcher) {
        LogUtil.i(TAG, "[HuaweiGameService]--->>check the splash");
        if (DownloadManager.getInstance().hasSplashData()) {
            // The dispatcher is handed to showSplash and this method returns without continuing,
            // so moving the chain on is left to that path.
            DownloadManager.getInstance().showSplash(this.activity, dispatcher);
            return;
        }
        LogUtil.i(TAG, "[HuaweiGameService]<<---check the splash, the splash data is null");
        // With no splash data the step succeeds immediately with code 0 and a null message.
        dispatcher.onContinue(0, null);
    }
}
