/*
 * Callback contract through which the caller receives results and supplies the game signature.
 */
package com.huawei.gameservice.sdk.api;

public abstract interface GameEventHandler
{
  public abstract void onResult(Result result);
  
  public abstract String getGameSign(String appId, String cpId, String ts);
}
