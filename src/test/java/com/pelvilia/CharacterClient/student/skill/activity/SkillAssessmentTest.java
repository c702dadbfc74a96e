/*
 * Logs in as the paid student and opens skill assessment from the home. It joins the queue of room
 * 101 (record rr-1), checks the server record and the queue-position text, opens the all-rooms
 * screen, joins 102 and cancels 101 there, then refreshes the stations screen. room reads the
 * oscaRooms records afresh on each call, so waitFor loops see the server's changes. Here the
 * clicks are settled by idling after each test, not by a setup step before it.
 */
package com.pelvilia.CharacterClient.student.skill.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Skill-exam queue: join the queue of the station's room, look at all rooms, join and leave there. */
@RunWith(RobolectricTestRunner.class)
public class SkillAssessmentTest {

    /** Lets the clicks' follow-ups run (ButterKnife re-enables clicks by a posted runnable). */
    @After
    public void settle() {
        Screens.idle(300);
    }

    @Test
    public void joinsAndLeavesTheQueue() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        // The home's skill-assessment entry may take up to 15000 ms to appear.
        assertTrue(Screens.waitFor(15000, () -> Screens.texts(home).contains("技能考核")));
        Screens.clickText(home, "技能考核");
        Activity stations = Screens.follow(home, SkillAssessmentActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(stations).contains("考场：101")));

        tap(stations, "考场：101", R.id.paidui_tv);
        // Joining sets rr-1 to Waiting with clickFlag Y and roleId Student.
        assertTrue(Screens.waitFor(5000, () -> "Waiting".equals(room("rr-1").get("examStatusId").getAsString())));
        assertEquals("Y", room("rr-1").get("clickFlag").getAsString());
        assertEquals("Student", room("rr-1").get("roleId").getAsString());
        // The stations screen then shows that two people are ahead.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(stations).contains("前面还有2人")));

        tap(stations, "考场：101", R.id.all_tv);
        Activity rooms = Screens.follow(stations, AllHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(rooms).contains("考场：102")));
        tap(rooms, "考场：102", R.id.paidui_tv);
        assertTrue(Screens.waitFor(5000, () -> "Waiting".equals(room("rr-2").get("examStatusId").getAsString())));
        // Cancelling room 101 from the all-rooms screen returns rr-1 to StayAssessment with
        // clickFlag N, and roleId stays Student.
        tap(rooms, "考场：101", R.id.cancel_tv);
        assertTrue(Screens.waitFor(5000, () -> "StayAssessment".equals(room("rr-1").get("examStatusId").getAsString())));
        assertEquals("N", room("rr-1").get("clickFlag").getAsString());
        assertTrue(Screens.waitFor(5000, () -> !Screens.texts(rooms).contains("前面还有2人")));
        assertEquals("Student", room("rr-1").get("roleId").getAsString());

        // After the all-rooms screen closes, onRefresh is called directly, and the stations screen
        // must then also drop the queue-position text.
        rooms.finish();
        ((SkillAssessmentActivity) stations).onRefresh();
        assertTrue(Screens.waitFor(5000, () -> !Screens.texts(stations).contains("前面还有2人")));
    }

    private static JsonObject room(String flow) {
        // Records without roomRecordFlow are skipped. If no record matches, Optional.get throws
        // NoSuchElementException.
        return BackendServer.records("oscaRooms").stream()
                .filter(r -> r.has("roomRecordFlow") && flow.equals(r.get("roomRecordFlow").getAsString())).findFirst().get();
    }

    /** Taps the button of the list row that shows the text. */
    private static void tap(Activity activity, String rowText, int button) {
        Screens.inRow(activity, rowText, button).performClick();
        // The 300 ms idle lets the request the tap starts get under way before the caller polls.
        Screens.idle(300);
    }
}
