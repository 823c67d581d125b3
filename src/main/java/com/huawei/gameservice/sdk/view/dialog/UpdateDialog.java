/*
 * Wraps a Dialog, with a theme chosen by the caller, around the buoy_update_dialog layout and
 * hooks up its two buttons. Each button's listener is built with this object, so the listener can
 * reach the dialog and the callbacks through these package-private fields. setContent fills in the
 * feature text, setType decides whether the second button shows, and show and dismiss pass
 * straight through to the Dialog.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.gameservice.sdk.util.ResourceUtil;

/**
 * The update offer: the new version's features and two buttons, update (first) and later
 * (second). A forced update (type 1) offers only the update button.
 */
public final class UpdateDialog {

    Dialog dialog;

    DialogCallback firstCallback;

    DialogCallback secondCallback;

    private TextView contentView;

    private Button secondButton;

    public UpdateDialog(Context context, DialogCallback firstCallback, DialogCallback secondCallback, int theme) {
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        dialog = new Dialog(context, theme);
        // Inflated with a null parent, so the layout's root carries no parent layout params until
        // setContentView adds it.
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "buoy_update_dialog"), null);
        dialog.setContentView(view);
        contentView = (TextView) view.findViewById(ResourceUtil.getId(context, "update_content"));
        Button firstButton = (Button) view.findViewById(ResourceUtil.getId(context, "update_first_btn"));
        firstButton.setOnClickListener(new UpdateDialogFirstButtonListener(this));
        secondButton = (Button) view.findViewById(ResourceUtil.getId(context, "update_second_btn"));
        secondButton.setOnClickListener(new UpdateDialogSecondButtonListener(this));
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setType(int type) {
        // For example, setType(1) hides the later button, while 0 or any other value shows it.
        secondButton.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    public void setCancelable(boolean cancelable) {
        // Passing false stops the back key from cancelling the dialog.
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
