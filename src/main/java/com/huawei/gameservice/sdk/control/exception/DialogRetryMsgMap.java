package com.huawei.gameservice.sdk.control.exception;

import java.util.HashMap;

/**
 * DialogRetryMsgMap.
 */

final class DialogRetryMsgMap extends HashMap<Integer, String> {
    /**
     * Error codes mapped to string resource names for errors that may be retried.
     */
    DialogRetryMsgMap() {
        put(110004, "buoy_server_retry");
        put(110007, "buoy_download_higame_error");
    }
}
