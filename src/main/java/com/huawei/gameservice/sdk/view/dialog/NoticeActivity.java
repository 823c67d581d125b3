/*
 * An activity with no title bar that shows a NoticeDialog. The dialog's close action runs through
 * NoticeCloseListener, which calls the static NoticeCallback installed by setListener and then
 * finishes this activity. On a configuration change the dialog is dismissed and rebuilt, and on
 * pause the SDK's float window is hidden.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import com.huawei.gameservice.sdk.GameServiceSDK;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;

public class NoticeActivity extends Activity {

    private static final String logTag = NoticeActivity.class.getSimpleName();
    private NoticeDialog dialog;
    /**
     * Static, so a single callback serves every instance until it is replaced.
     */
    static NoticeCallback listener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        showDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d(logTag, "NoticeActivity onPause, remove all float windows");
        GameServiceSDK.hideFloatWindow(this);
    }

    private void showDialog() {
        dialog = new NoticeDialog(this, new NoticeCloseListener(this), ResourceUtil.getStyleId(this, "buoy_baseDialog"));
        // Because the dialog is not cancelable, the back key does not close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static synchronized void setListener(NoticeCallback callback) {
        listener = callback;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(logTag, "NoticeActivity onConfigurationChanged:" + newConfig.orientation);
        if (dialog != null) {
            // The old dialog is dismissed before a new one takes its place.
            dialog.dismiss();
            dialog = null;
        }
        showDialog();
    }

}
