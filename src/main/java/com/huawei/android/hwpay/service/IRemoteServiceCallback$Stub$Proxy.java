/*
 * Sends a pay result over a binder held for a callback in another process and blocks until the
 * receiver has run onPayResult. It writes the token, then the code, then the map, which is the
 * order the stub reads them.
 */
package com.huawei.android.hwpay.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Sending side of the pay service's callback for a binder in another process; writes what
 * IRemoteServiceCallback$Stub.onTransact reads.
 */
final class IRemoteServiceCallback$Stub$Proxy
  implements IRemoteServiceCallback
{
  private IBinder remote;
  
  IRemoteServiceCallback$Stub$Proxy(IBinder paramIBinder)
  {
    this.remote = paramIBinder;
  }
  
  public IBinder asBinder()
  {
    return this.remote;
  }
  
  public void onPayResult(int rtnCode, Map resultMap)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The token lets the receiving stub's enforceInterface reject a parcel meant for another
      // interface.
      data.writeInterfaceToken(IRemoteServiceCallback$Stub.DESCRIPTOR);
      data.writeInt(rtnCode);
      data.writeMap(resultMap);
      this.remote.transact(IRemoteServiceCallback$Stub.TRANSACTION_onPayResult, data, reply, 0);
      // Rethrows any exception the receiver wrote into the reply.
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
