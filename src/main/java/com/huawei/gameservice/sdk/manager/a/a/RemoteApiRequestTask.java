/*
 * Task step that sends one prepared request through the background service.
 */
package com.huawei.gameservice.sdk.manager.a.a;

import com.huawei.gamebox.plugin.gameservice.service.RequestInfo;
import com.huawei.gameservice.sdk.manager.a.BaseTask;
import com.huawei.gameservice.sdk.manager.a.TaskDispatcher;
import com.huawei.gameservice.sdk.service.BackgroundServiceManager;
import com.huawei.gameservice.sdk.util.LogUtil;

public class RemoteApiRequestTask extends BaseTask {
    private static final String TAG = RemoteApiRequestTask.class.getSimpleName();
    private RequestInfo requestInfo;

    public RemoteApiRequestTask(RequestInfo info) {
        this.requestInfo = info;
    }

    @Override
    public final void execute(TaskDispatcher dispatcher) {
        LogUtil.d(TAG, "start to run RemoteApiRequestTask");
        // The callback is bound to this dispatcher, so the chain advances only when the service
        // reports back, not when execute returns.
        BackgroundServiceManager.getInstance().sendRequest(this.requestInfo, new RemoteApiRequestCallback(dispatcher));
    }
}
