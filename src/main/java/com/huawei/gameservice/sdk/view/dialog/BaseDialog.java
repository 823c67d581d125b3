/*
 * Builds a dialog from the buoy_base_dialog layout and buoy_baseDialog style, both looked up by
 * name through ResourceUtil. Callers can then adjust it before showing it: hide the content, keep
 * a single button, relabel the buttons or let the content scroll. Each button's clicks go to a
 * listener object built with this dialog. The button callback and the close listener are plain
 * fields that can be set at any time before a click or a cancel. Within this class, only cancel()
 * reaches the close listener.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.gameservice.sdk.util.ResourceUtil;

/**
 * Dialog with a title, a content text and a confirm and a cancel button; the buttons dismiss it
 * and report to the button listener.
 */
public class BaseDialog extends Dialog {
    private TextView contentView;
    private Button confirmButton;
    /**
     * Unlike the other fields, these two are package-private, so other code in this package can
     * reach them.
     */
    Button cancelButton;
    ButtonCallback buttonListener;
    private DialogCloseListener closeListener;

    public BaseDialog(Context context, String title, CharSequence content) {
        // If the style name is not found, getIdentifier returns 0, and a theme of 0 gives the
        // platform's default dialog theme.
        super(context, ResourceUtil.getStyleId(context, "buoy_baseDialog"));
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(context, "buoy_base_dialog"));
        ((TextView) findViewById(ResourceUtil.getId(context, "dialog_title"))).setText(title);
        contentView = (TextView) findViewById(ResourceUtil.getId(context, "dialog_content"));
        contentView.setText(content);
        confirmButton = (Button) findViewById(ResourceUtil.getId(context, "dialog_confirm_btn"));
        cancelButton = (Button) findViewById(ResourceUtil.getId(context, "dialog_cancel_btn"));
        // Each listener gets this dialog rather than the button, so it can reach the dialog's
        // fields.
        confirmButton.setOnClickListener(new PositiveClickListener(this));
        cancelButton.setOnClickListener(new NegativeClickListener(this));
    }

    public static BaseDialog create(Context context, String title, CharSequence content) {
        return new BaseDialog(context, title, content);
    }

    public void hideContent() {
        contentView.setVisibility(View.GONE);
    }

    /**
     * Leaves that button as the only one shown.
     */
    public void showButton(ButtonType type) {
        // For example, showButton(CONFIRM) makes confirm VISIBLE and cancel GONE, and a null type
        // hides both.
        confirmButton.setVisibility(type == ButtonType.CONFIRM ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(type == ButtonType.CANCEL ? View.VISIBLE : View.GONE);
    }

    public void setButtonText(ButtonType type, String text) {
        // Any type other than these two changes nothing.
        if (type == ButtonType.CONFIRM) {
            confirmButton.setText(text);
        } else if (type == ButtonType.CANCEL) {
            cancelButton.setText(text);
        }
    }

    public void setButtonListener(ButtonCallback listener) {
        this.buttonListener = listener;
    }

    public void setCloseListener(DialogCloseListener listener) {
        this.closeListener = listener;
    }

    public void setScrollable(boolean scrollable) {
        // A ScrollingMovementMethod lets long content scroll by touch inside the TextView, and
        // null takes that away again.
        contentView.setMovementMethod(scrollable ? new ScrollingMovementMethod() : null);
    }

    /**
     * A cancel (back key) also tells the close listener.
     */
    @Override
    public void cancel() {
        // The dialog is cancelled first and the close listener is told afterwards.
        super.cancel();
        if (closeListener != null) {
            closeListener.onDialogClose();
        }
    }
}
