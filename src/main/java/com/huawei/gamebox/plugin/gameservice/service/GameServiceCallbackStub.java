/*
 * Receives the game service's callback transactions and maps each code to one of the three
 * abstract callback methods: code 1 carries an int state, code 2 carries two strings and code 3
 * carries one error string. asInterface returns the local object when the binder belongs to this
 * process and a GameServiceCallbackProxy otherwise. Each call checks the interface token first and
 * replies with an empty exception header.
 */
package com.huawei.gamebox.plugin.gameservice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GameServiceCallbackStub
  extends Binder
  implements IGameServiceCallback
{
  public GameServiceCallbackStub()
  {
    attachInterface(this, "com.huawei.gamebox.plugin.gameservice.service.ICallback");
  }
  
  public static IGameServiceCallback asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface("com.huawei.gamebox.plugin.gameservice.service.ICallback");
    if ((local != null) && ((local instanceof IGameServiceCallback))) {
      return (IGameServiceCallback)local;
    }
    return new GameServiceCallbackProxy(binder);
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
      return super.onTransact(code, data, reply, flags);
    // interface descriptor query
    case INTERFACE_TRANSACTION: 
      reply.writeString("com.huawei.gamebox.plugin.gameservice.service.ICallback");
      return true;
    case 1: 
      data.enforceInterface("com.huawei.gamebox.plugin.gameservice.service.ICallback");
      int state = data.readInt();
      onStateChanged(state);
      reply.writeNoException();
      return true;
    case 2: 
      data.enforceInterface("com.huawei.gamebox.plugin.gameservice.service.ICallback");
      // The two strings are read in the order the sender wrote them, method first and then result;
      // swapping the reads would swap the arguments.
      String method = data.readString();
      String result = data.readString();
      onDataReceived(method, result);
      reply.writeNoException();
      return true;
    case 3: 
      data.enforceInterface("com.huawei.gamebox.plugin.gameservice.service.ICallback");
      String message = data.readString();
      onError(message);
      reply.writeNoException();
      return true;
    }
  }
}
