/*
 * Overrides only onConfirm, which hands OtaManager an UpdateInfo for the game box package and its
 * app name.
 */
package com.huawei.gameservice.sdk.service;

import android.content.Context;
import android.view.View;

import com.huawei.gameservice.sdk.manager.ota.OtaManager;
import com.huawei.gameservice.sdk.manager.ota.UpdateInfo;
import com.huawei.gameservice.sdk.util.ResourceUtil;

/**
 * Confirm on the download-game-box dialog starts the game box download; cancel does nothing.
 */
final class DownloadGameBoxListener extends NoOpDialogListener {

    private Context context;

    DownloadGameBoxListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onConfirm(View view) {
        UpdateInfo updateInfo = new UpdateInfo("com.huawei.gamebox",
            ResourceUtil.getString(context, "buoy_gamebox_appname"));
        // Dropping the earlier instance means this update starts without any previous download
        // state.
        OtaManager.reset();
        // With a null listener, OtaManager's no-update path reports to no one.
        OtaManager.getInstance().startUpdate(context, updateInfo, null);
    }
}
