package com.huawei.gameservice.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.gameservice.sdk.util.BuoyConfig;
import com.huawei.gameservice.sdk.util.DisplayMode;
import com.huawei.gameservice.sdk.util.DisplayUtil;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;

import java.util.Timer;

/**
 * Owns the buoy's small window (the floating icon) and the tip shown beside it. The game's
 * enabled flag and a logged-in player decide whether the window may be shown.
 */
public final class BuoyWindowManager {
    private static final String TAG = BuoyWindowManager.class.getSimpleName();

    private static BuoyWindowManager instance;

    /**
     * Even when this is true, the window stays hidden with no logged-in user.
     */
    private boolean floatWindowEnabled = false;

    // The window manager the views were added to; null while none is shown.
    private WindowManager windowManager = null;

    private View smallWindow = null;

    // Shown beside the small window by showFloatWindow; RemoveViewTask drops it 3 s later.
    View tipView = null;

    private Timer tipTimer = null;

    public static synchronized BuoyWindowManager getInstance() {
        if (instance == null) {
            instance = new BuoyWindowManager();
        }
        return instance;
    }

    public final void setFloatWindowEnabled(boolean enabled) {
        this.floatWindowEnabled = enabled;
    }

    /**
     * True when the game has asked for the float window and a player is logged in.
     */
    public final boolean canShowWindow() {
        return floatWindowEnabled && UserInfoManager.getInstance().getUserInfo() != null;
    }

    /**
     * Shows the small window with its tip; nothing happens when it is already shown.
     */
    public final void showFloatWindow(Activity activity) {
        // The tip is added only together with a new small window, so a repeat call never adds a
        // second tip.
        if (smallWindow != null) {
            return;
        }
        createSmallWindow(activity);
        if (smallWindow == null) {
            return;
        }
        // addWindow uses the windowManager that createSmallWindow just stored, so the tip must
        // come after it.
        TextView tip = new TextView(activity);
        tip.setText(ResourceUtil.getString(activity, "buoy_float_tip"));
        // 48 dp converted to pixels, for example 144 px at density 3, places the tip beside the
        // icon at (0, 0).
        int tipX = DisplayUtil.dip2px(activity, 48.0F);
        if (addWindow(tip, tipX, 0)) {
            tipView = tip;
            // The timer exists only once the tip is shown. removeTip cancels it when the windows
            // go first.
            tipTimer = new Timer();
            tipTimer.schedule(new RemoveViewTask(this, windowManager), 3000L);
        }
    }

    public final void removeFloatWindow(Activity activity) {
        removeAllWindows(activity);
    }

    /**
     * Adds the small window when it is not shown yet.
     */
    public final void createSmallWindow(Context context) {
        if (context == null) {
            LogUtil.e(TAG, "the param [context] is null");
            return;
        }
        if (smallWindow != null) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ImageView icon = new ImageView(context);
        icon.setImageResource(ResourceUtil.getDrawableId(context, "buoy_small_window"));
        if (addWindow(icon, 0, 0)) {
            smallWindow = icon;
            // Only a window that was actually added records its context, which FloatViewManager
            // later passes back for removal.
            FloatViewManager.getInstance().context = context;
        }
    }

    /**
     * Removes the small window and its tip.
     */
    public final void removeSmallWindow(Context context) {
        // The tip and its timer go first. With no small window shown, nothing more happens.
        removeTip();
        if (smallWindow != null) {
            removeWindow(smallWindow);
            smallWindow = null;
        }
    }

    /**
     * Shows the small window again, when it is shown.
     */
    public final void refreshSmallWindow(Context context) {
        if (smallWindow == null) {
            return;
        }
        removeSmallWindow(context);
        createSmallWindow(context);
    }

    public final void removeAllWindows(Context context) {
        removeSmallWindow(context);
    }

    static void clearTipView(BuoyWindowManager owner) {
        owner.tipView = null;
    }

    private void removeTip() {
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }
        if (tipView != null) {
            removeWindow(tipView);
            tipView = null;
        }
    }

    private boolean addWindow(View view, int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // System mode floats above other apps' windows too, activity mode only in the game's.
        if (BuoyConfig.displayMode == DisplayMode.ACTIVITY_MODE) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O, apps can't use TYPE_PHONE for overlays; TYPE_APPLICATION_OVERLAY
            // takes its place.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable, so key input stays with the game's window.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = x;
        params.y = y;
        // A refused addView only returns false, so callers leave their view field null.
        try {
            windowManager.addView(view, params);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "add the float window exception", e);
            return false;
        }
    }

    private void removeWindow(View view) {
        try {
            windowManager.removeView(view);
        } catch (Exception e) {
            LogUtil.e(TAG, "remove the float window exception", e);
        }
    }
}
