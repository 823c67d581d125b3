package com.huawei.gameservice.sdk.model;

import com.huawei.gameservice.sdk.net.bean.JsonBean;

/**
 * Red dot message data class
 */
public class RedInfo extends JsonBean {

    // "My" selection item
    public static final String RED_NAME_MY = "my";
    
    // The label name of the dot
    public String redName_;

    @Override
    public String toString() {
        // A null redName_ prints as the word null.
        return "RedInfo [redName_=" + redName_ + "]";
    }
    
    /**
     * Resets to an empty string, not null.
     */
    public void clear() {
        redName_ = "";
    }
}
