package com.huawei.gameservice.sdk.util;

import java.util.Map;

/**
 * BuoyConfig.
 */
public final class BuoyConfig {

    /**
     * iconMap.
     */
    public static final Map<String, String> iconMap = new IconMap();

    /**
     * displayMode.
     */
    public static final DisplayMode displayMode = DisplayMode.SYSTEM_MODE;
}
