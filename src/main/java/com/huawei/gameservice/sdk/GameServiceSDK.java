/*
 * Offers static entry points that a game calls for init, login, payment, update checks, player
 * info, player level, the float window and teardown. Every entry point except init first asks
 * GameApi whether init has completed. If it has not, addPlayerInfo, checkUpdate, getPlayerLevel
 * and login report status 8 to a non-null handler and stop. The feature calls store their
 * arguments on a manager singleton through setParams or setHandler, then trigger the action with a
 * no-argument method, so the two calls must run in that order.
 */
package com.huawei.gameservice.sdk;

import android.app.Activity;

import com.huawei.gameservice.sdk.api.GameApi;
import com.huawei.gameservice.sdk.api.GameEventHandler;
import com.huawei.gameservice.sdk.api.LoginManager;
import com.huawei.gameservice.sdk.api.PayApi;
import com.huawei.gameservice.sdk.api.PlayerInfoManager;
import com.huawei.gameservice.sdk.api.PlayerLevelManager;
import com.huawei.gameservice.sdk.api.Result;
import com.huawei.gameservice.sdk.api.UpdateManager;
import com.huawei.gameservice.sdk.api.UserResult;
import com.huawei.gameservice.sdk.manager.BuoyWindowManager;
import com.huawei.gameservice.sdk.manager.FloatViewManager;
import com.huawei.gameservice.sdk.manager.RoleInfoManager;
import com.huawei.gameservice.sdk.manager.SessionState;
import com.huawei.gameservice.sdk.manager.UserInfoManager;
import com.huawei.gameservice.sdk.service.BackgroundServiceManager;
import com.huawei.gameservice.sdk.service.topnotice.TopNoticeService;

import java.util.HashMap;
import java.util.Map;

public class GameServiceSDK {
    public static void addPlayerInfo(Activity activity, HashMap<String, String> playerInfo, GameEventHandler handler) {
        if (!GameApi.getInstance().isInitialized())
        {
            if (handler != null) {
                handler.onResult(new Result(8));
            }
            return;
        }
        PlayerInfoManager.getInstance().setParams(playerInfo, handler);
        PlayerInfoManager.getInstance().addPlayerInfo();
    }
    
    public static void checkUpdate(Activity activity, GameEventHandler handler) {
        if (!GameApi.getInstance().isInitialized())
        {
            if (handler != null) {
                handler.onResult(new Result(8));
            }
            return;
        }
        UpdateManager.getInstance().setParams(activity, handler);
        UpdateManager.getInstance().checkUpdate();
    }
    
    /**
     * Returns without any callback when init has not completed. Otherwise the steps below tear
     * down the float window, the service binding, the cached user and role data and the notices,
     * and reset session state last.
     */
    public static void destroy(Activity activity) {
        if (!GameApi.getInstance().isInitialized()) {
            return;
        }
        BuoyWindowManager.getInstance().removeFloatWindow(activity);
        BackgroundServiceManager.getInstance().unbindService();
        UserInfoManager.getInstance().clearUserInfo();
        RoleInfoManager.getInstance().clearPlayerInfo();
        TopNoticeService.getInstance().removeLoginNotice(activity);
        TopNoticeService.getInstance().removeSaveNotice(activity);
        SessionState.getInstance().reset();
    }
    
    public static void getPlayerLevel(Activity activity, GameEventHandler handler) {
        if (!GameApi.getInstance().isInitialized())
        {
            if (handler != null) {
                handler.onResult(new Result(8));
            }
            return;
        }
        PlayerLevelManager.getInstance().setHandler(handler);
        PlayerLevelManager.getInstance().getPlayerLevel();
    }
    
    public static void hideFloatWindow(Activity activity) {
        // The enabled flag is recorded before the init check, so the choice is kept even when init
        // has not completed.
        BuoyWindowManager.getInstance().setFloatWindowEnabled(false);
        if (!GameApi.getInstance().isInitialized()) {
            return;
        }
        BuoyWindowManager.getInstance().removeFloatWindow(activity);
        FloatViewManager.getInstance().hideFloatView();
    }
    
    public static void init(Activity activity, String appId, String cpId, GameEventHandler handler) {
        // setParams must come before init, which takes no arguments and works from the activity,
        // ids and handler stored on the GameApi singleton.
        GameApi.getInstance().setParams(activity, appId, cpId, handler);
        GameApi.getInstance().init();
    }
    
    public static void init(Activity activity, String appId, String cpId, String fileProviderName, GameEventHandler handler) {
        GameApi.getInstance().setParams(activity, appId, cpId, handler);
        // Works like the four-argument init, except that the file provider name is stored before
        // init runs.
        GameApi.getInstance().setFileProviderName(fileProviderName);
        GameApi.getInstance().init();
    }
    
    public static void login(Activity activity, GameEventHandler handler, int forceLogin) {
        if (!GameApi.getInstance().isInitialized())
        {
            if (handler != null) {
                // Login reports through UserResult rather than Result, with the same status 8.
                handler.onResult(new UserResult(8));
            }
            return;
        }
        LoginManager.getInstance().setParams(activity, handler, forceLogin);
        LoginManager.getInstance().login();
    }
    
    public static void showFloatWindow(Activity activity) {
        BuoyWindowManager.getInstance().setFloatWindowEnabled(true);
        if (!GameApi.getInstance().isInitialized()) {
            return;
        }
        // When no user info is cached, the window is not shown, although the enabled flag is
        // already set.
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            BuoyWindowManager.getInstance().showFloatWindow(activity);
        }
    }
    
    public static void startPay(Activity activity, Map<String, Object> payInfo, GameEventHandler handler) {
        if ((!GameApi.getInstance().isInitialized()) && (handler != null)) {
            handler.onResult(new Result(8));
        }
        // pay takes no arguments, so it works from the activity, handler and payInfo that
        // setParams stored on the shared instance.
        PayApi.getInstance().setParams(activity, handler, payInfo);
        PayApi.getInstance().pay();
    }
}
