/*
 * Drives the buoy start-up sequence for one activity. refreshBuoy records whether notices are
 * wanted, then either calls startBuoy directly when a notice was already shown this session, or
 * queries buoy info through TaskExecutor with the request time. startBuoy runs the notice query
 * once when asked, then, if the installed-app check passes, queries role info for RoleInfoManager.
 */
package com.huawei.gameservice.sdk.manager;

import android.app.Activity;
import android.os.Handler;

import com.huawei.gameservice.sdk.model.BuoyInfoData;
import com.huawei.gameservice.sdk.model.NoticeData;
import com.huawei.gameservice.sdk.util.ResourceUtil;

public class BuoyManager {
	static final String TAG = BuoyManager.class.getSimpleName();
			
	Activity activity;
	
	Handler handler;
	
	NoticeData noticeData = null;
	
	BuoyInfoData buoyInfo = null;
	
	private boolean showNotice = false;
	
	public BuoyManager(Activity activity) {
		this.activity = activity;
		// Bound to the activity's main looper; BuoyHandler reads activity and noticeData from this
		// object.
		handler = new BuoyHandler(this, activity.getMainLooper());
	}
	
	final void startBuoy() {
		
		// query the notice message
		// The flow resumes without the notice step once the notices are closed, or at once when
		// there are none.
		if (showNotice) {
			// Cleared before the query, so when NoticeCallback calls startBuoy again it goes on to
			// the role-info step instead of querying notices again.
			showNotice = false;
			TaskExecutor.getInstance().queryNotice(new NoticeQueryCallback(this));
			return;
		}
		
		if (!ResourceUtil.isAppInstalled(activity,
			"com.huawei.gamebox", 70101302)) {
			return;
		}
		
		TaskExecutor.getInstance().queryRoleInfo(new RoleInfoCallback(RoleInfoManager.getInstance()));
		
	}

	public final void refreshBuoy(boolean showNotice) {
		
		this.showNotice = showNotice;
		
		if (SessionState.getInstance().isNoticeShown()) {
			startBuoy();
			return;
		}
		
		long timestamp = System.currentTimeMillis();
		
		TaskExecutor.getInstance().queryBuoyInfo(new BuoyInfoCallback(this, timestamp));
	}
}
