/*
 * ServiceConnection for BackgroundServiceManager. It stores or clears the owner's remote binder as
 * the system connects and disconnects. Right after connecting, it sends a checkSign request built
 * from the sign and timestamp saved by initService.
 */
package com.huawei.gameservice.sdk.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.gamebox.plugin.gameservice.service.GameServiceStub;
import com.huawei.gamebox.plugin.gameservice.service.RequestInfo;
import com.huawei.gameservice.sdk.util.LogUtil;

final class RemoteServiceConnection implements ServiceConnection {
    private BackgroundServiceManager owner;

    RemoteServiceConnection(BackgroundServiceManager owner) {
        this.owner = owner;
    }

    public final void onServiceDisconnected(ComponentName name) {
        LogUtil.i(BackgroundServiceManager.TAG, "onServiceDisconnected()...");
        // bindState is left unchanged; sendRequest sees the null binder and answers 2.
        this.owner.remoteService = null;
    }

    public final void onServiceConnected(ComponentName name, IBinder service) {
        LogUtil.i(BackgroundServiceManager.TAG, "onServiceConnected()...");
        this.owner.remoteService = GameServiceStub.asInterface(service);
        if (this.owner.remoteService == null) {   //服务连接失败时，return 2，调用失败回调函数
            LogUtil.e(BackgroundServiceManager.TAG, "create the remoteService failed");
            this.owner.dispatchPending(2);
            return;
        }
        try {
            // Built from the request info saved by initService; the reply goes to the owner's
            // serviceCallback.
            RequestInfo request = new RequestInfo(this.owner.requestInfo.getGameSign(), this.owner.requestInfo.getGameTs());
            request.setMethod("checkSign");
            this.owner.remoteService.sendRequest(request, this.owner.serviceCallback);//判断传递过来的参数是否合法
        } catch (RemoteException e) {
            LogUtil.e(BackgroundServiceManager.TAG, "remote call error:", e);
            // A failed checkSign call is only logged.
            return;
        } catch (Exception e) {
            LogUtil.e(BackgroundServiceManager.TAG, "init AIDL service exception:", e);
        }
    }
}
