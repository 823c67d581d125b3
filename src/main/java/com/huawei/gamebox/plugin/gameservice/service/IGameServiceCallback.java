/*
 * Declares the three callbacks of a game service request; GameServiceCallbackStub maps transaction
 * codes 1, 2 and 3 onto onStateChanged, onDataReceived and onError.
 */
package com.huawei.gamebox.plugin.gameservice.service;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IGameServiceCallback
  extends IInterface
{
  public abstract void onDataReceived(String method, String result)
    throws RemoteException;
  
  public abstract void onError(String message)
    throws RemoteException;
  
  public abstract void onStateChanged(int state)
    throws RemoteException;
}
