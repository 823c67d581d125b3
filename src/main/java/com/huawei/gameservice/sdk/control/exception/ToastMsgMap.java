package com.huawei.gameservice.sdk.control.exception;

import java.util.HashMap;

/**
 * ToastMsgMap.
 */

final class ToastMsgMap extends HashMap<Integer, String> {
    /**
     * Network and storage error codes mapped to string resource names; the two no-network codes
     * share one message.
     */
    ToastMsgMap() {
        put(ErrorMsg.ERR_NO_NETWORK_GET_GAME_CENTER_URL, "buoy_network_error");
        put(ErrorMsg.ERR_NO_NETWORK_DOWNLOAD_GAME_CENTER, "buoy_network_error");
        // Low storage during the game-center download gets its own message, not the network one.
        put(ErrorMsg.ERR_STORAGE_NOT_ENOUGH_DOWNLOAD_GAME_CENTER, "buoy_download_storage_not_enough");
    }
}
