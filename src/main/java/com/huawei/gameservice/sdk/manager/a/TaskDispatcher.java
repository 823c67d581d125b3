/*
 * Connects a running task back to the shared chain state. A task reports success through
 * onContinue, which pops the finished head of the queue, stores the result in TaskState and asks
 * it for the next step. A task reports failure through onStop, which goes straight to the final
 * callback.
 */
package com.huawei.gameservice.sdk.manager.a;

import com.huawei.gameservice.sdk.util.LogUtil;

public final class TaskDispatcher {
    private TaskCallback callback;
    private TaskState state;

    // Drops the finished task from the queue and moves on to the next one.
    public final void onContinue(int code, String message) {
        LogUtil.d(TaskState.TAG, "handle the task:onContinue");
        // The lock stays held through next, so popping the queue, storing the result and starting
        // the next step happen as one step for any thread that locks the same queue.
        synchronized (this.state.queue) {
            if (this.state.queue.size() > 0) {
                this.state.queue.remove(0);
            }
            this.state.message = message;
            this.state.code = code;
            this.state.next(this.callback);
        }
    }

    public final void onStop(int code, String message) {
        LogUtil.d(TaskState.TAG, "handle the task:onStop");
        // The queue and TaskState are left untouched, so this call starts no further task.
        this.callback.onResult(code, message);
    }

    TaskDispatcher(TaskState state, TaskCallback callback) {
        this.state = state;
        this.callback = callback;
    }
}
