/*
 * Singleton entry point for payment. setParams stores the activity, handler and extra parameters.
 * pay hands this object to TaskExecutor as its callback and logs an analytics event. onResult then
 * either starts the payment through PayManager or reports the failure code to the caller.
 */
package com.huawei.gameservice.sdk.api;

import android.app.Activity;

import com.huawei.gameservice.sdk.manager.PayManager;
import com.huawei.gameservice.sdk.manager.TaskExecutor;
import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.model.PayResult;
import com.huawei.gameservice.sdk.service.HiAnalyticsHelper;
import com.huawei.gameservice.sdk.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class PayApi
  implements TaskCallback
{
  private static final String TAG = PayApi.class.getSimpleName();
  private static PayApi instance = null;
  private Activity activity = null;
  private GameEventHandler eventHandler = null;
  private Map<String, Object> extraParams = null;
  
  public static synchronized PayApi getInstance()
  {
    if (instance == null) {
      instance = new PayApi();
    }
    return instance;
  }
  
  public final void setParams(Activity activity, GameEventHandler eventHandler, Map<String, Object> extraParams)
  {
    this.activity = activity;
    this.eventHandler = eventHandler;
    this.extraParams = extraParams;
  }
  
  public final void pay()
  {
    LogUtil.d(TAG, "PayApi start.");
    TaskExecutor.getInstance().execute(this, this.activity);
    // The request id is read from extraParams only when it is a String, and an empty string is
    // logged otherwise; extraParams must already be set.
    String requestId = (this.extraParams.get("requestId") instanceof String) ? (String)this.extraParams.get("requestId") : "";
    HiAnalyticsHelper.getInstance().onEvent(this.activity, "15110106", "01", requestId);
  }
  
  @Override
  public final void onResult(int code, String data)
  {
    LogUtil.d(TAG, "pay result:" + code + ", data:" + data);
    // Code 0 from the executor continues to payment; any other code goes back to the caller as a
    // PayResult with that code and an empty map.
    if (code == 0)
    {
      PayManager.getInstance().pay(this.activity, this.extraParams, this.eventHandler);
      return;
    }
    PayResult payResult = new PayResult(code, new HashMap());
    this.eventHandler.onResult(payResult);
  }
}
