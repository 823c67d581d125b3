/*
 * Update dialog callback that reports result code 7 to the owning UpdateManager's event handler
 * when the user cancels.
 */
package com.huawei.gameservice.sdk.api;

import com.huawei.gameservice.sdk.view.dialog.DialogCallback;

final class UpdateCancelListener
  implements DialogCallback
{
  private UpdateManager owner = null;
  
  UpdateCancelListener(UpdateManager owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onAction()
  {
    this.owner.eventHandler.onResult(new Result(7));
  }
}
