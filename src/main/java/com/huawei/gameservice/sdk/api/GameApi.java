/*
 * Holds one process-wide game-service session in a lazily created singleton. Callers store an
 * activity, app id, cp id, event handler and optionally a file provider name, then call init. init
 * checks those values, sets up several shared managers, and asks the handler for a signature over
 * app id, cp id and the current time. It then runs a chain of startup tasks with itself as
 * callback. Each outcome reaches the caller through the handler's onResult, and initialized
 * becomes true only when the task chain reports back through onResult(int, String).
 */
package com.huawei.gameservice.sdk.api;

import android.app.Activity;
import android.os.Build;

import com.huawei.gameservice.sdk.manager.AgreementChecker;
import com.huawei.gameservice.sdk.manager.RoleInfoManager;
import com.huawei.gameservice.sdk.manager.SdkConfigManager;
import com.huawei.gameservice.sdk.manager.TaskExecutor;
import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.service.HiAnalyticsHelper;
import com.huawei.gameservice.sdk.util.AppInfoUtil;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.StringUtil;

public class GameApi
  implements TaskCallback
{
  private static final String TAG = GameApi.class.getSimpleName();
  private Activity activity = null;
  private String appId = null;
  private String cpId = null;
  private GameEventHandler eventHandler = null;
  private static GameApi instance = null;
  private boolean initialized = false;
  private String fileProviderName;
  private String errorMessage;
  
  /**
   * Synchronized so concurrent first calls create a single instance; the instance is never
   * cleared, so stored fields carry over between init calls.
   */
  public static synchronized GameApi getInstance()
  {
    if (instance == null) {
      instance = new GameApi();
    }
    return instance;
  }
  
  /**
   * Only stores the values; nothing is validated until init, so calling init without this fails
   * with code 4 for the null activity.
   */
  public final void setParams(Activity activity, String appId, String cpId, GameEventHandler eventHandler)
  {
    this.activity = activity;
    this.appId = appId;
    this.cpId = cpId;
    this.eventHandler = eventHandler;
  }
  
  public final boolean isInitialized()
  {
    return this.initialized;
  }
  
  public final void init()
  {
    // Reset first so a repeated init reads as not initialized while it runs and an earlier failure
    // message does not carry over.
    this.initialized = false;
    this.errorMessage = "";
    LogUtil.i(TAG, "[HuaweiGameService]-->>init api");
    boolean paramsValid;
    // The checks run in a fixed order and only the first missing value is reported; with both
    // activity and app id null, the message names only Activity.
    if (this.activity == null)
    {
      this.errorMessage = "the param [Activity] is null";
      LogUtil.e(TAG, "checkParams: " + this.errorMessage);
      paramsValid = false;
    }
    else if (StringUtil.isNull(this.appId))
    {
      this.errorMessage = "the param [AppId] is null";
      LogUtil.e(TAG, "checkParams: " + this.errorMessage);
      paramsValid = false;
    }
    else if (StringUtil.isNull(this.cpId))
    {
      this.errorMessage = "the param [CpId] is null";
      LogUtil.e(TAG, "checkParams: " + this.errorMessage);
      paramsValid = false;
    }
    else if (this.eventHandler == null)
    {
      this.errorMessage = "the param [Handler] is null";
      LogUtil.e(TAG, "checkParams: " + this.errorMessage);
      paramsValid = false;
    }
    else
    {
      AppInfoUtil.init(this.activity);
      // from version 24 on a file provider name must be set
      if ((AppInfoUtil.getSdkVersion() >= Build.VERSION_CODES.N) && (StringUtil.isNull(this.fileProviderName)))
      {
        this.errorMessage = "the param [FileProviderName] is null";
        LogUtil.e(TAG, "checkParams: " + this.errorMessage);
        paramsValid = false;
      }
      else
      {
        paramsValid = true;
      }
    }
    // Any validation failure reports code 4 with the message and returns before any manager is
    // initialised.
    if (!paramsValid)
    {
      LogUtil.e(TAG, "check params error, result:4");
      notifyResult(new Result(4, this.errorMessage));
      return;
    }
    AgreementChecker.getInstance().init(this.activity);
    SdkConfigManager.getInstance().init(this.activity);
    RoleInfoManager.getInstance().init(this.activity);
    // The same timestamp goes to getGameSign and to TaskExecutor.init, keeping the signature
    // paired with the time it was made for.
    String timestamp = String.valueOf(System.currentTimeMillis());
    String gameSign = this.eventHandler.getGameSign(this.appId, this.cpId, timestamp);
    // A signature rejected by StringUtil.isNull ends init with code 1 and leaves initialized
    // false.
    if (StringUtil.isNull(gameSign))
    {
      this.errorMessage = "the result of getGameSign() is empty";
      LogUtil.e(TAG, this.errorMessage);
      notifyResult(new Result(1, this.errorMessage));
      return;
    }
    TaskExecutor.getInstance().init(this.activity, gameSign, timestamp);
    AppInfoUtil.init(this.activity);
    HiAnalyticsHelper.getInstance().refreshUserExperience(this.activity);
    // The session id is reset before the startup event, so the event is logged under the new
    // session.
    HiAnalyticsHelper.getInstance().resetSessionId();
    HiAnalyticsHelper.getInstance().onEvent(this.activity, "15060106", "01", HiAnalyticsHelper.getInstance().getSessionId(true));
    // The three tasks are added in this order and run with this object as callback; the result
    // arrives later through onResult(int, String).
    com.huawei.gameservice.sdk.manager.a.TaskState taskState = new com.huawei.gameservice.sdk.manager.a.TaskState();
    taskState.addTask(new com.huawei.gameservice.sdk.manager.task.tasks.StartupTask(this.activity));
    taskState.addTask(new com.huawei.gameservice.sdk.manager.a.a.UserAgreementTask(this.activity));
    taskState.addTask(new com.huawei.gameservice.sdk.manager.a.a.SplashCheckTask(this.activity));
    LogUtil.d(TAG, "start to run the init tasks");
    taskState.run(this);
  }
  
  private void notifyResult(Result result)
  {
    if (result == null) {
      return;
    }
    if (this.eventHandler == null)
    {
      LogUtil.e(TAG, "mHandler is null");
      return;
    }
    LogUtil.i(TAG, "[HuaweiGameService]notify the result to the caller");
    this.eventHandler.onResult(result);
  }
  
  /**
   * Called when the startup chain finishes; it sets initialized to true whatever the code is and
   * passes on only the code, dropping data.
   */
  @Override
  public final void onResult(int code, String data)
  {
    LogUtil.i(TAG, "[HuaweiGameService]<<--init api end, the result is " + code);
    this.initialized = true;
    notifyResult(new Result(code));
  }
  
  public final String getAppId()
  {
    return this.appId;
  }
  
  public final String getCpId()
  {
    return this.cpId;
  }
  
  public final Activity getActivity()
  {
    return this.activity;
  }
  
  public final String getFileProviderName()
  {
    return this.fileProviderName;
  }
  
  public final void setFileProviderName(String providerName)
  {
    this.fileProviderName = providerName;
  }
}
