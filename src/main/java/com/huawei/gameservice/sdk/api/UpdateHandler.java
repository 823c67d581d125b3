/*
 * Handler on a given looper that reacts to message 0 by opening UpdateActivity. It passes the
 * activity the owner's new-feature text and force-update flag, after registering confirm and
 * cancel listeners tied to the same owner; other messages are ignored.
 */
package com.huawei.gameservice.sdk.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.gameservice.sdk.view.dialog.UpdateActivity;

final class UpdateHandler
  extends Handler
{
  private UpdateManager owner = null;
  
  UpdateHandler(UpdateManager owner, Looper looper)
  {
    super(looper);
    this.owner = owner;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    if (message.what == 0)
    {
      // Without update info the message is dropped and no dialog appears.
      if (this.owner.updateInfo == null) {
        return;
      }
      Intent intent = new Intent();
      intent.setClass(this.owner.context, UpdateActivity.class);
      intent.putExtra("content", this.owner.updateInfo.getNewFeatures());
      intent.putExtra("type", this.owner.updateInfo.getIsForceUpdate());
      // Brings an existing activity instance to the front instead of starting another one.
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      // Callbacks are registered before the activity starts, so they are already in place when the
      // dialog shows.
      UpdateActivity.setCallbacks(new UpdateConfirmListener(this.owner), new UpdateCancelListener(this.owner));
      this.owner.context.startActivity(intent);
    }
  }
}
