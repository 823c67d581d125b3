/*
 * Checks that the callback stubs route each transaction code to its method, and that RequestInfo
 * reads back from a Parcel unchanged. The transact helper writes the interface token and then the
 * arguments in order, as ints or strings. It sends them and rethrows any exception the stub wrote
 * into the reply. Each test records the methods reached in the calls builder, so one assertion
 * checks both order and arguments.
 */
package com.huawei.gameservice.sdk.shared;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.huawei.gamebox.plugin.gameservice.service.GameServiceCallbackStub;
import com.huawei.gamebox.plugin.gameservice.service.RequestInfo;
import com.huawei.gamebox.plugin.screenrecord.service.ScreenRecordCallbackStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderStubsTest {
    private final StringBuilder calls = new StringBuilder();

    private void transact(android.os.Binder binder, int code, String descriptor, Object... args) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The stub checks this token against its own descriptor before reading the arguments, so
        // each test must pass its interface's descriptor.
        data.writeInterfaceToken(descriptor);
        for (Object arg : args) {
            if (arg instanceof Integer) {
                data.writeInt((Integer) arg);
            } else {
                data.writeString((String) arg);
            }
        }
        // Flags 0 make this a call that waits for a reply.
        binder.transact(code, data, reply, 0);
        // Rethrows an exception that the stub wrote into the reply instead of letting it pass
        // silently.
        reply.readException();
    }

    @Test
    public void gameServiceCallbackCodesReachTheirMethods() throws Exception {
        GameServiceCallbackStub stub = new GameServiceCallbackStub() {
            public void onStateChanged(int state) {
                calls.append("state ").append(state).append(';');
            }

            public void onDataReceived(String method, String data) {
                calls.append(method).append(' ').append(data).append(';');
            }

            public void onError(String error) {
                calls.append("error ").append(error).append(';');
            }
        };
        String descriptor = "com.huawei.gamebox.plugin.gameservice.service.ICallback";
        // Codes 1, 2 and 3 reach onStateChanged, onDataReceived and onError, in that order.
        transact(stub, 1, descriptor, 3);
        transact(stub, 2, descriptor, "login", "{}");
        transact(stub, 3, descriptor, "broken");
        assertEquals("state 3;login {};error broken;", calls.toString());
    }

    @Test
    public void screenRecordCallbackCodesReachTheirMethods() throws Exception {
        ScreenRecordCallbackStub stub = new ScreenRecordCallbackStub() {
            public void onResult(int code, String message) {
                calls.append(code).append(' ').append(message).append(';');
            }

            public void onComplete() {
                calls.append("complete;");
            }
        };
        String descriptor = "com.huawei.gamebox.plugin.screenrecord.service.ICallback";
        // Code 1 reads an int and then a string; code 2 reads no arguments.
        transact(stub, 1, descriptor, 7, "saved");
        transact(stub, 2, descriptor);
        assertEquals("7 saved;complete;", calls.toString());
    }

    @Test
    public void requestInfoReadsBackFromParcel() {
        RequestInfo info = new RequestInfo("sign", "123");
        info.setMethod("login");
        info.setParams("{\"a\":1}");
        info.setGameType(2);
        info.setNeedAuth(1);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Writing left the position at the end; it is reset to 0 so the read starts with the first
        // field.
        parcel.setDataPosition(0);
        // The objects are compared through their toString text.
        assertEquals(info.toString(), RequestInfo.CREATOR.createFromParcel(parcel).toString());
    }
}
