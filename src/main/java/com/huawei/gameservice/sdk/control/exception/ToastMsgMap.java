package com.huawei.gameservice.sdk.control.exception;

import java.util.HashMap;

/**
 * ToastMsgMap.
 */

final class ToastMsgMap extends HashMap<Integer, String> {
    /**
     * Network and storage error codes mapped to string resource names; 110001 and 110005 share one
     * message.
     */
    ToastMsgMap() {
        put(110001, "buoy_network_error");
        put(110005, "buoy_network_error");
        put(110006, "buoy_download_storage_not_enough");
    }
}
