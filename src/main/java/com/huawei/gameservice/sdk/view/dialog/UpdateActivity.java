/*
 * An activity with no title bar that shows an UpdateDialog built from the "content" and "type"
 * intent extras. The dialog is given UpdateFirstCallback and UpdateSecondCallback, which call the
 * static confirmCallback or cancelCallback installed by setCallbacks and then finish this
 * activity. A configuration change rebuilds the dialog from the stored fields, and on pause the
 * SDK's float window is hidden.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import com.huawei.gameservice.sdk.GameServiceSDK;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;

public class UpdateActivity extends Activity {

    private static final String logTag = UpdateActivity.class.getSimpleName();

    private String content;

    private int type;
    private UpdateDialog dialog;
    static DialogCallback confirmCallback;
    static DialogCallback cancelCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d(logTag, "UpdateActivity onCreate");
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        if (intent != null) {
            content = intent.getStringExtra("content");
            // type defaults to 0 when the extra is missing.
            type = intent.getIntExtra("type", 0);
        }
        showDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d(logTag, "UpdateActivity onPause, remove all float windows");
        GameServiceSDK.hideFloatWindow(this);
    }

    private void showDialog() {
        dialog = new UpdateDialog(this, new UpdateFirstCallback(this), new UpdateSecondCallback(this),
            ResourceUtil.getStyleId(this, "buoy_baseDialog"));
        // Because the dialog is not cancelable, the back key does not close it.
        dialog.setCancelable(false);
        dialog.setContent(content);
        dialog.setType(type);
        dialog.show();
    }

    /**
     * Both callbacks are static, so they apply to every instance and must be set before a button
     * is pressed.
     */
    public static synchronized void setCallbacks(final DialogCallback confirm, final DialogCallback cancel) {
        confirmCallback = confirm;
        cancelCallback = cancel;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(logTag, "UpdateActivity onConfigurationChanged:" + newConfig.orientation);
        if (dialog != null) {
            // The old dialog is dismissed before it is replaced; content and type stay in fields,
            // so the new dialog shows the same data.
            dialog.dismiss();
            dialog = null;
        }
        showDialog();
    }

}
