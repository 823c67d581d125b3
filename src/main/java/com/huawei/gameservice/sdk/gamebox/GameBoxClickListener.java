/*
 * Button callbacks for the install dialog: confirm starts installGameBox on the checker, and
 * cancel reports a result through the checker's notifyResult.
 */
package com.huawei.gameservice.sdk.gamebox;

import android.view.View;

import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.view.dialog.ButtonCallback;

final class GameBoxClickListener
  implements ButtonCallback
{
  private GameBoxChecker checker;
  
  GameBoxClickListener(GameBoxChecker checker)
  {
    this.checker = checker;
  }
  
  @Override
  public final void onConfirm(View view)
  {
    this.checker.installGameBox();
  }
  
  @Override
  public final void onCancel(View view)
  {
    // Cancel checks the version again and reports 0 if a new enough game box is installed by now,
    // or 3 otherwise.
    if (ResourceUtil.isAppInstalled(this.checker.mContext, "com.huawei.gamebox", 70101200))
    {
      this.checker.notifyResult(0);
      return;
    }
    this.checker.notifyResult(3);
  }
}
