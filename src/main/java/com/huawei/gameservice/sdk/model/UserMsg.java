/*
 * Pairs a list of red dot entries with one message center entry; both are stored and returned as
 * given through their getters and setters, and stay null until set.
 */
package com.huawei.gameservice.sdk.model;

import com.huawei.gameservice.sdk.net.bean.JsonBean;

import java.util.List;

public class UserMsg extends JsonBean {
    
    // Red dots
    private List<RedInfo> red_;
    
    // message center
    private MsgInfo msgInfo_;

    public MsgInfo getMsgInfo_() {
        return msgInfo_;
    }

    public void setMsgInfo_(MsgInfo msgInfo_) {
        this.msgInfo_ = msgInfo_;
    }
    
    public List<RedInfo> getRed_() {
        return red_;
    }

    public void setRed_(List<RedInfo> red_) {
        this.red_ = red_;
    }
    
}
