package com.huawei.gameservice.sdk.control;

import com.huawei.gameservice.sdk.api.Result;

/**
 * 
 * the interface of the game event callback
 * 
 */
public interface GameEventHandler {
    /**
     * callback of the the result of request
     * 
     * @param result
     *            the result of the request.
     */
    void onResult(Result result);
    
    /**
     * get the sign of the game for the given parameters
     */
    String getGameSign(String appId, String clientId,String ts);

}
