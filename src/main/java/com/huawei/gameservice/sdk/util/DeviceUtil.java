package com.huawei.gameservice.sdk.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device facts the dialogs adapt to.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * A large or extra-large screen counts as a pad.
     */
    public static boolean isPadDevice(Context context) {
        // The size values rank small < normal < large < xlarge, so >= LARGE takes both large and
        // extra-large.
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
