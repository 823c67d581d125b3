/*
 * An activity with no title bar that owns a DownloadProgressDialog. It registers the dialog with
 * the ProgressDialogManager singleton, shows it, and wires the dialog's buttons, close handler and
 * dismiss handler back to itself. Through DownloadDismissListener, every dismissal cancels the
 * download and finishes this activity.
 */
package com.huawei.gameservice.sdk.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.huawei.gameservice.sdk.manager.ProgressDialogManager;
import com.huawei.gameservice.sdk.util.LogUtil;

public class DownloadProgressDialogActivity extends Activity implements DialogCloseListener {

    private static final String logTag = DownloadProgressDialogActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        DownloadProgressDialog dialog = DownloadProgressDialog.create(this);
        ProgressDialogManager.getInstance().setDialog(dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setButtonListener(new DownloadButtonListener(this));
        dialog.setCloseListener(this);
        dialog.setOnDismissListener(new DownloadDismissListener(this));
    }

    @Override
    public final void onDialogClose() {
        LogUtil.d(logTag, "on close dlg");
    }

}
