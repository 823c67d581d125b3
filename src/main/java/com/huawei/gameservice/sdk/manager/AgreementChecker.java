package com.huawei.gameservice.sdk.manager;

import android.app.Activity;

import com.huawei.gameservice.sdk.util.LogUtil;

/**
 * Whether init must ask the game box for the user agreement: until the user agrees once in this
 * process.
 */
public class AgreementChecker {
    private static final String TAG = AgreementChecker.class.getSimpleName();

    private static AgreementChecker instance;

    /**
     * Starts true and changes only through setNeedCheck. The instance lives for the process, so a
     * value lasts until it is set again.
     */
    private boolean needCheck = true;

    public static synchronized AgreementChecker getInstance() {
        if (instance == null) {
            instance = new AgreementChecker();
        }
        return instance;
    }

    /**
     * Only logs the current flag; the activity is not used.
     */
    public final void init(Activity activity) {
        LogUtil.d(TAG, "init the agreement checker, need check:" + this.needCheck);
    }

    public final boolean isAgreementRequired() {
        return this.needCheck;
    }

    public final void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }
}
