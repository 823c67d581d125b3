package com.huawei.gameservice.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The game's own package data, read once by init and kept for the requests.
 */
public final class AppInfoUtil {
    private static final String TAG = "AppInfoUtil";

    /**
     * 0 until init reads it.
     */
    private static int sdkVersion;

    /**
     * Empty until init runs, as versionCode is.
     */
    private static String packageName = "";

    private static String versionCode = "";

    private AppInfoUtil() {
    }

    /**
     * Reads the game's package name, target SDK version and version code.
     */
    public static void init(Context context) {
        // Without a context, the values read earlier stay.
        if (context == null) {
            return;
        }
        packageName = context.getPackageName();
        ApplicationInfo appInfo = context.getApplicationInfo();
        if (appInfo != null) {
            sdkVersion = appInfo.targetSdkVersion;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // The int versionCode as text. It keeps its earlier value when the package lookup
            // fails.
            versionCode = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "get the package info exception", e);
        }
    }

    /**
     * The target SDK version the game is built for.
     */
    public static int getSdkVersion() {
        return sdkVersion;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getVersionCode() {
        return versionCode;
    }
}
