package com.huawei.gameservice.sdk.manager;

import android.app.Activity;
import android.content.Context;

import com.huawei.gamebox.plugin.gameservice.service.RequestInfo;
import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.manager.a.TaskState;
import com.huawei.gameservice.sdk.manager.a.a.RemoteApiInitTask;
import com.huawei.gameservice.sdk.manager.a.a.RemoteApiRequestTask;
import com.huawei.gameservice.sdk.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends requests to the game box service. Each request is a task chain that first makes sure the
 * service is bound (RemoteApiInitTask) and then sends the request (RemoteApiRequestTask); the
 * callback gets 0 and the reply on success, otherwise the failing code.
 */
public class TaskExecutor {
    private static final String TAG = TaskExecutor.class.getSimpleName();

    private static TaskExecutor instance;

    private Context context;

    private String gameSign;

    private String timestamp;

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    /**
     * Stores the sign and its timestamp that every request carries.
     */
    public final void init(Activity activity, String gameSign, String timestamp) {
        // Stays null until init. Every request except the prePay one runs on this context.
        this.context = activity;
        this.gameSign = gameSign;
        this.timestamp = timestamp;
    }

    /**
     * A request carrying the stored sign and timestamp.
     */
    public final RequestInfo createRequestInfo() {
        // Before init, both values are null.
        return new RequestInfo(this.gameSign, this.timestamp);
    }

    /**
     * @param method the method the game box service answers
     * @param params the request's parameters as a JSON string, "" when none
     */
    public final void request(String method, String params, TaskCallback callback) {
        request(this.context, method, params, callback);
    }

    private void request(Context context, String method, String params, TaskCallback callback) {
        LogUtil.d(TAG, "request:" + method);
        RequestInfo info = createRequestInfo();
        info.setMethod(method);
        info.setParams(params);
        TaskState taskState = new TaskState();
        // The order matters: the init task binds the service before the request task sends. Both
        // tasks share the same request info.
        taskState.addTask(new RemoteApiInitTask(context, info));
        taskState.addTask(new RemoteApiRequestTask(info));
        taskState.run(callback);
    }

    /**
     * The checks before a payment, run on the paying activity: it may come before any init.
     */
    public final void execute(TaskCallback callback, Activity activity) {
        // The prePay request carries no params.
        request(activity, "prePay", "", callback);
    }

    /**
     * Type 0 fetches the user's messages, type 1 marks a red point read.
     */
    public final void execute(int type, String params, TaskCallback callback) {
        // Any type other than 0, not only 1, marks a red point read.
        request(type == 0 ? "getUserMsg" : "readRedPoint", params, callback);
    }

    public final void loadAccount(TaskCallback callback) {
        request("loadAccount", "", callback);
    }

    public final void queryNotice(TaskCallback callback) {
        request("queryNotice", "", callback);
    }

    public final void queryRoleInfo(TaskCallback callback) {
        request("queryRoleInfo", "", callback);
    }

    public final void queryBuoyInfo(TaskCallback callback) {
        request("queryBuoyInfo", "", callback);
    }

    /**
     * Asks the game box to open the view of the URI.
     */
    public final void requestOpenView(String uri, TaskCallback callback) {
        JSONObject params = new JSONObject();
        try {
            // If put fails, the request still goes out with whatever params holds.
            params.put("uri", uri);
        } catch (JSONException e) {
            LogUtil.e(TAG, "build the open view params exception", e);
        }
        request("openView", params.toString(), callback);
    }
}
