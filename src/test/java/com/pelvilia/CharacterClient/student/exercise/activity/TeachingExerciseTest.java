/*
 * Tests the student's teaching activities screen: signing up for and cancelling activity "a-1",
 * and evaluating the attended activity "a-2" from the history tab. open() logs in and opens the
 * screen from home. activity() reads a record from the backend's "activities" store by its flow.
 * confirm() presses the positive button of the latest AlertDialog. stars() and touch() find every
 * StarBar in the evaluation dialog and set each one to full marks with a tap at its right end.
 * Without those taps, the submit is refused and the record stays unevaluated.
 */
package com.pelvilia.CharacterClient.student.exercise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.widget.StarBar;
import com.pelvilia.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Teaching activities: sign up for a new one and cancel, and evaluate an attended one. */
@RunWith(RobolectricTestRunner.class)
public class TeachingExerciseTest {

    /** Lets the clicks' follow-ups run (ButterKnife re-enables clicks by a posted runnable). */
    @After
    public void settle() {
        Screens.idle(300);
    }

    @Test
    public void signsUpAndCancels() {
        Activity screen = open();
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(screen).contains("心电图判读讲座")));
        // clickText taps the sign-up text, and confirm() then accepts the confirmation dialog that
        // it opens.
        Screens.clickText(screen, "报名");
        confirm();
        assertTrue(Screens.waitFor(5000, () -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
        // Signing up sets isRegiest on record "a-1" to "Y". Cancelling sets it back to "N".
        assertEquals("Y", activity("a-1").get("isRegiest").getAsString());
        // After a successful sign-up the row's button text changes to the cancel label, which the
        // next step taps.
        assertTrue(Screens.waitFor(2000, () -> Screens.texts(screen).contains("取消报名")));

        Screens.clickText(screen, "取消报名");
        confirm();
        assertTrue(Screens.waitFor(5000, () -> "取消报名成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("N", activity("a-1").get("isRegiest").getAsString());
    }

    @Test
    public void evaluatesAnAttendedActivity() {
        Activity screen = open();
        Screens.clickText(screen, "历史活动");
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(screen).contains("急性胸痛技能培训")));
        Screens.clickText(screen, "评价");
        // The evaluation dialog opens asynchronously, so the test polls until a dialog exists and
        // is showing.
        assertTrue(Screens.waitFor(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The idle lets the dialog lay out. touch() uses getWidth(), which is 0 before layout and
        // would put the tap at x = -1, outside the bar.
        Screens.idle(300);
        for (StarBar bar : stars(dialog.getWindow().getDecorView(), new ArrayList<>())) {
            touch(bar);
        }
        dialog.findViewById(R.id.tv_submit).performClick();
        // A submitted evaluation changes operId on "a-2" from "Evaluate" to "ShowEvaluate". The
        // stored evals must include the lecturer item.
        assertTrue(Screens.waitFor(5000, () -> "ShowEvaluate".equals(activity("a-2").get("operId").getAsString())));
        assertTrue(activity("a-2").get("evals").toString().contains("主讲人讲解"));
    }

    @Test
    public void refusesAnEvaluationWithoutScores() {
        Activity screen = open();
        Screens.clickText(screen, "历史活动");
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(screen).contains("急性胸痛技能培训")));
        Screens.clickText(screen, "评价");
        assertTrue(Screens.waitFor(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Screens.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        // The refusal is checked at once, naming the first unscored item, and operId stays
        // "Evaluate".
        assertEquals("活动组织没有评价", ShadowToast.getTextOfLatestToast());
        assertEquals("Evaluate", activity("a-2").get("operId").getAsString());
    }

    private static Activity open() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(15000, () -> Screens.texts(home).contains("教学活动")));
        Screens.clickText(home, "教学活动");
        Activity screen = Screens.follow(home, TeachingExerciseActivity.class::isInstance, 10000);
        Screens.idle(500);
        return screen;
    }

    private static JsonObject activity(String flow) {
        // findFirst().get() throws NoSuchElementException if no record has the flow.
        return BackendServer.records("activities").stream()
                .filter(r -> flow.equals(r.get("activityFlow").getAsString())).findFirst().get();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(300);
    }

    /** A tap at the right end of the bar: full marks. */
    private static void touch(StarBar bar) {
        long now = SystemClock.uptimeMillis();
        // Down and up both land at x = width - 1, the last pixel inside the bar (width 200 gives x
        // 199), at half height, with the up event 10 ms after the down.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, bar.getHeight() / 2f, 0);
        bar.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, bar.getWidth() - 1, bar.getHeight() / 2f, 0);
        bar.dispatchTouchEvent(up);
    }

    private static List<StarBar> stars(View view, List<StarBar> found) {
        // Every StarBar in the tree is collected, visible or not, in depth-first order.
        if (view instanceof StarBar) found.add((StarBar) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) stars(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
