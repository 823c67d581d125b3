package com.huawei.gameservice.sdk.view.dialog;

/**
 * Notified when a dialog is cancelled.
 */
public interface DialogCloseListener {
    /**
     * Performs actions on dialog close
     */
    void onDialogClose();
}
