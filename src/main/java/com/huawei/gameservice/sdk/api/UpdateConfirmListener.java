/*
 * Update dialog callback that, on confirm, starts a self-update through OtaManager with the
 * application context taken from the owning UpdateManager's context.
 */
package com.huawei.gameservice.sdk.api;

import com.huawei.gameservice.sdk.manager.ota.OtaManager;
import com.huawei.gameservice.sdk.view.dialog.DialogCallback;

final class UpdateConfirmListener
  implements DialogCallback
{
  private UpdateManager owner = null;
  
  UpdateConfirmListener(UpdateManager owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onAction()
  {
    OtaManager.getInstance();
    OtaManager.startSelfUpdate(this.owner.context.getApplicationContext());
  }
}
