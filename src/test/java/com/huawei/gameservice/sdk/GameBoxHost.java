package com.huawei.gameservice.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.gamebox.service.GameBoxServiceStandIn;
import com.huawei.gameservice.sdk.api.GameEventHandler;
import com.huawei.gameservice.sdk.api.Result;
import com.huawei.gameservice.sdk.manager.AgreementChecker;
import com.huawei.gameservice.sdk.service.BackgroundServiceManager;
import com.huawei.gameservice.sdk.view.DummyActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The game-box app as tests host it: installed at a version, its service bound to a stand-in, its
 * agreement screen answered the way the app answers it.
 */
public final class GameBoxHost {
    /**
     * Only static helpers; no instances are made.
     */
    private GameBoxHost() {
    }

    /**
     * A game's handler: keeps the results it gets and signs with {@link #sign}.
     */
    public static class Game implements GameEventHandler {
        public final List<Result> results = new ArrayList<Result>();

        /**
         * A fixed sign returned for every request; a test can replace it.
         */
        public String sign = "c2lnbmVk";

        @Override
        public void onResult(Result result) {
            results.add(result);
        }

        @Override
        public String getGameSign(String appId, String cpId, String ts) {
            return sign;
        }

        /** Waits for the first result. */
        public Result awaitResult() {
            await(() -> !results.isEmpty());
            // Results are kept in the order they arrive, so this is the first result, not the
            // latest.
            return results.get(0);
        }
    }

    /**
     * GameServiceSDK.init with the agreement answered; gives the first result.
     */
    public static Result init(Activity activity, Game game, int agreementCode) {
        GameServiceSDK.init(activity, "10086", "900086", "com.example.game.provider", game);
        // Init opens the agreement screen, so it has to be answered before init can give a result.
        answerAgreement(activity, agreementCode);
        return game.awaitResult();
    }

    /**
     * Installs the game box, binds a new service stand-in for it, drops the SDK's earlier binding
     * and agreement, and turns analytics on.
     */
    public static GameBoxServiceStandIn install(long versionCode) {
        Application app = RuntimeEnvironment.getApplication();
        BackgroundServiceManager.getInstance().unbindService();
        AgreementChecker.getInstance().setNeedCheck(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.huawei.gamebox";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.setLongVersionCode(versionCode);
        shadowOf(app.getPackageManager()).installPackage(info);
        GameBoxServiceStandIn service = new GameBoxServiceStandIn();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.huawei.gamebox.GAME_SERVICE").setPackage("com.huawei.gamebox"),
                new ComponentName("com.huawei.gamebox", "GameService"), service);
        // Set to 1, which turns analytics on.
        Settings.Secure.putInt(app.getContentResolver(), "user_experience_involved", 1);
        return service;
    }

    /**
     * Runs the main looper until done holds (the service is bound 300 ms later on a timer); fails
     * after 5 s.
     */
    public static void await(BooleanSupplier done) {
        // Five seconds of wall-clock time, not looper time, so background threads get real time to
        // finish.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // The looper is run before every check, so work posted by background threads is
            // handled before done is tested.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The sleep gives background threads time between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the activity to start the given screen and gives its intent.
     */
    public static Intent awaitStarted(final Activity from, final Class<?> screen) {
        // A one-element array, because the lambda cannot assign a local variable.
        final Intent[] found = new Intent[1];
        await(() -> {
            Intent intent;
            // Started intents are consumed up to and including the match. Earlier ones are lost,
            // and later ones stay for the next call.
            while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                // Intents without a component, such as implicit ones, are skipped.
                if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Answers the agreement screen that init opens in the game box: 1 accepts, another code refuses.
     */
    public static void answerAgreement(Activity game, int resultCode) {
        // Init starts DummyActivity, and that screen starts the agreement screen for a result,
        // which is answered here.
        Intent intent = awaitStarted(game, DummyActivity.class);
        DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class, intent).setup().get();
        Intent request = shadowOf(dummy).getNextStartedActivityForResult().intent;
        shadowOf(dummy).receiveResult(request, resultCode, null);
    }
}
