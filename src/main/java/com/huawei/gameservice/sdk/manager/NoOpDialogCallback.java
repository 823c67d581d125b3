/*
 * ButtonCallback whose confirm and cancel handlers both do nothing, for dialogs that need no
 * reaction to either button.
 */
package com.huawei.gameservice.sdk.manager;

import android.view.View;

import com.huawei.gameservice.sdk.view.dialog.ButtonCallback;

class NoOpDialogCallback implements ButtonCallback {
    @Override
    public void onConfirm(View v) {}

    @Override
    public void onCancel(View v) {}
}
