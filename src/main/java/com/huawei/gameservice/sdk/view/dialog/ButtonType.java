package com.huawei.gameservice.sdk.view.dialog;

/**
 * Types of button available in dialog
 */
public enum ButtonType {
    /**
     * positive button type
     */
    CONFIRM,
    /**
     * negative button type
     */
    CANCEL,
    /**
     * Third button slot.
     */
    THIRDBTN
    ;
}
