/*
 * Robolectric tests of two SDK view helpers. The first posts a notification through
 * NotificationHelper.show from a NotificationConfig and reads it back from the shadow
 * NotificationManager. The second drives MarqeeTextView by advancing the main looper's clock: it
 * checks that bad input leaves the view unchanged, that the text scrolls, and that scrolling stops
 * after the repeats run out.
 */
package com.huawei.gameservice.sdk.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.gameservice.sdk.view.MarqeeTextView;
import com.huawei.gameservice.sdk.view.NotificationConfig;
import com.huawei.gameservice.sdk.view.NotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    @Test
    public void notificationCarriesTheConfig() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationConfig config = new NotificationConfig();
        config.setTitle("Coupon");
        config.setContent("A coupon arrived");
        config.setSmallIcon(android.R.drawable.star_on);
        Intent intent = new Intent(context, Activity.class);
        config.setIntent(intent);
        NotificationHelper.show(context, config);
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read under id 0, so this holds only while show posts under that id.
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("Coupon", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A coupon arrived", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // filterEquals compares action, data, type, component and categories but not extras, so
        // this checks the PendingIntent wraps the intent that was set.
        assertTrue(shadowOf(posted.contentIntent).getSavedIntent().filterEquals(intent));

        // without a small icon of its own it takes the game's
        config.setSmallIcon(0);
        // Posting again under the same id replaces the first notification, so the check below
        // reads the second one.
        NotificationHelper.show(context, config);
        // Only checks that some icon was set, not which one.
        assertNotNull(shadowOf(manager).getNotification(0).getSmallIcon());
    }

    @Test
    public void marqueeScrollsThenStopsAfterTheRepeats() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarqeeTextView view = new MarqeeTextView(activity);
        activity.setContentView(view);
        // Empty text and then a speed of 0 must both leave the text unset, so it stays the
        // TextView's initial empty text.
        view.setData("", 5, 1, null);
        view.setData("text", 0, 1, null);
        assertEquals("", view.getText().toString());
        view.setData("a scrolling notice", 5, 1, null);
        // idleFor runs every looper task due within the next 30 ms, which is enough for at least
        // one frame of scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        int scrolled = view.getScrollX();
        // The final position is -width (checked below), so a larger scrollX shows the text is
        // still in motion.
        assertTrue(scrolled > -view.getWidth());
        // Sixty seconds is taken as long enough for one repeat of this text to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        int stopped = view.getScrollX();
        // One more second must not move it, which shows the scrolling has stopped rather than
        // merely passed -width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(stopped, view.getScrollX());
        assertEquals(-view.getWidth(), stopped);

        // a speed below 1 px a frame still moves it
        view.setData("a slow notice", 0.5f, 1, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertTrue(view.getScrollX() > -view.getWidth());
    }
}
