package com.huawei.gamebox.plugin.screenrecord.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of the screen-record callback; subclasses supply onResult and onComplete.
 */
public abstract class ScreenRecordCallbackStub
  extends Binder
  implements IScreenRecordCallback
{
	 public ScreenRecordCallbackStub()
	  {
	    // This descriptor differs from the interface name, so the sender must write this exact
	    // string.
	    attachInterface(this, "com.huawei.gamebox.plugin.screenrecord.service.ICallback");
	  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  /**
   * The int is read before the string for onResult; the sender must write them in that order.
   */
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    String str1, str2;
    switch (paramInt1)
    {
    default: 
      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    // interface descriptor query
    case 1598968902: 
        str1 = "com.huawei.gamebox.plugin.screenrecord.service.ICallback";
      paramParcel2.writeString(str1);
      return true;
    // Reads a result code and a message, then writes an empty success reply.
    case 1: 
      paramParcel1.enforceInterface("com.huawei.gamebox.plugin.screenrecord.service.ICallback");
      int i = paramParcel1.readInt();
      str2 = paramParcel1.readString();
      onResult(i, str2);
      paramParcel2.writeNoException();
      return true;
    // No return inside this case; control falls out of the switch to the shared return true.
    case 2: 
        paramParcel1.enforceInterface("com.huawei.gamebox.plugin.screenrecord.service.ICallback");
      onComplete();
      paramParcel2.writeNoException();
    }
      return true;
  }
}
