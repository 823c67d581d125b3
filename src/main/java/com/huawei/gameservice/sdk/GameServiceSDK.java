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

/**
 * Static entry points of the SDK; most calls reply with result code 8 and do nothing further until
 * GameApi is initialized.
 */
public class GameServiceSDK {
    public static void addPlayerInfo(Activity paramActivity, HashMap<String, String> paramHashMap, GameEventHandler paramGameEventHandler) {
        // Code 8 goes to the handler only when one is given; with a null handler the call ends
        // silently.
        if (!GameApi.getInstance().isInitialized())
        {
            if (paramGameEventHandler != null) {
                paramGameEventHandler.onResult(new Result(8));
            }
            return;
        }
        PlayerInfoManager.getInstance().setParams(paramHashMap, paramGameEventHandler);
        PlayerInfoManager.getInstance().addPlayerInfo();
    }
    
    public static void checkUpdate(Activity paramActivity, GameEventHandler paramGameEventHandler) {
        if (!GameApi.getInstance().isInitialized())
        {
            if (paramGameEventHandler != null) {
                paramGameEventHandler.onResult(new Result(8));
            }
            return;
        }
        UpdateManager.getInstance().setParams(paramActivity, paramGameEventHandler);
        UpdateManager.getInstance().checkUpdate();
    }
    
    /**
     * Teardown runs only after initialization; removes the float window and notices, then clears
     * user, role and session state.
     */
    public static void destroy(Activity paramActivity) {
        if (!GameApi.getInstance().isInitialized()) {
            return;
        }
        BuoyWindowManager.getInstance().removeFloatWindow(paramActivity);
        BackgroundServiceManager.getInstance().unbindService();
        UserInfoManager.getInstance().clearUserInfo();
        RoleInfoManager.getInstance().clearPlayerInfo();
        TopNoticeService.getInstance().removeLoginNotice(paramActivity);
        TopNoticeService.getInstance().removeSaveNotice(paramActivity);
        SessionState.getInstance().reset();
    }
    
    public static void getPlayerLevel(Activity paramActivity, GameEventHandler paramGameEventHandler) {
        if (!GameApi.getInstance().isInitialized())
        {
            if (paramGameEventHandler != null) {
                paramGameEventHandler.onResult(new Result(8));
            }
            return;
        }
        PlayerLevelManager.getInstance().setHandler(paramGameEventHandler);
        PlayerLevelManager.getInstance().getPlayerLevel();
    }
    
    /**
     * The enabled flag is saved before the init check, so the choice persists even when called
     * before init.
     */
    public static void hideFloatWindow(Activity paramActivity) {
        BuoyWindowManager.getInstance().setFloatWindowEnabled(false);
        if (!GameApi.getInstance().isInitialized()) {
            return;
        }
        BuoyWindowManager.getInstance().removeFloatWindow(paramActivity);
        FloatViewManager.getInstance().hideFloatView();
    }
    
    public static void init(Activity paramActivity, String paramString1, String paramString2, GameEventHandler paramGameEventHandler) {
        GameApi.getInstance().setParams(paramActivity, paramString1, paramString2, paramGameEventHandler);
        GameApi.getInstance().init();
    }
    
    /**
     * Sets the file provider name before init so init can use it.
     */
    public static void init(Activity paramActivity, String paramString1, String paramString2, String paramString3, GameEventHandler paramGameEventHandler) {
        GameApi.getInstance().setParams(paramActivity, paramString1, paramString2, paramGameEventHandler);
        GameApi.getInstance().setFileProviderName(paramString3);
        GameApi.getInstance().init();
    }
    
    public static void login(Activity paramActivity, GameEventHandler paramGameEventHandler, int paramInt) {
        if (!GameApi.getInstance().isInitialized())
        {
            if (paramGameEventHandler != null) {
                // Login reports through UserResult rather than Result, using the same code 8.
                paramGameEventHandler.onResult(new UserResult(8));
            }
            return;
        }
        LoginManager.getInstance().setParams(paramActivity, paramGameEventHandler, paramInt);
        LoginManager.getInstance().login();
    }
    
    /**
     * Shows the window only once a user is logged in; otherwise only the enabled flag is stored.
     */
    public static void showFloatWindow(Activity paramActivity) {
        BuoyWindowManager.getInstance().setFloatWindowEnabled(true);
        if (!GameApi.getInstance().isInitialized()) {
            return;
        }
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            BuoyWindowManager.getInstance().showFloatWindow(paramActivity);
        }
    }
    
    public static void startPay(Activity paramActivity, Map<String, Object> paramMap, GameEventHandler paramGameEventHandler) {
        // The handler gets code 8 here, yet payment still goes ahead after the notice.
        if ((!GameApi.getInstance().isInitialized()) && (paramGameEventHandler != null)) {
            paramGameEventHandler.onResult(new Result(8));
        }
        PayApi.getInstance().setParams(paramActivity, paramGameEventHandler, paramMap);
        PayApi.getInstance().pay();
    }
}
