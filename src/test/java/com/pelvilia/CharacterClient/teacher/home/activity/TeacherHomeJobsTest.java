/*
 * Robolectric tests that log in as a teacher, a nurse or a two-role user, land on that role's home
 * activity, and drive the system messages, the home notices and the person centre. home() logs in
 * and waits for the greeting with the expected display name. tap() clicks a view and insists the
 * next screen is exactly the given class. Each test chains these two helpers, then checks the
 * launched intent's extras, a backend record, the stored role or the next started activity. The
 * @After step runs after every test so that a click's static disabled flag does not block the next
 * test.
 */
package com.pelvilia.CharacterClient.teacher.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.head.home.HeadHomeActivity;
import com.pelvilia.CharacterClient.nurse.NurseActivity;
import com.pelvilia.CharacterClient.student.home.activity.LiveInfoActivity;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.start.LoginActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1 and 2: the teacher and nurse homes, their system messages, and the person centre. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherHomeJobsTest {

    /** Lets a ButterKnife click's re-enabling run before the next test (its flag is static). */
    @org.junit.After
    public void settle() throws Exception {
        Screens.idle(200);
        Screens.enableClicks();
    }

    /**
     * Gives login up to 10 s to reach an activity of cls, then up to 5 s for the greeting plus the
     * display name. Matching the name, not just the class, makes a login as the wrong account fail
     * here rather than later.
     */
    static Activity home(String user, String password, Class<? extends Activity> cls, String name) {
        Activity home = Screens.follow(LoginTest.logIn(user, password), cls::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("欢迎您，" + name)));
        return home;
    }

    /**
     * performClick runs the click at once, and follow then picks up the activity it leads to. The
     * assertEquals on the exact class is stricter than cls::isInstance and rejects a subclass.
     */
    static Activity tap(Activity from, int id, Class<? extends Activity> cls) {
        from.findViewById(id).performClick();
        Activity next = Screens.follow(from, cls::isInstance, 5000);
        assertEquals(cls, next.getClass());
        return next;
    }

    @Test
    public void teacherReadsSystemMessage() {
        Activity home = home("teacher", "teacher123", TeacherHomeActivity.class, "王芳");
        Activity notices = tap(home, R.id.layout_message, TeacherNoticeActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(notices).contains("学员张明提交了轮转数据")));
        Screens.clickText(notices, "学员张明提交了轮转数据");
        Activity web = Screens.follow(notices, X5WebActivity.class::isInstance, 5000);
        // endsWith keeps the test independent of the server's base address; the recordFlow value
        // ties the opened page to the message that was clicked.
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/sysNoticePage?recordFlow=m-1"));
        assertEquals("学员张明提交了轮转数据", web.getIntent().getStringExtra("title"));
        // Opening the message must also mark it read on the backend: sysNotices record m-1 gets
        // isRead "Y". findFirst().get() throws if no record has that flow.
        assertEquals("Y", BackendServer.records("sysNotices").stream()
                .filter(n -> n.get("recordFlow").getAsString().equals("m-1"))
                .findFirst().get().get("isRead").getAsString());
    }

    /**
     * Runs with a 1500dp screen height, while the other tests in this class use the default size.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1500dp")
    public void teacherOpensAHomeNotice() {
        Activity home = home("teacher", "teacher123", TeacherHomeActivity.class, "王芳");
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("带教老师培训会")));
        // The look-more row is expected to be shown alongside the notice rows on the teacher's
        // home.
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.look_more_layout).getVisibility());
        Screens.clickText(home, "带教老师培训会");
        Activity web = Screens.follow(home, X5WebActivity.class::isInstance, 5000);
        assertEquals(X5WebActivity.class, web.getClass());
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/noticePage?recordFlow=n-4"));
    }

    @Test
    public void nurseReadsSystemMessage() {
        Activity home = home("nurse", "nurse123", NurseActivity.class, "周丽");
        Activity notices = tap(home, R.id.layout_message, TeacherNoticeActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(notices).contains("360评价已开放")));
        Screens.clickText(notices, "360评价已开放");
        Activity web = Screens.follow(notices, X5WebActivity.class::isInstance, 5000);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/sysNoticePage?recordFlow=m-5"));
    }

    /** More notices for the nurse than the home's three: 查看更多 opens them all. */
    @Test
    public void nurseLooksAtMoreNotices() {
        Activity home = home("nurse", "nurse123", NurseActivity.class, "周丽");
        // The row's visibility is polled rather than read once, because it may not be set yet when
        // the greeting appears.
        assertTrue(Screens.waitFor(5000, () -> home.findViewById(R.id.look_more_layout).getVisibility() == android.view.View.VISIBLE));
        Activity all = tap(home, R.id.look_more_layout, LiveInfoActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(all).contains("护理带教排班安排")));
    }

    @Test
    public void twoRoleUserSwitchesToHead() {
        // A login that holds both roles still lands on the teacher home first.
        Activity home = home("teacherhead", "teacher123", TeacherHomeActivity.class, "吴刚");
        Activity centre = tap(home, R.id.iv_person_info, TeacherPersonCenterActivity.class);
        // The person centre shows the login name, the display name and two more profile texts, all
        // on screen at once, with no wait.
        assertTrue(Screens.texts(centre).containsAll(java.util.Arrays.asList("teacherhead", "吴刚", "男", "带教老师")));
        // tv_right opens a confirmation dialog; getLatestAlertDialog returns the one shown most
        // recently, and its message must name the head role.
        centre.findViewById(R.id.tv_right).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("科主任"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirmed switch run its posted work before the stored role is read.
        Screens.idle(100);
        assertEquals("Head", SPUtil.getRoleId());
        Activity head = Screens.follow(centre, HeadHomeActivity.class::isInstance, 5000);
        assertEquals(HeadHomeActivity.class, head.getClass());
    }

    @Test
    public void oneRoleUserHasNoSwitchAndLogsOut() {
        Activity home = home("teacher", "teacher123", TeacherHomeActivity.class, "王芳");
        Activity centre = tap(home, R.id.iv_person_info, TeacherPersonCenterActivity.class);
        assertTrue(Screens.texts(centre).contains("王芳"));
        // A one-role user gets no switch button: tv_right is GONE, not just disabled.
        assertEquals(android.view.View.GONE, centre.findViewById(R.id.tv_right).getVisibility());
        centre.findViewById(R.id.tv_exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        // Logging out is checked through the application's record of started activities, and the
        // component's class name must be LoginActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
