/*
 * Base TaskCallback whose onResult ignores every result unless a subclass overrides it.
 */
package com.huawei.gameservice.sdk.manager.a.a;

import com.huawei.gameservice.sdk.manager.a.TaskCallback;

class SilentRequestCallback implements TaskCallback {
    SilentRequestCallback() {
    }

    @Override
    public void onResult(int code, String message) {
    }
}
