/*
 * Walks a logged-in student through the 360 evaluation to the scoring screen of a department and
 * checks what the backend stored. open() logs in and goes from home to the evaluation list and
 * then to the score screen, waiting at each step until the expected text is drawn. edits() gathers
 * the visible text fields in view-tree order, so the tests can fill fields by position. One test
 * saves a complete score and reads the "grades" record back. The other leaves the second field
 * empty and expects the incomplete-form toast.
 */
package com.pelvilia.CharacterClient.student.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.nurse.EvaluationScoreActivity;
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

/** 360 evaluation: the student scores a teacher not yet evaluated. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /** Lets the clicks' follow-ups run (ButterKnife re-enables clicks by a posted runnable). */
    @After
    public void settle() {
        Screens.idle(300);
    }

    @Test
    public void scoresTheTeacher() {
        Activity scores = open();
        // The fields come depth first from the decor view, so index 0 and index 1 are the first
        // two visible inputs on the form.
        List<EditText> fields = edits(scores.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText("9");
        fields.get(1).setText("8");
        scores.findViewById(R.id.iv_right_icon).performClick();
        // The save answer arrives asynchronously, so the test polls for up to 5000 ms until the
        // latest toast is the saved message.
        assertTrue(Screens.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // findFirst().get() fails the test with NoSuchElementException if no record with
        // resultFlow "ev-1" exists.
        JsonObject dept = BackendServer.records("grades").stream()
                .filter(r -> "ev-1".equals(r.get("resultFlow").getAsString())).findFirst().get();
        assertEquals("9", dept.get("care").getAsString());
        assertEquals("8", dept.get("skill").getAsString());
        // Saving also changes teacherScore on the same record to the evaluated marker, the text
        // the list shows for this department.
        assertEquals("已评价", dept.get("teacherScore").getAsString());
    }

    @Test
    public void refusesAnIncompleteScore() {
        Activity scores = open();
        edits(scores.getWindow().getDecorView(), new ArrayList<>()).get(0).setText("9");
        scores.findViewById(R.id.iv_right_icon).performClick();
        // This is read right after the click with no wait, so the refusal toast must appear before
        // any request is sent.
        assertEquals("填写不完整!", ShadowToast.getTextOfLatestToast());
    }

    private static Activity open() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(15000, () -> Screens.texts(home).contains("360评价")));
        Screens.clickText(home, "360评价");
        Activity list = Screens.follow(home, CommentsActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(list).contains("未评价")));
        Screens.clickText(list, "心血管内科");
        Activity scores = Screens.follow(list, EvaluationScoreActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(scores).contains("教学能力(0-10分)")));
        return scores;
    }

    private static List<EditText> edits(View view, List<EditText> found) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden inputs
        // never shift the indexes.
        if (view instanceof EditText && view.isShown()) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) edits(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
