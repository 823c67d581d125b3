/*
 * Notice callback whose action does nothing.
 */
package com.huawei.gameservice.sdk.service;

import com.huawei.gameservice.sdk.view.dialog.NoticeCallback;

public class EmptyDialogAction implements NoticeCallback {
    @Override
    public void onAction() {
    }

}
