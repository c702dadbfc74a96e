package com.pelvilia.CharacterClient.student.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.admin.home.AdminHomeActivity;
import com.pelvilia.CharacterClient.city.activity.CityHomeActivity;
import com.pelvilia.CharacterClient.head.home.HeadHomeActivity;
import com.pelvilia.CharacterClient.nurse.NurseActivity;
import com.pelvilia.CharacterClient.student.home.activity.NoPaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherHomeActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Logging in through the login screen, against the replacement server with its seeded accounts.
 */
@RunWith(Enclosed.class)
public class LoginTest {

    /** Each role lands on its home screen, which shows what the server holds for that user. */
    @RunWith(ParameterizedRobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class EachRole {

        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        public static List<Object[]> accounts() {
            return Arrays.asList(new Object[][]{
                    {"student", "student123", PaidStudentHomeActivity.class, "2026-08-31"},
                    {"student2", "student123", NoPaidStudentHomeActivity.class, "欢迎您，李华"},
                    {"teacher", "teacher123", TeacherHomeActivity.class, "欢迎您，王芳"},
                    {"head", "head1234", HeadHomeActivity.class, "欢迎您，赵强"},
                    {"secretary", "secretary1", HeadHomeActivity.class, "欢迎您，陈静"},
                    // The admin's home asks the server for nothing: its modules.
                    {"admin", "admin1234", AdminHomeActivity.class, "轮转学员"},
                    {"charge", "charge123", CityHomeActivity.class, "结业考核模拟测试"},
                    {"nurse", "nurse123", NurseActivity.class, "欢迎您，周丽"},
                    // Two roles: the first one's home.
                    {"teacherhead", "teacher123", TeacherHomeActivity.class, "欢迎您，吴刚"},
            });
        }

        private final String user;
        private final String password;
        private final Class<? extends Activity> home;
        private final String shown;

        public EachRole(String user, String password, Class<? extends Activity> home, String shown) {
            this.user = user;
            this.password = password;
            this.home = home;
            this.shown = shown;
        }

        @Test
        public void landsOnHomeShowingSeededData() {
            Activity screen = Screens.follow(logIn(user, password), home::isInstance, 10000);
            assertEquals(home, screen.getClass());
            boolean shows = Screens.waitFor(5000, () -> Screens.texts(screen).contains(shown));
            assertTrue(Screens.texts(screen).toString(), shows);
        }
    }

    /** A wrong password shows the server's refusal and stays on the login screen. */
    @RunWith(RobolectricTestRunner.class)
    public static class WrongPassword {

        @Test
        public void isRefused() {
            Activity login = logIn("student", "student999");
            assertTrue(Screens.waitFor(5000, () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertFalse(login.isFinishing());
        }
    }

    /**
     * Opens the login screen on a freshly seeded server and logs in as a user would; returns the
     * login screen (Screens.follow leads on to the home).
     */
    public static Activity logIn(String user, String password) {
        BackendServer.start();
        Activity login = Screens.start(LoginActivity.class, new Intent());
        // The first run asks about the privacy policy; the user closes the prompt.
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt != null && prompt.isShowing()) {
            ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        return logInOn(login, user, password);
    }

    /** Logs in on a new login screen as a user would, on the server as it now is. */
    public static Activity logInAgain(String user, String password) {
        return logInOn(Screens.start(LoginActivity.class, new Intent()), user, password);
    }

    private static Activity logInOn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.ed_phone)).setText(user);
        ((EditText) login.findViewById(R.id.ed_password)).setText(password);
        // Ticking the privacy box (unless a login before ticked it) also opens the policy, which
        // the user reads and leaves.
        if (!((CheckBox) login.findViewById(R.id.privacy_tv)).isChecked()) {
            login.findViewById(R.id.privacy_tv).performClick();
        }
        Screens.idle(100);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }
}
