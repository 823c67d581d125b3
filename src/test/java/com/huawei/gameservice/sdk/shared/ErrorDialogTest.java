/*
 * Tests ErrorMsg.show and BaseDialogActivity. By the assertions, code 110001 gives a toast with
 * the code, 110007 a dialog with a Retry button, 110002 a dialog with Confirm only, and 123
 * nothing. openDialog builds the dialog activity from the intent that was started, and button
 * finds a button on the latest dialog by resource name. The countdown and dismiss tests set the
 * listener through the static setDialogListener. They advance the main looper's clock to check
 * what reaches the listener and whether the activity finishes.
 */
package com.huawei.gameservice.sdk.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.huawei.gameservice.sdk.control.exception.ErrorMsg;
import com.huawei.gameservice.sdk.view.dialog.BaseDialogActivity;
import com.huawei.gameservice.sdk.view.dialog.ButtonCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogTest {
    private Activity activity;
    /**
     * Every listener call is appended in order, so an assertion like "cancel;" also shows the call
     * came only once.
     */
    private final StringBuilder calls = new StringBuilder();
    private final ButtonCallback listener = new ButtonCallback() {
        @Override
        public void onConfirm(View view) {
            calls.append("confirm;");
        }

        @Override
        public void onCancel(View view) {
            calls.append("cancel;");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private BaseDialogActivity openDialog(Intent intent) {
        return Robolectric.buildActivity(BaseDialogActivity.class, intent).setup().get();
    }

    private Button button(String name) {
        return (Button) ShadowDialog.getLatestDialog().findViewById(
                activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    @Test
    public void networkCodeShowsToastWithCode() {
        ErrorMsg.show(activity, 110001, listener);
        // The toast is shown from work posted to the main looper, so the looper is idled before
        // reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("110001"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void retryCodeOpensDialogWhoseConfirmReachesListener() {
        ErrorMsg.show(activity, 110007, listener);
        // The dialog is opened as an activity; its "content" extra carries the message with the
        // code in it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("content").contains("110007"));
        BaseDialogActivity dialogActivity = openDialog(intent);
        assertEquals("Retry", button("dialog_confirm_btn").getText().toString());
        button("dialog_confirm_btn").performClick();
        // Idles the looper so work the click posts runs before the listener and finishing are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("confirm;", calls.toString());
        assertTrue(dialogActivity.isFinishing());
    }

    @Test
    public void errorCodeOpensDialogWithConfirmLabelOnly() {
        ErrorMsg.show(activity, 110002, listener);
        openDialog(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, button("dialog_confirm_btn").getVisibility());
        assertEquals("Confirm", button("dialog_confirm_btn").getText().toString());
        assertEquals(View.GONE, button("dialog_cancel_btn").getVisibility());
    }

    @Test
    public void unknownCodeShowsNothing() {
        ErrorMsg.show(activity, 123, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void countdownPressesCancelAtTheEnd() {
        BaseDialogActivity.setDialogListener(listener);
        // timeOut 2 with a cancel label counts down in whole seconds and appends the remaining
        // count in brackets to the label.
        BaseDialogActivity dialogActivity = openDialog(new Intent()
                .putExtra("cancel", "Cancel").putExtra("timeOut", 2L));
        assertEquals("Cancel(2)", button("dialog_cancel_btn").getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Cancel(1)", button("dialog_cancel_btn").getText().toString());
        // After 4 seconds in all, the count has run out, and cancel reaches the listener once and
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("cancel;", calls.toString());
        assertTrue(dialogActivity.isFinishing());

        // without a cancel label the button's own counts down
        openDialog(new Intent().putExtra("timeOut", 3L));
        assertEquals("Cancel(3)", button("dialog_cancel_btn").getText().toString());
    }

    @Test
    public void dismissWithoutButtonReportsCancelOnce() {
        BaseDialogActivity.setDialogListener(listener);
        BaseDialogActivity dialogActivity = openDialog(new Intent().putExtra("content", "text"));
        // Dismissing the dialog without a button counts as cancel, reported once, and also
        // finishes the activity.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel;", calls.toString());
        assertTrue(dialogActivity.isFinishing());
    }
}
