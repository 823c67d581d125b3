/*
 * Drives the SDK's control screens under Robolectric: DummyActivity, chosen by intent action
 * (silent download, install package, agreement check), and DownloadProgressDialogActivity in its
 * loading and progress modes. Each helper starts a screen through its full lifecycle, hands it the
 * market's activity result through the shadow, or sends the market's broadcasts and then idles the
 * main looper so the receivers have run before any assertion. The screens report their outcome in
 * the UpgradeStateManager singleton, which the tests read after a screen finishes. That singleton
 * is reset before each test, and the server URL property and the server are cleared after each
 * one.
 */
package com.huawei.gameservice.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.gamebox.update.UpdateServerStandIn;
import com.huawei.gameservice.sdk.api.GameApi;
import com.huawei.gameservice.sdk.control.DownloadProgressDialogActivity;
import com.huawei.gameservice.sdk.control.DummyActivity;
import com.huawei.gameservice.sdk.control.GameServiceManager;
import com.huawei.gameservice.sdk.control.UpgradeStateManager;
import com.huawei.gameservice.sdk.util.AppInfoUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.view.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.time.Duration;

/**
 * The other-version screens in control/, each started by its intent; the test plays the app market
 * (its screen's result and its broadcasts) and the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same singleton instance the screens write to, so its values survive from one
     * test to the next unless they are reset.
     */
    private final UpgradeStateManager state = UpgradeStateManager.getInstance();
    private UpdateServerStandIn server;
    /**
     * Holds the intent the silent-download screen launched for a result; it is set by
     * silentDownload and read when checking the market package and params.
     */
    private Intent market;

    @Before
    public void setUp() {
        // Both states start at -1, a value no test expects, so an assertion cannot pass on a state
        // left over from an earlier test.
        state.setDownloadState(-1);
        state.setInstallState(-1);
    }

    @After
    public void tearDown() {
        // Only loading() sets this property and the server, so server is still null in the other
        // tests and is skipped.
        System.clearProperty("gameservice.server.url");
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Registers com.huawei.gamebox at version 70101200 with the shadow package manager; the
     * install test calls it so that its second run sees the package present.
     */
    private void installGameBox() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.huawei.gamebox";
        info.setLongVersionCode(70101200L);
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, resume and visible, so any activity the screen starts or
        // dialog it shows in those steps already exists when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The silent-download screen for that minimum version, answered by the market with resultCode. */
    private DummyActivity silentDownload(long minVersion, int resultCode) {
        DummyActivity dummy = start(DummyActivity.class, new Intent(app, DummyActivity.class)
                .setAction("com.huawei.gamebox.ACTION_SILENT_DOWNLOAD").putExtra("minHiGameVersionCode", minVersion));
        // Taking the intent removes it from the shadow's queue, so each screen's request is read
        // exactly once.
        market = shadowOf(dummy).getNextStartedActivityForResult().intent;
        // The result code picks the outcome. 0 keeps the screen open for the market's broadcasts.
        // 4 finishes it with download state 7. 1 finishes it with download state 3.
        shadowOf(dummy).receiveResult(market, resultCode, null);
        return dummy;
    }

    /** A broadcast of the market: download progress, or install status when status is set. */
    private void market(String pkg, int progress, Integer status) {
        app.sendBroadcast(status == null
                ? new Intent("com.huawei.appmarket.service.downloadservice.progress.Receiver")
                        .putExtra("UpgradePkgName", pkg).putExtra("UpgradeDownloadProgress", progress)
                : new Intent("com.huawei.appmarket.service.installerservice.Receiver")
                        .putExtra("packagename", pkg).putExtra("status", status));
        // Under Robolectric the broadcast is delivered on the main looper, so idling it makes the
        // receivers run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(Dialog dialog, String name) {
        // Looks the view up by its resource name through ResourceUtil.getId rather than through a
        // generated R field.
        return dialog.findViewById(ResourceUtil.getId(app, name));
    }

    @Test
    public void silentDownloadMovesProgressAndFinishesWithState0() {
        DummyActivity dummy = silentDownload(70101200L, 0);
        assertEquals("com.huawei.appmarket", market.getPackage());
        // The params list two packages. The game box entry carries the minimum version passed in
        // (70101200), and the second entry names com.huawei.hwid with its own version code.
        assertEquals("[{\"pkgName\":\"com.huawei.gamebox\",\"versioncode\":70101200},"
                + "{\"pkgName\":\"com.huawei.hwid\",\"versioncode\":20302000}]", market.getStringExtra("params"));
        market("com.huawei.gamebox", 40, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(40, this.<ProgressBar>view(dialog, "upgrade_progress_bar").getProgress());
        // Install status 2 for the game box alone leaves the screen open; only after
        // com.huawei.hwid also reports 2 does the dialog close and the state become 0.
        market("com.huawei.gamebox", 0, 2);
        assertFalse(dummy.isFinishing());
        market("com.huawei.hwid", 0, 2);
        assertFalse(dialog.isShowing());
        assertTrue(dummy.isFinishing());
        assertEquals(0, state.getDownloadState());
    }

    @Test
    public void silentDownloadEndsOnCancelFailureTimeoutOrClose() {
        assertTrue(silentDownload(70101200L, 4).isFinishing());
        assertEquals(7, state.getDownloadState());
        assertTrue(silentDownload(70101200L, 1).isFinishing());
        assertEquals(3, state.getDownloadState());

        DummyActivity dummy = silentDownload(70101200L, 0);
        // No broadcast arrives, so after 20 s of main-looper time the screen ends by itself with
        // state 3, the same state as a market result of 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(dummy.isFinishing());
        assertEquals(3, state.getDownloadState());

        // an upgrade that needs the game restarted: closing its progress cancels it
        dummy = silentDownload(70203000L, 0);
        market("com.huawei.hwid", 10, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, view(dialog, "upgrade_progress_note").getVisibility());
        // Cancelling the progress dialog ends the screen with state 7, the same state as a market
        // result of 4.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dummy.isFinishing());
        assertEquals(7, state.getDownloadState());
    }

    @Test
    public void installPackageStartsTheInstallAndSetsItsState() throws Exception {
        // The provider name becomes the authority of the content URI checked below.
        AppInfoUtil.init(app);
        GameApi.getInstance().setFileProviderName("com.example.game.provider");
        File apk = new File(app.getFilesDir(), "download.apk");
        Files.write(apk.toPath(), "game box".getBytes());
        Intent intent = new Intent(app, DummyActivity.class).setAction("com.huawei.gamebox.INSTALL_PACKAGE")
                .putExtra("filePath", apk.getPath());
        // The same intent runs twice. The first run finds no game box and ends with install state
        // 3. installGameBox then registers the package, so the second run ends with 0.
        for (int expected : new int[] {3, 0}) {
            DummyActivity dummy = start(DummyActivity.class, intent);
            Intent install = shadowOf(dummy).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
            // The URI is the provider authority, then /root, then the file's absolute path.
            assertEquals("content://com.example.game.provider/root" + apk.getPath(), install.getDataString());
            shadowOf(dummy).receiveResult(install, Activity.RESULT_OK, null);
            assertTrue(dummy.isFinishing());
            assertEquals(expected, state.getInstallState());
            installGameBox();
        }
        // Checked after both runs, the apk file is not writable by other users.
        assertFalse(Files.getPosixFilePermissions(apk.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
    }

    @Test
    public void agreementCheckWithoutTheGameBoxFinishes() {
        // With checkActivities on, starting an activity that no installed package declares fails;
        // no game box is installed here, so the screen finishes at once.
        shadowOf(app).checkActivities(true);
        assertTrue(start(DummyActivity.class, new Intent(app, DummyActivity.class)
                .setAction("com.huawei.gamebox.ACTION_CHECK_USER_AGREEMENT")).isFinishing());
    }

    /** The loading screen asking the update server (a stand-in serving apk) for the package. */
    private DownloadProgressDialogActivity loading(String pkg, File apk) throws Exception {
        Files.write(apk.toPath(), "the game box apk".getBytes());
        server = new UpdateServerStandIn("com.huawei.gamebox", apk);
        System.setProperty("gameservice.server.url", server.baseUrl());
        AppInfoUtil.init(app);
        // The upgrade info gives the package the server is asked about and the version code sent
        // in its form (70101200).
        GameServiceManager.getInstance().setUpgradeInfo(new GameServiceManager.UpgradeInfo(pkg, 70101200L));
        DownloadProgressDialogActivity screen = start(DownloadProgressDialogActivity.class,
                new Intent(app, DownloadProgressDialogActivity.class).putExtra("loading", "loading"));
        // the answer may already have closed it
        Dialog dialog = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1);
        assertTrue(dialog instanceof LoadingDialog);
        // The server answers on another thread, so this idles the looper in steps until the
        // loading screen finishes, failing after 5 s.
        GameBoxHost.await(() -> screen.isFinishing());
        return screen;
    }

    @Test
    public void loadingAsksTheServerThenDownloadsAndStartsTheInstall() throws Exception {
        File apk = new File(app.getFilesDir(), "served.apk");
        loading("com.huawei.gamebox", apk);
        assertEquals("70101200", server.lastForm().get("versionCode"));
        // The intent the loading screen starts has no "loading" extra, so the same activity opens
        // in its progress mode.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertFalse(next.hasExtra("loading"));
        // Waiting for state 0 ensures the download has ended before the progress screen is started
        // with it.
        GameBoxHost.await(() -> state.getDownloadState() == 0);
        final DownloadProgressDialogActivity progress = start(DownloadProgressDialogActivity.class, next);
        GameBoxHost.await(() -> progress.isFinishing());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("com.huawei.gamebox.INSTALL_PACKAGE", install.getAction());
        // The downloaded file is compared with the served apk by length.
        assertEquals(apk.length(), new File(install.getStringExtra("filePath")).length());
        assertEquals(0, state.getDownloadState());
    }

    @Test
    public void loadingEndsWithState3WhenServerHasNoAddress() throws Exception {
        // The server only knows com.huawei.gamebox, so a request for another package gets no
        // address: the state becomes 3 and no screen is started.
        loading("com.example.other", new File(app.getFilesDir(), "served.apk"));
        assertEquals(3, state.getDownloadState());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void progressViewNotesRestartOnlyForTheOpenBuoyVersion() {
        // Version 70203000 shows the restart note under the bar, while 70101200 hides it.
        for (long minVersion : new long[] {70203000L, 70101200L}) {
            GameServiceManager.getInstance().setUpgradeInfo(new GameServiceManager.UpgradeInfo("com.huawei.gamebox", minVersion));
            // The progress is set on the ResourceUtil singleton before the screen starts, and the
            // new dialog shows that 30.
            ResourceUtil.getInstance().setProgress(30);
            DownloadProgressDialogActivity screen = start(DownloadProgressDialogActivity.class,
                    new Intent(app, DownloadProgressDialogActivity.class));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(30, this.<ProgressBar>view(dialog, "upgrade_progress_bar").getProgress());
            assertEquals(minVersion == 70203000L ? View.VISIBLE : View.GONE,
                    view(dialog, "upgrade_progress_note").getVisibility());
            // Dismissing the dialog finishes its screen once the looper has run.
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
        }
    }
}
