package com.huawei.gameservice.sdk.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.gameservice.sdk.model.SplashData;
import com.huawei.gameservice.sdk.service.HiAnalyticsHelper;
import com.huawei.gameservice.sdk.util.DisplayUtil;
import com.huawei.gameservice.sdk.util.LogUtil;
import com.huawei.gameservice.sdk.util.ResourceUtil;
import com.huawei.gameservice.sdk.util.StringUtil;
import com.huawei.gameservice.sdk.util.ViewUtil;

/**
 * 
 * the implement of the splash activity
 * 
 */
public class SplashImageActivity extends Activity implements OnClickListener {

    /** The log tag */
    private static final String LOG_TAG = SplashImageActivity.class
            .getSimpleName();

    /** the image view of the splash image */
    private ImageView splashImageView;

    /** the textview of the display close */
    private TextView clockTextView;

    /** the activity */
    Activity activity;

    /** the splash finish task handler */
    private Handler handler;

    private Runnable finishRunnable = new SplashFinishTask(this);

    /** the splash data sent from login activity */
    private SplashData splashData;

    /** the splash bitmap */
    private Bitmap splashBitmap;

    /**
     * Set when the link is opened; the activity stays alive until it returns to the foreground,
     * and onResume then closes it.
     */
    boolean finishRequested = false;

    /**
     * the method for create activity
     * 
     * @param savedInstanceState
     *            the save instance state bundle
     */
    @SuppressLint("InlinedApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.d(LOG_TAG, "the splash activity onCreate");
        super.onCreate(savedInstanceState);
        // hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        splashData = (SplashData) getIntent().getSerializableExtra(
                "SPLASH_DATA_PARAM");
        try {
            // Sets the screen orientation
            String orientation = getIntent().getStringExtra(
                    "SPLASH_ORIENTATION_PARAM");
            LogUtil.d(LOG_TAG, "get the screen orientation:" + orientation);
            if (!StringUtil.isNull(orientation)) {
                // Only ORIENTATION_PORTRAIT selects portrait; any other number selects landscape. A
                // non-numeric value throws, is caught below, and leaves the orientation unchanged.
                if (Integer.valueOf(orientation) == Configuration.ORIENTATION_PORTRAIT) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "set splash orientation exception", e);
        }

        // Orientation is applied before this check, so even a splash that closes at once has
        // already requested it.
        if (splashData == null) {
            LogUtil.e(LOG_TAG, "the splash data is null");
            this.finish();
            return;
        }

        // load the splash image
        String imagePath = splashData.getLocalPath_();

        // The H path replaces the default image path only when DisplayUtil chooses it; a failed
        // decode leaves splashBitmap null and the image view empty.
        if (DisplayUtil.shouldUseHPath(this)) {
            imagePath =  splashData.getLocalHPath_();
        }
        splashBitmap = BitmapFactory.decodeFile(imagePath);
        setContentView(ResourceUtil.getLayoutId(activity,
                "buoy_splash_fragment"));

        splashImageView = (ImageView) findViewById(ResourceUtil
                .getId(activity, "splash_image"));
        // the close of the splash
        clockTextView = (TextView) findViewById(ResourceUtil
                .getId(activity, "clock_textview"));

        ViewUtil.applyCloseStyle(clockTextView);

        splashImageView.setImageBitmap(splashBitmap);

        clockTextView.setOnClickListener(this);
        splashImageView.setOnClickListener(this);
        splashImageView
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        // set the translucent navigation bar
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // post the splash finish event
        handler = new Handler();
        // getStopSec_ is in seconds; the 1000L factor converts to milliseconds as a long, so 5
        // becomes 5000 ms without int overflow. onDestroy removes the runnable.
        handler.postDelayed(finishRunnable, splashData.getStopSec_() * 1000L);

        refreshCloseButton();

        // set
        SplashController.getInstance().setSplashShowing(true);
    }

    /**
     * the method of destroy activity
     */
    @Override
    public void onDestroy() {
        LogUtil.d(LOG_TAG, "the splash activity onDestroy");
        // The bitmap is recycled only once and only if it was decoded; it must not be used after
        // this.
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
        }
        if (handler != null) {
            handler.removeCallbacks(finishRunnable);
        }

        super.onDestroy();

        // set
        SplashController.getInstance().setSplashShowing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(LOG_TAG, "the splash activity onResume");
		// finish the activity
        if (finishRequested) {
            this.finish();
        }
    }

    /**
     * the click event of the splash image
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceUtil
                .getId(activity, "clock_textview")) {

            // report event
            HiAnalyticsHelper
                    .getInstance()
                    .onEvent(activity,
                            "15080201",
                            "01",
                            HiAnalyticsHelper.getInstance().getSessionId(false));
            // finish
            this.finish();
        } else {
            // Any click that is not on the close button counts as an image click; without a link
            // URL it is ignored and the splash keeps running.
            if (StringUtil.isNull(splashData.getLinkUrl_())) {
                LogUtil.e(LOG_TAG, "the link url is null");
                return;
            }

            // open the link url
            SplashController.getInstance().openLinkUrl(activity,
                    splashData.getLinkUrl_());

            // report event
            String extras = splashData.getLinkUrl_() + "|"
                    + HiAnalyticsHelper.getInstance().getSessionId(false);
            HiAnalyticsHelper.getInstance().onEvent(activity,
                    "15080101",
                    "01", extras);
            // The link opens in another screen first; finishing here would happen before the user
            // leaves, so closing waits for onResume.
            finishRequested = true;
        }
    }

    private void refreshCloseButton() {
		
        LinearLayout.LayoutParams clockParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        // In landscape the right margin also adds the gap between
        // window width and content width, e.g. 18dp plus a 96px gap, so the close button stays
        // over the content area.
        if (activity.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			clockParams.rightMargin = DisplayUtil.dip2px(activity,
					18.0F);
        } else {
        	int windowWidth = DisplayUtil.getWindowWidth(activity);
            int bodyWidth = DisplayUtil.getContentWidth(activity);
            int distance = windowWidth - bodyWidth;
            clockParams.rightMargin = DisplayUtil.dip2px(activity,
        			18.0F) + distance;
        }
        clockParams.topMargin = DisplayUtil.dip2px(activity, 36.0F);

        clockTextView.setLayoutParams(clockParams);
    }

    /**
     * Every exit path goes through here, so the controller is always told the splash has stopped
     * and finished, whether by timeout, close or link.
     */
    @Override
    public void finish() {
        LogUtil.d(LOG_TAG, "the splash activity finish");
        // finish
        SplashController.getInstance().setSplashShowing(false);

        SplashController.getInstance().notifySplashFinished();
        super.finish();
    }
}
