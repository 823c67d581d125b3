/*
 * Declares the game service's two remote calls, each taking a parcelable RequestInfo and an
 * IGameServiceCallback that can report state, data or errors.
 */
package com.huawei.gamebox.plugin.gameservice.service;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IGameService
  extends IInterface
{
  public abstract void cancelRequest(RequestInfo info, IGameServiceCallback callback)
    throws RemoteException;
  
  public abstract void sendRequest(RequestInfo info, IGameServiceCallback callback)
    throws RemoteException;
}
