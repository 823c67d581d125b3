/*
 * Applies a slim typeface from the system fonts directory to text views and buttons when that font
 * file exists. Both applySlimFont overloads check for the file on each call and create the
 * Typeface lazily into one static field shared between them, then reuse it. Any exception is
 * logged and leaves the view's typeface as it was.
 */
package com.huawei.gameservice.sdk.util;

import android.graphics.Typeface;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

public final class TextTypefaceUtil {

    /**
     * Built from Environment.getRootDirectory plus /fonts/slim.ttf, so it follows whatever system
     * root the device reports.
     */
    private static final String SLIM_FONT_PATH =
            Environment.getRootDirectory().getPath() + "/fonts/slim.ttf";

    private static final String TAG = "TextTypefaceUtil";

    private static Typeface slimTypeface = null;

    /**
     * applySlimFont.
     *
     * @param view view
     */
    public static void applySlimFont(TextView view) {
        try {
            if (isSlimFontAvailable()) {
                // Created on the first successful call and then shared with the Button overload.
                if (slimTypeface == null) {
                    slimTypeface = Typeface.createFromFile(SLIM_FONT_PATH);
                }
                view.setTypeface(slimTypeface);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "setSlimSubTextType TextView Exception" + e.toString());
        }
    }

    /**
     * applySlimFont.
     *
     * @param button button
     */
    public static void applySlimFont(Button button) {
        try {
            if (isSlimFontAvailable()) {
                if (slimTypeface == null) {
                    slimTypeface = Typeface.createFromFile(SLIM_FONT_PATH);
                }
                button.setTypeface(slimTypeface);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "setSlimSubTextType Button Exception" + e.toString());
        }
    }

    /**
     * 判断字体文件是否存在.
     *
     * @return true 存在；false 不存在
     */
    private static boolean isSlimFontAvailable() {
        // The file check runs on every call, even after the typeface is cached, so a font file
        // that is gone stops it being applied.
        boolean fontExists = false;
        LogUtil.d(TAG, "the slim front file path:" + SLIM_FONT_PATH);
        File file = new File(SLIM_FONT_PATH);
        if (file.exists()) {
            fontExists = true;
        }
        return fontExists;
    }
}
