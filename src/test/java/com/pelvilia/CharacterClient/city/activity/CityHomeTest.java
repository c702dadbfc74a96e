/*
 * Covers the base manager's home screen. The tests check its notices, the popup menu that leads
 * either to the notice list and detail or to the person centre, and a tap on the notice list
 * before the server has answered. home() logs in with the base-manager account and waits for a
 * notice title. menu() taps the notify frame and then an item in the latest PopupWindow. The third
 * test starts the home by hand from the login's intent, so it can hold the backend stub while
 * tapping.
 */
package com.pelvilia.CharacterClient.city.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherPersonCenterActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Base-manager jobs 7 and 8: the home with its notices, the notice list and the person centre. */
@RunWith(RobolectricTestRunner.class)
public class CityHomeTest {

    @Test
    public void noticesFromHomeMenu() {
        Activity home = home();
        // Both notice titles must reach the home before the menu is used.
        assertTrue(Screens.texts(home).containsAll(Arrays.asList("2024年度住培招录通知", "结业考核模拟测试")));
        menu(home, R.id.ll_tongzhi);
        Activity info = Screens.follow(home, InfoActivity.class::isInstance, 5000);
        assertEquals(InfoActivity.class, info.getClass());
        assertTrue(Screens.texts(info).toString(), Screens.waitFor(5000, () -> Screens.texts(info).contains("结业考核模拟测试")));
        Screens.clickText(info, "结业考核模拟测试");
        Activity detail = Screens.follow(info, InfoDetailActivity.class::isInstance, 5000);
        assertEquals(InfoDetailActivity.class, detail.getClass());
        // The detail's tv view carries the notice body, and only part of that body is checked.
        assertTrue(String.valueOf(((TextView) detail.findViewById(R.id.tv)).getText()).contains("结业理论模拟考核已开放"));
    }

    @Test
    public void personCentreFromHomeMenu() {
        Activity home = home();
        menu(home, R.id.ll_person);
        Activity center = Screens.follow(home, TeacherPersonCenterActivity.class::isInstance, 5000);
        assertEquals(TeacherPersonCenterActivity.class, center.getClass());
        // The person centre shows the login name, the person's name and the role label together.
        assertTrue(Screens.texts(center).toString(), Screens.texts(center).containsAll(Arrays.asList("charge", "孙伟", "基地负责人")));
    }

    /** The notice list, tapped before its answer has come, tells there is nothing yet. */
    @Test
    public void noticeListTappedBeforeItLoads() {
        Application app = RuntimeEnvironment.getApplication();
        LoginTest.logIn("charge", "charge123");
        Intent next = null;
        // Polls up to 100 times, idling 100 each time, for the intent the login starts, without
        // letting it become a running activity.
        for (int i = 0; i < 100 && next == null; i++) {
            Screens.idle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        // The server answers nothing while the test holds it.
        synchronized (BackendServer.class) {
            // Building the home inside the lock leaves its notice request unanswered. Tapping 通知公告
            // then gives the empty-data toast, and tapping the 暂无数据 placeholder leaves it on
            // screen.
            Activity home = Robolectric.buildActivity(CityHomeActivity.class, next).setup().get();
            Screens.clickText(home, "通知公告");
            assertEquals("暂无更多数据!", ShadowToast.getTextOfLatestToast());
            Screens.clickText(home, "暂无数据");
            assertTrue(Screens.texts(home).contains("暂无数据"));
        }
    }

    /** Logs in as the base manager and waits for the home's notices. */
    static Activity home() {
        Activity home = Screens.follow(LoginTest.logIn("charge", "charge123"), CityHomeActivity.class::isInstance, 10000);
        assertEquals(CityHomeActivity.class, home.getClass());
        // Waiting for a notice title ensures the home's first answer has arrived before callers
        // tap anything.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("结业考核模拟测试")));
        return home;
    }

    private static void menu(Activity home, int item) {
        home.findViewById(R.id.frame_notify).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu items live in the popup's content view, not in the activity's, so they are
        // looked up there.
        popup.getContentView().findViewById(item).performClick();
    }
}
