package com.huawei.gamebox.plugin.gameservice.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.gameservice.sdk.api.GameApi;
import com.huawei.gameservice.sdk.util.AppInfoUtil;

/**
 * Request sent to the game service across processes; the parcel read and write orders must match
 * exactly.
 */
public class RequestInfo
  implements Parcelable
{
  public static final Parcelable.Creator<RequestInfo> CREATOR = new RequestInfoCreator();
  private String appId;
  private String cpId;
  private String gameSign;
  private String gameTs;
  private int gameType;
  private String method;
  private int needAuth;
  private String packageName;
  private String params;
  private String sdkVersionCode;
  private String sdkVersionName;
  private String versionCode;
  
  /**
   * Field order here mirrors writeToParcel: ten strings, then gameType, then needAuth.
   */
  private RequestInfo(Parcel paramParcel)
  {
    this.method = paramParcel.readString();
    this.appId = paramParcel.readString();
    this.cpId = paramParcel.readString();
    this.sdkVersionCode = paramParcel.readString();
    this.sdkVersionName = paramParcel.readString();
    this.packageName = paramParcel.readString();
    this.gameSign = paramParcel.readString();
    this.gameTs = paramParcel.readString();
    this.versionCode = paramParcel.readString();
    this.params = paramParcel.readString();
    this.gameType = paramParcel.readInt();
    this.needAuth = paramParcel.readInt();
  }
  
  /**
   * Builds a request from a signature and timestamp; app and package data come from the SDK
   * singletons, so GameApi should be set up first.
   */
  public RequestInfo(String paramString1, String paramString2)
  {
    this.gameSign = paramString1;
    this.gameTs = paramString2;
    this.appId = GameApi.getInstance().getAppId();
    this.cpId = GameApi.getInstance().getCpId();
    this.sdkVersionCode = "70201301";
    this.sdkVersionName = "7.2.1.301";
    this.packageName = AppInfoUtil.getPackageName();
    this.versionCode = AppInfoUtil.getVersionCode();
    // params starts empty rather than null; method stays null until setMethod is called.
    this.params = "";
  }
  
  // Used by RequestInfoCreator to reach the private parcel constructor
  RequestInfo(Parcel paramParcel, byte paramByte)
  {
    this(paramParcel);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public final String getGameSign()
  {
    return this.gameSign;
  }
  
  public final String getGameTs()
  {
    return this.gameTs;
  }
  
  public final String getMethod()
  {
    return this.method;
  }
  
  public final void setGameType(int paramInt)
  {
    this.gameType = paramInt;
  }
  
  public final void setMethod(String paramString)
  {
    this.method = paramString;
  }
  
  public final void setNeedAuth(int paramInt)
  {
    this.needAuth = paramInt;
  }
  
  public final void setParams(String paramString)
  {
    this.params = paramString;
  }
  
  public final void setVersionCode(String paramString)
  {
    this.versionCode = paramString;
  }
  
  public String toString()
  {
    return "RequestInfo [method=" + this.method + ", appId=" + this.appId + ", cpId=" + this.cpId + ", " + "sdkVersionCode=" + this.sdkVersionCode + ", sdkVersionName=" + this.sdkVersionName + ", " + "packageName=" + this.packageName + ", gameSign=" + this.gameSign + ", gameTs=" + this.gameTs + ", " + "versionCode=" + this.versionCode + ", params=" + this.params + ", gameType=" + this.gameType + ", needAuth=" + this.needAuth + "]";
  }
  
  /**
   * Any field added here needs the matching read at the same position in the parcel constructor.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.method);
    paramParcel.writeString(this.appId);
    paramParcel.writeString(this.cpId);
    paramParcel.writeString(this.sdkVersionCode);
    paramParcel.writeString(this.sdkVersionName);
    paramParcel.writeString(this.packageName);
    paramParcel.writeString(this.gameSign);
    paramParcel.writeString(this.gameTs);
    paramParcel.writeString(this.versionCode);
    paramParcel.writeString(this.params);
    paramParcel.writeInt(this.gameType);
    paramParcel.writeInt(this.needAuth);
  }
}
