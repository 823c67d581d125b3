package com.huawei.gameservice.sdk.manager;

import com.huawei.gameservice.sdk.manager.a.TaskCallback;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.view.dialog.ProgressDialog;

/**
 * Closes the loading dialog when the account is loaded and has the small window shown again.
 */
final class AccountLoadCallback implements TaskCallback {

    private AccountManager owner;

    private ProgressDialog loadingDialog;

    AccountLoadCallback(AccountManager owner, ProgressDialog loadingDialog) {
        this.owner = owner;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onResult(int code, String message) {
        LogUtil.d(AccountManager.TAG, "loadAccount:" + code);
        // This runs for any result code. The dialog closes and message 1 is sent whether or not
        // loading succeeded.
        loadingDialog.dismiss();
        owner.handler.sendEmptyMessage(1);
    }
}
