/*
 * Opens the exit exam list as the student and follows three of its rows. open() logs in, opens the
 * list from home and waits until the not-yet-rotated department appears. tap() clicks a button
 * inside the row showing a given text and lets the click settle. Starting an exam and opening a
 * wrong-answer paper both lead to X5WebActivity with a page URL passed in the "url" extra. A
 * department not yet rotated produces a toast and starts nothing.
 */
package com.pelvilia.CharacterClient.student.examine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Exit exams: start a department's exam, and look at the wrong answers of an earlier one. */
@RunWith(RobolectricTestRunner.class)
public class ExamineTest {

    /** Lets the clicks' follow-ups run (ButterKnife re-enables clicks by a posted runnable). */
    @After
    public void settle() {
        Screens.idle(300);
    }

    @Test
    public void startsTheExamInTheWebPage() {
        Activity exams = open();
        tap(exams, "心血管内科", R.id.tv_examine);
        Activity web = Screens.follow(exams, X5WebActivity.class::isInstance, 10000);
        // The URL is HttpConfig.BASEURL plus the exam page path with the department's paper flow,
        // "paper-xnk".
        assertEquals(HttpConfig.BASEURL + "/examPage?paperFlow=paper-xnk", web.getIntent().getStringExtra("url"));
        assertTrue(Screens.texts(web).contains("开始考试"));
    }

    @Test
    public void showsTheWrongAnswersOfAnExam() {
        Activity exams = open();
        tap(exams, "呼吸内科", R.id.tv_error);
        Activity errors = Screens.follow(exams, ErrorListActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(errors).contains("呼吸内科出科考试")));
        // The earlier exam's score is shown with the points suffix, for example "85分".
        assertTrue(Screens.texts(errors).contains("85分"));
        // In the error list, the row's own tv_error button opens the wrong answers of that paper,
        // "error-er-1".
        tap(errors, "呼吸内科出科考试", R.id.tv_error);
        Activity web = Screens.follow(errors, X5WebActivity.class::isInstance, 10000);
        assertEquals(HttpConfig.BASEURL + "/examPage?paperFlow=error-er-1", web.getIntent().getStringExtra("url"));
        assertTrue(Screens.texts(web).contains("错题查看"));
    }

    @Test
    public void refusesADepartmentNotYetRotated() {
        Activity exams = open();
        tap(exams, "消化内科", R.id.tv_examine);
        assertEquals("该科室尚未轮转，暂不能考试", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null here, so the refusal started no screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Activity open() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(15000, () -> Screens.texts(home).contains("出科考试")));
        Screens.clickText(home, "出科考试");
        Activity exams = Screens.follow(home, ExamineActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(exams).contains("消化内科")));
        return exams;
    }

    /** Taps the button of the list row that shows the text. */
    private static void tap(Activity activity, String rowText, int button) {
        Screens.inRow(activity, rowText, button).performClick();
        // The 300 ms idle lets the click's posted follow-ups run before the caller checks toasts
        // or started activities.
        Screens.idle(300);
    }
}
