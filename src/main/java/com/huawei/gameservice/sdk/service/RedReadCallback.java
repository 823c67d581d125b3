package com.huawei.gameservice.sdk.service;

import com.huawei.gameservice.sdk.util.LogUtil;

/**
 * Only logs the readRedPoint response. The result code is ignored.
 */
final class RedReadCallback extends NoOpResultCallback {
    @Override
    public final void onResult(int code, String message) {
        LogUtil.d(BuoyMessageManager.TAG, "readRed resp:" + message);
    }
}
