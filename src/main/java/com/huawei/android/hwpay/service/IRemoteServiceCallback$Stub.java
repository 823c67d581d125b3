/*
 * Receives pay results over binder. The constructor registers this object under DESCRIPTOR, and
 * asInterface returns that same object when the binder lives in this process, otherwise wrapping
 * the binder in the proxy. onTransact unpacks code 1 into a call to onPayResult, which each
 * subclass supplies.
 */
package com.huawei.android.hwpay.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Receiving side of the pay service's callback; subclasses implement onPayResult.
 */
public abstract class IRemoteServiceCallback$Stub
  extends Binder
  implements IRemoteServiceCallback
{
  static final String DESCRIPTOR = "com.huawei.android.hwpay.service.IRemoteServiceCallback";
  /**
   * Must equal the code the proxy passes to transact.
   */
  static final int TRANSACTION_onPayResult = 1;
  
  public IRemoteServiceCallback$Stub()
  {
    // This registration is what lets queryLocalInterface in asInterface find the object without
    // parceling.
    attachInterface(this, DESCRIPTOR);
  }
  
  public static IRemoteServiceCallback asInterface(IBinder paramIBinder)
  {
    if (paramIBinder == null) {
      return null;
    }
    IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
    if ((localIInterface != null) && ((localIInterface instanceof IRemoteServiceCallback))) {
      return (IRemoteServiceCallback)localIInterface;
    }
    return new IRemoteServiceCallback$Stub$Proxy(paramIBinder);
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    switch (paramInt1)
    {
    default: 
      // Unknown codes go to Binder's default handling.
      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    // interface descriptor query
    case 1598968902: 
      paramParcel2.writeString(DESCRIPTOR);
      return true;
    case TRANSACTION_onPayResult: 
      // Throws if the caller's token names another interface.
      paramParcel1.enforceInterface(DESCRIPTOR);
      int i = paramParcel1.readInt();
      // Map values are rebuilt with this class's loader, and the map arrives as a HashMap whatever
      // type was sent.
      Map localMap = paramParcel1.readHashMap(getClass().getClassLoader());
      onPayResult(i, localMap);
      // Written only after onPayResult returns; this is the header the proxy's readException
      // reads.
      paramParcel2.writeNoException();
      return true;
    }
  }
}
