package com.huawei.gameservice.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * Screen sizes and dp conversion.
 */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    /**
     * Converts dp to whole pixels, rounded.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 3 dp at density 1.5 is 4.5 px, which gives 5.
        return (int) (dp * density + 0.5F);
    }

    /**
     * The landscape ("H") splash image is used when the screen is in landscape.
     */
    public static boolean shouldUseHPath(Activity activity) {
        return activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getWindowWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Width of the activity's content view; the window width before it is laid out.
     */
    public static int getContentWidth(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // A view not yet laid out has width 0, so the window width stands in until the first
        // layout.
        if (content == null || content.getWidth() == 0) {
            return getWindowWidth(activity);
        }
        return content.getWidth();
    }
}
