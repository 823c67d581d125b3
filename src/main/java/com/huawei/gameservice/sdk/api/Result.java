package com.huawei.gameservice.sdk.api;

/**
 * Result handed to the game's GameEventHandler: a return code (0 is success) and an optional
 * description.
 */
public class Result {
    public int rtnCode;

    /**
     * Null when built with the one-argument constructor.
     */
    public String description;

    public Result(int rtnCode) {
        this.rtnCode = rtnCode;
    }

    public Result(int rtnCode, String description) {
        this.rtnCode = rtnCode;
        this.description = description;
    }
}
