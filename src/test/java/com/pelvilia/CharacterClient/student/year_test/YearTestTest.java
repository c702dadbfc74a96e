/*
 * Logs in as a student and checks that both exam entries open X5WebActivity on the exam page URL.
 * That URL is HttpConfig.BASEURL plus /examPage and the paper's flow, read back from the intent
 * extra named "url". home waits until the home screen lists 年度考核 and then idles, so that the first
 * click lands on a fully loaded screen.
 */
package com.pelvilia.CharacterClient.student.year_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Annual theory test and the graduation mock test, both opened in the web page. */
@RunWith(RobolectricTestRunner.class)
public class YearTestTest {

    @After
    public void settle() {
        Screens.idle(300);
    }

    @Test
    public void startsTheAnnualTest() {
        Activity home = home();
        Screens.clickText(home, "年度考核");
        Activity tests = Screens.follow(home, YearTestActivity.class::isInstance, 10000);
        // The annual-test screen must list the 2026 paper before its 开始考试 button is tapped.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(tests).contains("2026年度")));
        Screens.clickText(tests, "开始考试");
        Activity web = Screens.follow(tests, X5WebActivity.class::isInstance, 10000);
        // paperFlow=year-2026 ties the opened page to the paper listed above.
        assertEquals(HttpConfig.BASEURL + "/examPage?paperFlow=year-2026", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void startsTheGraduationMockTest() {
        Activity home = home();
        // The graduation mock test is reached by its view id rather than by a text.
        home.findViewById(R.id.graduationTest).performClick();
        Activity web = Screens.follow(home, X5WebActivity.class::isInstance, 10000);
        assertEquals(HttpConfig.BASEURL + "/examPage?paperFlow=mock-grad", web.getIntent().getStringExtra("url"));
        // The web screen also shows the paper's title, 结业理论模拟考核.
        assertTrue(Screens.texts(web).contains("结业理论模拟考核"));
    }

    private static Activity home() {
        // Screens.follow takes the screen after login and only accepts a PaidStudentHomeActivity.
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(15000, () -> Screens.texts(home).contains("年度考核")));
        // The extra idle lets posted work on the home screen finish before the caller clicks.
        Screens.idle(500);
        return home;
    }
}
