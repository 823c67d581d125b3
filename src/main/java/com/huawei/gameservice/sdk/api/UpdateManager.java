package com.huawei.gameservice.sdk.api;

import android.app.Activity;
import android.os.Looper;

import com.huawei.gameservice.sdk.manager.TaskExecutor;
import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.model.UpdateInfo;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.StringUtil;

import org.json.JSONObject;

/**
 * Asks the game box whether a newer version of the game is published; with one, UpdateHandler
 * opens the update screen, otherwise the game gets the code of the reply.
 */
public class UpdateManager
{
  private static final String TAG = UpdateManager.class.getSimpleName();
  
  private static UpdateManager instance;
  
  /**
   * Set by setParams. Without it, a reply with no update is dropped.
   */
  GameEventHandler eventHandler;
  
  Activity context;
  
  UpdateInfo updateInfo;
  
  public static synchronized UpdateManager getInstance()
  {
    if (instance == null) {
      instance = new UpdateManager();
    }
    return instance;
  }
  
  public final void setParams(Activity activity, GameEventHandler handler)
  {
    this.context = activity;
    this.eventHandler = handler;
  }
  
  /**
   * The update found by the last check (null when there was none), which the self update downloads.
   */
  public final UpdateInfo getUpdateInfo()
  {
    return this.updateInfo;
  }
  
  /**
   * The game box compares the game's package and version (both in every request) with what is
   * published; a reply with a download address is an update.
   */
  public final void checkUpdate()
  {
    LogUtil.i(TAG, "[HuaweiGameService]-->>check update");
    // Cleared first, so getUpdateInfo never returns the update of an earlier check.
    this.updateInfo = null;
    TaskExecutor.getInstance().request("checkUpdate", "", new TaskCallback()
    {
      @Override
      public void onResult(int code, String message)
      {
        LogUtil.i(TAG, "[HuaweiGameService]<<--check update, the result is " + code);
        if (code == 0 && StringUtil.isJSONString(message))
        {
          UpdateInfo info = new UpdateInfo();
          try
          {
            // A partial parse still counts: a download address read before the failure is enough
            // for an update.
            info.fromJson(new JSONObject(message));
          }
          catch (Exception e)
          {
            LogUtil.e(TAG, "parse the update info exception", e);
          }
          if (!StringUtil.isNull(info.getDownUrl()))
          {
            updateInfo = info;
            // The update screen opens on the main thread, whatever thread delivers the reply. In
            // that case the game's handler gets no result from this callback.
            new UpdateHandler(UpdateManager.this, Looper.getMainLooper()).sendEmptyMessage(0);
            return;
          }
        }
        // Reached on any error code, on a non-JSON reply, or when the reply has no download
        // address.
        if (eventHandler != null) {
          eventHandler.onResult(new Result(code));
        }
      }
    });
  }
}
