/*
 * Main-thread handler that carries out FloatViewManager's window commands by message code. Code 1
 * recreates the small window and toasts any errorMsg in the message data. Code 2 hides the windows
 * and calls FloatViewManager.onHideFinished 300 ms later through HideWindowTask. Code 3 refreshes
 * the small window, code 4 removes all windows and releases the owner, and other codes do nothing.
 */
package com.huawei.gameservice.sdk.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.StringUtil;

final class FloatWindowHandler extends Handler {
    
    final FloatViewManager owner;
    
    FloatWindowHandler(FloatViewManager floatViewManager, Looper mainLooper) {
        super(mainLooper); 
        this.owner = floatViewManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                LogUtil.d(FloatViewManager.TAG, "FloatWindowManager.createSmallWindow on SHOW_MSG_HANDLER");
                BuoyWindowManager.getInstance().createSmallWindow(owner.context);
                String errorMsg;
                if (null != msg.getData()) {
                    errorMsg = msg.getData().getString("errorMsg");
                    if (!StringUtil.isNull(errorMsg)) {
                        // getString returns null when the key is absent, so a message without
                        // errorMsg shows no toast.
                        Toast.makeText(owner.context, errorMsg, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
            case 2: {
                owner.hideWindows();
                // new Handler() binds to the current thread's looper, which is the main looper
                // here because handleMessage runs on it.
                new Handler().postDelayed(new HideWindowTask(this), 300L);
                break;
            }
            case 3: {
                BuoyWindowManager.getInstance().refreshSmallWindow(owner.context);
                break;
            }
            case 4: {
                // Runs while owner.context is still set, because it is passed here before
                // clearContext empties it.
                BuoyWindowManager.getInstance().removeAllWindows(owner.context);
                owner.clearContext();
                FloatViewManager.release(owner);
                break;
            }
            default:
                break;
        }
    }


}
