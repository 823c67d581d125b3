/*
 * Declares the screen recording service's two callbacks: a result code with a message, and
 * completion.
 */
package com.huawei.gamebox.plugin.screenrecord.service;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IScreenRecordCallback
  extends IInterface
{
  public abstract void onComplete()
    throws RemoteException;
  
  public abstract void onResult(int resultCode, String message)
    throws RemoteException;
}
