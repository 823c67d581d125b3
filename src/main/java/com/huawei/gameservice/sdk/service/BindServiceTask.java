/*
 * Timer task scheduled by initService. It makes the actual bindService call to the remote game
 * service and records the outcome in the owner's bindState.
 */
package com.huawei.gameservice.sdk.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.gameservice.sdk.util.LogUtil;

import java.util.TimerTask;

final class BindServiceTask extends TimerTask {
    private BackgroundServiceManager owner;

    BindServiceTask(BackgroundServiceManager owner) {
        this.owner = owner;
    }

    public final void run() {
        LogUtil.i(BackgroundServiceManager.TAG, "start to bind service");
        Intent intent = new Intent("com.huawei.gamebox.GAME_SERVICE");
        intent.setPackage("com.huawei.gamebox");
        // True only means the bind was accepted; the binder
        // arrives later in onServiceConnected.
        boolean bound = this.owner.context.bindService(intent, this.owner.serviceConnection, Context.BIND_AUTO_CREATE);
        // On refusal, every queued initService callback gets 10 and bindState returns to 0, so a
        // later initService can try again.
        if (!bound) {
            this.owner.bindState = 0;   //绑定失败
            this.owner.dispatchPending(10);
            return;
        }
        this.owner.bindState = 2;   //绑定成功
    }
}
