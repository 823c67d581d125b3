package com.huawei.gameservice.sdk.view.dialog;

import android.content.Context;

import com.huawei.gameservice.sdk.util.LogUtil;

/**
 * BaseDialog whose show() does nothing, so the dialog is never displayed.
 */
final class NoOpDialog extends BaseDialog {
    /**
     * Constructor
     *
     * @param context    : Context
     * @param title      : title text
     * @param content    : content text
     */
    public NoOpDialog(final Context context, final String title, final CharSequence content) {
        super(context, title, content);
    }

    @Override
    public final void show() {
        LogUtil.d("NoOpDialog", "nothing to do");
    }
}
