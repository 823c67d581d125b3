package com.huawei.gameservice.sdk.service;

/**
 * Runs when a notice is closed: shows the next one, or ends the notices.
 */
final class NextNoticeAction extends EmptyDialogAction {
    @Override
    public final void onAction() {
        // Each close takes the next pending address, until the list is empty.
        NoticeDialogManager.getInstance().showNext();
    }
}
