/*
 * Robolectric tests for the DOPS and Mini-CEX skill forms. list() goes home, then skill
 * evaluation, then a trainee, then one of their rotations, and returns the form list. open() taps
 * a row and waits for the form to show its patient. markItem2() marks the second scored item on
 * CommonMarkActivity and hands that screen's result back to the form. After submitting, saved()
 * reads the stored form from the backend "forms" records so its fields can be compared. Two tests
 * submit an incomplete form instead and check the refusal toast.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** Job 8: DOPS and Mini-CEX forms; an item's mark picked on CommonMarkActivity, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkillFormJobsTest {

    /** Lets a ButterKnife click's re-enabling run before the next test (its flag is static). */
    @org.junit.After
    public void settle() throws Exception {
        Screens.idle(200);
        Screens.enableClicks();
    }

    static Activity list() {
        Activity home = Screens.follow(LoginTest.logIn("teacher", "teacher123"), TeacherHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("欢迎您，王芳")));
        Screens.clickText(home, "技能评估");
        Activity doctors = Screens.follow(home, SkillEvaluationActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(doctors).contains("张明")));
        // Tapping the trainee opens their rotations within the same activity, so the next wait
        // looks at the same screen before the rotation row leads to a new one.
        Screens.clickText(doctors, "张明");
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(doctors).contains("内科一病区")));
        Screens.clickText(doctors, "内科一病区");
        Activity list = Screens.follow(doctors, SkillEvaluationListActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(list).contains("Mini-CEX考核")));
        return list;
    }

    /**
     * shows is a text only the intended form displays, here the patient's name, so the wait also
     * proves that the form's data has loaded.
     */
    static Activity open(Activity list, String row, Class<? extends Activity> cls, String shows) {
        Screens.clickText(list, row);
        Activity form = Screens.follow(list, cls::isInstance, 5000);
        assertEquals(cls, form.getClass());
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(form).contains(shows)));
        return form;
    }

    /** Taps the second scored item, checks the mark screen is titled with it, and picks mark 7. */
    static void markItem2(Activity form) {
        // The item's label is read before the click so the mark screen's title can be compared
        // with it.
        String label = ((TextView) form.findViewById(R.id.rb_item_2)).getText().toString();
        form.findViewById(R.id.rb_item_2).performClick();
        Activity mark = Screens.follow(form, CommonMarkActivity.class::isInstance, 5000);
        assertEquals(label, ((TextView) mark.findViewById(R.id.tv_top_title)).getText().toString());
        ((RadioButton) mark.findViewById(R.id.rb_7)).setChecked(true);
        // Robolectric does not deliver a finished activity's result by itself; receiveResult
        // passes the mark screen's result code and intent to the form. Checking rb_7 must already
        // have set that result, since both are read right after.
        shadowOf(form).receiveResult(mark.getIntent(), shadowOf(mark).getResultCode(), shadowOf(mark).getResultIntent());
    }

    static JsonObject saved(String flow) {
        return BackendServer.records("forms").stream()
                .filter(r -> r.get("recFlow").getAsString().equals(flow)).findFirst().get();
    }

    @Test
    public void dopsMarkedAndSaved() {
        Activity list = list();
        Activity form = open(list, "DOPS考核", DopsFormActivity.class, "赵患者");
        markItem2(form);
        // The student type screen has one title bar and offers each type once.
        form.findViewById(R.id.layout_student_type).performClick();
        List<String> types = Screens.texts(Screens.follow(form, StudentTypeActivity.class::isInstance, 5000));
        assertEquals(1, Collections.frequency(types, "学员类型"));
        assertEquals(1, Collections.frequency(types, "研究生"));
        ((EditText) form.findViewById(R.id.et_teacher_evaluation)).setText("操作规范");
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(Screens.waitFor(5000, () -> "提交成功！".equals(ShadowToast.getTextOfLatestToast())));
        // For DOPS the second item's mark is stored as consentForm; the patient name set by the
        // server is kept unchanged.
        assertEquals("7", saved("dops-1").get("consentForm").getAsString());
        assertEquals("操作规范", saved("dops-1").get("teacherComment").getAsString());
        assertEquals("赵患者", saved("dops-1").get("patientName").getAsString());
        // Opened again, the form shows what was saved.
        assertTrue(Screens.texts(open(list, "DOPS考核", DopsFormActivity.class, "赵患者")).contains("操作规范"));
    }

    @Test
    public void dopsRefusesAnUnmarkedItem() {
        Activity form = open(list(), "DOPS考核", DopsFormActivity.class, "赵患者");
        form.findViewById(R.id.tv_submit).performClick();
        // The refusal is built from the dops_item_2 string plus a fixed suffix, so it follows that
        // resource's wording. The toast is read without waiting, so it appears during the click.
        assertEquals(form.getString(R.string.dops_item_2) + "不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void miniCexMarkedAndSaved() {
        Activity list = list();
        Activity form = open(list, "Mini-CEX考核", MiniFormActivity.class, "钱患者");
        markItem2(form);
        ((EditText) form.findViewById(R.id.et_teacher_evaluation)).setText("问诊全面");
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(Screens.waitFor(5000, () -> "提交成功！".equals(ShadowToast.getTextOfLatestToast())));
        // For Mini-CEX the same second item's mark is stored under physicalExamination, not
        // consentForm.
        assertEquals("7", saved("mini-1").get("physicalExamination").getAsString());
        assertEquals("问诊全面", saved("mini-1").get("teacherComment").getAsString());
    }

    @Test
    public void miniCexRefusesAMissingComment() {
        Activity form = open(list(), "Mini-CEX考核", MiniFormActivity.class, "钱患者");
        markItem2(form);
        form.findViewById(R.id.tv_submit).performClick();
        // The item is marked, so the only gap left is the empty teacher comment, and that alone
        // blocks the submit.
        assertEquals("教师评语不能为空", ShadowToast.getTextOfLatestToast());
    }
}
