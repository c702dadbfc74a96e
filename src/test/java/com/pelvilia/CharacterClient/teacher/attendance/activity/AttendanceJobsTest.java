/*
 * Drives the teacher's daily attendance audit for one trainee's rotation and checks the "attends"
 * records in BackendServer. audit walks from the teacher home through the trainee list and the
 * 内科一病区 row to AttendanceAuditActivity. It returns once the 2024-03-12 sign-in shows. Clicking
 * that date opens an AttendanceDialog fragment, which dialog finds by searching the fragment tree
 * depth first. attend looks up one record by attendanceFlow, and at-2 is the record behind that
 * date's row.
 */
package com.pelvilia.CharacterClient.teacher.attendance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.teacher.attendance.fragment.AttendanceDialog;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherHomeActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 5: the teacher audits a trainee's sign-ins: one changed in the dialog, a whole tab at once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceJobsTest {

    /** Lets a ButterKnife click's re-enabling run before the next test (its flag is static). */
    @org.junit.After
    public void settle() throws Exception {
        Screens.idle(200);
        // enableClicks resets the shared click flag, in case the posted re-enable has not yet run.
        Screens.enableClicks();
    }

    /**
     * Each step waits for a text before clicking, because every list loads asynchronously; the
     * helper fails with an assertion if any step is missing.
     */
    static Activity audit() {
        Activity home = Screens.follow(LoginTest.logIn("teacher", "teacher123"), TeacherHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("欢迎您，王芳")));
        Screens.clickText(home, "日常考勤");
        Activity doctors = Screens.follow(home, AttendanceActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(doctors).contains("张明")));
        Screens.clickText(doctors, "张明");
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(doctors).contains("内科一病区")));
        Screens.clickText(doctors, "内科一病区");
        Activity audit = Screens.follow(doctors, AttendanceAuditActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(audit).contains("2024-03-12")));
        return audit;
    }

    /**
     * Checks each fragment before its child fragments and returns the first AttendanceDialog
     * found. It returns null when none is attached, which changesOneSignInToAbsence asserts
     * against.
     */
    static AttendanceDialog dialog(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof AttendanceDialog) return (AttendanceDialog) fragment;
            // The dialog can sit under another fragment's child manager, so the search recurses
            // into each one.
            AttendanceDialog inner = dialog(fragment.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
        }
        return null;
    }

    static JsonObject attend(String flow) {
        // findFirst().get() throws NoSuchElementException when no record has that flow, which
        // fails the test.
        return BackendServer.records("attends").stream()
                .filter(r -> r.get("attendanceFlow").getAsString().equals(flow)).findFirst().get();
    }

    @Test
    public void changesOneSignInToAbsence() {
        Activity audit = audit();
        Screens.clickText(audit, "2024-03-12");
        AttendanceDialog dialog = dialog(((FragmentActivity) audit).getSupportFragmentManager().getFragments());
        assertNotNull(dialog);
        // Absence is chosen first. The idle lets the selection settle before the remark is typed
        // and saved.
        dialog.getView().findViewById(R.id.ll_absence).performClick();
        Screens.idle(100);
        ((EditText) dialog.getView().findViewById(R.id.et_remark)).setText("迟到未补签");
        dialog.getView().findViewById(R.id.bt_save).performClick();
        assertTrue(Screens.waitFor(5000, () -> "修改成功！".equals(ShadowToast.getTextOfLatestToast())));
        // Absence is stored as attendType "0". refusesSaveWithoutAType shows that at-2 starts at
        // "1".
        assertEquals("0", attend("at-2").get("attendType").getAsString());
        assertEquals("迟到未补签", attend("at-2").get("remarks").getAsString());
    }

    @Test
    public void refusesSaveWithoutAType() {
        Activity audit = audit();
        Screens.clickText(audit, "2024-03-12");
        AttendanceDialog dialog = dialog(((FragmentActivity) audit).getSupportFragmentManager().getFragments());
        // Saving with no type chosen is refused on the client, so the toast is read at once and
        // at-2 keeps its type "1".
        dialog.getView().findViewById(R.id.bt_save).performClick();
        assertEquals("请选择一种类型！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", attend("at-2").get("attendType").getAsString());
    }

    @Test
    public void auditsTheWholeTab() {
        Activity audit = audit();
        // The title bar's right text asks for confirmation, and its positive button runs the audit
        // of the whole tab.
        audit.findViewById(R.id.tv_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertTrue(Screens.waitFor(5000, () -> "一键审核成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Passed", attend("at-1").get("auditStatusId").getAsString());
        assertEquals("Passed", attend("at-2").get("auditStatusId").getAsString());
        // at-3 keeps an empty status, so the tab audit set Passed on at-1 and at-2 only.
        assertEquals("", attend("at-3").get("auditStatusId").getAsString());
    }
}
