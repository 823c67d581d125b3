package com.huawei.gameservice.sdk.view.dialog;

/**
 * Callback run when the notice dialog is closed.
 */
public interface NoticeCallback {
    /**
     * Perform items on button click
     */
    void onAction();
}
