package com.huawei.gameservice.sdk.model;

import com.huawei.gameservice.sdk.net.bean.JsonBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Save the json response class of the player
 * 
 */
public class PlayerInfo extends JsonBean {

    // Database attribute account ID
    public static final String ACCOUNT_ID = "accountId";

    // Sub-account ID
    public static final String SUBACCOUNT_ID = "subAccountId";

    // zone
    public static final String ZONE = "zone";

    // Role
    public static final String ROLE_NAME = "roleName";

    // Character level
    public static final String ROLE_LEVEL = "roleLevel";

    // Group name
    public static final String SOCIATY_NAME = "sociatyName";

    // Package name
    public static final String PACKAGE_NAME = "packageName";

    // Last time to log in
    public static final String LAST_LOGIN_TIME = "loginTime";

    // Cached account ID
    public String accountId_;

    // Sub-account ID
    public String subAccountId_;

    // zone
    public String zone_;

    // Role
    public String roleName_;

    // Character level
    public String roleLevel_;

    // Group name
    public String sociatyName_;

    // Package name
    public String packageName_;

    // Last time to log in
    public String loginTime_;

    /**
     * Json to Map
     */
    public Map<String, Object> jsonToMap() {
        // Keys are the column-name constants above, so renaming a constant changes the stored key.
        // Null fields are still put into the map as null values.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(ACCOUNT_ID, this.accountId_);
        map.put(SUBACCOUNT_ID, this.subAccountId_);
        map.put(ZONE, this.zone_);
        map.put(ROLE_NAME, this.roleName_);
        map.put(ROLE_LEVEL, this.roleLevel_);
        map.put(SOCIATY_NAME, this.sociatyName_);
        map.put(PACKAGE_NAME, this.packageName_);
        // loginTime_ is stored under LAST_LOGIN_TIME, whose value is loginTime, not lastLoginTime.
        map.put(LAST_LOGIN_TIME, this.loginTime_);
        return map;
    }
}
