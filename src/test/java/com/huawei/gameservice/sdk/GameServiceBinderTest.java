/*
 * Sends a request through IGameService to GameBoxServiceStandIn and gets its reply on a callback,
 * with calls in both directions forced through Parcel transactions. remote() wraps a stub in a
 * plain Binder that forwards each transaction to it. Because that wrapper has no local interface
 * attached, asInterface returns a proxy instead of the stub. The callback's asBinder returns such
 * a wrapper too, so the service's reply also travels by transaction.
 */
package com.huawei.gameservice.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.gamebox.plugin.gameservice.service.GameServiceCallbackStub;
import com.huawei.gamebox.plugin.gameservice.service.GameServiceStub;
import com.huawei.gamebox.plugin.gameservice.service.IGameService;
import com.huawei.gamebox.plugin.gameservice.service.RequestInfo;
import com.huawei.gamebox.service.GameBoxServiceStandIn;
import com.huawei.gameservice.sdk.api.GameApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameServiceBinderTest {
    /** A binder of another process: only its transactions reach the target. */
    private static IBinder remote(final Binder target) {
        // A plain Binder with no attached interface returns null from queryLocalInterface, so no
        // caller can reach the target's methods directly.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return target.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void requestAndReplyCrossProcessesThroughTheProxies() throws Exception {
        final List<String> replies = new ArrayList<String>();
        GameServiceCallbackStub callback = new GameServiceCallbackStub() {
            // The service gets this wrapper as the callback's binder, so onDataReceived is reached
            // only by unmarshalling a transaction.
            private final IBinder binder = remote(this);

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void onDataReceived(String method, String data) {
                replies.add(method + " " + data);
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onStateChanged(int state) {
            }
        };
        IGameService service = GameServiceStub.asInterface(remote(new GameBoxServiceStandIn()));
        assertFalse(service instanceof GameServiceStub);
        GameApi.getInstance().setParams(null, "10086", "900086", null);
        // The timestamp is one second before now.
        RequestInfo info = new RequestInfo("c2lnbmVk", String.valueOf(System.currentTimeMillis() - 1000));
        info.setMethod("checkSign");
        service.sendRequest(info, callback);
        assertEquals(1, replies.size());
        assertTrue(replies.get(0), replies.get(0).startsWith("checkSign "));
        // substring(10) skips the method name "checkSign" (9 characters) and the space after it,
        // leaving the JSON reply.
        assertEquals(0, new JSONObject(replies.get(0).substring(10)).getInt("rtnCode"));
    }
}
