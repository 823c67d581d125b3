package com.huawei.gameservice.sdk.util;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers: quiet closing and hash checks of downloaded files.
 */
public final class FileUtil {
    private static final String TAG = "FileUtil";

    private FileUtil() {
    }

    /**
     * Null is ignored and a failing close is only logged, so this can run in finally blocks.
     */
    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            LogUtil.e(TAG, "close stream exception", e);
        }
    }

    /**
     * True when the file's SHA-256 digest, as hex, equals hash (case ignored). Type 0 is the only
     * digest the SDK asks for; a missing or unreadable file gives false.
     */
    public static boolean checkHash(String path, String hash, int type) {
        // A blank path or hash gives false without opening the file.
        if (StringUtil.isNull(path) || StringUtil.isNull(hash)) {
            return false;
        }
        InputStream in = null;
        try {
            // Created before the file is opened, so in may still be null when finally runs.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two lowercase hex digits per byte give 64 characters for SHA-256. The & 0xff
                // stops negative bytes from sign-extending into extra digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            // Case is ignored, so an uppercase expected hash also matches.
            return hex.toString().equalsIgnoreCase(hash);
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUtil.e(TAG, "check hash exception", e);
            return false;
        } finally {
            closeStream(in);
        }
    }
}
