package com.huawei.gameservice.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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
import com.huawei.gameservice.sdk.control.ota.upgrade.GameBoxUpgradeCallback;
import com.huawei.gameservice.sdk.net.bean.GetGameBoxResp;
import com.huawei.gameservice.sdk.util.AppInfoUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.view.dialog.LoadingDialog;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The other-version screens in control/, each started by its intent; the test plays the app market
 * (its screen's result and its broadcasts) and the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlScreensTest {
    private static final String MARKET = "com.huawei.appmarket.service.";
    private final Application app = RuntimeEnvironment.getApplication();
    private final UpgradeStateManager state = UpgradeStateManager.getInstance();
    private UpdateServerStandIn server;
    private Intent market;

    @Before
    public void setUp() {
        state.setDownloadState(-1);
        state.setInstallState(-1);
        state.setMinGameVersionCode(70101200);
    }

    @After
    public void tearDown() {
        System.clearProperty("gameservice.server.url");
        if (server != null) {
            server.stop();
        }
    }

    private static void installed(String pkg, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.setLongVersionCode(versionCode);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The silent-download screen for that minimum version, answered by the market with resultCode. */
    private DummyActivity silentDownload(long minVersion, int resultCode) {
        DummyActivity dummy = start(DummyActivity.class, new Intent(app, DummyActivity.class)
                .setAction("com.huawei.gamebox.ACTION_SILENT_DOWNLOAD").putExtra("minHiGameVersionCode", minVersion));
        market = shadowOf(dummy).getNextStartedActivityForResult().intent;
        shadowOf(dummy).receiveResult(market, resultCode, null);
        return dummy;
    }

    private void broadcast(String action, String pkgKey, String pkg, String key, int value) {
        app.sendBroadcast(new Intent(MARKET + action).putExtra(pkgKey, pkg).putExtra(key, value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void progress(String pkg, int value) {
        broadcast("downloadservice.progress.Receiver", "UpgradePkgName", pkg, "UpgradeDownloadProgress", value);
    }

    private void installStatus(String pkg, int status) {
        broadcast("installerservice.Receiver", "packagename", pkg, "status", status);
    }

    private <T extends View> T view(Dialog dialog, String name) {
        return dialog.findViewById(ResourceUtil.getId(app, name));
    }

    @Test
    public void silentDownloadMovesProgressAndFinishesWithState0() throws Exception {
        DummyActivity dummy = silentDownload(70101200L, 0);
        assertEquals("com.huawei.appmarket.intent.action.ThirdUpdateAction", market.getAction());
        assertEquals("com.huawei.appmarket", market.getPackage());
        assertEquals("[{\"pkgName\":\"com.huawei.gamebox\",\"versioncode\":70101200},"
                + "{\"pkgName\":\"com.huawei.hwid\",\"versioncode\":20302000}]", market.getStringExtra("params"));
        progress("com.huawei.gamebox", 40);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(40, this.<ProgressBar>view(dialog, "upgrade_progress_bar").getProgress());
        assertEquals(ResourceUtil.getFormattedString(app, "buoy_download_notification_tips",
                ResourceUtil.getString(app, "buoy_gamebox_appname")),
                this.<TextView>view(dialog, "upgrade_progress_tip").getText().toString());
        installStatus("com.huawei.gamebox", 2);
        assertFalse(dummy.isFinishing());
        installStatus("com.huawei.hwid", 2);
        assertFalse(dialog.isShowing());
        assertTrue(dummy.isFinishing());
        assertEquals(0, state.getDownloadState());
    }

    @Test
    public void silentDownloadEndsOnCancelFailureTimeoutOrClose() throws Exception {
        installed("com.huawei.gamebox", 70101200L);
        DummyActivity dummy = silentDownload(70101200L, 4);
        assertEquals(1, new JSONArray(market.getStringExtra("params")).length());
        assertTrue(dummy.isFinishing());
        assertEquals(7, state.getDownloadState());

        assertTrue(silentDownload(70101200L, 1).isFinishing());
        assertEquals(3, state.getDownloadState());

        state.setDownloadState(-1);
        dummy = silentDownload(70101200L, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        // download status 4 gives the market 60 s
        broadcast("downloadservice.Receiver", "UpgradePkgName", "com.huawei.hwid", "downloadtask.status", 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(dummy.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dummy.isFinishing());
        assertEquals(3, state.getDownloadState());

        // an upgrade that needs the game restarted: closing its progress cancels it
        dummy = silentDownload(70203000L, 0);
        progress("com.huawei.hwid", 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, view(dialog, "upgrade_progress_note").getVisibility());
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dummy.isFinishing());
        assertEquals(7, state.getDownloadState());
    }

    private DummyActivity installPackage(File apk) {
        AppInfoUtil.init(app);
        GameApi.getInstance().setFileProviderName("com.example.game.provider");
        DummyActivity dummy = start(DummyActivity.class, new Intent(app, DummyActivity.class)
                .setAction("com.huawei.gamebox.INSTALL_PACKAGE").putExtra("filePath", apk.getPath()));
        Intent install = shadowOf(dummy).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("content://com.example.game.provider/root" + apk.getPath(), install.getDataString());
        shadowOf(dummy).receiveResult(install, Activity.RESULT_OK, null);
        return dummy;
    }

    @Test
    public void installPackageStartsTheInstallAndSetsState0WhenInstalled() throws Exception {
        File apk = writeApk("download.apk", "game box");
        installed("com.huawei.gamebox", 70101200L);
        assertTrue(installPackage(apk).isFinishing());
        assertEquals(0, state.getInstallState());
    }

    @Test
    public void installPackageNotInstalledSetsState3() throws Exception {
        assertTrue(installPackage(writeApk("download.apk", "game box")).isFinishing());
        assertEquals(3, state.getInstallState());
    }

    private File writeApk(String name, String content) throws IOException {
        File apk = new File(app.getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(apk);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return apk;
    }

    /** The loading screen asking the update server (a stand-in serving apk) for the package. */
    private DownloadProgressDialogActivity loading(String pkg, File apk) throws IOException {
        server = new UpdateServerStandIn("com.huawei.gamebox", apk);
        System.setProperty("gameservice.server.url", server.baseUrl());
        AppInfoUtil.init(app);
        GameServiceManager.getInstance().setUpgradeInfo(new GameServiceManager.UpgradeInfo(pkg, 70101200L));
        DownloadProgressDialogActivity screen = start(DownloadProgressDialogActivity.class,
                new Intent(app, DownloadProgressDialogActivity.class).putExtra("loading", "loading"));
        // the answer may already have closed it
        Dialog dialog = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1);
        assertTrue(dialog instanceof LoadingDialog);
        assertEquals(ResourceUtil.getString(app, "buoy_download_gamebox_tips"),
                this.<TextView>view(dialog, "loading_tip").getText().toString());
        return screen;
    }

    @Test
    public void loadingAsksTheServerThenDownloadsAndStartsTheInstall() throws Exception {
        File apk = writeApk("served.apk", "the game box apk");
        final DownloadProgressDialogActivity screen = loading("com.huawei.gamebox", apk);
        GameBoxHost.await(() -> screen.isFinishing());
        assertEquals("70101200", server.lastForm().get("versionCode"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertFalse(next.hasExtra("loading"));
        final DownloadProgressDialogActivity progress = start(DownloadProgressDialogActivity.class, next);
        GameBoxHost.await(() -> progress.isFinishing());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("com.huawei.gamebox.INSTALL_PACKAGE", install.getAction());
        assertEquals(DummyActivity.class.getName(), install.getComponent().getClassName());
        assertEquals(apk.length(), new File(install.getStringExtra("filePath")).length());
        assertEquals(100, ResourceUtil.getInstance().getProgress());
        assertEquals(0, state.getDownloadState());
    }

    @Test
    public void loadingEndsWithState3WhenServerHasNoAddressOrHashDiffers() throws Exception {
        final DownloadProgressDialogActivity screen = loading("com.example.other", writeApk("served.apk", "apk"));
        GameBoxHost.await(() -> screen.isFinishing());
        assertEquals(3, state.getDownloadState());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        server.stop();

        state.setDownloadState(-1);
        server = new UpdateServerStandIn("com.huawei.gamebox", writeApk("served.apk", "apk"));
        GetGameBoxResp resp = new GetGameBoxResp();
        resp.responseCode = 0;
        resp.downurl_ = server.baseUrl() + "apk/served.apk";
        resp.hash_ = "0123";
        new GameBoxUpgradeCallback(GameServiceManager.getInstance()).notifyResult(null, resp, app);
        assertFalse(shadowOf(app).getNextStartedActivity().hasExtra("loading"));
        GameBoxHost.await(() -> state.getDownloadState() == 3);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void progressViewNotesRestartOnlyForTheOpenBuoyVersion() {
        GameServiceManager.getInstance().setUpgradeInfo(new GameServiceManager.UpgradeInfo("com.huawei.gamebox", 70203000L));
        ResourceUtil.getInstance().setProgress(30);
        DownloadProgressDialogActivity screen = start(DownloadProgressDialogActivity.class,
                new Intent(app, DownloadProgressDialogActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(30, this.<ProgressBar>view(dialog, "upgrade_progress_bar").getProgress());
        assertEquals("Restart the game after the installation.\nSign in again after the installation.",
                this.<TextView>view(dialog, "upgrade_progress_note").getText().toString());
        ResourceUtil.getInstance().setProgress(60);
        assertEquals(60, this.<ProgressBar>view(dialog, "upgrade_progress_bar").getProgress());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        GameServiceManager.getInstance().setUpgradeInfo(new GameServiceManager.UpgradeInfo("com.huawei.gamebox", 70101200L));
        screen = start(DownloadProgressDialogActivity.class, new Intent(app, DownloadProgressDialogActivity.class));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, view(dialog, "upgrade_progress_note").getVisibility());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
