package com.huawei.gameservice.sdk.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.gameservice.sdk.util.ResourceUtil;

/**
 * Offers to install the game box, or to upgrade it when an older version is installed, in
 * BaseDialogActivity. The screen stays after confirm and, when shown again, cancels itself once
 * the game box is installed.
 */
public final class InstallDialog {

    private Context context;

    private boolean isUpgrade;

    public InstallDialog(Context context, boolean isUpgrade) {
        this.context = context;
        this.isUpgrade = isUpgrade;
    }

    public void show(ButtonCallback callback) {
        Intent intent = new Intent(context, BaseDialogActivity.class);
        // Install and upgrade share the title; only the message and the confirm label differ.
        intent.putExtra("title", ResourceUtil.getString(context, "buoy_dialog_download_gamebox_title"));
        intent.putExtra("content", ResourceUtil.getString(context,
                isUpgrade ? "buoy_dialog_upgrade_gamebox_msg" : "buoy_dialog_install_gamebox_msg"));
        intent.putExtra("ok", ResourceUtil.getString(context, isUpgrade ? "buoy_upgrade" : "buoy_install"));
        intent.putExtra("cancel", ResourceUtil.getString(context, "buoy_cancel"));
        // False keeps the screen open after confirm.
        intent.putExtra("autoFinish", false);
        // A context that isn't an activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
        // required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The callback is handed over through a static setter, not the intent, and is set before
        // the screen starts.
        BaseDialogActivity.setDialogListener(callback);
        context.startActivity(intent);
    }
}
