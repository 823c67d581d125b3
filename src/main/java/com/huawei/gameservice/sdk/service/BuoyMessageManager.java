/*
 * Singleton that fetches buoy messages through TaskExecutor and turns the results into UI state.
 * That state is a red point on each matching tab and a coupon notification. fetchMessages runs
 * task type 0 with a MessageFetchCallback that holds this manager and the context. Red flags are
 * stored on the TabInfo objects from TabManager, and RedPointManager is refreshed after each flag
 * change.
 */
package com.huawei.gameservice.sdk.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.huawei.gameservice.sdk.manager.RedPointManager;
import com.huawei.gameservice.sdk.manager.TabManager;
import com.huawei.gameservice.sdk.manager.TaskExecutor;
import com.huawei.gameservice.sdk.model.MsgInfo;
import com.huawei.gameservice.sdk.model.RedInfo;
import com.huawei.gameservice.sdk.model.TabInfo;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.view.NotificationHelper;
import com.huawei.gameservice.sdk.view.NotificationConfig;
import com.huawei.gameservice.sdk.view.dialog.BaseDialogActivity;

import java.util.List;

public class BuoyMessageManager {
    static final String TAG = BuoyMessageManager.class.getSimpleName();

    private static BuoyMessageManager instance;

    public static synchronized BuoyMessageManager getInstance() {
        if (instance == null) {
            instance = new BuoyMessageManager();
        }
        return instance;
    }

    public final void fetchMessages(Context context) {
        // Task type 0 with empty params; the results arrive in MessageFetchCallback, not here.
        TaskExecutor.getInstance().execute(0, "", new MessageFetchCallback(this, context));
    }

    /**
     * Task type 1 with the given request params. The response is only logged.
     */
    public static void readRedPoint(String params) {
        TaskExecutor.getInstance().execute(1, params, new RedReadCallback());
    }

    // Marks every tab whose stat key matches a returned red point.
    static void markRedTabs(List<RedInfo> redInfos) {
        for (RedInfo redInfo : redInfos) {
            // The tab list is fetched again for each red point. A null list ends the whole loop,
            // so any remaining red points are not applied.
            List<TabInfo> tabs = TabManager.getInstance().getTabs();
            if (tabs == null) {
                break;
            }
            for (TabInfo tabInfo : tabs) {
                // A red point with a null name matches no tab, and one name can mark several tabs,
                // with a refresh per match. For example, two tabs with statKey "gift" and one red
                // point "gift" give two isRed_ flags and two refreshes.
                if (redInfo.redName_ != null && redInfo.redName_.equals(tabInfo.statKey_)) {
                    LogUtil.d(TAG, "GetUserMsg return red exists Tab, statKey_:" + tabInfo.statKey_);
                    tabInfo.isRed_ = 1;
                    RedPointManager.getInstance().refresh();
                }
            }
        }
    }

    /**
     * msgInfo.msg_ becomes the notification text; the intent chosen below decides what a tap on
     * the notification opens.
     */
    static void showMessageNotification(MsgInfo msgInfo, Context context) {
        LogUtil.d(TAG, "msgType:" + msgInfo.msgType_);
        // Only type 0, the coupon message, builds a notification; any other type is logged and
        // dropped.
        if (msgInfo.msgType_ == 0) {
            NotificationConfig notificationConfig = new NotificationConfig();
            notificationConfig.setTitle(context.getString(ResourceUtil.getStringId(context,
                    "buoy_notification_title_game_coupon")));
            notificationConfig.setContent(msgInfo.msg_);
            Intent intent;
            // When gamebox 70101200 or later is installed, the notification opens its
            // "my" page. Otherwise it opens a dialog offering to download gamebox.
            if (ResourceUtil.isAppInstalled(context, "com.huawei.gamebox", 70101200)) {
                LogUtil.d(TAG, "get gamebox my intent");
                intent = new ExtPublicProxy(ExtPublicProxy.EXT_PUBLIC_OPEN_TYPE.OPEN_TYPE_MY).createIntent();
            } else {
                LogUtil.d(TAG, "get download gamebox dialog intent");
                Intent dialogIntent = new Intent();
                dialogIntent.setClass(context, BaseDialogActivity.class);
                dialogIntent.putExtra("title",
                        context.getString(ResourceUtil.getStringId(context, "buoy_dialog_download_gamebox_title")));
                dialogIntent.putExtra("content",
                        context.getString(ResourceUtil.getStringId(context, "buoy_dialog_download_gamebox_tips")));
                dialogIntent.putExtra("ok",
                        context.getString(ResourceUtil.getStringId(context, "buoy_confirm")));
                dialogIntent.putExtra("cancel",
                        context.getString(ResourceUtil.getStringId(context, "buoy_cancel")));
                if (!(context instanceof Activity)) {
                    // Android requires a new task when an activity is started from a context
                    // that is not an Activity.
                    dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The listener and the reset are applied now, when the notification is built, not
                // when the user opens the dialog.
                BaseDialogActivity.setDialogListener(new DownloadGameBoxListener(context));
                BaseDialogActivity.reset();
                intent = dialogIntent;
            }
            notificationConfig.setIntent(intent);
            // The small icon is passed as a resource id, while the large icon is decoded into a
            // bitmap from a different drawable.
            notificationConfig.setSmallIcon(ResourceUtil.getDrawableId(context, "buoy_game_small_icon"));
            notificationConfig.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    ResourceUtil.getDrawableId(context, "buoy_game_icon")));
            NotificationHelper.show(context, notificationConfig);
            return;
        }
        LogUtil.e(TAG, "msgType not exists:" + msgInfo.msgType_);
    }
}
