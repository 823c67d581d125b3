/*
 * Handles one buoy-info answer for BuoyManager: a nonzero code or unparsable JSON only logs and
 * stops the flow there, while a parsed answer is stored on the owner and in TabManager before the
 * owner's handler gets message 1 and startBuoy runs.
 */
package com.huawei.gameservice.sdk.manager;

import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.model.BuoyInfoData;
import com.huawei.gameservice.sdk.util.LogUtil;

import org.json.JSONObject;

/**
 * Takes the buoy info reply: stores the tabs, asks for the small window and goes on with the buoy
 * flow.
 */
final class BuoyInfoCallback implements TaskCallback {

    private BuoyManager owner;

    // when the query was issued
    private long requestTime;

    BuoyInfoCallback(BuoyManager owner, long requestTime) {
        this.owner = owner;
        this.requestTime = requestTime;
    }

    @Override
    public final void onResult(int code, String message) {
        // The logged cost is the query's round trip in milliseconds.
        LogUtil.d(BuoyManager.TAG, "queryBuoyInfo:" + code + ", cost:" + (System.currentTimeMillis() - requestTime));
        if (code != 0) {
            LogUtil.e(BuoyManager.TAG, "query the buoy info failed:" + code);
            return;
        }
        try {
            BuoyInfoData data = new BuoyInfoData();
            data.fromJson(new JSONObject(message));
            owner.buoyInfo = data;
            TabManager.getInstance().setTabs(data.getTabInfo_());
        } catch (Exception e) {
            LogUtil.e(BuoyManager.TAG, "parse the buoy info exception", e);
            return;
        }
        // Reached only after a good parse, so a failed answer never reaches startBuoy.
        owner.handler.sendEmptyMessage(1);
        owner.startBuoy();
    }
}
