/*
 * Holds where an update comes from and where it is saved, plus its expected hash and a version
 * code. DialogClickListener reads the save path and file name from it to retry a download.
 */
package com.huawei.gameservice.sdk.manager.ota;

public final class UpdateInfo {
    private String downloadUrl;
    private String fileName;
    private String hash;
    private String savePath;
    private int versionCode;

    /**
     * Fills only the URL and hash and sets a fixed version code. The save path and file name stay
     * null until their setters run.
     */
    public UpdateInfo(String downloadUrl, String hash) {
        this.downloadUrl = downloadUrl;
        this.hash = hash;
        this.versionCode = 70101200;
    }

    /**
     * Leaves every field unset: null strings and version code 0.
     */
    public UpdateInfo() {
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final String getHash() {
        return this.hash;
    }

    public final void setHash(String hash) {
        this.hash = hash;
    }

    public final String getSavePath() {
        return this.savePath;
    }

    public final void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
