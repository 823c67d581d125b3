package com.huawei.gameservice.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * String checks and encodings shared by the SDK.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * True for null, empty or blank text.
     */
    public static boolean isNull(String str) {
        // trim makes whitespace-only text such as "  " count as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * URL-encodes the text as UTF-8 for a form body; null gives "".
     */
    public static String encode2utf8(String str) {
        if (str == null) {
            return "";
        }
        try {
            // Spaces become '+', as in form bodies, not %20.
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.e("StringUtil", "encode2utf8 exception", e);
            // Java guarantees UTF-8, so this raw-text fallback is not expected to run.
            return str;
        }
    }

    /**
     * True when the text parses as a JSON object.
     */
    public static boolean isJSONString(String str) {
        if (isNull(str)) {
            return false;
        }
        try {
            // Only objects count: a JSON array text fails here.
            new JSONObject(str);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
