/*
 * Turns SDK return codes into user-facing messages and shows each one either as a toast or as a
 * dialog activity. Three static maps, each from a code to a string resource name, decide both the
 * text and the form. show() checks the toast map first, then the retry-dialog map, then the
 * error-dialog map, and getMsg() checks them in the same order, so the text always comes from the
 * map that chose the form. Both paths need an Activity; when none is given, show() falls back to
 * the SDK's current one.
 */
package com.huawei.gameservice.sdk.control.exception;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.huawei.gameservice.sdk.manager.SdkConfigManager;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.util.StringUtil;
import com.huawei.gameservice.sdk.view.dialog.BaseDialogActivity;
import com.huawei.gameservice.sdk.view.dialog.ButtonCallback;

import java.util.Map;

public class ErrorMsg {

    private static final String TAG = ErrorMsg.class.getSimpleName();

    /**
     * Return codes meant for show(); whether a code gives a toast or a dialog depends only on
     * which map holds it, not on its value.
     */
    public static final int ERR_TIMEOUT_GET_GAME_CENTER_URL = 110000;
    public static final int ERR_NO_NETWORK_GET_GAME_CENTER_URL = 110001;
    public static final int ERR_RESPONSE_GET_GAME_CENTER_URL = 110002;
    public static final int ERR_FAIL_GET_GAME_CENTER_URL = 110003;
    public static final int ERR_TIMEOUT_DOWNLOAD_GAME_CENTER = 110004;
    public static final int ERR_NO_NETWORK_DOWNLOAD_GAME_CENTER = 110005;
    public static final int ERR_STORAGE_NOT_ENOUGH_DOWNLOAD_GAME_CENTER = 110006;
    public static final int ERR_HASH_DOWNLOAD_GAME_CENTER = 110007;
    public static final int ERR_INSTALL_HIGAME_FAILED = 110008;
    public static final int ERR_INSTALL_HIGAME_CANCEL = 110009;
    public static final int ERR_INSTALL_HIGAME_CANCEL_UPDATE = 110011;
    public static final int ERR_USER_AGREEMENT_CANCEL = 110010;

    /**
     * Lint's SparseArray hint is silenced because these are kept as Map<Integer, String>, from
     * code to resource name.
     */
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, String> TOAST_MSG_MAP = new ToastMsgMap();

    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, String> DIALOG_RETRY_MSG_MAP = new DialogRetryMsgMap();

    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, String> DIALOG_ERROR_MSG_MAP = new DialogErrorMsgMap();

    /**
     * Resolves the code's resource name to a localized string and formats it with the code as its
     * only argument, as text such as "110004". Returns an empty string when no map holds the code.
     */
    private static String getMsg(Activity activity, int rtnCode) {
        if (TOAST_MSG_MAP.containsKey(rtnCode)) {
            return String.format(ResourceUtil.getString(activity, TOAST_MSG_MAP.get(rtnCode)),
                    String.valueOf(rtnCode));
        } else if (DIALOG_RETRY_MSG_MAP.containsKey(rtnCode)) {
            return String.format(ResourceUtil.getString(activity,
                    DIALOG_RETRY_MSG_MAP.get(rtnCode)), String.valueOf(rtnCode));
        } else if (DIALOG_ERROR_MSG_MAP.containsKey(rtnCode)) {
            return String.format(ResourceUtil.getString(activity,
                    DIALOG_ERROR_MSG_MAP.get(rtnCode)), String.valueOf(rtnCode));
        } else {
            return "";
        }
    }

    /**
     * Returns quietly when the code has no message. The toast is posted to the UI thread, so
     * callers may run on any thread.
     */
    public static void showToast(Activity activity, int rtnCode) {
        if (activity == null) {
            LogUtil.e(TAG, "[ErrorMsg]showToast activity is null");
            return;
        }

        String message = getMsg(activity, rtnCode);
        if (StringUtil.isNull(message)) {
            return;
        }

        activity.runOnUiThread(new ToastRunnable(activity, message));
    }

    /**
     * Starts BaseDialogActivity with the title, content and button labels passed in the Intent;
     * the "ok" button is labelled retry in both cases.
     */
    public static void showDialog(Activity activity, int rtnCode, boolean isNeedRetry, ButtonCallback dialogCallback) {
        if (activity == null) {
            LogUtil.e(TAG, "[ErrorMsg]showDialog activity is null");
            return;
        }

        String message = getMsg(activity, rtnCode);
        if (StringUtil.isNull(message)) {
            LogUtil.e(TAG, "[showDialog]the msg is null");
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, BaseDialogActivity.class);
        intent.putExtra("title", activity.getString(ResourceUtil.getStringId(activity,
                "buoy_dialog_download_gamebox_title")));
        intent.putExtra("content", message);
        intent.putExtra("ok", activity.getString(ResourceUtil.getStringId(activity, "buoy_retry")));
        // Without retry, showOK is set and the "cancel" button reads confirm instead of cancel.
        if (!isNeedRetry) {
            intent.putExtra("showOK", true);
            intent.putExtra("cancel", activity.getString(ResourceUtil.getStringId(activity, "buoy_confirm")));
        } else {
            intent.putExtra("cancel", activity.getString(ResourceUtil.getStringId(activity, "buoy_cancel")));
        }
        // The callback is passed through a static setter rather than the Intent, and it is set
        // before the activity starts.
        BaseDialogActivity.setDialogListener(dialogCallback);
        activity.startActivity(intent);
    }

    public static void show(Activity activity, int rtnCode, ButtonCallback dialogCallback) {

        // If the SDK has no current activity either, showToast or showDialog logs the error and
        // returns.
        if (activity == null) {
            activity = SdkConfigManager.getInstance().getCurrentActivity();
        }

        if (TOAST_MSG_MAP.containsKey(rtnCode)) {
            LogUtil.d(TAG, "[ErrorMsg]show toast");
            showToast(activity, rtnCode);
        } else if (DIALOG_RETRY_MSG_MAP.containsKey(rtnCode)) {
            LogUtil.d(TAG, "[ErrorMsg]show retry dialog");
            showDialog(activity, rtnCode, true, dialogCallback);
        } else if (DIALOG_ERROR_MSG_MAP.containsKey(rtnCode)) {
            LogUtil.d(TAG, "[ErrorMsg]show error dialog");
            showDialog(activity, rtnCode, false, dialogCallback);
        } else {
            LogUtil.e(TAG, "[ErrorMsg]not found the error ID");
        }
    }

    /**
     * Shows the message with no button callback.
     */
    public static void show(Activity activity, int rtnCode) {
        show(activity, rtnCode, null);
    }
}
