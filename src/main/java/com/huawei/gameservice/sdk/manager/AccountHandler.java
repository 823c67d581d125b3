/*
 * Handles main-thread messages for AccountManager; a message with what 1 recreates the small buoy
 * window from the owner's stored context, and any other code is ignored.
 */
package com.huawei.gameservice.sdk.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class AccountHandler extends Handler {
    private AccountManager owner;

    AccountHandler(AccountManager owner, Looper mainLooper) {
        super(mainLooper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {

        if (1 == msg.what) {

            // owner.context is null until AccountManager.showLoadingDialog sets it.
            BuoyWindowManager.getInstance().createSmallWindow(owner.context);
        }
    }
}
