/*
 * Maps the game-center URL query's timeout, bad-response and failure error codes to string
 * resource names; the last two share one name.
 */
package com.huawei.gameservice.sdk.control.exception;

import java.util.HashMap;

/**
 * DialogErrorMsgMap.
 */
final class DialogErrorMsgMap extends HashMap<Integer, String> {
    DialogErrorMsgMap() {
        put(ErrorMsg.ERR_TIMEOUT_GET_GAME_CENTER_URL, "buoy_server_exception");
        put(ErrorMsg.ERR_RESPONSE_GET_GAME_CENTER_URL, "buoy_server_response_error");
        put(ErrorMsg.ERR_FAIL_GET_GAME_CENTER_URL, "buoy_server_response_error");
    }
}
