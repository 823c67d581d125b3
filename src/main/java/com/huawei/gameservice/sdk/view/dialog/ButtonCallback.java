package com.huawei.gameservice.sdk.view.dialog;

import android.view.View;

/**
 * Receives the user's choice from a dialog's buttons.
 */
public interface ButtonCallback {
    /**
     * Called on confirmation
     *
     * @param view : instance of view
     */
    void onConfirm(View view);

    /**
     * Called on cancellation
     *
     * @param view : instance of view
     */
    void onCancel(View view);
}
