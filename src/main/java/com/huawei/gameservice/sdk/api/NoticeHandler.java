package com.huawei.gameservice.sdk.api;

import android.app.Activity;
import android.os.Handler;

/**
 * Runs the login notice on the main thread of the activity the player logged in from.
 */
final class NoticeHandler
  extends Handler
{
  // The activity whose window shows the login notice.
  final Activity activity;
  
  NoticeHandler(Activity activity)
  {
    // Posted tasks run on the activity's main thread, whatever thread posts them.
    super(activity.getMainLooper());
    this.activity = activity;
  }
}
