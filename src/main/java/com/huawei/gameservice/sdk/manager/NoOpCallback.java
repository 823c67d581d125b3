/*
 * TaskCallback that ignores every result: onResult does nothing.
 */
package com.huawei.gameservice.sdk.manager;

import com.huawei.gameservice.sdk.manager.a.TaskCallback;

class NoOpCallback implements TaskCallback {
    @Override
    public void onResult(int code, String message) {}
}
