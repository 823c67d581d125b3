/*
 * Request bean for the game box lookup. The constructor captures the target package and version
 * code, plus this app's own package and version. genBody turns all of them into key=value pairs
 * joined by ampersands, in a fixed order. toString gives the same fields in a colon-and-comma form
 * for logging.
 */
package com.huawei.gameservice.sdk.net.bean;

import android.content.Context;

import com.huawei.gameservice.sdk.util.AppInfoUtil;
import com.huawei.gameservice.sdk.util.StringUtil;

public class GetGameBoxReq {
    public static final String API = "sslapi/thirdApi";
    public String method_ = "client.gs.getGameBox";
    private String packageName_;
    private int versionCode_;
    private String package_;
    private String version_;
    public long reqTime;

    public GetGameBoxReq(String packageName, int versionCode) {
        this.packageName_ = packageName;
        this.versionCode_ = versionCode;

        // package_ and version_ are read from AppInfoUtil once, here, so every later genBody call
        // reuses the values seen at construction.
        this.package_ = AppInfoUtil.getPackageName();
        this.version_ = AppInfoUtil.getVersionCode();
    }

    public String genBody(Context context)
    {
        StringBuilder sb = new StringBuilder();
        // The method and packageName values pass through StringUtil.encode2utf8, but versionCode
        // is an int appended as digits, so a versionCode of 7 gives "&versionCode=7".
        sb.append("method=").append(StringUtil.encode2utf8(this.method_));
        sb.append("&packageName=").append(StringUtil.encode2utf8(this.packageName_));
        sb.append("&versionCode=").append(this.versionCode_);
        sb.append("&package=").append(this.package_);
        sb.append("&version=").append(this.version_);
        return sb.toString();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("method:").append(this.method_).append(",");
        sb.append("packageName:").append(this.packageName_).append(",");
        sb.append("versionCode:").append(this.versionCode_).append(",");
        sb.append("package:").append(this.package_).append(",");
        sb.append("version:").append(this.version_);
        return sb.toString();
    }
}
