/*
 * Singleton that keeps the current player's role information and shows it in a long toast. init
 * stores the context and creates a RoleToastHandler on that context's main looper, so message 0
 * sent to the handler runs showRoleToast on the UI thread. showRoleToast builds one labelled line
 * each for role name, zone and level, then the formatted login time, skipping empty values, and
 * only logs when player info or context is missing.
 */
package com.huawei.gameservice.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.huawei.gameservice.sdk.model.PlayerInfo;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  used to show role infomation to user
 */
public final class RoleInfoManager {
    
    private static RoleInfoManager instance = null;
    
    /**
     * Stays null until init is called with a non-null context, so callers must check it before
     * sending.
     */
    Handler handler = null;
    
    Context context = null;
    
    // player information
    PlayerInfo playerInfo = null;

    public static synchronized RoleInfoManager getInstance() {
        if (instance == null) {
            instance = new RoleInfoManager();
        }
        return instance;
    }
    
    public final void init(Context context) {
        this.context = context;
        // A null context leaves any earlier handler in place, still bound to the old context's
        // looper.
        if (this.context != null) {
            handler = new RoleToastHandler(this, this.context.getMainLooper());
        }
    }
    
    /**
     * get 方法
     * 
     * @return PlayerInfo 玩家信息
     */
    public final PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    /**
     * set
     * @param playerInfo
     */
    public final void setPlayerInfo(PlayerInfo playerInfo) {
       this.playerInfo = playerInfo;
    }

    /**
     * clear
     */
    public final void clearPlayerInfo(){
        playerInfo = null;
    }

    /**
     * show the role information in a toast
     */
    static void showRoleToast(RoleInfoManager manager) {
        if (manager.playerInfo == null || manager.context == null) {
            LogUtil.e("RoleInfoManager",
                "params is null, showRoleToast failed!");
            return;
        }
        
        String area = manager.playerInfo.zone_;
        String level = manager.playerInfo.roleLevel_;
        String roleName = manager.playerInfo.roleName_;
        
        // Stays empty when the login time is missing or cannot be parsed, which drops the
        // login-time line below.
        String date = "";
        // if the login time is not empty
        if (!StringUtil.isNull(manager.playerInfo.loginTime_)) { 
            try {
                // convert the time
                SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
                // loginTime_ must be a decimal string of epoch milliseconds; a non-numeric value
                // throws NumberFormatException, which is caught below and leaves date empty.
                date = formatter.format(new Date(Long
                    .parseLong(manager.playerInfo.loginTime_))); 
            } catch (Exception e) {
                LogUtil.e("RoleInfoManager",
                    "parse the login time exception", e);
            }
        }
        
        // get the tip texts from the resources
        String gameUserRole = ResourceUtil.getString(
            manager.context, "buoy_game_user_role"); 
        String gameUserArea = ResourceUtil.getString(
            manager.context, "buoy_game_user_area");
        String gameUserRank = ResourceUtil.getString(
            manager.context, "buoy_game_user_rank");
        String gameUserLoginTime = ResourceUtil.getString(
            manager.context, "buoy_game_user_login_time");
        String gameUserLoginTips = ResourceUtil
            .getString(manager.context, "buoy_game_user_login_info");
        
        // For role name "A", an empty zone, level "5" and no login time, this becomes role label +
        // "A\n" + rank label + "5\n"; the login-time line, when present, is last and has no
        // trailing newline.
        String roleInfo = "";
        
        // Null or empty fields are skipped.
        if (!StringUtil.isNull(roleName)) {
            roleInfo += gameUserRole + roleName + "\n";
        }

        if (!StringUtil.isNull(area)) {
            roleInfo += gameUserArea + area + "\n";
        }

        if (!StringUtil.isNull(level)) {
            roleInfo += gameUserRank + level + "\n";
        }

        if (!"".equals(date)) {
            roleInfo += gameUserLoginTime + date;
        }
        
        // create the toast
        Toast.makeText(manager.context,
            gameUserLoginTips + "\n" + roleInfo, Toast.LENGTH_LONG).show(); 
    }

}
