/*
 * Listener for the steps of an update check: whether an update exists with its URL and hash, no
 * update, and completion.
 */
package com.huawei.gameservice.sdk.manager.ota.a;

public interface UpdateCallback {
    void onCheckComplete(boolean success, String message);

    void onNoUpdate();

    void onUpdateChecked(boolean hasUpdate, String downloadUrl, String hash);
}
