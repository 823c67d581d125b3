/*
 * Maps the game-center download's timeout and hash error codes to string resource names, one name
 * each.
 */
package com.huawei.gameservice.sdk.control.exception;

import java.util.HashMap;

/**
 * DialogRetryMsgMap.
 */

final class DialogRetryMsgMap extends HashMap<Integer, String> {
    DialogRetryMsgMap() {
        put(ErrorMsg.ERR_TIMEOUT_DOWNLOAD_GAME_CENTER, "buoy_server_retry");
        put(ErrorMsg.ERR_HASH_DOWNLOAD_GAME_CENTER, "buoy_download_higame_error");
    }
}
