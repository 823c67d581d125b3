/*
 * Declares the pay service's two calls, which the stub dispatches by transaction codes 1 (pay) and
 * 2 (finishedPayAction).
 */
package com.huawei.android.hwpay.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface IHuaweiPayService
  extends IInterface
{
  public abstract void finishedPayAction()
    throws RemoteException;
  
  public abstract String pay(Map paramMap, IRemoteServiceCallback paramIRemoteServiceCallback)
    throws RemoteException;
}
