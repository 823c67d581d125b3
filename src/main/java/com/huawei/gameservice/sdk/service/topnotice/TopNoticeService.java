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

/**
 * Shows the login notice at the top of the game's window, at most one at a time.
 */
public final class TopNoticeService {
    private static final String TAG = TopNoticeService.class.getSimpleName();

    private static TopNoticeService instance;

    // The login notice now in a window; null when none is shown.
    private View loginNotice = null;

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
        // Removing first keeps at most one login notice in the window.
        removeLoginNotice(activity);
        View notice = LayoutInflater.from(activity).inflate(
            ResourceUtil.getLayoutId(activity, "buoy_top_notice"), null);
        TextView textView = (TextView) notice.findViewById(ResourceUtil.getId(activity, "top_notice_text"));
        textView.setText(ResourceUtil.getFormattedString(activity, "buoy_login_notice", displayName));
        // Neither focusable nor touchable, so the game keeps its input while the notice shows.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT);
        // Centred at the top edge, sized to its text.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        activity.getWindowManager().addView(notice, params);
        loginNotice = notice;
        // After 2000 ms the login notice then current is removed.
        notice.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeLoginNotice(activity);
            }
        }, 2000L);
    }

    public final void removeLoginNotice(Activity activity) {
        if (activity == null) {
            LogUtil.e(TAG, "the param [activity] is null");
            return;
        }
        // Cleared before removal, so a second call, such as the timer after an earlier removal,
        // does nothing.
        View notice = loginNotice;
        loginNotice = null;
        if (notice == null) {
            return;
        }
        try {
            // removeView throws when the view is no longer attached to that window; this is logged
            // and ignored.
            activity.getWindowManager().removeView(notice);
        } catch (Exception e) {
            LogUtil.e(TAG, "remove the login notice exception", e);
        }
    }

    /**
     * Nothing in this SDK shows a save notice, so there is none to remove.
     */
    public final void removeSaveNotice(Activity activity) {
    }
}
