/*
 * Declares the remote contract of the screen recording service. It has queries for count, names,
 * index, tags, states, status, path and properties, and for whether recording is running. It also
 * has calls that set an option, a region and a callback. Every method crosses a binder and can
 * throw RemoteException, so callers must handle a failed or dead connection.
 */
package com.huawei.gamebox.plugin.screenrecord.service;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IScreenRecordService extends IInterface
{
  public abstract int findIndex(String paramString)
    throws RemoteException;
  
  public abstract int getCount()
    throws RemoteException;
  
  public abstract int getIntProperty(String paramString)
    throws RemoteException;
  
  public abstract String getNameAt(int paramInt)
    throws RemoteException;
  
  public abstract String getPath()
    throws RemoteException;
  
  public abstract String getProperty(String paramString)
    throws RemoteException;
  
  public abstract int getState(int paramInt)
    throws RemoteException;
  
  public abstract int getStatus()
    throws RemoteException;
  
  public abstract int getTag(int paramInt)
    throws RemoteException;
  
  public abstract boolean isRecording()
    throws RemoteException;
  
  /**
   * Hands the service an IScreenRecordCallback together with a boolean flag.
   */
  public abstract void setCallback(boolean paramBoolean, IScreenRecordCallback paramIScreenRecordCallback)
    throws RemoteException;
  
  public abstract int setOption(int paramInt, String paramString)
    throws RemoteException;
  
  public abstract int setRegion(String paramString, int paramInt1, int paramInt2)
    throws RemoteException;
}
