package com.huawei.gameservice.sdk.api;

import com.huawei.gameservice.sdk.view.dialog.DialogCallback;

/**
 * Reports result 7 to the game when the user declines the update.
 */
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
    Result result = new Result(7);
    this.owner.eventHandler.onResult(result);
  }
}
