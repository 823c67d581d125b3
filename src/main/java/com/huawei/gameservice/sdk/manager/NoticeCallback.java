/*
 * Notice listener that, once the notices finish, calls startBuoy on the BuoyManager that owns the
 * handler, so the buoy flow resumes.
 */
package com.huawei.gameservice.sdk.manager;

import com.huawei.gameservice.sdk.service.NoticeListener;

final class NoticeCallback extends NoticeListener {
	
	private BuoyHandler handler;

	NoticeCallback(BuoyHandler buoyHandler) {
		super();
		this.handler = buoyHandler;
	}

	@Override
	public final void onFinish() {
		handler.owner.startBuoy();
	}

}
