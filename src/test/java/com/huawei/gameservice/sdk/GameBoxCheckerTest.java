package com.huawei.gameservice.sdk;

import static com.huawei.gameservice.sdk.GameBoxHost.awaitStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.gamebox.update.UpdateServerStandIn;
import com.huawei.gameservice.sdk.control.DummyActivity;
import com.huawei.gameservice.sdk.view.dialog.BaseDialogActivity;
import com.huawei.gameservice.sdk.view.dialog.DownloadProgressDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

/**
 * GameBoxChecker during init without the game box: the install dialog, the download from the
 * update server and the install screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBoxCheckerTest {
    private static final byte[] APK = "PK\u0003\u0004 game box apk".getBytes();
    private Activity activity;
    private File apk;
    private UpdateServerStandIn server;
    private final GameBoxHost.Game game = new GameBoxHost.Game();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        apk = File.createTempFile("HiGame", ".apk");
        Files.write(apk.toPath(), APK);
        server = new UpdateServerStandIn("com.huawei.gamebox", apk);
        System.setProperty("gameservice.server.url", server.baseUrl());
        GameServiceSDK.init(activity, "10086", "900086", "com.example.game.provider", game);
    }

    @After
    public void tearDown() {
        GameServiceSDK.destroy(activity);
        server.stop();
        System.clearProperty("gameservice.server.url");
    }

    /** Opens the dialog the game was sent to and presses its button. */
    private void press(Intent dialog, String button) {
        Robolectric.buildActivity(BaseDialogActivity.class, dialog).setup();
        ShadowDialog.getLatestDialog().findViewById(
                activity.getResources().getIdentifier(button, "id", activity.getPackageName())).performClick();
    }

    /** Waits for the install screen and gives the file it installs. */
    private File awaitInstall() {
        Intent install = awaitStarted(activity, DummyActivity.class);
        assertEquals("com.huawei.gamebox.INSTALL_PACKAGE", install.getAction());
        DummyActivity screen = Robolectric.buildActivity(DummyActivity.class, install).setup().get();
        Intent installer = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, installer.getAction());
        Uri uri = installer.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.example.game.provider", uri.getAuthority());
        return new File(install.getStringExtra("filePath"));
    }

    @Test
    public void confirmDownloadsChecksAndInstalls() throws Exception {
        Intent dialog = awaitStarted(activity, BaseDialogActivity.class);
        assertTrue(dialog.getStringExtra("content").contains("install"));
        press(dialog, "dialog_confirm_btn");
        awaitStarted(activity, DownloadProgressDialogActivity.class);
        File file = awaitInstall();
        assertArrayEquals(APK, Files.readAllBytes(file.toPath()));
        assertEquals("com.huawei.gamebox", server.lastForm().get("packageName"));
        assertEquals("70101200", server.lastForm().get("versionCode"));
        assertTrue(game.results.isEmpty());
    }

    @Test
    public void corruptedDownloadOffersRetryThatDownloadsAgain() throws Exception {
        press(awaitStarted(activity, BaseDialogActivity.class), "dialog_confirm_btn");
        // the file changes on the server after it answered with the hash
        while (server.lastForm() == null) {
            Thread.sleep(10);
        }
        Files.write(apk.toPath(), "damaged".getBytes());
        Intent retry = awaitStarted(activity, BaseDialogActivity.class);
        assertTrue(retry.getStringExtra("content").contains("110007"));
        Files.write(apk.toPath(), APK);
        press(retry, "dialog_confirm_btn");
        assertArrayEquals(APK, Files.readAllBytes(awaitInstall().toPath()));
    }

    @Test
    public void unreachableServerShowsNetworkMessageAndGives3() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("gameservice.server.url", "http://127.0.0.1:" + port + "/");
        press(awaitStarted(activity, BaseDialogActivity.class), "dialog_confirm_btn");
        assertEquals(3, game.awaitResult().rtnCode);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("110001"));
    }

    @Test
    public void cancelGives3() {
        press(awaitStarted(activity, BaseDialogActivity.class), "dialog_cancel_btn");
        assertEquals(3, game.awaitResult().rtnCode);
    }
}
