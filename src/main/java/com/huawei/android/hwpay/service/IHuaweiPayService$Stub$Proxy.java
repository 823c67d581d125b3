package com.huawei.android.hwpay.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Calling side of the pay service for a binder in another process; writes what
 * IHuaweiPayService$Stub.onTransact reads, in the same order.
 */
final class IHuaweiPayService$Stub$Proxy
  implements IHuaweiPayService
{
  private static final String DESCRIPTOR = "com.huawei.android.hwpay.service.IHuaweiPayService";
  
  /**
   * The binder of the pay service; every call is sent through it.
   */
  private IBinder remote;
  
  IHuaweiPayService$Stub$Proxy(IBinder paramIBinder)
  {
    this.remote = paramIBinder;
  }
  
  public IBinder asBinder()
  {
    return this.remote;
  }
  
  /**
   * Sends only the interface token. The reply carries just the exception header.
   */
  public void finishedPayAction()
    throws RemoteException
  {
    // Both parcels come from the pool and go back to it in finally, even when transact throws.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(DESCRIPTOR);
      this.remote.transact(IHuaweiPayService$Stub.TRANSACTION_finishedPayAction, data, reply, 0);
      // Rethrows an exception the service wrote into the reply.
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  /**
   * The map goes first, then the callback's binder; the reply holds the exception header, then
   * the service's answer.
   */
  public String pay(Map paramMap, IRemoteServiceCallback paramIRemoteServiceCallback)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(DESCRIPTOR);
      data.writeMap(paramMap);
      // A null callback is sent as a null binder. The serving side then gets a null callback.
      data.writeStrongBinder(paramIRemoteServiceCallback != null ? paramIRemoteServiceCallback.asBinder() : null);
      this.remote.transact(IHuaweiPayService$Stub.TRANSACTION_pay, data, reply, 0);
      reply.readException();
      // Read only after the exception header, matching the order the service writes.
      return reply.readString();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
