/*
 * Tests GameServiceSDK.checkUpdate against the game box that GameBoxHost installs, whose published
 * version for the game's package the tests set with publishGameUpdate. showUpdate publishes
 * version 99 and waits for checkUpdate to start UpdateActivity. It then builds that activity from
 * the started intent and returns the dialog it shows, after checking its text. setUp clears init's
 * result, so the update's own code is at index 0. tearDown destroys the SDK.
 */
package com.huawei.gameservice.sdk;

import static com.huawei.gameservice.sdk.GameBoxHost.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.huawei.gamebox.service.GameBoxServiceStandIn;
import com.huawei.gameservice.sdk.view.dialog.UpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * GameServiceSDK.checkUpdate: the game box compares the game's version with the one published.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private Activity activity;
    private GameBoxServiceStandIn service;
    private final GameBoxHost.Game game = new GameBoxHost.Game();

    @Before
    public void setUp() {
        service = GameBoxHost.install(70101200L);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(0, GameBoxHost.init(activity, game, 1).rtnCode);
        game.results.clear();
    }

    @After
    public void tearDown() {
        // unbinds the stand-in so the next test binds its own
        GameServiceSDK.destroy(activity);
    }

    /** checkUpdate with a newer version published; gives the update screen's dialog. */
    private Dialog showUpdate(int force) throws Exception {
        // The arguments are the game's package, the published version 99, the APK URL, the update
        // text and the force flag.
        service.publishGameUpdate(activity.getPackageName(), 99, "http://127.0.0.1:9/game.apk", "Faster loading", force);
        GameServiceSDK.checkUpdate(activity, game);
        Intent intent = awaitStarted(activity, UpdateActivity.class);
        // Robolectric records started activities without running them, so the update screen is
        // built here from the captured intent.
        Robolectric.buildActivity(UpdateActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Faster loading", ((TextView) dialog.findViewById(id("update_content"))).getText().toString());
        return dialog;
    }

    private int id(String name) {
        // Resource ids are looked up by name at run time from the activity's package.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    @Test
    public void declinedUpdateGives7() throws Exception {
        Dialog dialog = showUpdate(0);
        // Declining with the second button gives the game code 7 as the first result after setUp's
        // clear.
        dialog.findViewById(id("update_second_btn")).performClick();
        assertEquals(7, game.results.get(0).rtnCode);
    }

    @Test
    public void confirmedForcedUpdateDownloadsAndInstallsTheGame() throws Exception {
        Dialog dialog = showUpdate(1);
        // A forced update hides the decline button, leaving only confirm.
        assertEquals(View.GONE, dialog.findViewById(id("update_second_btn")).getVisibility());
        dialog.findViewById(id("update_first_btn")).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // Confirming queues a download with the DownloadManager; the query finds it with the
        // published URL.
        Cursor cursor = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        assertEquals("http://127.0.0.1:9/game.apk", cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
        // Broadcasts completion for that download's id, as the system would once the file arrives.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))));
        Intent install = awaitStarted(activity, com.huawei.gameservice.sdk.control.DummyActivity.class);
        assertEquals("com.huawei.gamebox.INSTALL_PACKAGE", install.getAction());
        // Completion starts DummyActivity with the install action and a path ending in
        // "<package>.apk", and the game gets no result.
        assertTrue(install.getStringExtra("filePath").endsWith(activity.getPackageName() + ".apk"));
        assertTrue(game.results.isEmpty());
    }

    @Test
    public void withoutNewerVersionTheGameGetsTheReplyCode() throws Exception {
        // Version 0 is not newer than the game's, so no update screen appears and the game gets
        // code 0.
        service.publishGameUpdate(activity.getPackageName(), 0, "http://127.0.0.1:9/game.apk", "Same", 0);
        GameServiceSDK.checkUpdate(activity, game);
        assertEquals(0, game.awaitResult().rtnCode);
    }
}
