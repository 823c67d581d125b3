/*
 * Receives binder calls for the pay service and turns each transaction code into a call on the
 * abstract methods that a subclass supplies. asInterface gives callers the local object when the
 * binder lives in the same process, and a proxy that marshals calls across processes otherwise.
 * Each incoming parcel must begin with the interface token. Code 1 unpacks a map and a callback
 * binder and replies with pay's string; code 2 takes no arguments and replies with only the
 * exception header.
 */
package com.huawei.android.hwpay.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public abstract class IHuaweiPayService$Stub
  extends Binder
  implements IHuaweiPayService
{
  private static final String DESCRIPTOR = "com.huawei.android.hwpay.service.IHuaweiPayService";
  static final int TRANSACTION_finishedPayAction = 2;
  static final int TRANSACTION_pay = 1;
  
  public IHuaweiPayService$Stub()
  {
    attachInterface(this, "com.huawei.android.hwpay.service.IHuaweiPayService");
  }
  
  /**
   * Returns null for a null binder; queryLocalInterface finds this stub only when the constructor
   * registered it in the same process.
   */
  public static IHuaweiPayService asInterface(IBinder paramIBinder)
  {
    if (paramIBinder == null) {
      return null;
    }
    IInterface localIInterface = paramIBinder.queryLocalInterface("com.huawei.android.hwpay.service.IHuaweiPayService");
    if ((localIInterface != null) && ((localIInterface instanceof IHuaweiPayService))) {
      return (IHuaweiPayService)localIInterface;
    }
    return new IHuaweiPayService$Stub$Proxy(paramIBinder);
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    String str1;
    switch (paramInt1)
    {
    default: 
      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    // interface descriptor query
    case 1598968902: 
      str1 = "com.huawei.android.hwpay.service.IHuaweiPayService";
      paramParcel2.writeString(str1);
      return true;
    case 1: 
      paramParcel1.enforceInterface("com.huawei.android.hwpay.service.IHuaweiPayService");
      Map localMap = paramParcel1.readHashMap(getClass().getClassLoader());
      IRemoteServiceCallback localIRemoteServiceCallback = IRemoteServiceCallback$Stub.asInterface(paramParcel1.readStrongBinder());
      String str2 = pay(localMap, localIRemoteServiceCallback);
      // The no-exception header must come before the result string, because the reading side
      // checks the header before it reads the reply.
      paramParcel2.writeNoException();
      paramParcel2.writeString(str2);
      return true;
    case 2: 
      paramParcel1.enforceInterface("com.huawei.android.hwpay.service.IHuaweiPayService");
      finishedPayAction();
      paramParcel2.writeNoException();
      return true;
    }
  }
}
