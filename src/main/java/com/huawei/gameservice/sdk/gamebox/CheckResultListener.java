/*
 * Callback that receives the integer outcome of a game box check.
 */
package com.huawei.gameservice.sdk.gamebox;

public abstract interface CheckResultListener
{
  public abstract void onCheckResult(int result);
}
