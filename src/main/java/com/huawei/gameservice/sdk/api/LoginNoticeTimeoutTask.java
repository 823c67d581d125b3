/*
 * TimerTask fired by LoginNoticeTask's timer that asks that task's buoy manager to refresh the
 * buoy, passing true.
 */
package com.huawei.gameservice.sdk.api;

import java.util.TimerTask;

final class LoginNoticeTimeoutTask
  extends TimerTask
{
  private LoginNoticeTask task = null;
  
  LoginNoticeTimeoutTask(LoginNoticeTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    this.task.buoyManager.refreshBuoy(true);
  }
}
