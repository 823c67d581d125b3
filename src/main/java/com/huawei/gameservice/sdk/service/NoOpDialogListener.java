/*
 * Dialog button callback where both confirm and cancel do nothing, for dialogs whose buttons need
 * no action.
 */
package com.huawei.gameservice.sdk.service;

import android.view.View;

import com.huawei.gameservice.sdk.view.dialog.ButtonCallback;

class NoOpDialogListener implements ButtonCallback {

    @Override
    public void onConfirm(View view) {

    }

    @Override
    public void onCancel(View view) {

    }

}
