package com.huawei.gameservice.sdk.util;

import android.util.Log;

/**
 * LogUtil.
 */
public class LogUtil {
    /**
     * TAG.
     */
    public static final String TAG = "GameServiceSDK_";

    //关闭log
    private static boolean isLog = false;

    /**
     * set log open.
     *
     * @param isLog isLog
     */
    public static void setLog(boolean isLog) {
        // Process-wide switch, off by default, that gates only d() and ept().
        LogUtil.isLog = isLog;
    }

    /**
     * d.
     *
     * @param className className
     * @param content   content
     */
    public static void d(String className, String content) {
        // A null content is logged as the text "null"; d() and ept() write only after
        // setLog(true), while i, w and e always write.
        String message = "null";
        if (content != null) {
            message = content;
        }
        if (isLog) {
            // The tag is TAG plus className, so every tag starts with "GameServiceSDK_".
            Log.d(TAG + className, message);
        }
    }

    /**
     * i.
     *
     * @param className className
     * @param content   content
     */
    public static void i(String className, String content) {
        String message = "null";
        if (content != null) {
            message = content;
        }
        Log.i(TAG + className, message);
    }

    /**
     * w.
     *
     * @param className className
     * @param content   content
     */
    public static void w(String className, String content) {
        String message = "null";
        if (content != null) {
            message = content;
        }
        Log.w(TAG + className, message);
    }

    /**
     * e.
     *
     * @param className className
     * @param content   content
     */
    public static void e(String className, String content) {
        String message = "null";
        if (content != null) {
            message = content;
        }
        Log.e(TAG + className, message);
    }

    /**
     * ept.
     *
     * @param className className
     * @param ept       ept
     */
    public static void ept(String className, Exception ept) {
        if (isLog) {
            // The stack trace goes out at debug level, so nothing is written unless logging was
            // switched on.
            Log.d(TAG + className, Log.getStackTraceString(ept));
        }
    }

    /**
     * e.
     *
     * @param className className
     * @param content   content
     * @param ept       ept
     */
    public static void e(String className, String content, Exception ept) {
        String message = "null";
        if (content != null) {
            message = content;
        }
        // Unlike ept(), this overload always writes, with the exception's trace attached.
        Log.e(TAG + className, message, ept);
    }

    /**
     * e.
     *
     * @param className className
     * @param content   content
     * @param throwable throwable
     */
    public static void e(String className, String content, Throwable throwable) {
        String message = "null";
        if (content != null) {
            message = content;
        }
        Log.e(TAG + className, message, throwable);
    }
}
