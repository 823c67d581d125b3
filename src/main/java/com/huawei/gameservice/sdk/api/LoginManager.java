package com.huawei.gameservice.sdk.api;

import android.app.Activity;

import com.huawei.gameservice.sdk.manager.AccountManager;
import com.huawei.gameservice.sdk.manager.BuoyManager;
import com.huawei.gameservice.sdk.manager.TaskExecutor;
import com.huawei.gameservice.sdk.manager.UserInfoManager;
import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that sends the login request to the game box service and gives the game a UserResult
 * built from the reply.
 */
public class LoginManager
  implements TaskCallback
{
  private static final String TAG = LoginManager.class.getSimpleName();
  /**
   * One instance per process. A second login overwrites the activity and handler of the first.
   */
  private static LoginManager instance = null;
  private Activity activity = null;
  private GameEventHandler eventHandler = null;
  // 1 lets the game box ask the player to sign in when no account is signed in, 0 does not.
  private int forceLogin = 0;
  // Set by BackgroundServiceManager when the login request goes out.
  private long loginStartTime = 0L;
  // Set from the checkSign reply.
  private int checkSignType = 0;
  
  public static synchronized LoginManager getInstance()
  {
    if (instance == null) {
      instance = new LoginManager();
    }
    return instance;
  }
  
  /**
   * Must run before login. On success the notice needs the activity's main looper, and without a
   * handler no result is delivered.
   */
  public final void setParams(Activity activity, GameEventHandler eventHandler, int forceLogin)
  {
    this.activity = activity;
    this.eventHandler = eventHandler;
    this.forceLogin = forceLogin;
  }
  
  public final void login()
  {
    LogUtil.i(TAG, "[HuaweiGameService]-->>login");
    JSONObject params = new JSONObject();
    try
    {
      // If the put fails, the request still goes out with empty params.
      params.put("forceLogin", this.forceLogin);
    }
    catch (JSONException e)
    {
      LogUtil.e(TAG, "build the login params exception", e);
    }
    TaskExecutor.getInstance().request("login", params.toString(), this);
  }
  
  public final void setLoginStartTime(long loginStartTime)
  {
    this.loginStartTime = loginStartTime;
  }
  
  public final void setCheckSignType(int checkSignType)
  {
    this.checkSignType = checkSignType;
  }
  
  /**
   * Any code but 0 goes to the game as a UserResult with that code and no player. On 0 the player
   * is stored, the login notice is posted to the activity's main thread, and the game is told.
   */
  @Override
  public final void onResult(int code, String data)
  {
    LogUtil.i(TAG, "[HuaweiGameService]<<--login end, the result is " + code);
    UserResult result = new UserResult(code);
    if (code == 0)
    {
      try
      {
        JSONObject reply = new JSONObject(data);
        // A missing string key gives null, and a missing isAuth or isChange gives 0.
        result.playerId = reply.optString("playerId", null);
        result.displayName = reply.optString("displayName", null);
        result.gameAuthSign = reply.optString("gameAuthSign", null);
        result.ts = reply.optString("ts", null);
        result.isAuth = reply.optInt("isAuth");
        result.isChange = reply.optInt("isChange");
        if (reply.has("playerLevel")) {
          // Present but not a number throws, which turns the result into code 2.
          result.playerLevel = reply.getInt("playerLevel");
        }
      }
      catch (Exception e)
      {
        // A reply that is not the expected JSON is reported like a failed remote call.
        LogUtil.e(TAG, "parse the login result exception", e);
        result = new UserResult(2);
      }
    }
    // Checked on result rather than code, because a parse failure turns code 0 into 2.
    if (result.rtnCode == 0)
    {
      UserInfoManager.getInstance().setUserInfo(result);
      // Stored before the game is told, so the game's handler already sees the new account.
      AccountManager.getInstance().setAccountId(result.playerId);
      NoticeHandler noticeHandler = new NoticeHandler(this.activity);
      noticeHandler.post(new LoginNoticeTask(noticeHandler, result, new BuoyManager(this.activity)));
    }
    if (this.eventHandler != null) {
      this.eventHandler.onResult(result);
    }
  }
}
