/*
 * Describes a startup image offered for download: a low- and a high-resolution image, each with an
 * address, a byte size and a SHA-256 hash, plus a display window in minutes, a resident duration
 * in seconds, a jump link and the local paths the two images are saved at. Strings start as null
 * and numbers as 0 until their setters run, and every getter and setter passes its value through
 * unchanged.
 */
package com.huawei.gameservice.sdk.model;

import com.huawei.gameservice.sdk.net.bean.JsonBean;

import java.io.Serializable;

/**
 * Game startup image class
 */
public class SplashData extends JsonBean implements Serializable {

    /**
     * Fixed for Java serialization; changing it makes objects serialized under the old value fail
     * to load with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    // Download address
    private String url_ = null;

    // The entire file is downloaded to Byte
    private long size_ = 0;

    // SHA-256
    private String hash_ = null;

    // Start time Unit: min
    private long startTime_ = 0;

    // End time Unit: min
    private long endTime_ = 0;

    // Resident duration Unit: s
    private long stopSec_ = 0;

    // High-resolution images
    private String hImgUrl_ = null;

    // High-resolution image size (by Byte)
    private long hSize_ = 0;

    // High Resolution Image SHA-256
    private String hHash_ = null;

    // Jump link
    private String linkUrl_ = null;

    // Low-resolution image local address
    private String localPath_ = null;

    // High Resolution Image Native Address
    private String localHPath_ = null;

    public String getUrl_() {
        return url_;
    }

    public void setUrl_(String url_) {
        this.url_ = url_;
    }

    /**
     * The expected byte count of the low-resolution file; 0 means it was never set.
     */
    public long getSize_() {
        return size_;
    }

    public void setSize_(long size_) {
        this.size_ = size_;
    }

    public String getHash_() {
        return hash_;
    }

    public void setHash_(String hash_) {
        this.hash_ = hash_;
    }

    /**
     * Start and end times are both in minutes, and any long is accepted as given.
     */
    public long getStartTime_() {
        return startTime_;
    }

    public void setStartTime_(long startTime_) {
        this.startTime_ = startTime_;
    }

    public long getEndTime_() {
        return endTime_;
    }

    public void setEndTime_(long endTime_) {
        this.endTime_ = endTime_;
    }

    /**
     * In seconds, unlike the start and end times, which are in minutes; a value of 5 means five
     * seconds.
     */
    public long getStopSec_() {
        return stopSec_;
    }

    public void setStopSec_(long stopSec_) {
        this.stopSec_ = stopSec_;
    }

    /**
     * High-resolution accessors put a lowercase h after get and set, for example gethImgUrl_.
     */
    public String gethImgUrl_() {
        return hImgUrl_;
    }

    public void sethImgUrl_(String hImgUrl_) {
        this.hImgUrl_ = hImgUrl_;
    }

    public long gethSize_() {
        return hSize_;
    }

    public void sethSize_(long hSize_) {
        this.hSize_ = hSize_;
    }

    public String gethHash_() {
        return hHash_;
    }

    public void sethHash_(String hHash_) {
        this.hHash_ = hHash_;
    }

    public String getLinkUrl_() {
        return linkUrl_;
    }

    public void setLinkUrl_(String linkUrl_) {
        this.linkUrl_ = linkUrl_;
    }

    /**
     * Local paths sit beside the download addresses, so one object records both where each image
     * comes from and where it was saved.
     */
    public String getLocalPath_() {
        return localPath_;
    }

    public void setLocalPath_(String localPath_) {
        this.localPath_ = localPath_;
    }

    public String getLocalHPath_() {
        return localHPath_;
    }

    public void setLocalHPath_(String localHPath_) {
        this.localHPath_ = localHPath_;
    }
}
