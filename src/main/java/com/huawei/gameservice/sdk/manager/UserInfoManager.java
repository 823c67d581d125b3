package com.huawei.gameservice.sdk.manager;

import com.huawei.gameservice.sdk.api.UserResult;
import com.huawei.gameservice.sdk.model.TabInfo;

import java.util.List;

/**
 * Holds the logged-in player; null until a login succeeds and again after clearUserInfo.
 */
public final class UserInfoManager {

    private static UserInfoManager instance;

    private UserResult userInfo = null;

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    public final UserResult getUserInfo() {
        return userInfo;
    }

    public final void setUserInfo(UserResult userInfo) {
        this.userInfo = userInfo;
    }

    public final void clearUserInfo() {
        userInfo = null;
    }

    /**
     * True when the buoy tab of this type (its stat key, the name red points carry) is marked red.
     */
    public final boolean hasRedPoint(String iconType) {
        List<TabInfo> tabs = TabManager.getInstance().getTabs();
        // When no tabs have arrived yet, or there is no type, there is no red point.
        if (tabs == null || iconType == null) {
            return false;
        }
        for (TabInfo tab : tabs) {
            // Only isRed_ equal to 1 counts. Tabs with the same stat key are checked until one of
            // them is red.
            if (iconType.equals(tab.statKey_) && tab.isRed_ == 1) {
                return true;
            }
        }
        return false;
    }
}
