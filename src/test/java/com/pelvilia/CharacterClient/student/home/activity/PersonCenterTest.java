/*
 * Checks the student's person centre against the backend's "users" records: the profile texts, a
 * password change through ModifyPwdActivity and both of its refusals, the forced change after a
 * weak password at login, logout through a confirm dialog, and the role switch of a user who holds
 * two roles. personCentre logs in and goes from the home through the popup menu's person-info row.
 * changePassword fills the three fields, submits and lets the looper run. user reads the stored
 * record, so each test can check what the server kept and not only what the screen shows.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.head.home.HeadHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherHomeActivity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherPersonCenterActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 7: the person centre: profile, change of password (also forced after a weak one), logout,
 * and the role switch of a user with two roles.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {

    /**
     * ButterKnife takes a click only after the main looper has run since the one before; a test
     * that ended right after a click leaves that state behind in this sandbox.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.enableClicks();
    }

    @Test
    public void profileShownAndPasswordChangedThenLoggedInWithIt() {
        Activity centre = personCentre();
        assertTrue(Screens.texts(centre).containsAll(java.util.Arrays.asList("student", "张明", "男")));
        // The role row stays hidden for a user with a single role; the two-role case is covered by
        // the role switch test.
        assertEquals(View.GONE, centre.findViewById(R.id.layout_user_role).getVisibility());

        centre.findViewById(R.id.layout_modify_password).performClick();
        Activity modify = Screens.follow(centre, ModifyPwdActivity.class::isInstance, 5000);
        changePassword(modify, "student123", "Zhang#2025");
        assertEquals("密码修改成功,请重新登录", ShadowToast.getTextOfLatestToast());
        Activity login = Screens.follow(modify, LoginActivity.class::isInstance, 5000);
        assertTrue(login instanceof LoginActivity);
        // The server's record holds the new password, so the change reached the backend.
        assertEquals("Zhang#2025", user("u-student").get("userPasswd").getAsString());
        // Logging in again with the new password proves that it works, not only that it was
        // stored.
        Activity home = Screens.follow(LoginTest.logInAgain("student", "Zhang#2025"), PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(home instanceof PaidStudentHomeActivity);
    }

    @Test
    public void wrongOldOrWeakNewPasswordIsRefused() {
        Activity centre = personCentre();
        centre.findViewById(R.id.layout_modify_password).performClick();
        Activity modify = Screens.follow(centre, ModifyPwdActivity.class::isInstance, 5000);
        // "abcdefgh" uses only lowercase letters, one kind where three are required, so the
        // strength toast appears. The second try is strong enough but gives a wrong old password.
        // After both, the stored password is still "student123".
        changePassword(modify, "student123", "abcdefgh");
        assertEquals("请输入8-20位,必须包含数字、大小写字母、特殊字符中的至少3种的密码", ShadowToast.getTextOfLatestToast());
        changePassword(modify, "student999", "Zhang#2025");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("student123", user("u-student").get("userPasswd").getAsString());
    }

    @Test
    public void weakPasswordAtLoginLeadsToItsChange() {
        // student4's password "123456" is weak, so the login shows an alert; its positive button
        // leads to ModifyPwdActivity and not to the home.
        Activity login = LoginTest.logIn("student4", "123456");
        assertTrue(Screens.waitFor(5000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity modify = Screens.follow(login, ModifyPwdActivity.class::isInstance, 5000);
        // "Sun#20240" mixes upper and lower case, digits and a special character, and at nine
        // characters it falls within 8 to 20.
        changePassword(modify, "123456", "Sun#20240");
        assertEquals("Sun#20240", user("u-student4").get("userPasswd").getAsString());
    }

    @Test
    public void logoutReturnsToLogin() {
        Activity centre = personCentre();
        // Logout asks first: the positive button confirms, and the centre must be finishing
        // afterwards, so back does not return to it.
        centre.findViewById(R.id.tv_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = Screens.follow(centre, LoginActivity.class::isInstance, 5000);
        assertTrue(login instanceof LoginActivity);
        assertTrue(centre.isFinishing());
    }

    @Test
    public void userWithTwoRolesSwitchesToTheOther() {
        // teacherhead holds two roles and lands on the teacher home first. The person centre's
        // right-hand text starts the switch, and the head home then loads this user's greeting.
        Activity home = Screens.follow(LoginTest.logIn("teacherhead", "teacher123"), TeacherHomeActivity.class::isInstance, 10000);
        home.findViewById(R.id.iv_person_info).performClick();
        Activity centre = Screens.follow(home, TeacherPersonCenterActivity.class::isInstance, 5000);
        assertTrue(Screens.texts(centre).contains("带教老师"));
        centre.findViewById(R.id.tv_right).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity head = Screens.follow(centre, HeadHomeActivity.class::isInstance, 5000);
        assertTrue(head instanceof HeadHomeActivity);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(head).contains("欢迎您，吴刚")));
    }

    private static Activity personCentre() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        // Waiting for the date text makes sure the home's data has loaded before the menu is
        // opened.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("2026-08-31")));
        home.findViewById(R.id.iv_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_person_info).performClick();
        return Screens.follow(home, PersonCenterActivity.class::isInstance, 5000);
    }

    /**
     * Types the same new password into both the new and the confirm fields, so only the strength
     * check and the old-password check can fail. The idle lets the submit's request and its toast
     * happen before the caller asserts.
     */
    private static void changePassword(Activity modify, String old, String fresh) {
        ((TextView) modify.findViewById(R.id.et_old_pwd)).setText(old);
        ((TextView) modify.findViewById(R.id.et_new_pwd)).setText(fresh);
        ((TextView) modify.findViewById(R.id.et_confirm_pwd)).setText(fresh);
        modify.findViewById(R.id.tv_submit).performClick();
        Screens.idle(1000);
    }

    /**
     * Package-private lookup of a stored user by userFlow. If none matches, the test fails with
     * the flow as its message.
     */
    static JsonObject user(String flow) {
        for (JsonObject user : BackendServer.records("users")) {
            if (flow.equals(user.get("userFlow").getAsString())) return user;
        }
        throw new AssertionError(flow);
    }
}
