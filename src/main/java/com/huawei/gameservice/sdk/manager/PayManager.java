package com.huawei.gameservice.sdk.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.android.hwpay.service.IHuaweiPayService;
import com.huawei.android.hwpay.service.IHuaweiPayService$Stub;
import com.huawei.android.hwpay.service.IRemoteServiceCallback$Stub;
import com.huawei.gameservice.sdk.api.GameEventHandler;
import com.huawei.gameservice.sdk.model.PayResult;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ParamNames;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a payment to the pay service over IHuaweiPayService and gives the game a PayResult built
 * from the service's answer.
 */
public class PayManager {
    private static final String TAG = PayManager.class.getSimpleName();

    /**
     * The pay service is bound by its interface name, in the pay app's package.
     */
    private static final String PAY_SERVICE_ACTION = "com.huawei.android.hwpay.service.IHuaweiPayService";

    private static final String PAY_SERVICE_PACKAGE = "com.huawei.android.hwpay";

    private static PayManager instance;

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Binds the pay service and sends it the game's values of the ParamNames keys. The handler gets
     * the service's answer once; 10 when the service can't be bound, 2 when it fails, both with an
     * empty map.
     */
    public final void pay(Activity activity, Map<String, Object> params, GameEventHandler handler) {
        LogUtil.d(TAG, "start to pay");
        Map<String, Object> payParams = new HashMap<String, Object>();
        // Only ParamNames keys are passed and other keys are dropped. A key present with a null
        // value is still passed.
        for (String name : ParamNames.paramNames) {
            if (params.containsKey(name)) {
                payParams.put(name, params.get(name));
            }
        }
        PayRequest request = new PayRequest(activity, payParams, handler);
        Intent intent = new Intent(PAY_SERVICE_ACTION);
        // setPackage pins the bind to the pay app. From Android 5.0, a service intent with no
        // package or component can't be bound.
        intent.setPackage(PAY_SERVICE_PACKAGE);
        boolean bound = false;
        try {
            // A false return means no connection callback will come, so the handler is answered
            // here directly.
            bound = activity.bindService(intent, request, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            LogUtil.e(TAG, "bind the pay service exception", e);
        }
        if (!bound) {
            LogUtil.e(TAG, "bind the pay service failed");
            handler.onResult(new PayResult(10, new HashMap<String, String>()));
        }
    }

    /**
     * One payment: the connection to the pay service and the callback it answers through.
     */
    private static final class PayRequest extends IRemoteServiceCallback$Stub implements ServiceConnection {
        private final Activity activity;
        private final Map<String, Object> params;
        private final GameEventHandler handler;
        private IHuaweiPayService service;
        /**
         * Set by the first finish(). Later results, disconnects and errors are then dropped.
         */
        private boolean finished;

        PayRequest(Activity activity, Map<String, Object> params, GameEventHandler handler) {
            this.activity = activity;
            this.params = params;
            this.handler = handler;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            this.service = IHuaweiPayService$Stub.asInterface(binder);
            try {
                // This object is also the callback that the service answers through with
                // onPayResult. The returned string is only logged.
                String answer = this.service.pay(this.params, this);
                LogUtil.d(TAG, "pay service answer:" + answer);
            } catch (RemoteException e) {
                LogUtil.e(TAG, "call the pay service exception", e);
                finish(2, null);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i(TAG, "the pay service disconnected");
            this.service = null;
            // A disconnect before any result reports 2. After a result it changes nothing.
            finish(2, null);
        }

        @Override
        public void onPayResult(int rtnCode, Map resultMap) {
            LogUtil.d(TAG, "pay result:" + rtnCode);
            finish(rtnCode, resultMap);
        }

        /**
         * Reports once, then tells the service the payment is done and unbinds.
         */
        private synchronized void finish(int rtnCode, Map resultMap) {
            // Synchronized because onPayResult can arrive on a binder thread while the connection
            // callbacks come on the main thread.
            if (this.finished) {
                return;
            }
            this.finished = true;
            Map<String, String> result = new HashMap<String, String>();
            if (resultMap != null) {
                result.putAll(resultMap);
            }
            // The game hears the result before the service is told the payment is done and the
            // connection is unbound.
            this.handler.onResult(new PayResult(rtnCode, result));
            try {
                if (this.service != null) {
                    this.service.finishedPayAction();
                }
            } catch (RemoteException e) {
                LogUtil.e(TAG, "finish the pay action exception", e);
            }
            // Unbinding a connection that is already gone throws IllegalArgumentException, which
            // is only logged.
            try {
                this.activity.unbindService(this);
            } catch (IllegalArgumentException e) {
                LogUtil.e(TAG, "unbind the pay service exception", e);
            }
        }
    }
}
