package com.huawei.gameservice.sdk.view.floatwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.StringUtil;

/**
 * Tab icon that shows an image file fetched for the tab; until there is one, only the default
 * icon set as its background shows.
 */
public class WebImageView extends ImageView {
    private static final String TAG = WebImageView.class.getSimpleName();

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the image in fileName; a missing or unreadable file leaves the default icon.
     */
    public final void setImage(String iconType, String fileName) {
        // Without a file name nothing changes, and the background icon stays.
        if (StringUtil.isNull(fileName)) {
            return;
        }
        // decodeFile gives null instead of throwing when the file is missing or cannot be decoded.
        // That case is logged and the icon is left as it is.
        Bitmap bitmap = BitmapFactory.decodeFile(fileName);
        if (bitmap == null) {
            LogUtil.w(TAG, "no image for the icon:" + iconType);
            return;
        }
        // The bitmap is drawn over the background, so the default icon no longer shows.
        setImageBitmap(bitmap);
    }
}
