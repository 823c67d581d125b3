/*
 * Singleton that sends the player info map to the game box as a JSON object under the request name
 * addPlayerInfo, and passes back only the return code. setParams must come before addPlayerInfo,
 * because both the map and the handler are read from the fields. A later setParams replaces both,
 * so the reply goes to the most recent handler.
 */
package com.huawei.gameservice.sdk.api;

import com.huawei.gameservice.sdk.manager.TaskExecutor;
import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.util.LogUtil;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Sends the game's player info (role, zone, level...) to the game box; the handler gets the
 * reply's return code.
 */
public final class PlayerInfoManager implements TaskCallback {
    private static final String TAG = PlayerInfoManager.class.getSimpleName();

    private static PlayerInfoManager instance;

    /**
     * Each entry becomes a JSON string field, so role level "27" is sent as "27", not as a number.
     */
    private HashMap<String, String> playerInfo;

    private GameEventHandler eventHandler;

    public static synchronized PlayerInfoManager getInstance() {
        if (instance == null) {
            instance = new PlayerInfoManager();
        }
        return instance;
    }

    public final void setParams(HashMap<String, String> playerInfo, GameEventHandler eventHandler) {
        this.playerInfo = playerInfo;
        this.eventHandler = eventHandler;
    }

    public final void addPlayerInfo() {
        LogUtil.i(TAG, "[HuaweiGameService]-->>addPlayerInfo");
        TaskExecutor.getInstance().request("addPlayerInfo", new JSONObject(playerInfo).toString(), this);
    }

    @Override
    public final void onResult(int code, String message) {
        // The reply's message is not used; only the code reaches the game.
        LogUtil.i(TAG, "[HuaweiGameService]<<--addPlayerInfo end, the result is " + code);
        if (eventHandler != null) {
            // A plain Result carries only the code, with no description.
            eventHandler.onResult(new Result(code));
        }
    }
}
