package com.huawei.gameservice.sdk.control;

/**
 * 
 * the interface of the crash callback
 * 
 */
public interface GameCrashHandler {
    /**
     * the interface of response activity during crash
     */
	void onCrash(String action);
}
