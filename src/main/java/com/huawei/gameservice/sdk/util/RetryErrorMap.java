package com.huawei.gameservice.sdk.util;

import java.util.HashMap;

/**
 * RetryErrorMap.
 */

final class RetryErrorMap extends HashMap<Integer, String> {
    /**
     * Error codes mapped to string resource names for errors that may be retried.
     */
    RetryErrorMap() {
        put(110004, "buoy_server_retry");
        put(110007, "buoy_download_higame_error");
    }
}
