/*
 * Callback that receives a result as an integer code plus a message.
 */
package com.huawei.gameservice.sdk.manager.a;

public interface TaskCallback {
    void onResult(int code, String message);
}
