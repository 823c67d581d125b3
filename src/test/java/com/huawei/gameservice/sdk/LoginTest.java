/*
 * Robolectric tests that drive login, the floating window and destroy through GameServiceSDK
 * against the game box that GameBoxHost installs. Each test reads the results the SDK hands back
 * from game.results. setUp builds a fresh activity and clears the user and float-window state that
 * the SDK's singletons keep across tests in one process. The login helper inits the SDK, may add a
 * role, logs in and waits for a UserResult. The window helpers then inspect the views the shadow
 * window manager holds for the activity.
 */
package com.huawei.gameservice.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.gamebox.service.GameBoxServiceStandIn;
import com.huawei.gameservice.sdk.api.Result;
import com.huawei.gameservice.sdk.api.UserResult;
import com.huawei.gameservice.sdk.manager.RoleInfoManager;
import com.huawei.gameservice.sdk.manager.SessionState;
import com.huawei.gameservice.sdk.manager.UserInfoManager;
import com.huawei.gameservice.sdk.model.PlayerInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * login, showFloatWindow, hideFloatWindow and destroy through GameServiceSDK.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Collects every Result the SDK delivers, in arrival order; tests either index into it (init's
     * result comes first) or take the last entry.
     */
    private final GameBoxHost.Game game = new GameBoxHost.Game();
    private GameBoxServiceStandIn gameBox;
    private Activity activity;

    @Before
    public void setUp() {
        gameBox = GameBoxHost.install(70203000L);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // what an earlier test left in the SDK's singletons
        UserInfoManager.getInstance().clearUserInfo();
        // Without this, an icon left shown by an earlier test would make hasIcon true before this
        // test has shown anything.
        GameServiceSDK.hideFloatWindow(activity);
    }

    private UserResult login(int forceLogin, HashMap<String, String> role) {
        // Init has to succeed first; otherwise addPlayerInfo and login report code 8 instead of
        // doing their work, as refusedOrEarlyLoginGivesItsCodeAndNoUser and PlayerInfoTest show.
        assertEquals(0, GameBoxHost.init(activity, game, 1).rtnCode);
        if (role != null) {
            GameServiceSDK.addPlayerInfo(activity, role, game);
        }
        GameServiceSDK.login(activity, game, forceLogin);
        // Waits on the type of the last result rather than on a count, because addPlayerInfo posts
        // its own result before login's.
        GameBoxHost.await(() -> game.results.get(game.results.size() - 1) instanceof UserResult);
        return (UserResult) game.results.get(game.results.size() - 1);
    }

    /** The SDK's views now in windows (the activities' own windows left out). */
    private List<View> windows() {
        List<View> views = new ArrayList<View>();
        // Shadow.extract gives Robolectric's shadow of the window manager, whose getViews lists
        // every view added through addView.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (!(view instanceof ViewGroup)) {
                views.add(view);
            }
        }
        return views;
    }

    private boolean shows(String text) {
        for (View view : windows()) {
            // Compares the whole text exactly, so "Welcome, " plus the display name must match
            // character for character.
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private boolean hasIcon() {
        for (View view : windows()) {
            if (view instanceof ImageView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loginGivesPlayerThenNoticeThenBuoy() {
        GameServiceSDK.showFloatWindow(activity);
        HashMap<String, String> role = new HashMap<String, String>();
        role.put("roleLevel", "12");
        UserResult user = login(1, role);
        // The window asked for before login is not shown at once; the wait at the end of the test
        // finds it only after login.
        assertFalse(hasIcon());

        assertEquals(0, user.rtnCode);
        assertEquals(16, user.playerId.length());
        // The display name is built from the id's first six characters; an id "1234567890abcdef"
        // gives "Player 123456".
        assertEquals("Player " + user.playerId.substring(0, 6), user.displayName);
        assertEquals(Integer.valueOf(1), user.isAuth);
        assertEquals(Integer.valueOf(0), user.isChange);
        assertTrue(user.gameAuthSign.length() == 64 && Long.parseLong(user.ts) > 0);
        // The role's "roleLevel" string "12" arrives as the Integer 12, so the role added before
        // login feeds the UserResult.
        assertEquals(Integer.valueOf(12), user.playerLevel);
        assertEquals(user, UserInfoManager.getInstance().getUserInfo());

        GameBoxHost.await(() -> shows("Welcome, " + user.displayName));
        // the buoy refresh 2 s later brings the small window the game asked for before login
        GameBoxHost.await(() -> hasIcon());
    }

    @Test
    public void refusedOrEarlyLoginGivesItsCodeAndNoUser() {
        // A null context makes init fail (PlayerInfoTest sees code 4), which leaves the SDK
        // uninitialized for the login that follows.
        GameServiceSDK.init(null, "10086", "900086", "p", game);
        GameServiceSDK.login(activity, game, 1);
        // Read at index 1 without waiting, so the early login delivers its code 8 before login
        // returns; index 0 holds init's failure.
        Result early = game.results.get(1);
        assertTrue(early instanceof UserResult && early.rtnCode == 8);
        game.results.clear();

        // forceLogin 0 with no signed-in account gets the game box's NOT_SIGNED_IN code, no player
        // id and nothing stored.
        UserResult refused = login(0, null);
        assertEquals(GameBoxServiceStandIn.NOT_SIGNED_IN, refused.rtnCode);
        assertNull(refused.playerId);
        assertNull(UserInfoManager.getInstance().getUserInfo());
    }

    @Test
    public void floatWindowShownHiddenAndDestroyed() {
        login(1, null);
        // Waits for the first SDK window after login before showing the float window.
        GameBoxHost.await(() -> !windows().isEmpty());
        GameServiceSDK.showFloatWindow(activity);
        // Showing adds both the icon and the "Game center" tip in the same call, so no wait is
        // needed.
        assertTrue(hasIcon() && shows("Game center"));
        // RemoveViewTask drops the tip 3 s later
        GameBoxHost.await(() -> !shows("Game center"));
        GameServiceSDK.hideFloatWindow(activity);
        assertFalse(hasIcon());

        GameServiceSDK.showFloatWindow(activity);
        // Role info and the notice flag are set here so that destroy has to reset all three
        // singletons, not just the user.
        RoleInfoManager.getInstance().setPlayerInfo(new PlayerInfo());
        SessionState.getInstance().markNoticeShown();
        GameServiceSDK.destroy(activity);
        assertTrue(windows().isEmpty());
        assertNull(UserInfoManager.getInstance().getUserInfo());
        assertNull(RoleInfoManager.getInstance().getPlayerInfo());
        assertFalse(SessionState.getInstance().isNoticeShown());
    }
}
