package com.huawei.gameservice.sdk.service;

import com.huawei.gamebox.plugin.gameservice.service.GameServiceCallbackStub;
import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the game service's replies for BackgroundServiceManager. The checkSign reply ends the
 * bind and goes to every pending callback; any other reply goes to the callback its method was
 * sent with.
 */
final class RemoteServiceCallback extends GameServiceCallbackStub {
    private BackgroundServiceManager owner;

    RemoteServiceCallback(BackgroundServiceManager owner) {
        this.owner = owner;
    }

    /**
     * @param method the method of the request answered
     * @param data the reply, a JSON with the "rtnCode" of the request
     */
    @Override
    public final void onDataReceived(String method, String data) {
        LogUtil.i(BackgroundServiceManager.TAG, "onDataReceived:" + method);
        // A reply without a readable rtnCode counts as a failed call.
        int rtnCode = 2;
        try {
            // String.valueOf turns a null reply into the text "null", which fails to parse. getInt
            // throws when the key is absent, so rtnCode stays 2 in both cases.
            rtnCode = new JSONObject(String.valueOf(data)).getInt("rtnCode");
        } catch (JSONException e) {
            LogUtil.e(BackgroundServiceManager.TAG, "the reply has no rtnCode:" + data);
        }
        // The checkSign reply is not looked up in requestCallbacks; its rtnCode goes to every
        // pending callback.
        if ("checkSign".equals(method)) {
            BackgroundServiceManager.reportCheckSign(String.valueOf(data));
            this.owner.dispatchPending(rtnCode);
            return;
        }
        // Uses remove, not get, so each callback is answered once, and a second reply for the same
        // method finds none.
        TaskCallback callback = this.owner.requestCallbacks.remove(method);
        if (callback == null) {
            LogUtil.e(BackgroundServiceManager.TAG, "no callback for the method:" + method);
            return;
        }
        // The callback gets the raw reply as well as the code.
        callback.onResult(rtnCode, data);
    }

    @Override
    public final void onError(String message) {
        LogUtil.e(BackgroundServiceManager.TAG, "onError:" + message);
    }

    @Override
    public final void onStateChanged(int state) {
        LogUtil.d(BackgroundServiceManager.TAG, "onStateChanged:" + state);
    }
}
