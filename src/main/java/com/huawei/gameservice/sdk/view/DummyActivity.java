/*
 * Runs one check chosen by the intent action and then finishes. For the user-agreement action it
 * starts a transfer activity in another package and passes the result to UserAgreementManager. For
 * the permission action on API 23 (M) and later it opens the overlay-permission settings screen,
 * and it records the storage and phone-state check results through ConfigManager. Results return
 * through onActivityResult under request codes 1000 and 1001. A missing intent, a missing action
 * or any other action just finishes.
 */
package com.huawei.gameservice.sdk.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;

import com.huawei.gameservice.sdk.manager.ConfigManager;
import com.huawei.gameservice.sdk.manager.UserAgreementManager;
import com.huawei.gameservice.sdk.util.AppInfoUtil;
import com.huawei.gameservice.sdk.util.LogUtil;

/**
 * DummyActivity.
 */

public class DummyActivity extends Activity {

    private static final String TAG = DummyActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        // A switch on a null String throws, so a missing action is rejected before the switch.
        if (intent == null || intent.getAction() == null) {
            LogUtil.e(TAG, "intent or action is null");
            finish();
            return;
        }
        String action = intent.getAction();
        LogUtil.d(TAG, "action:" + action);
        switch (action) {
            case "com.huawei.gamebox.ACTION_CHECK_USER_AGREEMENT":
                try {
                    // The action set two lines down replaces the one given to the constructor.
                    // setPackage limits the intent to that one package.
                    Intent agreeIntent =
                            new Intent("com.huawei.gamebox.transferactivity");
                    agreeIntent.setPackage("com.huawei.gamebox");
                    agreeIntent.setAction("com.huawei.gamebox.ACTION_INIT_GAME_SERVICE");
                    agreeIntent.putExtra("isFirst", "0");
                    startActivityForResult(agreeIntent, 1000);
                } catch (Exception e) {
                    LogUtil.e(TAG, "start transfer activity exception",
                            e);
                    // A failed start takes the same path as a cancelled result, so
                    // UserAgreementManager still gets an answer and the activity finishes.
                    onActivityResult(1000, RESULT_CANCELED, null);
                }
                break;
            case "com.huawei.gamebox.ACTION_CHECK_PERMISSION":
                // Runtime overlay permission starts at API 23. Below that on the device, or when
                // AppInfoUtil.getSdkVersion is below it, the results are written at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                        AppInfoUtil.getSdkVersion() < Build.VERSION_CODES.M) {
                    ConfigManager.writeExternStorageCheckResult();
                    ConfigManager.writeImeiPhoneStatusCheckResult();
                    finish();
                } else if (!Settings.canDrawOverlays(this)) {
                    startActivityForResult(
                            new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName())),
                            1001);
                } else {
                    ConfigManager.writeExternStorageCheckResult();
                    ConfigManager.writeImeiPhoneStatusCheckResult();
                    finish();
                }
                break;
            default:
                finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            LogUtil.d(TAG, "onActivityResult:" + resultCode);
            UserAgreementManager.getInstance().onAgreementResult(resultCode);
            finish();
        } else if (requestCode == 1001) {
            // The results are written whatever the user chose on the overlay settings screen.
            ConfigManager.writeExternStorageCheckResult();
            ConfigManager.writeImeiPhoneStatusCheckResult();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        LogUtil.d(TAG, "the result:" + grantResults[0]);
        finish();
    }
}
