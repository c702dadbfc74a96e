/*
 * Holds the head-home helpers that other tests import, along with the tests of the home itself.
 * home() logs in through LoginTest, follows to the head home and waits until the saved user info
 * and the welcome text with that user's name both appear. open() taps a view and follows to the
 * expected screen, and confirm() presses the positive button of the latest alert dialog. The tests
 * read the home counts and the unread dot, open a message as a web page, log out from the person
 * centre, and switch a two-role user from the teacher home to the head home.
 */
package com.pelvilia.CharacterClient.head.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.start.LoginActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherHomeActivity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherNoticeActivity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherPersonCenterActivity;
import com.pelvilia.CharacterClient.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the head home with its notices and messages, the person centre, role switch and logout. */
/* A tall screen, so that lists show all their rows. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class HeadHomeTest {

    /** Logs in and returns the head home once it shows the user's name. */
    public static Activity home(String user, String password) {
        // Fails unless a HeadHomeActivity is reached within 10 seconds of logging in.
        Activity home = Screens.follow(LoginTest.logIn(user, password), HeadHomeActivity.class::isInstance, 10000);
        // getUserInfo is checked for null first inside the lambda, so a poll made before the user
        // info is saved returns false instead of throwing.
        assertTrue(Screens.waitFor(5000, () -> SPUtil.getUserInfo() != null
                && Screens.texts(home).contains("欢迎您，" + SPUtil.getUserInfo().userName)));
        return home;
    }

    /** Taps a view of the home (its headers live in the list) and opens the screen it starts. */
    public static Activity open(Activity from, int id, Class<? extends Activity> goal) {
        from.findViewById(id).performClick();
        Activity next = Screens.follow(from, goal::isInstance, 5000);
        // Asserts the exact class, so a subclass of goal that follow accepted through isInstance
        // still fails here.
        assertEquals(goal, next.getClass());
        return next;
    }

    public static void confirm() {
        // The cast requires the latest dialog to be an AlertDialog; any other dialog type throws
        // ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles 200 ms so the work started by the positive button runs before the caller checks
        // its effects.
        Screens.idle(200);
    }

    @Test
    public void noticesAndMessages() {
        Activity home = home("head", "head1234");
        // The notices for the head's role and the counts of the department's trainees.
        assertTrue(Screens.waitFor(3000, () -> Screens.texts(home).contains("2024年度住培招录通知")));
        // 在科: the two entered; 未入科: the one not yet entered.
        assertEquals("2", ((android.widget.TextView) home.findViewById(R.id.tv_sum_training)).getText().toString());
        assertEquals("1", ((android.widget.TextView) home.findViewById(R.id.tv_current_training)).getText().toString());
        // The unread message dot: the head has an unread system message.
        assertTrue(Screens.waitFor(3000, () -> home.findViewById(R.id.iv_unread_message_tip).getVisibility() == android.view.View.VISIBLE));

        Activity messages = open(home, R.id.layout_message, TeacherNoticeActivity.class);
        assertTrue(Screens.waitFor(3000, () -> Screens.texts(messages).contains("本月轮转安排已发布")));
        // The trainee's submission message must not be listed here.
        assertFalse(Screens.texts(messages).contains("学员张明提交了轮转数据"));
        Screens.clickText(messages, "本月轮转安排已发布");
        // The outcome of this wait is not asserted; the following lines check the started intent
        // directly.
        Screens.waitFor(3000, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, unlike the peek used in the wait above.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("本月轮转安排已发布", web.getStringExtra("title"));
        // Only the path and the recordFlow query are checked, so the test does not depend on the
        // host part of the URL.
        assertTrue(web.getStringExtra("url").endsWith("/sysNoticePage?recordFlow=m-3"));
    }

    @Test
    public void personCentreAndLogout() {
        Activity home = home("head", "head1234");
        Activity centre = open(home, R.id.iv_person_info, TeacherPersonCenterActivity.class);
        // The first argument prints every text on screen if the check fails.
        assertTrue(Screens.texts(centre).toString(), Screens.texts(centre).containsAll(java.util.Arrays.asList("赵强", "科主任")));
        // One role: no switch offered.
        assertFalse(centre.findViewById(R.id.tv_right).isShown());
        centre.findViewById(R.id.tv_exit).performClick();
        confirm();
        // The login screen is checked as the next started intent, not as a followed activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void switchesFromTeacherToHead() {
        // A user with both teacher and head roles lands on the teacher home first; the 500 ms idle
        // lets it settle before the person centre opens.
        Activity teacherHome = Screens.follow(LoginTest.logIn("teacherhead", "teacher123"), TeacherHomeActivity.class::isInstance, 10000);
        Screens.idle(500);
        Activity centre = open(teacherHome, R.id.iv_person_info, TeacherPersonCenterActivity.class);
        centre.findViewById(R.id.tv_right).performClick();
        confirm();
        Activity home = Screens.follow(centre, HeadHomeActivity.class::isInstance, 5000);
        assertEquals(HeadHomeActivity.class, home.getClass());
        // After the switch, the saved role id reads "Head".
        assertEquals("Head", SPUtil.getRoleId());
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("欢迎您，吴刚")));
        // The head home offers leave approval, which the secretary's home does not.
        assertTrue(Screens.texts(home).contains("请假审批"));
    }
}
