/*
 * Task step that shows the user agreement screen when AgreementChecker says agreement is required.
 * Otherwise the chain continues at once.
 */
package com.huawei.gameservice.sdk.manager.a.a;

import android.app.Activity;

import com.huawei.gameservice.sdk.manager.UserAgreementManager;
import com.huawei.gameservice.sdk.manager.AgreementChecker;
import com.huawei.gameservice.sdk.manager.a.BaseTask;
import com.huawei.gameservice.sdk.manager.a.TaskDispatcher;
import com.huawei.gameservice.sdk.util.LogUtil;

public final class UserAgreementTask extends BaseTask {
    private Activity activity;

    public UserAgreementTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute(TaskDispatcher dispatcher) {
        LogUtil.i("UserAgreementTask", "[HuaweiGameService]--->>check the user agreement");
        if (AgreementChecker.getInstance().isAgreementRequired()) {
            LogUtil.d("UserAgreementTask", "start to check the user agreement");
            // The dispatcher goes to the agreement activity, and the early return means this task
            // never continues the chain itself in that case.
            UserAgreementManager.getInstance().startAgreementActivity(this.activity, dispatcher);
            return;
        }
        LogUtil.i("UserAgreementTask", "[HuaweiGameService]<<---check the user agreement, the user has agreed the protocol");
        // This step already agreed passes code 0 with an empty message, while SplashCheckTask
        // passes null, so later steps see different messages depending on which step ran last.
        dispatcher.onContinue(0, "");
    }
}
