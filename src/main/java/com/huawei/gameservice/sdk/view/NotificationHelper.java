/*
 * Builds and posts one notification from a NotificationConfig through NotificationCompat, and show
 * posts it straight away. The title also serves as the ticker text. The large icon is the config's
 * bitmap or a default icon decoded once and cached statically, scaled to a 48 dp square. The
 * optional intent becomes a PendingIntent that opens when the notification is tapped.
 */
package com.huawei.gameservice.sdk.view;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.app.NotificationCompat;

import com.huawei.gameservice.sdk.util.DisplayUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;

/**
 * NotificationHelper.
 */
public final class NotificationHelper {
    /**
     * Shared by all helpers and decoded on first use under the class lock in loadDefaultIcon.
     */
    private static Bitmap defaultIcon = null;

    private Context context;

    private NotificationConfig config;

    private NotificationManager manager;

    private NotificationHelper(Context context, NotificationConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * show.
     *
     * @param context context
     * @param config  config
     * @return NotificationHelper
     */
    public static NotificationHelper show(Context context, NotificationConfig config) {
        NotificationHelper helper = new NotificationHelper(context, config);
        helper.createNotification();
        return helper;
    }

    /**
     * createNotification.
     */
    private void createNotification() {
        NotificationCompat.Builder builder = null;
        // With a null config or null context, nothing is built or posted, but show still returns
        // the helper.
        if (config != null && context != null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(config.getTitle());
            builder.setContentText(config.getContent());
            builder.setAutoCancel(config.isAutoCancel());
            builder.setOngoing(false);
            builder.setTicker(config.getTitle());
            builder.setContentInfo(config.getContentInfo());

            Bitmap icon;
            if (null != config.getLargeIcon()) {
                icon = config.getLargeIcon();
            } else {
                icon = loadDefaultIcon(context);
            }

            if (icon != null) {
                // Width and height are scaled separately, so a non-square bitmap is stretched to
                // the square. For example, 200×100 with a 144 px target scales by 0.72 and 1.44.
                icon = zoomImg(icon,
                        DisplayUtil.dip2px(context, 48),
                        DisplayUtil.dip2px(context, 48));
            }

            // The icon can be null here if the default resource failed to decode, since scaling
            // was skipped for null.
            builder.setLargeIcon(icon);
            // A small icon of 0 takes the game's small icon, as a notification cannot be posted
            // without one.
            builder.setSmallIcon(config.getSmallIcon() != 0 ? config.getSmallIcon()
                    : ResourceUtil.getDrawableId(context, "buoy_game_small_icon"));

            if (null != config.getIntent()) {
                // FLAG_CANCEL_CURRENT drops an earlier matching PendingIntent with request code 0
                // so new extras apply. FLAG_IMMUTABLE stops the sender from changing the intent.
                builder.setContentIntent(
                        PendingIntent.getActivity(context,
                                0,
                                config.getIntent(),
                                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
        }

        if (builder != null) {
            // Id 0 is used for every post, so each new notification replaces the previous one
            // posted with id 0.
            manager.notify(0, builder.build());
        }
    }

    private static synchronized Bitmap loadDefaultIcon(Context context) {

        if (defaultIcon == null && null != context) {
            defaultIcon = BitmapFactory.decodeResource(context.getResources(),
                    ResourceUtil.getDrawableId(context, "buoy_game_icon"));
        }
        return defaultIcon;
    }

    /**
     * 缩放Bitmap.
     *
     * @param sourceImg 源图
     * @param newWidth 图像宽度 单位px
     *
     * @param newHeight 图像高度 单位px
     *
     * @return 缩放后的图
     */
    private Bitmap zoomImg(Bitmap sourceImg, double newWidth, double newHeight) {
        Bitmap resultImg = null;
        // 图片源
        Bitmap bitmap = sourceImg;
        // 获取图片的宽和高
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();

        // 计算缩放率
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;

        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The matrix gives a new bitmap at the scaled size, and filtering smooths the resampling.
        resultImg = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);

        return resultImg;
    }

}
