package com.huawei.gameservice.sdk.model;

/**
 * Role information class, the value of the enumeration class, after modifying the name, the value must not be modified
 */
public class RoleInfo {

    // Role TABLE_NAME
    public static final String TABLE_NAME = "roleinfo";

    // ID
    public static final String ID = "id";

    // Account Id
    public static final String USER_ID = "userId";

    // Region
    public static final String GAME_AREA = "gameArea";

    // role
    public static final String GAME_ROLE = "gameRole";

    // Role level
    public static final String GAME_RANK = "gameRank";

    // Group name
    public static final String GAME_SOCIATY = "gameSociaty";

    // Last Update Time
    public static final String UPDATE_TIME = "updateTime";

    // Create the time
    public static final String CREATE_TIME = "createTime";
}
