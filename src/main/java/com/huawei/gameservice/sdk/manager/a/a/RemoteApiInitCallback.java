/*
 * Turns the outcome of the remote service initialisation into a chain decision, logging the code
 * under RemoteApiInitTask's tag.
 */
package com.huawei.gameservice.sdk.manager.a.a;

import com.huawei.gameservice.sdk.manager.a.TaskDispatcher;
import com.huawei.gameservice.sdk.util.LogUtil;

final class RemoteApiInitCallback extends SilentCallback {
    private TaskDispatcher dispatcher;

    RemoteApiInitCallback(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onResult(int code, String message) {
        LogUtil.d(RemoteApiInitTask.TAG, new StringBuilder("RemoteApiInitTask init:").append(code).toString());
        // Only code 0 advances the chain, passing the same code and message on. For example, code
        // 5 goes to onStop and ends the chain.
        if (code == 0) {
            this.dispatcher.onContinue(code, message);
        } else {
            this.dispatcher.onStop(code, message);
        }
    }
}
