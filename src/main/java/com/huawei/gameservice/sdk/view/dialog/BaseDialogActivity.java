/*
 * Hosts a BaseDialog in an activity with no title bar and configures it from intent extras: title,
 * content, button labels and visibility, scrolling, autoFinish and a countdown in seconds. Button
 * clicks go through ActivityDialogListener and dismissal goes through ActivityDismissListener, and
 * both report to one static ButtonCallback that setDialogListener installs for every instance.
 * When timeOut is positive, CountdownHandler relabels the cancel button each second and clicks it
 * once time runs out. The resultSet flag lets the dismiss path skip reporting when a button has
 * already reported.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import com.huawei.gameservice.sdk.util.DeviceUtil;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.util.StringUtil;

public class BaseDialogActivity extends Activity implements DialogCloseListener {
    /**
     * Static, so a single callback serves every instance and stays in place until it is replaced.
     */
    static ButtonCallback listener = null;
    boolean autoFinish = true;
    String cancelText;
    private CharSequence content;
    protected Handler handler = new CountdownHandler(this);
    private String okText;
    /**
     * Set by ActivityDialogListener after a button reports, then read and cleared by
     * ActivityDismissListener.
     */
    boolean resultSet = false;
    private String title;
    /**
     * Seconds left on the countdown; a value of 0 or less at creation means no countdown, and -1
     * is written when the dialog is dismissed.
     */
    protected long timeOut = 0;
    protected BaseDialog dialog = null;
    private boolean showCancel = false;
    private boolean showOK = false;
    private boolean scrollFlag = false;

    public static void setDialogListener(ButtonCallback buttonListener) {
        listener = buttonListener;
    }

    public static void reset() {
    }

    @Override
    public final void onDialogClose() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            content = intent.getCharSequenceExtra("content");
            okText = intent.getStringExtra("ok");
            cancelText = intent.getStringExtra("cancel");
            showCancel = intent.getBooleanExtra("showCancel", false);
            showOK = intent.getBooleanExtra("showOK", false);
            scrollFlag = intent.getBooleanExtra("scrollFlag", false);
            // autoFinish defaults to true when the extra is absent. Only when it is false does
            // confirm leave the activity open and onResume show the dialog again.
            autoFinish = intent.getBooleanExtra("autoFinish", true);
            timeOut = intent.getLongExtra("timeOut", 0);
        }
        dialog = BaseDialog.create(this, title, content);
        // A tap outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // A null or empty content hides the content area.
        if (TextUtils.isEmpty(content)) {
            dialog.hideContent();
        }

        // When showCancel is true the cancel label extra is not applied here; otherwise a non-null
        // label replaces the button text. The OK button below follows the same rule.
        if (showCancel) {
            dialog.showButton(ButtonType.CANCEL);
        } else if (!StringUtil.isNull(cancelText)) {
            dialog.setButtonText(ButtonType.CANCEL, cancelText);
        }
        if (showOK) {
            dialog.showButton(ButtonType.CONFIRM);
        } else if (!StringUtil.isNull(okText)) {
            dialog.setButtonText(ButtonType.CONFIRM, okText);
        }
        // With a countdown, the cancel label (the button's own without a cancel extra) shows the
        // remaining seconds, e.g. timeOut 5 gives "Cancel(5)", then one tick per second.
        if (timeOut > 0) {
            if (StringUtil.isNull(cancelText)) {
                cancelText = dialog.cancelButton.getText().toString();
            }
            dialog.setButtonText(ButtonType.CANCEL, cancelText + "(" + timeOut + ")");
            // CountdownHandler acts only on message code 111, and each tick it handles schedules
            // the next one.
            handler.sendEmptyMessageDelayed(111, 1000);
        }
        // Both listeners hold this activity and report through the static listener.
        dialog.setButtonListener(new ActivityDialogListener(this));
        dialog.setCloseListener(this);

        dialog.setOnDismissListener(new ActivityDismissListener(this));
        // On pad devices scrolling is turned off no matter what scrollFlag says.
        if (DeviceUtil.isPadDevice(getApplicationContext())) {
            dialog.setScrollable(false);
        } else {
            dialog.setScrollable(scrollFlag);
        }
    }

    @Override
    protected void onResume() {
        LogUtil.d("BaseDialogActivity", "BaseDialogActivity onResume");
        super.onResume();
        // With autoFinish on, resuming leaves everything as it is.
        if (autoFinish) {
            return;
        }
        // If ResourceUtil.isAppInstalled reports the named package for the given version argument,
        // the dialog is abandoned: the listener receives onCancel(null) and the activity finishes.
        // Otherwise the existing dialog is shown again.
        if (ResourceUtil.isAppInstalled(this, "com.huawei.gamebox", 70101200)) {
            if (listener != null) {
                listener.onCancel(null);
            }
            finish();
            return;
        }
        if (dialog != null) {
            dialog.show();
        }
    }
}
