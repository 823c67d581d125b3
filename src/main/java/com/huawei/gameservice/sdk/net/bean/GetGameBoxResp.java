/*
 * Response bean for the game box lookup. responseCode holds the local outcome as one of the
 * constants below, while rtnCode_ and the download fields hold what the server returned.
 */
package com.huawei.gameservice.sdk.net.bean;

public class GetGameBoxResp extends JsonBean
{
    public static final int OK = 0;
    public static final int ERROR = 1;
    public static final int TIMEOUT = 2;
    public static final int NETWORK_ERROR = 3;
    public static final int PARSE_ERROR = 4;
    public static final int REQ_PARAM_ERROR = 5;
    public static final int DISCARD_ERROR = 6;

    /**
     * Starts as ERROR (1), so a response whose code was never set reads as a failure, not as OK.
     */
    public int responseCode = ERROR;

    public int rtnCode_;
    public String downurl_;
    public long size_;
    public String hash_;
    public String package_;
    public long resTime;

    public int getResponseCode()
    {
        return this.responseCode;
    }

    public void setResponseCode(int responseCode)
    {
        this.responseCode = responseCode;
    }

    public long getResTime()
    {
        return this.resTime;
    }

    public void setResTime(long resTime)
    {
        this.resTime = resTime;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        // responseCode and resTime are not part of this text.
        sb.append("rtnCode:").append(this.rtnCode_).append(",");
        sb.append("downurl:").append(this.downurl_).append(",");
        sb.append("size:").append(this.size_).append(",");
        sb.append("hash:").append(this.hash_).append(",");
        sb.append("package:").append(this.package_);
        return sb.toString();
    }
}
