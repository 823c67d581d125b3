package com.huawei.gameservice.sdk.manager.task.tasks;

import android.app.Activity;

import com.huawei.gameservice.sdk.gamebox.CheckResultListener;
import com.huawei.gameservice.sdk.gamebox.GameBoxChecker;
import com.huawei.gameservice.sdk.manager.TaskExecutor;
import com.huawei.gameservice.sdk.manager.a.BaseTask;
import com.huawei.gameservice.sdk.manager.a.TaskDispatcher;
import com.huawei.gameservice.sdk.manager.a.a.RemoteApiInitTask;
import com.huawei.gameservice.sdk.util.LogUtil;

/**
 * First step of init: the game box must be installed (or installed now through GameBoxChecker's
 * dialog), then its service is bound and checks the game's sign. Any failure ends the chain with
 * its code.
 */
public final class StartupTask extends BaseTask {
    private static final String TAG = StartupTask.class.getSimpleName();

    private Activity activity;

    public StartupTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute(final TaskDispatcher dispatcher) {
        LogUtil.i(TAG, "[HuaweiGameService]--->>check the game box");
        GameBoxChecker checker = new GameBoxChecker(this.activity, new CheckResultListener() {
            @Override
            public void onCheckResult(int result) {
                LogUtil.i(TAG, "[HuaweiGameService]<<---check the game box, the result is " + result);
                // 0 means the game box is present now, so the service is bound. Any other result
                // ends the chain with that code and an empty message.
                if (result == 0) {
                    bindService(dispatcher);
                } else {
                    dispatcher.onStop(result, "");
                }
            }
        });
        // A true return means the game box is already there. Otherwise binding waits for the
        // listener's result.
        if (checker.check()) {
            bindService(dispatcher);
        }
    }

    /**
     * The bind answers with the service's checkSign code; 0 moves the chain on.
     */
    private void bindService(TaskDispatcher dispatcher) {
        // The request carries the sign and timestamp from TaskExecutor.init, so that init must run
        // before this task.
        new RemoteApiInitTask(this.activity, TaskExecutor.getInstance().createRequestInfo()).execute(dispatcher);
    }
}
