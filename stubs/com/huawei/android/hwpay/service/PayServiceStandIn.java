// Stand-in for the pay service of the Huawei pay app (package com.huawei.android.hwpay, bound by intent
// action com.huawei.android.hwpay.service.IHuaweiPayService), the billing service, which is not
// available here. It answers each payment through IRemoteServiceCallback.onPayResult, computed from the
// map it gets: unpaid, unless the test holding this instance called payNext() for the next payment.
package com.huawei.android.hwpay.service;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay app's IHuaweiPayService. Nothing but {@link #payNext()} on this instance makes a payment paid.
 */
public class PayServiceStandIn extends IHuaweiPayService$Stub {
    /** rtnCode of a payment that was not paid: the SDK's code for a step the user did not take. */
    public static final int UNPAID = 7;

    private boolean payNext;

    private int orders;

    private Map<String, Object> received;

    private int finishedActions;

    /** The next payment (only that one) is paid. */
    public void payNext() {
        this.payNext = true;
    }

    /** The map the last payment brought, as read from its transaction. */
    public Map<String, Object> received() {
        return this.received;
    }

    /** How many times the caller said a payment was done. */
    public int finishedActions() {
        return this.finishedActions;
    }

    /**
     * Answers with the payment's requestId and amount; a paid one also gets the order number this
     * service gives it and the time it was paid. Returns the requestId it took.
     */
    @Override
    @SuppressWarnings("unchecked")
    public String pay(Map map, IRemoteServiceCallback callback) throws RemoteException {
        this.received = new HashMap<String, Object>(map);
        String requestId = String.valueOf(map.get("requestId"));
        Map<String, String> answer = new HashMap<String, String>();
        answer.put("requestId", requestId);
        answer.put("amount", String.valueOf(map.get("amount")));
        int rtnCode = UNPAID;
        if (this.payNext) {
            this.payNext = false;
            this.orders++;
            answer.put("orderID", map.get("applicationID") + "." + this.orders + "." + requestId);
            answer.put("time", String.valueOf(System.currentTimeMillis()));
            rtnCode = 0;
        }
        callback.onPayResult(rtnCode, answer);
        return requestId;
    }

    @Override
    public void finishedPayAction() {
        this.finishedActions++;
    }
}
