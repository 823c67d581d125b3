package com.huawei.gameservice.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.gameservice.sdk.control.SplashImageActivity;
import com.huawei.gameservice.sdk.manager.DownloadManager;
import com.huawei.gameservice.sdk.model.SplashData;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void downloadedSplashShowsAtInitAndTheChainGoesOnWhenClosed() throws Exception {
        GameBoxHost.install(70203000L);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final byte[] image = "splash image".getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/splash.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        try {
            SplashData data = new SplashData();
            data.setUrl_("http://127.0.0.1:" + server.getAddress().getPort() + "/splash.png");
            data.setHash_(String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(image))));
            data.setStopSec_(30);
            DownloadManager.getInstance().downloadSplash(activity, data);
            GameBoxHost.await(() -> DownloadManager.getInstance().hasSplashData());
        } finally {
            server.stop(0);
        }

        GameBoxHost.Game game = new GameBoxHost.Game();
        GameServiceSDK.init(activity, "10086", "900086", "p", game);
        GameBoxHost.answerAgreement(activity, 1);
        Intent intent = GameBoxHost.awaitStarted(activity, SplashImageActivity.class);
        assertTrue(game.results.isEmpty());
        SplashImageActivity splash = Robolectric.buildActivity(SplashImageActivity.class, intent).setup().get();
        splash.findViewById(ResourceUtil.getId(splash, "clock_textview")).performClick();
        assertEquals(0, game.awaitResult().rtnCode);
    }
}
