package com.huawei.gameservice.sdk.view.dialog;

/**
 * Callback run when an update dialog button is chosen.
 */
public interface DialogCallback {
    /**
     * performed all function on button selection
     */
    void onAction();
}
