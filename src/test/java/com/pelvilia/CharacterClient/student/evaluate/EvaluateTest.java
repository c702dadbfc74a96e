/*
 * Grades the teacher of the cardiology rotation row from the exit evaluation list and checks the
 * "subDepts" record, the refreshed list and the reopened form. open() logs in and opens the list
 * from home. teacherForm() taps the row's teacher button and waits for the form's labels. edits()
 * collects the visible inputs in tree order. The second test submits an empty form and checks that
 * no grade reached the record.
 */
package com.pelvilia.CharacterClient.student.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Exit evaluation: the student grades the teacher of a rotation department and sees the grade again and its score in the list. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {

    /** Lets the clicks' follow-ups run (ButterKnife re-enables clicks by a posted runnable). */
    @After
    public void settle() {
        Screens.idle(300);
    }

    @Test
    public void gradesTheTeacherAndSeesTheGradeAgain() {
        Activity list = open();
        Activity form = teacherForm(list);
        // Index 0 is the attitude score and index 1 is the free-text remark, in depth-first order
        // of the visible inputs.
        List<EditText> fields = edits(form.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText("9");
        fields.get(1).setText("讲解细致");
        form.findViewById(R.id.iv_right_icon).performClick();
        assertTrue(Screens.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The grade is stored on the department record "sub-1" itself, together with the
        // TeacherAssess type and the record's own flow.
        JsonObject grade = BackendServer.records("subDepts").stream().filter(r -> "sub-1".equals(r.get("subDeptFlow").getAsString())).findFirst().get();
        assertEquals("9", grade.get("teach_attitude").getAsString());
        assertEquals("TeacherAssess", grade.get("assessType").getAsString());
        assertEquals("sub-1", grade.get("subDeptFlow").getAsString());
        ((EvaluateActivity) list).onRefresh();
        // inRow finds tv_teacher_score in the row that shows the department name. contentEquals is
        // used because getText returns a CharSequence, not a String.
        assertTrue(Screens.waitFor(5000, () -> "9".contentEquals(((TextView) Screens.inRow(list, "心血管内科", R.id.tv_teacher_score)).getText())));

        Activity again = teacherForm(list);
        // The reopened form must show the saved score already filled in its first input.
        assertEquals("9", edits(again.getWindow().getDecorView(), new ArrayList<>()).get(0).getText().toString());
    }

    @Test
    public void refusesAnEmptyRequiredGrade() {
        Activity form = teacherForm(open());
        // The form is submitted with every field still empty.
        form.findViewById(R.id.iv_right_icon).performClick();
        assertEquals("请输入带教态度(0-10分)", ShadowToast.getTextOfLatestToast());
        // The record must not have gained a teach_attitude field, so the refusal sent nothing to
        // the backend.
        assertTrue(!BackendServer.records("subDepts").stream().filter(r -> "sub-1".equals(r.get("subDeptFlow").getAsString())).findFirst().get().has("teach_attitude"));
    }

    private static Activity open() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(15000, () -> Screens.texts(home).contains("出科评价")));
        Screens.clickText(home, "出科评价");
        Activity list = Screens.follow(home, EvaluateActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(list).contains("心血管内科")));
        return list;
    }

    private static Activity teacherForm(Activity list) {
        // Both the score label and the title are checked, so the form has loaded and it is the
        // teacher form.
        Screens.inRow(list, "心血管内科", R.id.tv_evaluate_teacher).performClick();
        Activity form = Screens.follow(list, EvaluateDetailActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(form).contains("带教态度(0-10分)")));
        assertTrue(Screens.texts(form).contains("评价老师"));
        return form;
    }

    private static List<EditText> edits(View view, List<EditText> found) {
        // Only shown EditTexts count, so the indexes the tests use match what the user sees.
        if (view instanceof EditText && view.isShown()) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) edits(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
