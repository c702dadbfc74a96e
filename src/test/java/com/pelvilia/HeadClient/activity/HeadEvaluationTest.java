/*
 * Drives the head client's evaluation tab from its three lists down to a record's detail screen.
 * Each test opens the tab through evaluationTab, whose tabs respond only to touch events, so touch
 * sends a down and an up. Some rows open a detail screen, while a row with no data shows a toast
 * and stays put.
 */
package com.pelvilia.HeadClient.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.TeacherClient.activity.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The older head client's evaluation query (job 14): teachers' grades with a record's detail, the
 * departments' grades (KSPJ, CKXQ, DJPJ) and the trainees' monthly evaluations.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeadEvaluationTest {

    @Test
    public void headReadsTheTeachersGrades() throws Exception {
        // Tapping a teacher row shows that teacher's trainees on the same screen, and a trainee
        // opens the grade.
        MainActivity home = evaluationTab();
        Flow.tap(home, "带教老师:王芳");
        Flow.tap(home, "学员:张明");
        DJPJActivity grade = Flow.next(home, DJPJActivity.class);
        Flow.shows(grade, "总分:95分");
        Flow.shows(grade, "带教态度");
    }

    @Test
    public void headReadsTheDepartmentsGrades() throws Exception {
        MainActivity home = evaluationTab();
        // Switches the list to the department grades.
        Flow.tap(home, "科室评价");
        // The head has two departments: page 1 lists them.
        Flow.tap(home, "内科");
        KSPJActivity dept = Flow.next(home, KSPJActivity.class);
        Flow.shows(dept, "总分:90.5分");
        // The rl_zongti row opens the trainees behind the department's grade.
        dept.findViewById(R.id.rl_zongti).performClick();
        CKXQActivity trainees = Flow.next(dept, CKXQActivity.class);
        Flow.shows(trainees, "学员:郑洁");
        Flow.tap(trainees, "学员:张明");
        DJPJActivity grade = Flow.next(trainees, DJPJActivity.class);
        Flow.shows(grade, "总分:88分");
        Flow.shows(grade, "带教态度");
    }

    @Test
    public void headReadsATraineesMonthlyEvaluation() throws Exception {
        MainActivity home = evaluationTab();
        Flow.tap(home, "学员评价");
        // Tapping a trainee shows that trainee's months on the same screen.
        Flow.tap(home, "姓名:张明");
        // April is not evaluated yet.
        Flow.tap(home, "(2024-04-01~2024-04-30)");
        // Without an evaluation, the row only shows this toast and no screen opens.
        assertEquals("带教老师暂未考评", ShadowToast.getTextOfLatestToast());
        Flow.tap(home, "(2024-03-01~2024-03-31)");
        KPDetailActivity month = Flow.next(home, KPDetailActivity.class);
        Flow.shows(month, "理论扎实，操作规范");
        // The field with id chuqin_et shows 22 for the evaluated month.
        assertEquals("22", ((TextView) month.findViewById(R.id.chuqin_et)).getText().toString());
    }

    /**
     * Logs in as the head and touches the ll_pjcx tab, so each test starts on the evaluation
     * lists.
     */
    private static MainActivity evaluationTab() throws Exception {
        MainActivity home = Flow.home("head", "head1234", MainActivity.class);
        touch(home.findViewById(R.id.ll_pjcx));
        return home;
    }

    /** A finger's tap on the view (the tabs answer touches, not clicks). */
    static void touch(android.view.View view) {
        // Both events share one down time; the up comes 50 ms later at (1, 1), inside the view's
        // bounds, with no meta keys.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // Gives the tab switch time to load its list before the caller taps any rows.
        Screens.idle(300);
    }
}
