/*
 * Tests GameServiceSDK.startPay as it runs through the game box's pre-pay check to the pay
 * service. setUp inits the SDK and fills the payment with each name in ParamNames.paramNames
 * mapped to "<name>-value". It also registers PayServiceStandIn as the binder that Robolectric
 * returns when the pay action is bound. startPay clears the results, pays and waits until the last
 * result is a PayResult. Individual tests swap that binder, reset singletons or make an action
 * unbindable, then check the rtnCode, the result map and what the service received.
 */
package com.huawei.gameservice.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.android.hwpay.service.IHuaweiPayService$Stub;
import com.huawei.android.hwpay.service.IRemoteServiceCallback;
import com.huawei.android.hwpay.service.PayServiceStandIn;
import com.huawei.gameservice.sdk.api.GameApi;
import com.huawei.gameservice.sdk.manager.TaskExecutor;
import com.huawei.gameservice.sdk.model.PayResult;
import com.huawei.gameservice.sdk.service.BackgroundServiceManager;
import com.huawei.gameservice.sdk.util.ParamNames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * GameServiceSDK.startPay through PayApi's pre-pay check and PayManager to the pay service.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static final String PAY_ACTION = "com.huawei.android.hwpay.service.IHuaweiPayService";
    private final GameBoxHost.Game game = new GameBoxHost.Game();
    /**
     * The values are predictable, so assertions can name them: the "requestId" key carries
     * "requestId-value".
     */
    private final Map<String, Object> payment = new HashMap<String, Object>();
    private final PayServiceStandIn payService = new PayServiceStandIn();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private Activity activity;

    @Before
    public void setUp() {
        GameBoxHost.install(70203000L);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(0, GameBoxHost.init(activity, game, 1).rtnCode);
        for (String name : ParamNames.paramNames) {
            payment.put(name, name + "-value");
        }
        bindPayService(payService);
    }

    private void bindPayService(IBinder binder) {
        // A later call replaces the binder registered for this intent, which lets a test swap in
        // its own binder after setUp.
        app.setComponentNameAndServiceForBindServiceForIntent(new Intent(PAY_ACTION).setPackage("com.huawei.android.hwpay"),
            new ComponentName("com.huawei.android.hwpay", "PayService"), binder);
    }

    /** startPay; gives the last result, once it is a PayResult. */
    private PayResult startPay() {
        game.results.clear();
        GameServiceSDK.startPay(activity, payment, game);
        // Results are cleared first, so the emptiness check keeps the last-element lookup in
        // range. The last result is checked because other codes may come before the PayResult,
        // such as the 8 at index 0 in beforeInitReportsEightAndStillPays.
        GameBoxHost.await(() -> !game.results.isEmpty() && game.results.get(game.results.size() - 1) instanceof PayResult);
        return (PayResult) game.results.get(game.results.size() - 1);
    }

    @Test
    public void paymentReachesServiceAndGameGetsUnpaid() {
        // The copy is taken before extReserved is added, so the equality below shows that only the
        // paramNames keys reach the service.
        Map<String, Object> sent = new HashMap<String, Object>(payment);
        payment.put("extReserved", "not a pay parameter");
        PayResult result = startPay();
        assertEquals(sent, payService.received());
        // Nothing called payNext, so the service answers UNPAID; the map still echoes the request
        // id but carries no orderID.
        assertEquals(PayServiceStandIn.UNPAID, result.rtnCode);
        assertEquals("requestId-value", result.getResultMap().get("requestId"));
        assertNull(result.getResultMap().get("orderID"));
    }

    @Test
    public void paidThroughTheParcelPathGivesServiceFields() {
        // a binder of "another process": PayManager gets the proxy, the stand-in reads the parcel
        bindPayService(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return payService.transact(code, data, reply, flags);
            }
        });
        payService.payNext();
        PayResult result = startPay();
        assertEquals(0, result.rtnCode);
        assertEquals(payment, payService.received());
        assertEquals("applicationID-value.1.requestId-value", result.getResultMap().get("orderID"));
        // After a paid order, finishedPayAction reaches the service once and the pay service
        // connection is unbound.
        assertEquals(1, payService.finishedActions());
        assertEquals(1, app.getUnboundServiceConnections().size());
    }

    @Test
    public void beforeInitReportsEightAndStillPays() throws Exception {
        // a process where no init has run: no sign, no stored context, a game box that checked nothing
        GameBoxHost.install(70203000L);
        // Setting the static "instance" fields to null makes GameApi and TaskExecutor rebuild on
        // next use, as in a process where init never ran.
        for (Class<?> type : new Class<?>[] {GameApi.class, TaskExecutor.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        PayResult result = startPay();
        // Code 8 is posted first, at index 0; the PayResult still follows, with code 1, an empty
        // map and no call to the pay service.
        assertEquals(8, game.results.get(0).rtnCode);
        // the game box's answer to a sign it never checked
        assertEquals(1, result.rtnCode);
        assertTrue(result.getResultMap().isEmpty());
        assertNull(payService.received());
    }

    @Test
    public void failedPrePayCheckGivesItsCodeAndEmptyMap() {
        // the game box went away and can't be bound again
        BackgroundServiceManager.getInstance().unbindService();
        app.declareActionUnbindable("com.huawei.gamebox.GAME_SERVICE");
        PayResult result = startPay();
        assertEquals(10, result.rtnCode);
        assertTrue(result.getResultMap().isEmpty());
        assertNull(payService.received());
    }

    @Test
    public void payServiceFailingOrMissingGivesTwoOrTen() {
        // A local stub whose pay throws RemoteException: the game gets code 2.
        bindPayService(new IHuaweiPayService$Stub() {
            @Override
            public String pay(Map map, IRemoteServiceCallback callback) throws RemoteException {
                throw new RemoteException("billing died");
            }

            @Override
            public void finishedPayAction() {
            }
        });
        assertEquals(2, startPay().rtnCode);
        // With the pay action unbindable as well, the next startPay gets code 10 and an empty map.
        app.declareActionUnbindable(PAY_ACTION);
        PayResult missing = startPay();
        assertEquals(10, missing.rtnCode);
        assertTrue(missing.getResultMap().isEmpty());
    }
}
