/*
 * Receives screen recording callback transactions and, after checking the interface token,
 * dispatches them. Code 1 carries an int result code and a message string and goes to onResult;
 * code 2 goes to onComplete.
 */
package com.huawei.gamebox.plugin.screenrecord.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ScreenRecordCallbackStub
  extends Binder
  implements IScreenRecordCallback
{
	 public ScreenRecordCallbackStub()
	  {
	    attachInterface(this, "com.huawei.gamebox.plugin.screenrecord.service.ICallback");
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
      reply.writeString("com.huawei.gamebox.plugin.screenrecord.service.ICallback");
      return true;
    case 1: 
      data.enforceInterface("com.huawei.gamebox.plugin.screenrecord.service.ICallback");
      // The int is read before the string, matching the sender's write order.
      int resultCode = data.readInt();
      String message = data.readString();
      onResult(resultCode, message);
      reply.writeNoException();
      return true;
    case 2: 
        data.enforceInterface("com.huawei.gamebox.plugin.screenrecord.service.ICallback");
      onComplete();
      reply.writeNoException();
    }
      // Only code 2 reaches this line, by leaving the switch after its reply; every other path has
      // already returned.
      return true;
  }
}
