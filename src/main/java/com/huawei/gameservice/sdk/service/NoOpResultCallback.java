/*
 * Task callback that ignores every result; subclasses override onResult to act on the results they
 * need.
 */
package com.huawei.gameservice.sdk.service;

import com.huawei.gameservice.sdk.manager.a.TaskCallback;

class NoOpResultCallback implements TaskCallback {
    @Override
    public void onResult(int code, String message) {
    }
}
