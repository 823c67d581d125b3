package com.huawei.gameservice.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.huawei.gameservice.sdk.control.DummyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Prepares and installs the game box apk.
 */
public final class FileInstaller {
    private static final String TAG = "FileInstaller";

    private Context context;

    public FileInstaller(Context context) {
        this.context = context;
    }

    /**
     * Copies the apk the game ships in its assets under apkName into the files directory and
     * returns its path when it is an archive of packageName; null when there is none.
     */
    public String prepareApk(String apkName, String packageName) {
        // The copy overwrites any earlier file of that name in the files directory.
        File file = new File(context.getFilesDir(), apkName);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(apkName);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Writes only the bytes each read returned.
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            LogUtil.i(TAG, "no local apk " + apkName);
            return null;
        } finally {
            FileUtil.closeStream(in);
            FileUtil.closeStream(out);
        }
        // getPackageArchiveInfo gives null for a file that isn't a readable apk. The package name
        // must also match, so another apk under the same asset name is refused.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        if (info == null || !packageName.equals(info.packageName)) {
            LogUtil.e(TAG, "the local apk is not " + packageName);
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Installs a local apk, the same way as a downloaded one.
     */
    public static void installApk(Context context, String filePath) {
        install(context, filePath);
    }

    /**
     * control.DummyActivity's INSTALL_PACKAGE branch starts the system installer with the file's
     * content Uri under the game's file provider.
     */
    public static void install(Context context, String filePath) {
        Intent intent = new Intent("com.huawei.gamebox.INSTALL_PACKAGE");
        intent.setClass(context, DummyActivity.class);
        intent.putExtra("filePath", filePath);
        // Needed because the context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Replaces the first group of each pattern's matches with "****", so tokens and device ids
     * stay out of the log.
     */
    public static String maskSensitiveParams(String url, String[] patterns) {
        if (url == null) {
            return null;
        }
        String masked = url;
        for (String regex : patterns) {
            // Each pattern runs on the output of the one before.
            Matcher matcher = Pattern.compile(regex).matcher(masked);
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                String whole = matcher.group();
                // Keeps the match around group 1, so every pattern needs a group 1. For example,
                // "token=([^&]*)" on "token=abc&x" gives offsets 6 and 9, so "token=abc" becomes
                // "token=****".
                String hidden = whole.substring(0, matcher.start(1) - matcher.start())
                        + "****" + whole.substring(matcher.end(1) - matcher.start());
                // quoteReplacement keeps any $ or \ in the kept text literal.
                matcher.appendReplacement(sb, Matcher.quoteReplacement(hidden));
            }
            matcher.appendTail(sb);
            masked = sb.toString();
        }
        return masked;
    }
}
