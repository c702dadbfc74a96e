/*
 * Checks the two student homes against the backend's notices and rights. A paid student sees the
 * three newest student notices and a "look more" link to the full list in LiveInfoActivity. Each
 * notice page opens in X5WebActivity with a url that ends in the notice's recordFlow. A module tap
 * starts its activity, or, for a user without the right, shows a toast and starts nothing. The
 * unpaid home shows the recruitment modules, the notices and an unread-message dot, and opening
 * that message sets its isRead to "Y" in "sysNotices".
 */
package com.pelvilia.CharacterClient.student.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.examine.activity.ExamineActivity;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.recruit.ExamMsgActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherNoticeActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 1: the paid and the unpaid student's home, its modules and notices.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that the notices below the header and the modules are laid out.
@Config(qualifiers = "h1500dp")
public class StudentHomeTest {

    /**
     * ButterKnife takes a click only after the main looper has run since the one before; a test
     * that ended right after a click leaves that state behind in this sandbox.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.enableClicks();
    }

    @Test
    public void paidHomeShowsTopNoticesAndLeadsToAllNoticesAndTheirPages() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        // Waiting for one notice title makes sure the list has loaded before the others are
        // checked.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("年度考核报名")));
        // The three newest of the four notices for students, and "look more" for the rest.
        assertTrue(Screens.texts(home).containsAll(java.util.Arrays.asList("结业考核模拟测试", "出科考核安排", "内科", "2026-08-31")));
        // The fourth notice is left out of the home's three and is reached only through "look
        // more".
        assertFalse(Screens.texts(home).contains("2024年度住培招录通知"));
        View lookMore = home.findViewById(R.id.look_more_layout);
        assertEquals(View.VISIBLE, lookMore.getVisibility());

        // A notice on the home opens its page.
        Screens.clickText(home, "出科考核安排");
        Activity web = Screens.follow(home, X5WebActivity.class::isInstance, 5000);
        // The page is picked by the notice's record flow, here n-2 for the notice that was tapped.
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/noticePage?recordFlow=n-2"));
        assertTrue(Screens.texts(web).contains("住培指南"));

        lookMore.performClick();
        Activity all = Screens.follow(home, LiveInfoActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(all).contains("2024年度住培招录通知")));
        // The full list holds only notices for students, so one meant for teachers stays out.
        assertFalse(Screens.texts(all).contains("带教老师培训会"));
        Screens.clickText(all, "2024年度住培招录通知");
        Activity page = Screens.follow(all, X5WebActivity.class::isInstance, 5000);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/noticePage?recordFlow=n-1"));

        // A module of the grid opens its screen.
        Screens.clickText(home, "出科考试");
        // The module's launch is read as the next started intent and not followed, so its screen
        // is never created.
        Intent module = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExamineActivity.class.getName(), module.getComponent().getClassName());
    }

    @Test
    public void modulesTheUserHasNoRightToAreRefused() {
        // student3 has no right to these modules. The wait on the date makes sure the home's data
        // has loaded first.
        Activity home = Screens.follow(LoginTest.logIn("student3", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("2027-08-31")));
        // Clears the queue of started intents, so the final null check sees only what the two
        // module clicks started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.clickText(home, "出科考试");
        assertEquals("暂无权限，无法查看", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Screens.clickText(home, "年度考核");
        assertEquals("暂无权限，无法查看", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unpaidHomeShowsTheRecruitmentModulesNoticesAndMessages() {
        Activity home = Screens.follow(LoginTest.logIn("student2", "student123"), NoPaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.texts(home).containsAll(java.util.Arrays.asList("欢迎您，李华", "报考信息", "学员报名", "报考记录", "报送信息")));
        Screens.clickText(home, "报考信息");
        Intent module = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExamMsgActivity.class.getName(), module.getComponent().getClassName());

        // The three newest notices for students, and the dot for the unread message m-6.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).containsAll(java.util.Arrays.asList("结业考核模拟测试", "年度考核报名", "出科考核安排"))));
        // The dot stands for message m-6, which is read at the end of this test.
        assertTrue(Screens.waitFor(5000, () -> home.findViewById(R.id.iv_unread_message_tip).getVisibility() == View.VISIBLE));
        Screens.clickText(home, "出科考核安排");
        Activity web = Screens.follow(home, X5WebActivity.class::isInstance, 5000);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/noticePage?recordFlow=n-2"));

        home.findViewById(R.id.layout_message).performClick();
        Activity messages = Screens.follow(home, TeacherNoticeActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(messages).contains("招录报名已开始")));
        Screens.clickText(messages, "招录报名已开始");
        Screens.follow(messages, X5WebActivity.class::isInstance, 5000);
        // Opening the message's page sets m-6's isRead to "Y" in the stored records.
        assertEquals("Y", BackendServer.records("sysNotices").stream().filter(each -> "m-6".equals(each.get("recordFlow").getAsString()))
                .findFirst().get().get("isRead").getAsString());
    }
}
