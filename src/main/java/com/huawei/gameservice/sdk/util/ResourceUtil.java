package com.huawei.gameservice.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.gameservice.sdk.control.ProgressNotifier;

/**
 * Looks up the SDK's resources by name in the game's package, and answers package and network
 * checks.
 */
public final class ResourceUtil {
    private static final String TAG = "ResourceUtil";

    private static ResourceUtil instance;

    // progress (0-100) of the game-box download of control.DownloadProgressDialogActivity
    private int progress;

    private ProgressNotifier progressNotifier;

    // the download ended before its progress view opened: that view closes as soon as it opens
    private boolean progressEnded;

    private ResourceUtil() {
    }

    public static synchronized ResourceUtil getInstance() {
        if (instance == null) {
            instance = new ResourceUtil();
        }
        return instance;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Keeps the download's progress and shows it on the progress view, if one is open.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // Without an open view, the value is only kept for getProgress.
        if (progressNotifier != null) {
            progressNotifier.updateProgress(progress);
        }
    }

    /**
     * The download ended: the progress view closes now, or as soon as it opens.
     */
    public void endProgress() {
        // Set only when no view is open, so a view opened later closes at once. With a view open,
        // the flag is cleared.
        progressEnded = progressNotifier == null;
        if (progressNotifier != null) {
            progressNotifier.dismissProgress();
            // Dropped after dismiss, so later progress updates reach no view.
            progressNotifier = null;
        }
    }

    public void setProgressNotifier(ProgressNotifier progressNotifier) {
        this.progressNotifier = progressNotifier;
        // A view opening after the download ended is closed at once. endProgress then clears
        // progressEnded, since the notifier is set at that moment.
        if (progressNotifier != null && progressEnded) {
            endProgress();
        }
    }

    private static int getIdentifier(Context context, String name, String type) {
        // Looks in the game's package, so the SDK's resources must be part of the game. It gives 0
        // when the name is missing.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    /**
     * The string of that name, or "" when there is none.
     */
    public static String getString(Context context, String name) {
        int id = getStringId(context, name);
        // Id 0 means no such resource. An empty string is returned because context.getString(0)
        // would throw.
        return id == 0 ? "" : context.getString(id);
    }

    public static String getFormattedString(Context context, String name, Object... args) {
        // A format whose placeholders don't match args throws IllegalFormatException.
        return String.format(getString(context, name), args);
    }

    /**
     * True when the package is installed with a version code of at least minVersionCode.
     */
    public static boolean isAppInstalled(Context context, String packageName, long minVersionCode) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // getLongVersionCode needs API 28 and includes the major version bits.
            return info.getLongVersionCode() >= minVersionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d(TAG, packageName + " is not installed");
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // No connectivity service, or no active network, counts as offline.
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
