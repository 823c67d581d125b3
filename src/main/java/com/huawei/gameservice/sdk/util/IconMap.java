/*
 * Maps buoy tab icon types to drawable resource names. IconTab.setIcon looks a type up here
 * through BuoyConfig.iconMap and resolves the name to a drawable id.
 */
package com.huawei.gameservice.sdk.util;

import java.util.HashMap;

/**
 * IconMap.
 */
final class IconMap extends HashMap<String, String> {

    IconMap() {
        put("my", "buoy_icon_my");
        put("gift", "buoy_icon_gift");
        put("forum", "buoy_icon_forum");
        put("guide", "buoy_icon_guide");
        put("help", "buoy_icon_help");
        put("infor", "buoy_icon_infor");
        put("record", "buoy_icon_record");
        put("switchAccount", "buoy_icon_switch_account");
    }
}
