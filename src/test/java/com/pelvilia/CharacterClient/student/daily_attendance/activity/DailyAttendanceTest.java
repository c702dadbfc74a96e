/*
 * Signs a student in from the daily attendance screen and checks either the saved "signIns" record
 * or the refusal toast. open() logs in, writes the address into SPUtil, opens the attendance
 * screen from home and waits for its list or empty text. signAsWorkingDay() taps the sign frame,
 * picks the working-day type in the first dialog, then confirms in the AlertDialog. The "location"
 * system property sets the position for a test. resetLocation clears it after each test.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Daily sign-in: the position is the location stand-in's (system property "location"); the
 * address is the one the device's fix stored earlier (the stand-in's fix has none). A tall
 * screen, so the day's sign-ins below the sign button are in view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class DailyAttendanceTest {

    /** Lets the clicks' follow-ups run (ButterKnife re-enables clicks by a posted runnable). */
    @After
    public void settle() {
        Screens.idle(300);
    }

    @After
    public void resetLocation() {
        // System properties live for the whole JVM. Without this, the out-of-range position set by
        // one test would carry into the tests that run after it.
        System.clearProperty("location");
    }

    @Test
    public void signsInOnAWorkingDayAndListsIt() {
        Activity sign = open("人民路1号");
        ((EditText) sign.findViewById(R.id.tv_remark)).setText("夜班后签到");
        signAsWorkingDay(sign);
        assertTrue(Screens.waitFor(5000, () -> "签到成功".equals(ShadowToast.getTextOfLatestToast())));
        // The remark typed before signing must show up in the day's list below the button. The
        // message argument prints every screen text if the wait fails.
        assertTrue(Screens.texts(sign).toString(), Screens.waitFor(5000, () -> Screens.texts(sign).stream().anyMatch(t -> t.contains("夜班后签到"))));
        // Records are matched on today's date in yyyy-MM-dd form. Exactly one must match, so a
        // second sign-in for the same day would fail this test.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        List<JsonObject> signs = BackendServer.records("signIns").stream()
                .filter(r -> today.equals(r.get("date").getAsString())).collect(Collectors.toList());
        assertEquals(1, signs.size());
        assertEquals("人民路1号", signs.get(0).get("local").getAsString());
        assertEquals("Y", signs.get(0).get("workingDaySign").getAsString());
    }

    @Test
    public void refusesAPositionOutsideTheHospital() {
        // The position is set before the screen opens, and the assertions below expect it to be
        // refused as out of range.
        System.setProperty("location", "31.2304,121.4737");
        Activity sign = open("人民路1号");
        signAsWorkingDay(sign);
        assertEquals("你的位置不在规定范围内!", ShadowToast.getTextOfLatestToast());
        // The store holds one record after the refusal, so the refused sign-in must not add to it.
        assertEquals(1, BackendServer.records("signIns").size());
    }

    @Test
    public void asksToRelocateWithoutAnAddress() {
        // An empty stored address makes the screen ask for relocation instead of sending a
        // sign-in.
        Activity sign = open("");
        signAsWorkingDay(sign);
        assertEquals("请重新定位", ShadowToast.getTextOfLatestToast());
    }

    private static Activity open(String address) {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        // The address is stored after login and before the attendance screen is opened from home.
        SPUtil.setAddress(address);
        assertTrue(Screens.waitFor(15000, () -> Screens.texts(home).contains("日常考勤")));
        Screens.clickText(home, "日常考勤");
        Activity sign = Screens.follow(home, DailyAttendanceActivity.class::isInstance, 10000);
        // The screen counts as loaded when it shows either the empty-list text or any text
        // containing the sign-in word.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(sign).contains("暂无数据")
                || Screens.texts(sign).stream().anyMatch(t -> t.contains("签到"))));
        // A further 500 ms lets the rest of the screen's loading run before the tests click.
        Screens.idle(500);
        return sign;
    }

    private static void signAsWorkingDay(Activity sign) {
        // getLatestDialog returns the most recently shown dialog, so each idle lets the next
        // dialog appear before it is looked up. First comes the type picker, then the AlertDialog
        // whose positive button sends the sign-in.
        sign.findViewById(R.id.frame_sign).performClick();
        Screens.idle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_type_work).performClick();
        Screens.idle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(300);
    }
}
