package com.huawei.gamebox.plugin.gameservice.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RequestInfo from a parcel through its package-private constructor.
 */
final class RequestInfoCreator
  implements Parcelable.Creator<RequestInfo>
{
  public final RequestInfo createFromParcel(Parcel parcel)
  {
    // The byte argument only picks the constructor overload and is ignored.
    return new RequestInfo(parcel, (byte) 0);
  }
  
  public final RequestInfo[] newArray(int size)
  {
    return new RequestInfo[size];
  }
}
