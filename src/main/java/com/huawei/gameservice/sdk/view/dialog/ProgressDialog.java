/*
 * A modal spinner with an optional message. The layout and views are bound in onCreate, which runs
 * on the first show(), so setMessage only has an effect if it is called before then. show() then
 * starts an endless rotation on the spinner, and both show and dismiss catch and log any exception
 * rather than throwing it.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;

/**
 * Dialog to show the progress information of message
 */
public final class ProgressDialog extends Dialog {

    /**
     * Kept here until onCreate copies it into messageView.
     */
    private String message = null;
    private Context context;
    private ImageView spinner;
    private TextView messageView;

    /**
     * Constructor
     *
     * @param context context
     * @param theme theme for background
     */
    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ex) {
            LogUtil.e("ProgressDialog", ex.getMessage());
        }
    }

    @Override
    public final void show() {
        try {
            // super.show() has to come first, because spinner is only looked up once onCreate has
            // run.
            super.show();
            if (spinner != null) {
                // Turns the image through a full circle around its centre every 750 ms, repeating
                // forever at constant speed.
                RotateAnimation anim = new RotateAnimation(0.0f, 359.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(750);
                anim.setRepeatCount(Animation.INFINITE);
                anim.setInterpolator(new LinearInterpolator());
                spinner.startAnimation(anim);
            }
        } catch (Exception ex) {
            LogUtil.e("ProgressDialog", ex.getMessage());
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceUtil.getLayoutId(context, "buoy_progress_dialog"));
        spinner = (ImageView) findViewById(ResourceUtil.getId(context, "progress"));
        messageView = (TextView) findViewById(ResourceUtil.getId(context, "message"));
        // The text is applied only when the spinner image was found and a message was set.
        if (spinner != null && message != null) {
            messageView.setText(message);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Method to set the message in the dialog
     *
     * @param message message to be set
     */
    public final void setMessage(String message) {
        this.message = message;

    }

}
