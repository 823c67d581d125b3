package com.huawei.gamebox.plugin.gameservice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of the game-service callback; codes 1, 2 and 3 map to onStateChanged,
 * onDataReceived and onError.
 */
public abstract class GameServiceCallbackStub
  extends Binder
  implements IGameServiceCallback
{
  public GameServiceCallbackStub()
  {
    attachInterface(this, "com.huawei.gamebox.plugin.gameservice.service.ICallback");
  }
  
  /**
   * A null binder gives null; a binder from the same process is used directly, otherwise it is
   * wrapped in a proxy.
   */
  public static IGameServiceCallback asInterface(IBinder paramIBinder)
  {
    if (paramIBinder == null) {
      return null;
    }
    IInterface localIInterface = paramIBinder.queryLocalInterface("com.huawei.gamebox.plugin.gameservice.service.ICallback");
    if ((localIInterface != null) && ((localIInterface instanceof IGameServiceCallback))) {
      return (IGameServiceCallback)localIInterface;
    }
    return new GameServiceCallbackProxy(paramIBinder);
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
      str1 = "com.huawei.gamebox.plugin.gameservice.service.ICallback";
      paramParcel2.writeString(str1);
      return true;
    case 1: 
      paramParcel1.enforceInterface("com.huawei.gamebox.plugin.gameservice.service.ICallback");
      int i = paramParcel1.readInt();
      onStateChanged(i);
      paramParcel2.writeNoException();
      return true;
    case 2: 
      paramParcel1.enforceInterface("com.huawei.gamebox.plugin.gameservice.service.ICallback");
      // Two strings are read in order; the sender must write them in the same order.
      String str2 = paramParcel1.readString();
      String str3 = paramParcel1.readString();
      onDataReceived(str2, str3);
      paramParcel2.writeNoException();
      return true;
    case 3: 
      paramParcel1.enforceInterface("com.huawei.gamebox.plugin.gameservice.service.ICallback");
      String str4 = paramParcel1.readString();
      onError(str4);
      paramParcel2.writeNoException();
      return true;
    }
  }
}
