/*
 * Handles the user message reply: on code 0 the JSON is parsed into a UserMsg, whose red-point
 * part goes to BuoyMessageManager.markRedTabs and whose message part goes to
 * showMessageNotification, each only when present.
 */
package com.huawei.gameservice.sdk.service;

import android.content.Context;

import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.model.UserMsg;
import com.huawei.gameservice.sdk.util.LogUtil;

import org.json.JSONObject;

/**
 * Takes the user's messages: red points mark their tabs, the message becomes a notification.
 */
final class MessageFetchCallback implements TaskCallback {

    private Context context;

    MessageFetchCallback(BuoyMessageManager manager, Context context) {
        this.context = context;
    }

    @Override
    public final void onResult(int code, String message) {
        LogUtil.d(BuoyMessageManager.TAG, "GetUserMsg resp:" + code);
        // A failed request is dropped without logging anything beyond the code above.
        if (code != 0) {
            return;
        }
        UserMsg userMsg = new UserMsg();
        try {
            userMsg.fromJson(new JSONObject(message));
        } catch (Exception e) {
            LogUtil.e(BuoyMessageManager.TAG, "parse the user message exception", e);
            // A reply that fails to parse marks no tabs and posts no notification.
            return;
        }
        if (userMsg.getRed_() != null) {
            BuoyMessageManager.markRedTabs(userMsg.getRed_());
        }
        if (userMsg.getMsgInfo_() != null) {
            BuoyMessageManager.showMessageNotification(userMsg.getMsgInfo_(), context);
        }
    }
}
