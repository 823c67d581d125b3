package com.huawei.gameservice.sdk.service.topnotice;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows short notices at the top of the game's window, at most one of each kind.
 */
public final class TopNoticeService {
    private static final String TAG = TopNoticeService.class.getSimpleName();

    private static final String LOGIN_NOTICE = "login";

    private static final String SAVE_NOTICE = "save";

    private static TopNoticeService instance;

    // The notice views now in a window, by kind.
    private final Map<String, View> notices = new HashMap<String, View>();

    public static synchronized TopNoticeService getInstance() {
        if (instance == null) {
            instance = new TopNoticeService();
        }
        return instance;
    }

    /**
     * Shows the welcome line with the player's name for 2 s; a login notice still shown is
     * replaced.
     */
    public final void showLoginNotice(final Activity activity, String displayName) {
        removeLoginNotice(activity);
        View notice = LayoutInflater.from(activity).inflate(
            ResourceUtil.getLayoutId(activity, "buoy_top_notice"), null);
        TextView textView = (TextView) notice.findViewById(ResourceUtil.getId(activity, "top_notice_text"));
        textView.setText(ResourceUtil.getFormattedString(activity, "buoy_login_notice", displayName));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        activity.getWindowManager().addView(notice, params);
        synchronized (notices) {
            notices.put(LOGIN_NOTICE, notice);
        }
        notice.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeLoginNotice(activity);
            }
        }, 2000L);
    }

    public final void removeLoginNotice(Activity activity) {
        removeNotice(activity, LOGIN_NOTICE);
    }

    public final void removeSaveNotice(Activity activity) {
        removeNotice(activity, SAVE_NOTICE);
    }

    private void removeNotice(Activity activity, String kind) {
        if (activity == null) {
            LogUtil.e(TAG, "the param [activity] is null");
            return;
        }
        View notice;
        synchronized (notices) {
            notice = notices.remove(kind);
        }
        if (notice == null) {
            return;
        }
        try {
            activity.getWindowManager().removeView(notice);
        } catch (Exception e) {
            LogUtil.e(TAG, "remove the " + kind + " notice exception", e);
        }
    }
}
