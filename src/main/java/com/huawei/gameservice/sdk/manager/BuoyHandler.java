/*
 * Main-thread handler for BuoyManager: what 1 shows the small buoy window for the owner's
 * activity, but only when BuoyWindowManager allows it, and what 2 shows the owner's notices, with
 * a NoticeCallback that calls startBuoy again once they finish.
 */
package com.huawei.gameservice.sdk.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.gameservice.sdk.service.NoticeDialogManager;

final class BuoyHandler extends Handler {
	
	final BuoyManager owner;
	
	BuoyHandler(BuoyManager buoyManager, Looper mainLooper) {
		super(mainLooper);
		this.owner = buoyManager;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (1 == msg.what) {
			if (!BuoyWindowManager.getInstance().canShowWindow()) {
				return;
			}
			BuoyWindowManager.getInstance().createSmallWindow(owner.activity);
		} else if (2 == msg.what) {
			// show the notices
			NoticeDialogManager.getInstance().showNotices(owner.activity, owner.noticeData.getNoticeMap_(),
				new NoticeCallback(this));
		}
	}

}
