package com.huawei.gameservice.sdk.control.exception;

import java.util.HashMap;

/**
 * DialogErrorMsgMap.
 */
final class DialogErrorMsgMap extends HashMap<Integer, String> {
    /**
     * Server error codes mapped to string resource names; two codes share one message.
     */
    DialogErrorMsgMap() {
        put(110000, "buoy_server_exception");
        put(110002, "buoy_server_response_error");
        put(110003, "buoy_server_response_error");
    }
}
