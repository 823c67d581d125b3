package com.huawei.gamebox.plugin.gameservice.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RequestInfo from a parcel through its parcel constructor.
 */
final class RequestInfoCreator
  implements Parcelable.Creator<RequestInfo>
{
  public final RequestInfo createFromParcel(Parcel parcel)
  {
    return new RequestInfo(parcel);
  }
  
  public final RequestInfo[] newArray(int size)
  {
    return new RequestInfo[size];
  }
}
