/*
 * Does nothing in onAction; subclasses override it to act on a button.
 */
package com.huawei.gameservice.sdk.view.dialog;

class DefaultDialogCallback implements DialogCallback {

    @Override
    public void onAction() {
    }
}
