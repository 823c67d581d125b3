/*
 * Serves two game-service requests over binder and supplies the client proxy for them. Both sides
 * share one layout: the interface token, an int flag, the RequestInfo when the flag is non-zero,
 * then the callback's binder. onTransact reads this layout once for either code and chooses
 * sendRequest or cancelRequest by the code. Proxy.call writes it once for either method. When the
 * binder is in this process, asInterface returns the stub itself and no parceling happens.
 */
package com.huawei.gamebox.plugin.gameservice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Serving side of the game service; codes 1 and 2 map to sendRequest and cancelRequest, each with
 * a RequestInfo and the callback's binder.
 */
public abstract class GameServiceStub
  extends Binder
  implements IGameService
{
  /**
   * Written by Proxy and checked in onTransact; a parcel carrying any other token is rejected.
   */
  static final String DESCRIPTOR = "com.huawei.gamebox.plugin.gameservice.service.IService";
  
  /**
   * Codes 1 and 2 are shared by Proxy.call and onTransact.
   */
  static final int TRANSACTION_SEND_REQUEST = 1;
  
  static final int TRANSACTION_CANCEL_REQUEST = 2;
  
  public GameServiceStub()
  {
    // Registers this object so that queryLocalInterface in asInterface can find it.
    attachInterface(this, DESCRIPTOR);
  }
  
  public static IGameService asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    if ((local != null) && ((local instanceof IGameService))) {
      return (IGameService)local;
    }
    return new Proxy(binder);
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    default: 
      // Other codes go to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    // interface descriptor query
    case INTERFACE_TRANSACTION: 
      reply.writeString(DESCRIPTOR);
      return true;
    case TRANSACTION_SEND_REQUEST: 
    case TRANSACTION_CANCEL_REQUEST: 
      // Throws SecurityException when the parcel's token is not this descriptor.
      data.enforceInterface(DESCRIPTOR);
      // A leading 0 stands for a null RequestInfo.
      RequestInfo info = data.readInt() != 0 ? RequestInfo.CREATOR.createFromParcel(data) : null;
      // Read after the RequestInfo to match the write order in Proxy.call; reading it earlier
      // would misread the parcel.
      IGameServiceCallback callback = GameServiceCallbackStub.asInterface(data.readStrongBinder());
      if (code == TRANSACTION_SEND_REQUEST) {
        sendRequest(info, callback);
      } else {
        cancelRequest(info, callback);
      }
      // Written after the service method returns, so a Proxy call blocks until the request has
      // been handled.
      reply.writeNoException();
      return true;
    }
  }
  
  /**
   * Client side for a service in another process; writes what onTransact reads.
   */
  private static class Proxy
    implements IGameService
  {
    /**
     * Binder of the stub in the other process.
     */
    private IBinder remote;
    
    Proxy(IBinder remote)
    {
      this.remote = remote;
    }
    
    public IBinder asBinder()
    {
      return this.remote;
    }
    
    public void sendRequest(RequestInfo info, IGameServiceCallback callback)
      throws RemoteException
    {
      call(TRANSACTION_SEND_REQUEST, info, callback);
    }
    
    public void cancelRequest(RequestInfo info, IGameServiceCallback callback)
      throws RemoteException
    {
      call(TRANSACTION_CANCEL_REQUEST, info, callback);
    }
    
    /**
     * For example, call(1, null, cb) writes the token, then 0, then cb's binder. On the stub side
     * the 0 makes info null, and code 1 goes to sendRequest.
     */
    private void call(int code, RequestInfo info, IGameServiceCallback callback)
      throws RemoteException
    {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
        data.writeInterfaceToken(DESCRIPTOR);
        if (info != null)
        {
          data.writeInt(1);
          info.writeToParcel(data, 0);
        }
        else
        {
          data.writeInt(0);
        }
        // A null callback is sent as a null binder.
        data.writeStrongBinder(callback != null ? callback.asBinder() : null);
        // Flags 0 make the call synchronous, so the reply is filled when transact returns.
        this.remote.transact(code, data, reply, 0);
        reply.readException();
      }
      finally
      {
        // Recycles both parcels even when transact throws.
        reply.recycle();
        data.recycle();
      }
    }
  }
}
