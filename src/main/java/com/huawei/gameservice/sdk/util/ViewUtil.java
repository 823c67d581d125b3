package com.huawei.gameservice.sdk.util;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Shared view styling.
 */
public final class ViewUtil {
    private ViewUtil() {
    }

    /**
     * The close button drawn over a full-screen image: the close label, white on a dark round
     * background.
     */
    public static void applyCloseStyle(TextView view) {
        // The buoy_splash_close string must exist in the game's package, since id 0 makes setText
        // throw.
        view.setText(ResourceUtil.getStringId(view.getContext(), "buoy_splash_close"));
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(ResourceUtil.getDrawableId(view.getContext(), "buoy_splash_close_bg"));
    }
}
