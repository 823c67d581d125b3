/*
 * Posted 300 ms after a hide command; it tells FloatViewManager that hiding has finished for the
 * handler's owner.
 */
package com.huawei.gameservice.sdk.manager;

final class HideWindowTask implements Runnable {
	
	private FloatWindowHandler handler;

	HideWindowTask(FloatWindowHandler floatWindowHandler) {
		this.handler = floatWindowHandler;
	}

	@Override
	public final void run() {
		FloatViewManager.onHideFinished(handler.owner);
	}
}
