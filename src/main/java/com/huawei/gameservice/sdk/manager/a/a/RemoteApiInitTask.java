/*
 * Task step that starts the background service for the given context and request info.
 */
package com.huawei.gameservice.sdk.manager.a.a;

import android.content.Context;

import com.huawei.gamebox.plugin.gameservice.service.RequestInfo;
import com.huawei.gameservice.sdk.manager.a.BaseTask;
import com.huawei.gameservice.sdk.manager.a.TaskDispatcher;
import com.huawei.gameservice.sdk.service.BackgroundServiceManager;
import com.huawei.gameservice.sdk.util.LogUtil;

public class RemoteApiInitTask extends BaseTask {
    static final String TAG = RemoteApiInitTask.class.getSimpleName();
    private Context context;
    private RequestInfo requestInfo;

    /**
     * Both values are kept as given and used only when execute runs.
     */
    public RemoteApiInitTask(Context context, RequestInfo info) {
        this.context = context;
        this.requestInfo = info;
    }

    @Override
    public final void execute(TaskDispatcher dispatcher) {
        LogUtil.d(TAG, "start to run RemoteApiInitTask");
        // The call is asynchronous from the chain's view: execute returns at once, and the chain
        // moves on or stops only when RemoteApiInitCallback receives the result.
        BackgroundServiceManager.getInstance().initService(this.context, this.requestInfo, new RemoteApiInitCallback(dispatcher));
    }
}
