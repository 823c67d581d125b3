/*
 * Singleton that shows notice pages one at a time: showNotices stores the activity, the listener
 * and a queue of page addresses, then showNext launches NoticeActivity for the head of the queue.
 * NextNoticeAction, registered as NoticeActivity's listener, calls showNext again on each close;
 * once the queue is empty, the registration is cleared and the listener is told.
 */
package com.huawei.gameservice.sdk.service;

import android.app.Activity;
import android.content.Intent;

import com.huawei.gameservice.sdk.manager.SessionState;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.view.dialog.NoticeActivity;
import com.huawei.gameservice.sdk.view.dialog.NoticeDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the notices one after another in NoticeActivity, each page loaded from its address; the
 * listener hears when the last one is closed.
 */
public final class NoticeDialogManager {
    private static final String TAG = NoticeDialogManager.class.getSimpleName();

    private static NoticeDialogManager instance;

    private Activity activity;

    private List<String> pending = new ArrayList<String>();

    private NoticeListener listener;

    public static synchronized NoticeDialogManager getInstance() {
        if (instance == null) {
            instance = new NoticeDialogManager();
        }
        return instance;
    }

    /**
     * @param notices notice id to the address of its page
     */
    public final synchronized void showNotices(Activity activity, Map<String, String> notices, NoticeListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Only the map's values are queued, in the map's iteration order; a new call replaces any
        // notices still pending.
        this.pending = new ArrayList<String>(notices.values());
        SessionState.getInstance().markNoticeShown();
        NoticeActivity.setListener(new NextNoticeAction());
        showNext();
    }

    synchronized void showNext() {
        if (pending.isEmpty()) {
            LogUtil.d(TAG, "all the notices are closed");
            NoticeActivity.setListener(null);
            // An empty map reaches here at once, so the listener is told before any page opens.
            listener.onFinish();
            return;
        }
        Intent intent = new Intent(activity, NoticeActivity.class);
        intent.putExtra(NoticeDialog.EXTRA_URL, pending.remove(0));
        activity.startActivity(intent);
    }
}
