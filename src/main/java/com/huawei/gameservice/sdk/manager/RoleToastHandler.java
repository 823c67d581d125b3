/*
 * Handler on the looper passed in by RoleInfoManager.init; message 0 shows the role toast for that
 * manager, and other codes are ignored.
 */
package com.huawei.gameservice.sdk.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RoleToastHandler extends Handler {
    private RoleInfoManager manager = null;
    
    RoleToastHandler(RoleInfoManager roleInfoManager, Looper looper) {
        super(looper);
        this.manager = roleInfoManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 提示游戏角色相关信息
        if (msg.what == 0) {
            RoleInfoManager.showRoleToast(manager);
        }
    }
}
