package com.huawei.gameservice.sdk.manager.a;

import com.huawei.gameservice.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered chain of tasks. Each task runs with a dispatcher that moves on to the next one
 * (onContinue) or ends the chain (onStop); the final callback gets the last code and message.
 */
public final class TaskState {
    static final String TAG = TaskState.class.getSimpleName();

    /** The tasks still to run; the head is the one running. */
    final List<BaseTask> queue = new ArrayList<BaseTask>();

    /** The code and message the last finished task continued with. */
    int code = 0;

    String message = null;

    public final void addTask(BaseTask task) {
        synchronized (this.queue) {
            this.queue.add(task);
        }
    }

    public final void run(TaskCallback callback) {
        LogUtil.d(TAG, "start to run the tasks:" + this.queue.size());
        next(callback);
    }

    /**
     * Runs the head of the queue; with nothing left, hands the last code and message to the callback.
     */
    final void next(TaskCallback callback) {
        BaseTask task;
        synchronized (this.queue) {
            // The head is only read here, not removed.
            task = this.queue.isEmpty() ? null : this.queue.get(0);
        }
        if (task == null) {
            LogUtil.d(TAG, "all tasks finished:" + this.code);
            if (callback != null) {
                // If no task was added, the callback gets code 0 and a null message.
                callback.onResult(this.code, this.message);
            }
            return;
        }
        // Each task gets a new dispatcher, bound to this chain and the same final callback.
        task.execute(new TaskDispatcher(this, callback));
    }
}
