/*
 * Close action for the notice dialog. It calls the static NoticeActivity.listener when one is set,
 * then finishes the activity.
 */
package com.huawei.gameservice.sdk.view.dialog;

final class NoticeCloseListener implements NoticeCallback {

    private NoticeActivity activity;

    NoticeCloseListener(final NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        if (NoticeActivity.listener != null) {
            NoticeActivity.listener.onAction();
        }
        activity.finish();
    }
}
