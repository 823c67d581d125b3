/*
 * Singleton that asks the game box for the player level under the request name getPlayerLevel,
 * with an empty parameter string. It hands the handler a UserResult that keeps the reply's code
 * unchanged, and reads playerLevel from the reply only when that code is 0. setHandler must come
 * before getPlayerLevel for the reply to reach anyone.
 */
package com.huawei.gameservice.sdk.api;

import com.huawei.gameservice.sdk.manager.TaskExecutor;
import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the game box for the player's level; the handler gets a UserResult with the reply's code and
 * playerLevel.
 */
public final class PlayerLevelManager implements TaskCallback {
    private static final String TAG = PlayerLevelManager.class.getSimpleName();

    private static PlayerLevelManager instance;

    private GameEventHandler eventHandler;

    public static synchronized PlayerLevelManager getInstance() {
        if (instance == null) {
            instance = new PlayerLevelManager();
        }
        return instance;
    }

    public final void setHandler(GameEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public final void getPlayerLevel() {
        LogUtil.i(TAG, "[HuaweiGameService]-->>getPlayerLevel");
        // The empty string means the request carries no parameters.
        TaskExecutor.getInstance().request("getPlayerLevel", "", this);
    }

    @Override
    public final void onResult(int code, String message) {
        LogUtil.i(TAG, "[HuaweiGameService]<<--getPlayerLevel end, the result is " + code);
        UserResult result = new UserResult(code);
        // For a non-zero code the message is not parsed, and the result holds only the code.
        if (code == 0) {
            try {
                // For example, the message {"playerLevel":27} sets playerLevel to 27.
                result.playerLevel = new JSONObject(message).getInt("playerLevel");
            } catch (JSONException e) {
                // A missing or non-numeric field is only logged, and the result still goes out
                // with code 0.
                LogUtil.e(TAG, "parse the player level exception", e);
            }
        }
        // With no handler set, the reply is dropped after logging.
        if (eventHandler != null) {
            eventHandler.onResult(result);
        }
    }
}
