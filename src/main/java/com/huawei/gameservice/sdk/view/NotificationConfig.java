package com.huawei.gameservice.sdk.view;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * NotificationConfig.
 */
public final class NotificationConfig {
    /**
     * 0 means no small icon is set on the builder.
     */
    private int smallIcon;

    private String title;

    private String content;

    private Bitmap largeIcon;

    /**
     * Defaults to empty text and auto-cancel on; neither has a setter.
     */
    private String contentInfo = "";

    private Intent intent;

    private boolean autoCancel = true;

    /**
     * getContentInfo.
     *
     * @return contentInfo
     */
    public final String getContentInfo() {
        return contentInfo;
    }

    /**
     * isAutoCancel.
     *
     * @return autoCancel
     */
    public final boolean isAutoCancel() {
        return autoCancel;
    }

    /**
     * getIntent.
     *
     * @return intent
     */
    public final Intent getIntent() {
        return intent;
    }

    /**
     * setIntent.
     *
     * @param intent intent
     */
    public final void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * getTitle.
     *
     * @return title
     */
    public final String getTitle() {
        return title;
    }

    /**
     * setTitle.
     *
     * @param title title
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * getLargeIcon.
     *
     * @return largeIcon
     */
    public final Bitmap getLargeIcon() {
        return largeIcon;
    }

    /**
     * setLargeIcon.
     *
     * @param largeIcon largeIcon
     */
    public final void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    /**
     * getContent.
     *
     * @return content
     */
    public final String getContent() {
        return content;
    }

    /**
     * setContent.
     *
     * @param content content
     */
    public final void setContent(String content) {
        this.content = content;
    }

    /**
     * getSmallIcon.
     *
     * @return smallIcon
     */
    public final int getSmallIcon() {
        return smallIcon;
    }

    /**
     * setSmallIcon.
     *
     * @param smallIcon smallIcon
     */
    public final void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }
}
