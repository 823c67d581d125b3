/*
 * Holds the result of an update check: the new version's code and name, its release date, the
 * update notes, the apk's download address and size, and a force-update flag. Each field has a
 * getter and setter that store and return it unchanged, and toString joins every field except the
 * force-update flag into one line.
 */
package com.huawei.gameservice.sdk.model;

import com.huawei.gameservice.sdk.net.bean.JsonBean;

/**
 * Update check data classes
 */
public class UpdateInfo extends JsonBean {

    // The number of bytes in the apk file
    private int apkSize_;

    // apk download address
    private String downUrl_;

    // Update Information
    private String newFeatures_;

    // Publish date, for example, 2011-01-02
    private String releaseDate_;

    // New version
    private String versionCode_;

    // New version name, for example, 2.0
    private String versionName_;

    // Whether to force an update
    private int isForceUpdate_;

    /**
     * The flag is an int, not a boolean; nothing here checks which values it takes.
     */
    public int getIsForceUpdate() {
        return isForceUpdate_;
    }

    public void setIsForceUpdate(int isForceUpdate_) {
        this.isForceUpdate_ = isForceUpdate_;
    }

    /**
     * The size is an int count of bytes, so the largest it can hold is Integer.MAX_VALUE,
     * 2,147,483,647 bytes, about 2 GB.
     */
    public int getApkSize() {
        return apkSize_;
    }

    public void setApkSize(int apkSize_) {
        this.apkSize_ = apkSize_;
    }

    public String getDownUrl() {
        return downUrl_;
    }

    public void setDownUrl(String downUrl_) {
        this.downUrl_ = downUrl_;
    }

    public String getNewFeatures() {
        return newFeatures_;
    }

    public void setNewFeatures(String newFeatures_) {
        this.newFeatures_ = newFeatures_;
    }

    public String getReleaseDate() {
        return releaseDate_;
    }

    public void setReleaseDate(String releaseDate_) {
        this.releaseDate_ = releaseDate_;
    }

    /**
     * The version code is a String, so compared as text "10" sorts before "9"; parse it to a
     * number before any numeric comparison.
     */
    public String getVersionCode() {
        return versionCode_;
    }

    public void setVersionCode(String versionCode_) {
        this.versionCode_ = versionCode_;
    }

    public String getVersionName() {
        return versionName_;
    }

    public void setVersionName(String versionName_) {
        this.versionName_ = versionName_;
    }

    @Override
    public String toString() {
        // Null fields print as the text "null" rather than failing.
        return "UpdateInfo [apkSize=" + apkSize_ + ", downUrl=" + downUrl_ + ", newFeatures=" + newFeatures_
                + ", releaseDate=" + releaseDate_ + ", versionCode=" + versionCode_ + ", versionName=" + versionName_
                + "]";
    }
}
