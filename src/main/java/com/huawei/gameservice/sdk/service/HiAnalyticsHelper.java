/*
 * Singleton gate for HiAnalytics events. refreshUserExperience copies the user's system setting
 * into enabled, and onEvent drops every event while enabled is false. It also holds the session id
 * that starts the report values. The id is empty until resetSessionId creates one, and both
 * session methods are synchronized.
 */
package com.huawei.gameservice.sdk.service;

import android.content.Context;
import android.provider.Settings;

import com.hianalytics.android.v1.HiAnalytics;
import com.huawei.gameservice.sdk.api.GameApi;
import com.huawei.gameservice.sdk.manager.AccountManager;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;

import java.util.UUID;

public class HiAnalyticsHelper {
    private static HiAnalyticsHelper instance;
    private String sessionId = "";
    /**
     * False until refreshUserExperience reads 1, so any event sent before the first refresh is
     * dropped.
     */
    private boolean enabled = false;

    public static HiAnalyticsHelper getInstance() {
        synchronized (HiAnalyticsHelper.class) {
            if (instance == null) {
                instance = new HiAnalyticsHelper();
            }
            return instance;
        }
    }

    /**
     * Sends nothing unless refreshUserExperience last read 1. The value has the form
     * prefix|accountId|package|appId|70201301|value.
     */
    public final void onEvent(Context context, String key,
                              String prefix, String value) {
        if (this.enabled) {
            String accountId = AccountManager.getInstance().getAccountId();
            String packageName = context.getPackageName();
            String appId = GameApi.getInstance().getAppId();

            StringBuilder sb = new StringBuilder();
            sb.append(prefix).append("|");
            sb.append(accountId).append("|");
            sb.append(packageName).append("|");
            sb.append(appId).append("|");
            sb.append(70201301).append("|");
            sb.append(value);

            String eventValue = sb.toString();
            LogUtil.i("HianalyticService", "onEvent key= " + key + " value=" + eventValue);
            HiAnalytics.onEvent(context, key, eventValue);
        }
    }

    public final synchronized String getSessionId(boolean hasTimestamp) {
        if (hasTimestamp) {
            // For example, session "ab12" at 1000 ms gives "ab12|1000".
            return this.sessionId + "|" + System.currentTimeMillis();
        }
        return this.sessionId;
    }

    /**
     * The value of a request report: sessionId|method|reqTime|resTime|network, the network part
     * 1 when connected, else 0.
     */
    public static String buildReportValue(String method, long reqTime, long resTime, Context context) {
        // For example, session "ab12", method "login", times 100 and 250 and a connected network
        // give "ab12|login|100|250|1".
        return getInstance().getSessionId(false) + "|" + method + "|" + reqTime + "|" + resTime + "|"
                + (ResourceUtil.isNetworkAvailable(context) ? 1 : 0);
    }

    public final synchronized void resetSessionId() {
        // A random UUID with its dashes removed, which leaves 32 hex characters.
        this.sessionId = UUID.randomUUID().toString().replaceAll("-", "");
    }

    public final void refreshUserExperience(Context context) {
        int experience = 0;
        try {
            // A missing setting defaults to 0. If the read throws, experience stays 0, so
            // reporting is switched off.
            experience = Settings.Secure.getInt(context.getContentResolver(),
                    "user_experience_involved", 0);
        } catch (Exception e) {
            LogUtil.e("HianalyticService", "setOpenUserExperienceInvolved exception", e);
        }
        LogUtil.d("HianalyticService", new StringBuilder().append("experience = ")
                .append(experience).toString());
        // Any value other than 1 disables reporting.
        if (experience == 1) {
            this.enabled = true;
            return;
        }
        this.enabled = false;
    }
}
