/*
 * Runnable that shows a login notice with the user's display name in the handler's activity. It
 * then schedules a LoginNoticeTimeoutTask on a new Timer, which refreshes the buoy 2000 ms later
 * through this task's buoy manager.
 */
package com.huawei.gameservice.sdk.api;

import com.huawei.gameservice.sdk.manager.BuoyManager;
import com.huawei.gameservice.sdk.service.topnotice.TopNoticeService;

import java.util.Timer;

final class LoginNoticeTask
  implements Runnable
{
  private NoticeHandler handler = null;
  
  private UserResult result = null;
  
  final BuoyManager buoyManager;
  
  LoginNoticeTask(NoticeHandler handler, UserResult result, BuoyManager buoyManager)
  {
    this.handler = handler;
    this.result = result;
    this.buoyManager = buoyManager;
  }
  
  @Override
  public final void run()
  {
    TopNoticeService.getInstance().showLoginNotice(this.handler.activity, this.result.displayName);
    LoginNoticeTimeoutTask timeoutTask = new LoginNoticeTimeoutTask(this);
    new Timer().schedule(timeoutTask, 2000L);
  }
}
