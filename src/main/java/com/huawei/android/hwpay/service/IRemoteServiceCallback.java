package com.huawei.android.hwpay.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder interface the pay service answers a payment through; handed to it with
 * IHuaweiPayService.pay.
 */
public interface IRemoteServiceCallback
  extends IInterface
{
  /**
   * @param rtnCode the payment's result code, 0 when paid
   * @param resultMap the service's fields of the payment
   */
  public abstract void onPayResult(int rtnCode, Map resultMap)
    throws RemoteException;
}
