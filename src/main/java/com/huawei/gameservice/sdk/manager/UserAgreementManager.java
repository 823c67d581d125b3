package com.huawei.gameservice.sdk.manager;

import android.app.Activity;
import android.content.Intent;

import com.huawei.gameservice.sdk.control.exception.ErrorMsg;
import com.huawei.gameservice.sdk.manager.a.TaskDispatcher;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.view.DummyActivity;

public class UserAgreementManager {
    private static final String TAG = UserAgreementManager.class
        .getSimpleName();
    
    private static UserAgreementManager instance;
    
    private TaskDispatcher dispatcher;
    
    private Activity activity;
    
    /**
     * define the singleton pattern of the public class
     * @return the single instance
     */
    public static synchronized UserAgreementManager getInstance() {
        if (instance == null) {
            instance = new UserAgreementManager();
        }
        return instance;
    }
    
    /**
     * start the user agreement activity
     * @param activity the activity used for agreement display
     */
    public final void startAgreementActivity(Activity activity, 
        TaskDispatcher dispatcher) {
        // Either argument missing leaves the stored activity and dispatcher unchanged.
        if (activity == null || dispatcher == null) {
            return;
        }
        
        // Kept so onAgreementResult can answer the same dispatcher and report against this activity.
        this.activity = activity;
        this.dispatcher = dispatcher;
        
        try {
            
            // DummyActivity with this action shows the agreement check and later calls
            // onAgreementResult.
            Intent intent = new Intent(activity, DummyActivity.class);
            intent
                .setAction("com.huawei.gamebox.ACTION_CHECK_USER_AGREEMENT");
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, "start dummy activity exception", e);
            onAgreementResult(Activity.RESULT_CANCELED);
        }
    }
    
    /**
     * parse the result of the user agreement dialog
     * @param result result of the user agreement dialog, 1 means agreed
     */
    public final void onAgreementResult(int result) {
        LogUtil.i(TAG,
            "[HuaweiGameService]<<---check the user agreement, the result is "
            + result);
        
        // if the dispatcher is null, return directly
        if (dispatcher == null) {
            LogUtil.e(TAG, "[HuaweiGameService]the dispatcher is null");
            return;
        }
        
        // Only 1 counts as agreed; any other value is a refusal.
        if (result == 1) {
            // Once agreed, the check is switched off for later calls.
            AgreementChecker.getInstance().setNeedCheck(false);
            dispatcher.onContinue(0, "");
        } else {
            // if the user agreement is not agreed
            com.huawei.gameservice.sdk.service.HiAnalyticsHelper.getInstance().onEvent(
                this.activity,
                "15070106",
                "01",
                com.huawei.gameservice.sdk.service.HiAnalyticsHelper.buildReportValue("checkUserAgreement", 0L, 0L, this.activity) 
                    + "|" + ErrorMsg.ERR_USER_AGREEMENT_CANCEL);
            // Refusal stops the task with code 7 after the event is reported.
            dispatcher.onStop(7, "");
        }
    }
}
