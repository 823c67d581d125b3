/*
 * Carries notice data: an operation interval, a map of notice entries, a return code, a control
 * time and a game start picture held as a SplashData. Each private field is reached only through a
 * getter and setter pair that stores and returns the value as given.
 */
package com.huawei.gameservice.sdk.model;

import com.huawei.gameservice.sdk.net.bean.JsonBean;

import java.util.Map;

/**
 * Notice data class
 */
public class NoticeData extends JsonBean {
    
    // Operation period
    private int gameInterval_;
    
    // Notice entries
    private Map<String, String> noticeMap_;
    
    private int rtnCode_;

    /**
     * Starts at 2 rather than 0, so an object whose setter is never called reports 2 from
     * getControlTime_.
     */
    private int controlTime_ = 2;

    // Game Start Picture
    private SplashData loginImageInfo_;
    
    public int getRtnCode_() {
        return rtnCode_;
    }

    public void setRtnCode_(int rtnCode_) {
        this.rtnCode_ = rtnCode_;
    }

    /**
     * Returns the stored map itself, which is null until set, so callers must check for null
     * before reading entries.
     */
    public Map<String, String> getNoticeMap_() {
        return noticeMap_;
    }

    public void setNoticeMap_(Map<String, String> noticeMap_) {
        this.noticeMap_ = noticeMap_;
    }

    /**
     * These accessors drop the trailing underscore that the other accessors here keep.
     */
    public int getGameInterval() {
        return gameInterval_;
    }

    public void setGameInterval(int gameInterval_) {
        this.gameInterval_ = gameInterval_;
    }

    public SplashData getLoginImageInfo_() {
        return loginImageInfo_;
    }

    public void setLoginImageInfo_(SplashData loginImageInfo_) {
        this.loginImageInfo_ = loginImageInfo_;
    }

    public int getControlTime_() {
        return controlTime_;
    }

    public void setControlTime_(int controlTime_) {
        this.controlTime_ = controlTime_;
    }
    
    
}
