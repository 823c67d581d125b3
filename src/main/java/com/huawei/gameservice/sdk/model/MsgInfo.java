package com.huawei.gameservice.sdk.model;

import com.huawei.gameservice.sdk.net.bean.JsonBean;

/**
 * Basic Message Table Information Class
 */
public class MsgInfo extends JsonBean {
   
    // Information content
    public String msg_;
    
    // Message type
    public int msgType_;
    
    // Message sending time
    public String msgTime_;

    @Override
    public String toString() {
        // The message fields are printed as they are, so a null field prints as the word null.
        return "MsgInfo [msg_=" + msg_ + ", msgType_=" + msgType_ + ", msgTime_=" + msgTime_ + "]";
    }
    
    /**
     * Resets to empty strings and zero instead of null, so later reads need no null checks.
     */
    public void clear() {
        msg_ = "";
        msgType_ = 0;
        msgTime_ = "";
    }
}
