/*
 * Tests GameServiceSDK.addPlayerInfo and getPlayerLevel, reading the results the SDK posts in
 * order through result(index), which waits until that index exists. Init's result is always index
 * 0, so the calls that follow land at 1 and 2. tearDown destroys the SDK so role info added in one
 * test is gone in the next.
 */
package com.huawei.gameservice.sdk;

import static com.huawei.gameservice.sdk.GameBoxHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.huawei.gamebox.service.GameBoxServiceStandIn;
import com.huawei.gameservice.sdk.api.Result;
import com.huawei.gameservice.sdk.api.UserResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * GameServiceSDK.addPlayerInfo and getPlayerLevel.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerInfoTest {
    private final GameBoxHost.Game game = new GameBoxHost.Game();
    private Activity activity;

    @Before
    public void setUp() {
        GameBoxHost.install(70203000L);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        GameServiceSDK.destroy(activity);
    }

    private Result result(int index) {
        await(() -> game.results.size() > index);
        return game.results.get(index);
    }

    @Test
    public void levelOfAddedPlayerInfo() {
        assertEquals(0, GameBoxHost.init(activity, game, 1).rtnCode);
        HashMap<String, String> player = new HashMap<String, String>();
        player.put("roleName", "Knight");
        player.put("roleLevel", "27");
        GameServiceSDK.addPlayerInfo(activity, player, game);
        // Index 1 is addPlayerInfo's own result, which comes before any level query.
        assertEquals(0, result(1).rtnCode);
        GameServiceSDK.getPlayerLevel(activity, game);
        UserResult level = (UserResult) result(2);
        assertEquals(0, level.rtnCode);
        // The level comes from the "roleLevel" string "27" of the added map, parsed to the Integer
        // 27.
        assertEquals(Integer.valueOf(27), level.playerLevel);
    }

    @Test
    public void levelWithoutPlayerInfoGivesTheGameBoxCode() {
        assertEquals(0, GameBoxHost.init(activity, game, 1).rtnCode);
        GameServiceSDK.getPlayerLevel(activity, game);
        UserResult level = (UserResult) result(1);
        // With no player info added, the game box answers NO_DATA and the result's playerLevel
        // stays null.
        assertEquals(GameBoxServiceStandIn.NO_DATA, level.rtnCode);
        assertNull(level.playerLevel);
    }

    @Test
    public void beforeInitGives8() {
        // a failed init leaves the SDK uninitialized
        GameServiceSDK.init(null, "10086", "900086", "com.example.game.provider", game);
        assertEquals(4, result(0).rtnCode);
        // Even an empty map is not checked against anything: before a successful init, both calls
        // report code 8, at indexes 1 and 2.
        GameServiceSDK.addPlayerInfo(activity, new HashMap<String, String>(), game);
        GameServiceSDK.getPlayerLevel(activity, game);
        assertEquals(8, result(1).rtnCode);
        assertEquals(8, result(2).rtnCode);
    }
}
