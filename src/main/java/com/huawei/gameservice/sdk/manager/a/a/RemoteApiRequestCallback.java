/*
 * Maps the result of a remote request onto the dispatcher.
 */
package com.huawei.gameservice.sdk.manager.a.a;

import com.huawei.gameservice.sdk.manager.a.TaskDispatcher;

final class RemoteApiRequestCallback extends SilentRequestCallback {
    private TaskDispatcher dispatcher;

    RemoteApiRequestCallback(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onResult(int code, String message) {
        // Code 0 continues the chain. Every other code stops it with that code and message.
        if (code == 0) {
            this.dispatcher.onContinue(code, message);
        } else {
            this.dispatcher.onStop(code, message);
        }
    }
}
