/*
 * Drives lecture sign-up, cancelling and evaluation for the paid student, checked against the
 * operId, evaContent and evaScore of the backend's "lectures" records. open logs in, waits for the
 * home's module and opens the lecture list. evaluation switches to the history tab and opens the
 * detail screen of the attended lecture. confirm presses the latest alert's positive button and
 * idles.
 */
package com.pelvilia.CharacterClient.student.lecture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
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

/** Lectures: sign up for a new one (and cancel), and evaluate one attended. */
@RunWith(RobolectricTestRunner.class)
public class LectureInfoTest {

    /** Lets the clicks' follow-ups run (ButterKnife re-enables clicks by a posted runnable). */
    @After
    public void settle() {
        Screens.idle(300);
    }

    @Test
    public void signsUpAndCancels() {
        Activity lectures = open();
        Screens.clickText(lectures, "报名");
        confirm();
        // After sign-up, lec-1's operId reads "NoScan"; after the cancel below it is empty.
        assertTrue(Screens.waitFor(5000, () -> "NoScan".equals(lecture("lec-1").get("operId").getAsString())));
        // The success dialog is a custom one, so its text is read from its tv_content view.
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("报名成功，请于2027-01-10 14:00到门诊楼报告厅扫码签到",
                ((TextView) success.findViewById(R.id.tv_content)).getText().toString());
        success.dismiss();
        // The idle lets the dismissal finish before the next click.
        Screens.idle(200);

        Screens.clickText(lectures, "取消报名");
        confirm();
        assertTrue(Screens.waitFor(5000, () -> "取消报名成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", lecture("lec-1").get("operId").getAsString());
    }

    @Test
    public void evaluatesAnAttendedLecture() {
        Activity detail = evaluation();
        ((EditText) detail.findViewById(R.id.et_comment)).setText("讲解清楚，练习充分");
        StarBar stars = detail.findViewById(R.id.star_bar);
        // A touch down one pixel short of the bar's right end gives the highest score, and the
        // saved record then holds "5".
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, stars.getHeight() / 2f, 0));
        detail.findViewById(R.id.tv_submit).performClick();
        assertTrue(Screens.waitFor(5000, () -> "评价成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject saved = lecture("lec-2");
        assertEquals("讲解清楚，练习充分", saved.get("evaContent").getAsString());
        assertEquals("5", saved.get("evaScore").getAsString());
        assertEquals("ShowLecture", saved.get("operId").getAsString());
    }

    @Test
    public void refusesAnEvaluationWithoutScore() {
        Activity detail = evaluation();
        ((EditText) detail.findViewById(R.id.et_comment)).setText("讲解清楚");
        detail.findViewById(R.id.tv_submit).performClick();
        assertEquals("请评价打分", ShadowToast.getTextOfLatestToast());
        // With no score the submit is refused, and lec-2 keeps its "Evaluate" state.
        assertEquals("Evaluate", lecture("lec-2").get("operId").getAsString());
    }

    /**
     * The attended lecture's evaluate button is on the history tab, so that tab is opened before
     * the click.
     */
    private static Activity evaluation() {
        Activity lectures = open();
        Screens.clickText(lectures, "历史讲座");
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(lectures).contains("心肺复苏实操")));
        Screens.clickText(lectures, "评价");
        Activity detail = Screens.follow(lectures, LectureDetailActivity.class::isInstance, 10000);
        assertTrue(detail instanceof LectureDetailActivity);
        return detail;
    }

    private static Activity open() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(15000, () -> Screens.texts(home).contains("讲座信息")));
        Screens.clickText(home, "讲座信息");
        Activity lectures = Screens.follow(home, LectureInfoActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(lectures).contains("心力衰竭诊治新进展")));
        return lectures;
    }

    /**
     * Returns the first lecture with this flow. findFirst().get() throws NoSuchElementException if
     * none matches.
     */
    private static JsonObject lecture(String flow) {
        return BackendServer.records("lectures").stream()
                .filter(r -> flow.equals(r.get("lectureFlow").getAsString())).findFirst().get();
    }

    /**
     * Expects a showing AlertDialog as the latest dialog. The idle lets the confirmed request
     * start before the caller waits on its outcome.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(300);
    }
}
