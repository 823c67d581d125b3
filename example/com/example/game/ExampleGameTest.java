package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.huawei.android.hwpay.service.PayServiceStandIn;
import com.huawei.gameservice.sdk.GameBoxHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the example game under Robolectric, the stand-ins in stubs/ doing the host's part, until the
 * game has called destroy: `mvn -q test -Dtest=ExampleGameTest` prints each result it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameTest {
    @Test
    public void run() {
        // the game box installed with its service; the pay app's service (it answers unpaid)
        GameBoxHost.install(70203000L);
        // A bind to this intent gets the given binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.huawei.android.hwpay.service.IHuaweiPayService").setPackage("com.huawei.android.hwpay"),
                new ComponentName("com.huawei.android.hwpay", "PayService"), new PayServiceStandIn());
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        // the player accepts the game box's agreement screen
        GameBoxHost.answerAgreement(game, 1);
        // Blocks until the default case of onResult has called finish().
        GameBoxHost.await(game::isFinishing);
    }
}
