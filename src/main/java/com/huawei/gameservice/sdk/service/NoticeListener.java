package com.huawei.gameservice.sdk.service;

/**
 * Told when every notice given to NoticeDialogManager.showNotices has been closed.
 */
public abstract class NoticeListener {
    /**
     * Called after the last notice is closed, or right away when there were none.
     */
    public abstract void onFinish();
}
