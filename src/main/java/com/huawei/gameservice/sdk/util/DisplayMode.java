package com.huawei.gameservice.sdk.util;

/**
 * DisplayMode.
 */

public enum DisplayMode {
    /**
     * 活动模式.
     */
    ACTIVITY_MODE,

    /**
     * 系统模式.
     */
    SYSTEM_MODE
}
