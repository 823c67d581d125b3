/*
 * Holds a sign-in result: the return code and description from Result, plus player fields that
 * callers set directly because they are public. isAuth and isChange start at 0, while playerLevel
 * stays null until it is set.
 */
package com.huawei.gameservice.sdk.model;

import android.text.TextUtils;

import com.huawei.gameservice.sdk.api.Result;

public class UserResult extends Result {

    /**
     * 玩家账号ID
     */
    public String playerId;

    /**
     * 玩家账号昵称
     */
    public String displayName;

    /**
     * 认证标志
     */
    public Integer isAuth = 0;

    /**
     * 游戏玩家校验串
     */
    public String gameAuthSign;

    /**
     * 账号切换标志
     */
    public Integer isChange = 0;

    /**
     * 时间戳字符串
     */
    public String ts;

    /**
     * 玩家等级
     */
    public Integer playerLevel;

    public UserResult(int rtnCode) {
        super(rtnCode);
    }

    public UserResult(int rtnCode, String description) {
        super(rtnCode, description);
    }

    @Override
    public String toString() {
        // The player ID is printed as *** when set and as an empty value otherwise; all other
        // fields are printed as they are.
        return "UserResult [playerId=" + (TextUtils.isEmpty(playerId) ? "" : "***") + ", displayName=" + displayName
                + ", isAuth=" + isAuth + ", gameAuthSign=" + gameAuthSign + ", isChange=" + isChange + ", ts=" + ts
                + ", rtnCode=" + rtnCode + ", description=" + description + ", playerLevel=" + playerLevel + "]";
    }
}
