/*
 * Carries one game service request across a binder as a parcelable. The public constructor fills
 * in the app, developer, SDK version and package details from GameApi and AppInfoUtil, and setters
 * add the method, params and flags. writeToParcel flattens the twelve fields, and
 * RequestInfoCreator rebuilds the object through the parcel constructor on the other side. The
 * write order and the read order together form the wire format and must stay identical.
 */
package com.huawei.gamebox.plugin.gameservice.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.gameservice.sdk.api.GameApi;
import com.huawei.gameservice.sdk.util.AppInfoUtil;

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
   * Reads the ten strings and then the two ints in exactly the order writeToParcel writes them; a
   * field added or moved in one method must be mirrored in the other, or every later field shifts.
   */
  RequestInfo(Parcel parcel)
  {
    this.method = parcel.readString();
    this.appId = parcel.readString();
    this.cpId = parcel.readString();
    this.sdkVersionCode = parcel.readString();
    this.sdkVersionName = parcel.readString();
    this.packageName = parcel.readString();
    this.gameSign = parcel.readString();
    this.gameTs = parcel.readString();
    this.versionCode = parcel.readString();
    this.params = parcel.readString();
    this.gameType = parcel.readInt();
    this.needAuth = parcel.readInt();
  }
  
  /**
   * method stays null, and gameType and needAuth stay 0, until their setters run;
   * Parcel.writeString accepts a null method and the reader gets null back.
   */
  public RequestInfo(String gameSign, String gameTs)
  {
    this.gameSign = gameSign;
    this.gameTs = gameTs;
    this.appId = GameApi.getInstance().getAppId();
    this.cpId = GameApi.getInstance().getCpId();
    // The SDK version code and name are fixed literals, sent with every request built here.
    this.sdkVersionCode = "70201301";
    this.sdkVersionName = "7.2.1.301";
    this.packageName = AppInfoUtil.getPackageName();
    this.versionCode = AppInfoUtil.getVersionCode();
    // params starts as an empty string rather than null when no setter replaces it.
    this.params = "";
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
  
  public final void setGameType(int gameType)
  {
    this.gameType = gameType;
  }
  
  public final void setMethod(String method)
  {
    this.method = method;
  }
  
  public final void setNeedAuth(int needAuth)
  {
    this.needAuth = needAuth;
  }
  
  public final void setParams(String params)
  {
    this.params = params;
  }
  
  public final void setVersionCode(String versionCode)
  {
    this.versionCode = versionCode;
  }
  
  public String toString()
  {
    return "RequestInfo [method=" + this.method + ", appId=" + this.appId + ", cpId=" + this.cpId + ", " + "sdkVersionCode=" + this.sdkVersionCode + ", sdkVersionName=" + this.sdkVersionName + ", " + "packageName=" + this.packageName + ", gameSign=" + this.gameSign + ", gameTs=" + this.gameTs + ", " + "versionCode=" + this.versionCode + ", params=" + this.params + ", gameType=" + this.gameType + ", needAuth=" + this.needAuth + "]";
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.method);
    parcel.writeString(this.appId);
    parcel.writeString(this.cpId);
    parcel.writeString(this.sdkVersionCode);
    parcel.writeString(this.sdkVersionName);
    parcel.writeString(this.packageName);
    parcel.writeString(this.gameSign);
    parcel.writeString(this.gameTs);
    parcel.writeString(this.versionCode);
    parcel.writeString(this.params);
    parcel.writeInt(this.gameType);
    parcel.writeInt(this.needAuth);
  }
}
