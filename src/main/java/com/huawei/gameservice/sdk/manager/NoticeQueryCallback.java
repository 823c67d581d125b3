package com.huawei.gameservice.sdk.manager;

import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.model.NoticeData;
import com.huawei.gameservice.sdk.util.LogUtil;

import org.json.JSONObject;

/**
 * Takes the notice reply: a login image is downloaded for the next start, notices are shown on the
 * main thread (the flow resumes when they are closed), and without notices the flow goes on at once.
 */
final class NoticeQueryCallback implements TaskCallback {

    private BuoyManager owner;

    NoticeQueryCallback(BuoyManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int code, String message) {
        LogUtil.d(BuoyManager.TAG, "queryNotice:" + code);
        NoticeData data = null;
        if (code == 0) {
            try {
                data = new NoticeData();
                data.fromJson(new JSONObject(message));
            } catch (Exception e) {
                LogUtil.e(BuoyManager.TAG, "parse the notice exception", e);
                // A reply that won't parse is treated as having no notices, and the flow goes on.
                data = null;
            }
        }
        // The splash download starts even when there are notices, and it does not hold up the
        // flow.
        if (data != null && data.getLoginImageInfo_() != null) {
            DownloadManager.getInstance().downloadSplash(owner.activity, data.getLoginImageInfo_());
        }
        if (data != null && data.getNoticeMap_() != null && !data.getNoticeMap_().isEmpty()) {
            // The notices are stored before message 2 so the handler finds them. startBuoy waits
            // until they close.
            owner.noticeData = data;
            owner.handler.sendEmptyMessage(2);
            return;
        }
        owner.startBuoy();
    }
}
