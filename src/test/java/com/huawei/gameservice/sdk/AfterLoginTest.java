/*
 * Robolectric tests of what the SDK does once a player has logged in. Before each test, a game box
 * is set up with a version code, and the test publishes notices, a login image, tabs or messages
 * to it. The test then runs init and login through initAndLogin and waits on the results it
 * expects: started activities, toasts, downloaded splash data or posted notifications. Waiting is
 * done by polling with GameBoxHost.await.
 */
package com.huawei.gameservice.sdk;

import static com.huawei.gameservice.sdk.GameBoxHost.await;
import static com.huawei.gameservice.sdk.GameBoxHost.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.huawei.gamebox.service.GameBoxServiceStandIn;
import com.huawei.gameservice.sdk.api.UserResult;
import com.huawei.gameservice.sdk.control.SplashImageActivity;
import com.huawei.gameservice.sdk.manager.DownloadManager;
import com.huawei.gameservice.sdk.manager.TabManager;
import com.huawei.gameservice.sdk.service.BuoyMessageManager;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.view.dialog.NoticeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;

/**
 * What runs after login: the buoy refresh with its notices, login image and role toast, and the
 * buoy's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterLoginTest {
    /**
     * Collects every result the SDK hands back to the game, in order; the tests read the last one
     * or clear the list.
     */
    private final GameBoxHost.Game game = new GameBoxHost.Game();
    private GameBoxServiceStandIn gameBox;
    private Activity activity;

    @Before
    public void setUp() {
        // Provides the gameBox object that each test publishes its content to before it logs in.
        gameBox = GameBoxHost.install(70203000L);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        GameServiceSDK.destroy(activity);
    }

    /** init and login with the player's role added; the buoy refresh follows 2 s after login. */
    private void initAndLogin(String roleName) {
        // An rtnCode of 0 means init succeeded; the test stops here otherwise.
        assertEquals(0, GameBoxHost.init(activity, game, 1).rtnCode);
        HashMap<String, String> role = new HashMap<String, String>();
        role.put("roleName", roleName);
        role.put("zone", "North");
        role.put("roleLevel", "12");
        GameServiceSDK.addPlayerInfo(activity, role, game);
        GameServiceSDK.login(activity, game, 1);
        // Login is finished once the latest result the game received is a UserResult.
        await(() -> game.results.get(game.results.size() - 1) instanceof UserResult);
    }

    private static String awaitToast() {
        // Waits for any toast, then returns the text of the newest one.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void noticeShownThenRoleToastWhenClosed() throws Exception {
        gameBox.publishNotice("n1", "<p>Double points today</p>");
        initAndLogin("Knight");
        // awaitStarted returns the intent that started NoticeActivity, and setup() runs that
        // activity through its lifecycle so its dialog is created.
        Robolectric.buildActivity(NoticeActivity.class, awaitStarted(activity, NoticeActivity.class)).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = (WebView) dialog.findViewById(ResourceUtil.getId(activity, "notice_webview"));
        // The notice page is loaded inline as a data: URL rather than fetched from an address.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("data:text/html"));
        // Runs every pending main-thread task. The role toast is still absent afterwards, which
        // shows it waits for the notice to be closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        dialog.findViewById(ResourceUtil.getId(activity, "notice_confirm")).performClick();
        String toast = awaitToast();
        // The toast carries the role's name, zone and level from initAndLogin.
        assertTrue(toast, toast.contains("Knight") && toast.contains("North") && toast.contains("12"));
    }

    @Test
    public void loginImageShownOnNextInit() throws Exception {
        byte[] image = "splash image bytes".getBytes("UTF-8");
        // Binding to port 0 lets the system choose a free port, which is read back for the image
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/splash.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        server.start();
        try {
            gameBox.publishLoginImage("http://127.0.0.1:" + server.getAddress().getPort() + "/splash.png",
                image, 5, "https://example.com/event");
            initAndLogin("Knight");
            // The login image has been downloaded once the download manager holds splash data.
            await(() -> DownloadManager.getInstance().hasSplashData());
        } finally {
            // Stopped in finally, so the port is released even if the wait fails.
            server.stop(0);
        }

        // Cleared so that the isEmpty check below sees only what the second init produces.
        game.results.clear();
        GameServiceSDK.init(activity, "10086", "900086", "com.example.game.provider", game);
        Intent splash = awaitStarted(activity, SplashImageActivity.class);
        // The splash screen is up but init has not reported yet, so the result waits until the
        // image is closed.
        assertTrue(game.results.isEmpty());
        SplashImageActivity screen = Robolectric.buildActivity(SplashImageActivity.class, splash).setup().get();
        screen.findViewById(ResourceUtil.getId(screen, "clock_textview")).performClick();
        // Clicking clock_textview closes the splash, and only then does init's result of 0 arrive.
        assertEquals(0, game.awaitResult().rtnCode);
    }

    @Test
    public void fetchedMessageMarksTabRedAndPostsNotification() throws Exception {
        gameBox.publishTab("gift", "Gifts");
        gameBox.publishTab("my", "Me");
        gameBox.publishMessage("gift", "A coupon for you", 0);
        initAndLogin("Knight");
        // Tabs exist only after the post-login refresh has fetched them.
        await(() -> TabManager.getInstance().getTabs() != null);

        BuoyMessageManager.getInstance().fetchMessages(activity);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("A coupon for you", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The message targets "gift", the first published tab, so only that tab is marked red;
        // "my" stays at 0.
        assertEquals(1, TabManager.getInstance().getTabs().get(0).isRed_);
        assertEquals(0, TabManager.getInstance().getTabs().get(1).isRed_);
    }

    @Test
    public void withoutNoticesTheRoleToastFollowsAtOnce() {
        // a role without a name: its line is left out
        initAndLogin(null);
        String toast = awaitToast();
        // The zone still appears, but the missing name does not show up as the text "null".
        assertTrue(toast, toast.contains("North") && !toast.contains("null"));
        // Drains every started intent to check that no notice screen was opened.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString().contains("NoticeActivity"));
        }
    }
}
