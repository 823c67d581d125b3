/*
 * Sends game-service callback events over binder to a receiver in another process. Each event
 * method writes the interface token and its own arguments into a fresh parcel. It then passes the
 * parcel to transact under its code: 1 for a state change, 2 for data, 3 for an error. transact
 * makes a blocking call and recycles both parcels whether it succeeds or throws.
 */
package com.huawei.gamebox.plugin.gameservice.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of the game-service callback for a binder in another process; writes what
 * GameServiceCallbackStub.onTransact reads under codes 1, 2 and 3.
 */
final class GameServiceCallbackProxy
  implements IGameServiceCallback
{
  private static final String DESCRIPTOR = "com.huawei.gamebox.plugin.gameservice.service.ICallback";
  
  private IBinder remote;
  
  GameServiceCallbackProxy(IBinder remote)
  {
    this.remote = remote;
  }
  
  public IBinder asBinder()
  {
    return this.remote;
  }
  
  public void onStateChanged(int state)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(DESCRIPTOR);
    data.writeInt(state);
    // The codes are bare literals, so they must line up with those the receiving stub switches on.
    transact(1, data);
  }
  
  public void onDataReceived(String method, String result)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(DESCRIPTOR);
    data.writeString(method);
    data.writeString(result);
    transact(2, data);
  }
  
  public void onError(String message)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(DESCRIPTOR);
    data.writeString(message);
    transact(3, data);
  }
  
  /**
   * Takes ownership of data and recycles it, so callers must not use the parcel afterwards.
   */
  private void transact(int code, Parcel data)
    throws RemoteException
  {
    Parcel reply = Parcel.obtain();
    try
    {
      this.remote.transact(code, data, reply, 0);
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
