/*
 * Scores and saves the older teacher client's DOPS and Mini-CEX forms. Each test logs in afresh
 * and opens its form from the module's student list. An item's score is picked in
 * CommonReviewActivity, and score() hands that screen's result back to the form by hand with
 * receiveResult, since Robolectric does not pass one activity's result on to another. The saved
 * value is then looked up in BackendServer's forms records by recFlow.
 */
package com.pelvilia.TeacherClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The older teacher client's DOPS and Mini-CEX forms (job 4): an unscored item is refused, scored
 * in CommonReviewActivity, and the form saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewFormsTest {

    @Test
    public void teacherScoresAndSavesTheDops() throws Exception {
        NewTeacherMainActivity home = Flow.home("teacher", "teacher123", NewTeacherMainActivity.class);
        home.findViewById(R.id.rb_dops).performClick();
        StudentsListActicvity students = Flow.next(home, StudentsListActicvity.class);
        Flow.tap(students, "张明");
        ClinicActivity dops = Flow.next(students, ClinicActivity.class);
        Flow.shows(dops, "胸腔穿刺");

        // No item is scored yet, so the submit is refused; only the ending of the toast text is
        // checked.
        dops.findViewById(R.id.submit_tv).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("不能为空"));

        // This item opens the score editor that score() then picks up from the form.
        dops.findViewById(R.id.book_include).performClick();
        score(dops, 8);
        ((EditText) dops.findViewById(R.id.teacherwords_include).findViewById(R.id.common_et)).setText("操作规范");
        dops.findViewById(R.id.submit_tv).performClick();
        Screens.waitFor(10000, dops::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The DOPS score of 8 is stored in record dops-1 under consentForm.
        assertEquals("8", form("dops-1").get("consentForm").getAsString());
    }

    @Test
    public void teacherScoresAndSavesTheMiniCex() throws Exception {
        NewTeacherMainActivity home = Flow.home("teacher", "teacher123", NewTeacherMainActivity.class);
        home.findViewById(R.id.rb_mini_cex).performClick();
        StudentsListActicvity students = Flow.next(home, StudentsListActicvity.class);
        Flow.tap(students, "张明");
        MiniActivity mini = Flow.next(students, MiniActivity.class);
        Flow.shows(mini, "病史采集");

        // The Mini-CEX item opens the same score editor as the DOPS book item.
        mini.findViewById(R.id.check_include).performClick();
        score(mini, 6);
        ((EditText) mini.findViewById(R.id.commemt_include).findViewById(R.id.common_et)).setText("问诊全面");
        mini.findViewById(R.id.submit_tv).performClick();
        Screens.waitFor(10000, mini::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The Mini-CEX score of 6 is stored in record mini-1 under physicalExamination.
        assertEquals("6", form("mini-1").get("physicalExamination").getAsString());
    }

    /** Picks the score in the score editor the form opened, and hands the result back. */
    private static void score(Activity form, int score) {
        CommonReviewActivity review = Flow.next(form, CommonReviewActivity.class);
        ((RadioGroup) review.findViewById(R.id.score_rg)).check(score);
        // Selecting a score is enough to close the editor, with no separate confirm.
        assertTrue(review.isFinishing());
        Intent request = new Intent(form, CommonReviewActivity.class);
        // The editor's own result code and intent are passed on unchanged, as Android would
        // deliver them.
        shadowOf(form).receiveResult(request, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        Screens.idle(100);
    }

    /**
     * get() throws NoSuchElementException when no forms record has this recFlow.
     */
    private static JsonObject form(String recFlow) {
        return BackendServer.records("forms").stream()
                .filter(r -> recFlow.equals(r.get("recFlow").getAsString())).findFirst().get();
    }
}
