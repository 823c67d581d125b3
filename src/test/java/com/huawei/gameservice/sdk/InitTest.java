/*
 * Runs GameServiceSDK.init against a game box at version 70203000 and checks the result codes the
 * game's handler receives. An accepted agreement gives 0 once. A refused agreement, or an
 * agreement screen that cannot open, gives 7. Each missing parameter gives 4, and an empty sign
 * gives 1. The results collect in call order in game.results.
 */
package com.huawei.gameservice.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hianalytics.android.v1.HiAnalytics;
import com.huawei.gameservice.sdk.api.GameApi;
import com.huawei.gameservice.sdk.api.Result;
import com.huawei.gameservice.sdk.manager.SdkConfigManager;
import com.huawei.gameservice.sdk.view.DummyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    private final GameBoxHost.Game game = new GameBoxHost.Game();
    private Activity activity;

    @Before
    public void setUp() {
        // install() also drops the SDK's earlier service binding and turns the agreement check
        // back on, so each test starts without state from a previous one.
        GameBoxHost.install(70203000L);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void initWithAgreementAcceptedGivesZeroOnce() {
        assertEquals(0, GameBoxHost.init(activity, game, 1).rtnCode);
        // The looper is idled once more so that a second result, if one were posted late, would be
        // counted.
        GameBoxHost.await(() -> true);
        assertEquals(1, game.results.size());
        assertTrue(GameApi.getInstance().isInitialized());
        assertEquals("com.example.game.provider", SdkConfigManager.getInstance().getAppConfig().getFileProviderName());
    }

    @Test
    public void refusedAgreementGivesSevenAndIsReported() {
        // Any agreement result code other than 1 counts as a refusal.
        assertEquals(7, GameBoxHost.init(activity, game, 0).rtnCode);
        List<String> events = HiAnalytics.getEvents();
        String last = events.get(events.size() - 1);
        assertTrue(last, last.startsWith("15070106=") && last.endsWith("|110010"));
    }

    @Test
    public void agreementScreenOfTheGameBoxNotOpeningGivesSeven() {
        // With checkActivities on, the game box's agreement activity cannot be resolved, so
        // DummyActivity finishes right after setup.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        GameServiceSDK.init(activity, "10086", "900086", "com.example.game.provider", game);
        Intent intent = GameBoxHost.awaitStarted(activity, DummyActivity.class);
        assertTrue(Robolectric.buildActivity(DummyActivity.class, intent).setup().get().isFinishing());
        assertEquals(7, game.awaitResult().rtnCode);
    }

    @Test
    public void badParamsGiveFourAndEmptySignGivesOne() {
        // The results are read without waiting, so each rejected call has reported before init
        // returns. The fourth call uses the overload without a provider name after clearing the
        // stored one. The fifth passes every parameter but gets an empty sign.
        GameServiceSDK.init(null, "10086", "900086", "p", game);
        GameServiceSDK.init(activity, "", "900086", "p", game);
        GameServiceSDK.init(activity, "10086", null, "p", game);
        GameApi.getInstance().setFileProviderName(null);
        GameServiceSDK.init(activity, "10086", "900086", game);
        game.sign = "";
        GameServiceSDK.init(activity, "10086", "900086", "p", game);
        String[] expected = {"4 the param [Activity] is null", "4 the param [AppId] is null",
            "4 the param [CpId] is null", "4 the param [FileProviderName] is null",
            "1 the result of getGameSign() is empty"};
        assertEquals(expected.length, game.results.size());
        for (int i = 0; i < expected.length; i++) {
            Result result = game.results.get(i);
            assertEquals(expected[i], result.rtnCode + " " + result.description);
        }
    }
}
