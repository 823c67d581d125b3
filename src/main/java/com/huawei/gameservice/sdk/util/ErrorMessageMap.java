package com.huawei.gameservice.sdk.util;

import java.util.HashMap;

/**
 * ErrorMessageMap.
 */
final class ErrorMessageMap extends HashMap<Integer, String> {
    /**
     * Server error codes mapped to string resource names; two codes share one message.
     */
    ErrorMessageMap() {
        put(110000, "buoy_server_exception");
        put(110002, "buoy_server_response_error");
        put(110003, "buoy_server_response_error");
    }
}
