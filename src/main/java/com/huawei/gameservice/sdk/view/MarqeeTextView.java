/*
 * Scrolls a single line of text across the view by hand. run moves the scroll offset by speed
 * pixels every 10 ms through postDelayed. A pass ends when the text has fully left the left edge.
 * onPassFinished counts passes and either starts another one or stops once the count reaches the
 * repeat value from setData. stopScroll only sets a flag, which the next run reads.
 */
package com.huawei.gameservice.sdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.huawei.gameservice.sdk.gamebox.CheckResultListener;
import com.huawei.gameservice.sdk.util.LogUtil;

/**
 * MarqeeTextView.
 */
public class MarqeeTextView extends TextView implements Runnable {
    private static final String TAG = "BuoySDK_MarqeeTextView";

    /**
     * The delay between frames is in milliseconds, so the text moves about speed × 100 px per
     * second. For example, speed 3 gives about 300 px/s.
     */
    private static final int DELAY_TIME = 10;

    private int currentScrollX;

    private int textWidth;

    private int speed;

    private boolean isStop = false;

    private int repeatCount = 0;

    private int mRepeat;

    private CheckResultListener callBack;

    private String mText;

    /**
     * Only init sets this, so only the first run after construction uses it. Later passes get
     * their start offset from the reset in run.
     */
    private boolean first = true;

    /**
     * MarqeeTextView.
     *
     * @param context context
     */
    public MarqeeTextView(Context context) {
        super(context);
        init();
    }

    /**
     * MarqeeTextView.
     *
     * @param context context
     * @param attrs   attrs
     */
    public MarqeeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * MarqeeTextView.
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public MarqeeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * init.
     */
    public void init() {
        this.setEllipsize(TruncateAt.MARQUEE);
        this.setSingleLine(true);
        first = true;
    }

    /**
     * setData.
     *
     * @param text     text
     * @param speed    speed
     * @param repeat   repeat
     * @param listener listener
     */
    public void setData(String text, float speed, int repeat, CheckResultListener listener) {
        if (TextUtils.isEmpty(text) || speed <= 0) {
            return;
        }
        mText = text;
        mRepeat = repeat;
        repeatCount = 0;
        // Rounded up, so a speed of 0.5 still moves the text 1 px per frame.
        this.speed = (int) Math.ceil(speed);
        callBack = listener;
        LogUtil.d(TAG, "setData:speed = " + speed + ",repeatCount = " + repeat);
        setText(mText);
        startScroll();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // TextView's other setText forms end up here, so textWidth follows every text change and
        // not only setData.
        measureTextWidth();
    }

    private void measureTextWidth() {
        textWidth = (int) this.getPaint().measureText(this.getText().toString());
    }

    @Override
    public void run() {
        if (isStop) {
            return;
        }
        if (first) {
            first = false;
            // A scroll X of minus the view width puts the start of the text at the right edge. For
            // example, a 300 px view gives -300.
            currentScrollX = -getWidth();
        } else {
            currentScrollX += speed;// 滚动速度
        }
        scrollTo(currentScrollX, 0);
        // For example, 500 px of text at speed 3 starting from -300 needs 800 px, which is about
        // 267 frames.
        if (getScrollX() >= textWidth) {
            currentScrollX = -getWidth();
            scrollTo(currentScrollX, 0);
            onPassFinished();
            return;
        }
        postDelayed(this, DELAY_TIME);
    }

    private void onPassFinished() {
        repeatCount++;
        LogUtil.d(TAG, "repeatCount = " + repeatCount);
        // A repeat of 0 or less still plays one pass. setData starts the count again.
        if (repeatCount >= mRepeat) {
            stopScroll();
            if (callBack != null) {
                LogUtil.d(TAG, "callBack onStop");
            }
        } else {
            startScroll();
        }
    }

    /**
     * startScroll.
     */
    public void startScroll() {
        isStop = false;
        // Clearing pending posts first stops a restart from running two frame loops at once.
        this.removeCallbacks(this);
        this.post(this);
    }

    /**
     * stopScroll.
     */
    public void stopScroll() {
        // Only the flag changes here. A frame already posted still runs, returns at once and does
        // not post again.
        isStop = true;
    }
}
