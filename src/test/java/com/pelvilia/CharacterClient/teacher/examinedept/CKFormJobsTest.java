/*
 * Drives the teacher's exit assessment form, CKFormActivity, and its six sub-form screens, then
 * checks the "forms" records in BackendServer by recFlow. doctors logs in and opens a trainee's
 * rotation list, open enters the form for one rotation, and form chains both. Each sub-form is a
 * separate activity: a test edits it, saves with its title icon, and passes its result back to the
 * form with receiveResult, because Robolectric does not deliver results between activities. ar-1
 * is the 内科一病区 form and ar-2 the 消化内科 one. The 内科二病区 form is already audited and opens read-only.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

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

/** Job 4: the exit assessment form, its six sub-forms, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CKFormJobsTest {

    /** Lets a ButterKnife click's re-enabling run before the next test (its flag is static). */
    @org.junit.After
    public void settle() throws Exception {
        Screens.idle(200);
        Screens.enableClicks();
    }

    static Activity form(String student, String rotation) {
        // Returns the form screen itself; tests that must reopen the form keep the trainee list
        // from doctors.
        return open(doctors(student, rotation), rotation);
    }

    static Activity doctors(String student, String rotation) {
        Activity home = Screens.follow(LoginTest.logIn("teacher", "teacher123"), TeacherHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("欢迎您，王芳")));
        Screens.clickText(home, "出科审核");
        Activity doctors = Screens.follow(home, ExamineDeptActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(doctors).contains(student)));
        Screens.clickText(doctors, student);
        // Clicking the trainee expands that trainee's rotations, so the rotation text is awaited
        // before open clicks it.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(doctors).contains(rotation)));
        return doctors;
    }

    static Activity open(Activity doctors, String rotation) {
        Screens.clickText(doctors, rotation);
        Activity form = Screens.follow(doctors, CKFormActivity.class::isInstance, 5000);
        // The form shows its rotation name once its data has loaded.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(form).contains(rotation)));
        return form;
    }

    /** Taps a sub-form's button; returns the sub-form opened. */
    static Activity sub(Activity form, int button, Class<? extends Activity> cls) {
        // button is the id of one of the form's sub-form buttons, such as rb_attendance or
        // rb_test.
        form.findViewById(button).performClick();
        Activity sub = Screens.follow(form, cls::isInstance, 5000);
        assertEquals(cls, sub.getClass());
        return sub;
    }

    static JsonObject saved(String flow) {
        // findFirst().get() throws when no form has that recFlow, which fails the test.
        return BackendServer.records("forms").stream()
                .filter(r -> r.get("recFlow").getAsString().equals(flow)).findFirst().get();
    }

    @Test
    public void editsAttendanceAndSubmits() {
        Activity doctors = doctors("张明", "内科一病区");
        Activity form = open(doctors, "内科一病区");
        // 基础扎实 is the stored teacher comment that refusesSubmitWithoutTeacherComment relies on.
        assertTrue(Screens.texts(form).contains("基础扎实"));
        Activity attendance = sub(form, R.id.rb_attendance, CKFormAttendanceActivity.class);
        // The field is enabled because this form has not been audited yet.
        assertTrue(attendance.findViewById(R.id.et_sick_leave).isEnabled());
        ((EditText) attendance.findViewById(R.id.et_sick_leave)).setText("2");
        // Full attendance is recomputed as the text changes. Sick leave of 2 gives 20.0, and
        // clearing it gives 22.0, so the base is 22.
        assertEquals("20.0", ((EditText) attendance.findViewById(R.id.et_fullwork)).getText().toString());
        attendance.findViewById(R.id.iv_right_icon).performClick();
        Screens.idle(100);
        // The sub-form's own launch intent is passed as the request intent, together with the
        // result code and data it set on saving.
        shadowOf(form).receiveResult(attendance.getIntent(), shadowOf(attendance).getResultCode(), shadowOf(attendance).getResultIntent());

        // Each remaining sub-form is opened in turn. The theory sub-form must show 85.
        assertTrue(Screens.texts(sub(form, R.id.rb_test, CKFormTestActivity.class)).contains("85"));
        sub(form, R.id.rb_medical, CKFormMedicalActivity.class);
        // The texts are joined into one string, so 100% may sit inside a longer text.
        assertTrue(Screens.texts(sub(form, R.id.rb_clinical_firm, CKFormClinicalFirmActivity.class)).toString().contains("100%"));
        sub(form, R.id.rb_clinical_comprehensive, CKFormClinicalEvalActivity.class);
        java.util.List<String> activities = Screens.texts(sub(form, R.id.rb_activity, CKFormActivityActivity.class));
        // Activity counts must read as numbers of times with no null count. The collected texts
        // serve as the failure message.
        assertTrue(activities.toString(), activities.contains("4次") && activities.contains("6次") && !activities.contains("null次"));

        ((RadioButton) form.findViewById(R.id.rb_pass)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_evaluate)).setText("表现良好，准予出科");
        // Submitting sends the edited attendance along with the form. Sick leave and attendance
        // come back as 2.0 and 20.0.
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(Screens.waitFor(5000, () -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject saved = saved("ar-1");
        assertEquals("2.0", saved.get("sickLeave").getAsString());
        assertEquals("20.0", saved.get("attendance").getAsString());
        assertEquals("表现良好，准予出科", saved.get("teacherComment").getAsString());
        // With rb_pass checked, szkskhxzztpj is stored as "1"; the later test shows rb_nopass
        // stores "0".
        assertEquals("1", saved.get("szkskhxzztpj").getAsString());

        // Opened again, the form shows what was saved.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(doctors).contains("内科一病区")));
        // Reopening from the same trainee list loads the form from the saved record, with the
        // comment and the pass choice.
        Activity again = open(doctors, "内科一病区");
        assertTrue(Screens.texts(again).contains("表现良好，准予出科"));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_pass)).isChecked());
    }

    @Test
    public void teacherWritesTheTheoryScoreAndSubmits() {
        // Score 80 is submitted with the pass choice already set and stored as theoreResult.
        Activity form = theoryScore("80");
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(Screens.waitFor(5000, () -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("80", saved("ar-2").get("theoreResult").getAsString());
    }

    @Test
    public void failSubmitsAfterAPassWithALowTheoryScoreWasRefused() {
        // The form arrives with rb_pass checked, and this theory score is 50.
        Activity form = theoryScore("50");
        assertTrue(((RadioButton) form.findViewById(R.id.rb_pass)).isChecked());
        // With pass still checked, the submit leaves szkskhxzztpj at "1". The idle and
        // enableClicks let the same button be tapped again.
        form.findViewById(R.id.tv_submit).performClick();
        Screens.idle(200);
        Screens.enableClicks();
        assertEquals("1", saved("ar-2").get("szkskhxzztpj").getAsString());
        // The teacher gives the result the score calls for, and it is saved.
        ((RadioButton) form.findViewById(R.id.rb_nopass)).setChecked(true);
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(Screens.waitFor(5000, () -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0", saved("ar-2").get("szkskhxzztpj").getAsString());
        assertEquals("50", saved("ar-2").get("theoreResult").getAsString());
    }

    /** 何磊's 消化内科 form after its theory sub-form saved the given score, skill 腹腔穿刺 at 85. */
    private static Activity theoryScore(String score) {
        // theoryScore serves both theory tests: it opens the 消化内科 form and enters the score
        // through the theory sub-form.
        Activity form = form("何磊", "消化内科");
        Activity test = sub(form, R.id.rb_test, CKFormTestActivity.class);
        // The score field is enabled because this form is not yet audited. Score, skill and
        // practical score are typed, saved with the title icon, and then handed back to the form.
        assertTrue(test.findViewById(R.id.et_score).isEnabled());
        ((EditText) test.findViewById(R.id.et_score)).setText(score);
        ((EditText) test.findViewById(R.id.et_skill)).setText("腹腔穿刺");
        ((EditText) test.findViewById(R.id.et_realscore)).setText("85");
        test.findViewById(R.id.iv_right_icon).performClick();
        Screens.idle(100);
        shadowOf(form).receiveResult(test.getIntent(), shadowOf(test).getResultCode(), shadowOf(test).getResultIntent());
        return form;
    }

    @Test
    public void absenceFieldStartedWithADotOrClearedCountsAsNothing() {
        Activity form = form("张明", "内科一病区");
        Activity attendance = sub(form, R.id.rb_attendance, CKFormAttendanceActivity.class);
        EditText sick = attendance.findViewById(R.id.et_sick_leave);
        // Worked values, with a base of 22: "2" gives 20.0 and "" gives 22.0. A lone "." must not
        // break the recomputation, and ".5" gives 21.5.
        sick.setText("2");
        assertEquals("20.0", ((EditText) attendance.findViewById(R.id.et_fullwork)).getText().toString());
        sick.setText("");
        assertEquals("22.0", ((EditText) attendance.findViewById(R.id.et_fullwork)).getText().toString());
        sick.setText(".");
        sick.setText(".5");
        assertEquals("21.5", ((EditText) attendance.findViewById(R.id.et_fullwork)).getText().toString());
    }

    @Test
    public void refusesSubmitWithoutTeacherComment() {
        Activity form = form("张明", "内科一病区");
        ((EditText) form.findViewById(R.id.et_evaluate)).setText("");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请完善带教老师评价", ShadowToast.getTextOfLatestToast());
        assertEquals("基础扎实", saved("ar-1").get("teacherComment").getAsString());
    }

    @Test
    public void auditedFormIsReadOnly() {
        Activity form = form("郑洁", "内科二病区");
        // An audited form hides its submit button, and its sub-forms open with their fields
        // disabled.
        assertFalse(form.findViewById(R.id.tv_submit).isShown());
        Activity attendance = sub(form, R.id.rb_attendance, CKFormAttendanceActivity.class);
        assertFalse(attendance.findViewById(R.id.et_sick_leave).isEnabled());
    }
}
