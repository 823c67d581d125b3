/*
 * Handles the role query's reply for RoleInfoManager: a nonzero code is only logged; otherwise the
 * reply JSON is parsed into a PlayerInfo, stored on the manager, and message 0 is sent to the
 * manager's handler.
 */
package com.huawei.gameservice.sdk.manager;

import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.model.PlayerInfo;
import com.huawei.gameservice.sdk.util.LogUtil;

import org.json.JSONObject;

/**
 * Stores the role from the reply and has it shown as a toast on the manager's looper.
 */
final class RoleInfoCallback implements TaskCallback {

    private RoleInfoManager manager;

    RoleInfoCallback(RoleInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(int code, String message) {
        if (code != 0) {
            LogUtil.e("RoleInfoManager", "query the role info failed:" + code);
            return;
        }
        try {
            PlayerInfo playerInfo = new PlayerInfo();
            playerInfo.fromJson(new JSONObject(message));
            manager.setPlayerInfo(playerInfo);
        } catch (Exception e) {
            LogUtil.e("RoleInfoManager", "parse the role info exception", e);
            // Returning here means a reply that fails to parse stores nothing and never signals
            // the handler.
            return;
        }
        // With no handler the role is still stored, but nothing is signalled.
        if (manager.handler != null) {
            manager.handler.sendEmptyMessage(0);
        }
    }
}
