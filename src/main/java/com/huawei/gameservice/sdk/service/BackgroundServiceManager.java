/*
 * Singleton that binds to a remote game service over AIDL and forwards requests to it. initService
 * queues the caller's callback and opens a transfer activity in the remote app. About 300 ms
 * later, BindServiceTask binds, and RemoteServiceConnection then stores the binder and sends a
 * checkSign request. bindState moves from 0 (idle) to 1 (binding) to 2 (bind accepted), and back
 * to 0 on refusal or unbind. Callbacks waiting on the bind sit in pendingCallbacks until
 * dispatchPending runs; request callbacks sit in requestCallbacks, keyed by method name.
 */
package com.huawei.gameservice.sdk.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.huawei.gamebox.plugin.gameservice.service.IGameService;
import com.huawei.gamebox.plugin.gameservice.service.IGameServiceCallback;
import com.huawei.gamebox.plugin.gameservice.service.RequestInfo;
import com.huawei.gameservice.sdk.api.LoginManager;
import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundServiceManager {
    static final String TAG = BackgroundServiceManager.class.getSimpleName();
    private static volatile BackgroundServiceManager instance;
    /**
     * Null until onServiceConnected supplies a binder. It is cleared on disconnect, on unbind and
     * on a RemoteException in sendRequest, and sendRequest treats null as not bound.
     */
    IGameService remoteService = null;
    /**
     * Holds one callback per method name, so a second request with the same method sent before the
     * reply replaces the first callback.
     */
    Map<String, TaskCallback> requestCallbacks;
    /**
     * Callbacks waiting for the bind to finish; dispatchPending notifies them and empties the
     * list.
     */
    private List<TaskCallback> pendingCallbacks;
    ServiceConnection serviceConnection = new RemoteServiceConnection(this);
    Context context;
    RequestInfo requestInfo;

    public static synchronized BackgroundServiceManager getInstance() {
        if (instance == null) {
            instance = new BackgroundServiceManager();
        }
        return instance;
    }

    private BackgroundServiceManager() {
        this.requestCallbacks = new HashMap();
        this.pendingCallbacks = new ArrayList();
    }

    /**
     * Reply target passed with every remote request, including the checkSign request sent on
     * connect.
     */
    IGameServiceCallback serviceCallback = new RemoteServiceCallback(this);

    /**
     * 0 means idle, 1 means binding (set in initService before the timer) and 2 means bindService
     * returned true.
     */
    int bindState = 0;
    long startTime;

    public final void initService(Context context, RequestInfo requestInfo, TaskCallback callback) {
        LogUtil.d(TAG, "start to init the service:" + context);
        if (context == null) {
            LogUtil.e(TAG, "param context is null");
            return;
        }
        if (callback == null) {
            LogUtil.e(TAG, "param handler is null");
            return;
        }

        // Already bound, so the caller gets 0 at once and is not queued.
        if (this.remoteService != null) {
            LogUtil.d(TAG, "remote service is binded");
            callback.onResult(0, null);
            return;
        }

        // The callback is queued before the binding check, so callers arriving while a bind is in
        // progress still learn the result through dispatchPending.
        this.pendingCallbacks.add(callback);
        if (this.bindState == 1) {
            LogUtil.d(TAG, "the remote service is binding");
            return;
        }

        // Marked as binding before the timer starts, so repeat calls in the next 300 ms only
        // queue. context and requestInfo are kept for BindServiceTask and the checkSign request.
        this.bindState = 1;
        this.context = context;
        this.requestInfo = requestInfo;
        try {
            Intent intent = new Intent("com.huawei.gamebox.transferactivity");
            intent.setPackage("com.huawei.gamebox");
            intent.setAction("com.huawei.gamebox.ACTION_INIT_GAME_SERVICE");
            this.context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, "start transfer activity exception", e);
        }

        LogUtil.d(TAG, "start to bind service after 300");
        // BindServiceTask runs on the Timer's own thread, not the caller's.
        new Timer().schedule(new BindServiceTask(this), 300L);
    }

    public final void sendRequest(RequestInfo requestInfo, TaskCallback callback) {
        // startTime is recorded even when the request is refused just below.
        this.startTime = System.currentTimeMillis();
        // Not bound, so the callback gets 2 with a null message and the request is dropped rather
        // than queued.
        if (this.remoteService == null) {
            LogUtil.e(TAG, "remote service is not binded");
            callback.onResult(2, null);
            return;
        }

        try {
            LogUtil.i(TAG, "request:" + requestInfo.getMethod());
            LogUtil.d(TAG, "request info:" + requestInfo);
            if ("login".equals(requestInfo.getMethod()))
                LoginManager.getInstance().setLoginStartTime(System.currentTimeMillis());

            // The callback is stored before the remote call, so it is already in place when the
            // reply arrives through serviceCallback.
            this.requestCallbacks.put(requestInfo.getMethod(), callback);
            this.remoteService.sendRequest(requestInfo, this.serviceCallback);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "call remoteService.request exception", e);
            callback.onResult(2, null);
            // Clearing the binder makes later requests fail at once with 2 until the service is
            // bound again.
            this.remoteService = null;
        }
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Every path ends with remoteService null and bindState 0. context.unbindService is called
     * only when bindState is 2, and its exceptions are logged, not thrown.
     */
    public final void unbindService() {
        LogUtil.d(TAG, "call unbind service:" + this.context);
        if (this.context == null) {
            LogUtil.e(TAG, "mContext is null, terminate failed");
            this.remoteService = null;
            this.bindState = 0;
            return;
        }
        if (this.bindState != 2) {
            LogUtil.e(TAG, "the service is not binded, terminate failed");
            this.remoteService = null;
            this.bindState = 0;
            return;
        }
        if (this.serviceConnection == null) {
            LogUtil.e(TAG, "serverConnection is null");
        }
        try {
            this.context.unbindService(this.serviceConnection);
        } catch (Exception e) {
            LogUtil.e(TAG, "unbind service exception", e);
        }
        this.remoteService = null;
        this.bindState = 0;
    }

    final void dispatchPending(int rtnCode) {
        // Each non-null queued callback gets rtnCode with a null message. The list is then
        // emptied, so a later dispatch never notifies the same callback twice.
        Iterator iterator = this.pendingCallbacks.iterator();
        while (iterator.hasNext()) {
            TaskCallback callback = (TaskCallback)iterator.next();
            if (callback != null)
                callback.onResult(rtnCode, null);
        }
        this.pendingCallbacks.clear();
    }

    // Reports the check-sign result (a JSON with "type" and "time") to analytics.
    static void reportCheckSign(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A JSON lacking either key is ignored, and nothing is reported or stored. For
            // example, {"type":1,"time":50} reports sessionId|1|50 and stores type 1.
            if (!object.has("type") || !object.has("time")) {
                return;
            }
            int type = object.getInt("type");
            HiAnalyticsHelper.getInstance().onEvent(getInstance().context, "15100606", "01",
                    HiAnalyticsHelper.getInstance().getSessionId(false) + "|" + type + "|" + object.get("time"));
            LoginManager.getInstance().setCheckSignType(type);
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the stored check-sign type stays as it was.
            LogUtil.e(TAG, "hianalytic check sign exception");
        }
    }

    static boolean isLoginStart(String ret) {
        int index;
        if (ret != null && (index = ret.indexOf("login|start")) > 0 && index < ret.length()) {
            return true;
        }
        return false;
    }
}
