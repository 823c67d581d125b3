/*
 * Base TaskCallback whose onResult ignores every result unless a subclass overrides it.
 */
package com.huawei.gameservice.sdk.manager.a.a;

import com.huawei.gameservice.sdk.manager.a.TaskCallback;

class SilentCallback implements TaskCallback {
    SilentCallback() {
    }

    @Override
    public void onResult(int code, String message) {
    }
}
