/*
 * Timer task that removes BuoyWindowManager's tip view from the given window manager and then
 * clears it through clearTipView; when no tip view is set it does nothing.
 */
package com.huawei.gameservice.sdk.manager;

import android.view.WindowManager;

import java.util.TimerTask;

/**
 * remove the window
 */
final class RemoveViewTask extends TimerTask {
    private BuoyWindowManager owner;
    
    private WindowManager windowManager;

    RemoveViewTask(BuoyWindowManager buoyWindowManager, WindowManager manager) {
        this.owner = buoyWindowManager;
        this.windowManager = manager;
    }

    @Override
    public final void run() {
        if (owner.tipView != null) {
            windowManager.removeView(owner.tipView);
            BuoyWindowManager.clearTipView(owner);
        }
    }
}
