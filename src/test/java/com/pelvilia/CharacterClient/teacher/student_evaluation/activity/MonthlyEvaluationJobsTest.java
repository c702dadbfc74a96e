/*
 * Robolectric tests for a trainee's monthly evaluation. months() logs in, opens trainee
 * evaluation, picks a trainee and a rotation, and returns the month list once the given month
 * shows. detail() opens one month and waits for its scoring items. collect() gathers every score
 * box, since findViewById returns only the first. One test scores, saves through a confirm dialog,
 * checks the backend "monthEvals" record, and reopens the month read-only. The other clears the
 * attendance days and expects a refusal.
 */
package com.pelvilia.CharacterClient.teacher.student_evaluation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherHomeActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 7: the monthly evaluation of a trainee: list, detail with scores, save, shown again read-only. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonthlyEvaluationJobsTest {

    /** Lets a ButterKnife click's re-enabling run before the next test (its flag is static). */
    @org.junit.After
    public void settle() throws Exception {
        Screens.idle(200);
        Screens.enableClicks();
    }

    /**
     * Defaults to a trainee, rotation and month that scoresAndSaves relies on: record me-2.
     */
    static Activity months() {
        return months("张明", "内科一病区", "2024-04-01 至 2024-04-30");
    }

    /**
     * As on the skill screens, tapping the trainee opens their rotations in the same activity
     * before the rotation opens the month list.
     */
    static Activity months(String student, String rotation, String month) {
        Activity home = Screens.follow(LoginTest.logIn("teacher", "teacher123"), TeacherHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("欢迎您，王芳")));
        Screens.clickText(home, "学员考评");
        Activity doctors = Screens.follow(home, StudentEvaluationActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(doctors).contains(student)));
        Screens.clickText(doctors, student);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(doctors).contains(rotation)));
        Screens.clickText(doctors, rotation);
        Activity months = Screens.follow(doctors, MonthlyEvaluationActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(months).contains(month)));
        return months;
    }

    static Activity detail(Activity months) {
        return detail(months, "2024-04-01 至 2024-04-30");
    }

    static Activity detail(Activity months, String month) {
        Screens.clickText(months, month);
        Activity detail = Screens.follow(months, MonthlyEvaluationDetailActivity.class::isInstance, 5000);
        // A scoring item's label is the sign that the detail has loaded its items.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(detail).contains("医德医风")));
        return detail;
    }

    /**
     * Depth-first, and the starting view itself is included. Any view with that id is cast to
     * EditText, so a view of another type throws ClassCastException.
     */
    static void collect(View view, int id, List<EditText> found) {
        if (view.getId() == id) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    static JsonObject saved(String flow) {
        return BackendServer.records("monthEvals").stream()
                .filter(r -> r.get("recordFlow").getAsString().equals(flow)).findFirst().get();
    }

    @Test
    public void scoresAndSaves() {
        Activity months = months();
        Activity detail = detail(months);
        List<EditText> scores = new ArrayList<>();
        collect(detail.getWindow().getDecorView(), R.id.et_score, scores);
        // Index 1 is the second score box in view-tree order; it is saved under the key i1.
        scores.get(1).setText("9");
        // Checked right after setText with no idle, so the total is recomputed as the text
        // changes.
        assertTrue(Screens.texts(detail).contains("17.0"));
        ((EditText) detail.findViewById(R.id.et_opinion)).setText("进步明显");
        detail.findViewById(R.id.tv_save).performClick();
        // Saving asks for confirmation first; the positive button sends the evaluation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertTrue(Screens.waitFor(5000, () -> "提交成功！".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject saved = saved("me-2");
        assertEquals("9", saved.get("i1").getAsString());
        // The total is stored in the same decimal form in which it was shown, "17.0".
        assertEquals("17.0", saved.get("evalScore").getAsString());
        assertEquals("进步明显", saved.get("evalContent").getAsString());
        // Opened again, it shows what was saved and can no longer be changed.
        Activity again = detail(months);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(again).contains("进步明显")));
        // Once saved, the month reopens read-only, so the opinion box is disabled.
        assertFalse(again.findViewById(R.id.et_opinion).isEnabled());
    }

    @Test
    public void refusesMissingAttendance() {
        // 何磊's March, which the older teacher client opens too.
        Activity detail = detail(months("何磊", "消化内科", "2024-03-01 至 2024-03-31"), "2024-03-01 至 2024-03-31");
        ((EditText) detail.findViewById(R.id.et_attendance_days)).setText("");
        detail.findViewById(R.id.tv_save).performClick();
        // Read without waiting, because the refusal is shown during the click, before anything is
        // sent.
        assertEquals("请补全信息！", ShadowToast.getTextOfLatestToast());
    }
}
