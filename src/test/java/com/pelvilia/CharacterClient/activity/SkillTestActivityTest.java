/*
 * Follows one skill-exam session on SkillTestActivity and its rooms screen. Each action is a click
 * on a row's paidui, cancel or all button. Each result is checked against the examStatusId that
 * status() reads from the server's oscaRooms records, with polling where the answer arrives later.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 9, skill exam queue: 技能考核 lists the stations of the student's exam; he queues for his room, which the
 * server records and the list then shows as waiting, and cancels; 全部 shows the station's rooms,
 * where he queues for another one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkillTestActivityTest {

    /**
     * Takes the first record whose roomRecordFlow equals room and skips records without that
     * field. If a room has no record, get() throws NoSuchElementException and the test fails.
     */
    private static String status(String room) {
        return BackendServer.records("oscaRooms").stream()
                .filter(s -> s.has("roomRecordFlow") && room.equals(s.get("roomRecordFlow").getAsString())).findFirst().get()
                .get("examStatusId").getAsString();
    }

    @Test
    public void queuesAndCancels() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        SkillTestActivity skill = OldStudent.open(home, "技能考核", SkillTestActivity.class);
        List<String> texts = Screens.shot(skill);
        assertTrue(texts.toString(), texts.contains("第一站") && texts.contains("考核房间：101"));
        // 第一站 must occur exactly once among the screen's texts, so a station is not listed again
        // for each of its rooms.
        assertEquals(texts.toString(), 1, texts.stream().filter("第一站"::equals).count());

        OldStudent.views(skill, R.id.paidui_tv).get(0).performClick();
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(skill).contains("还需等待2人")));
        // This is read without polling because the screen has already shown the waiting count.
        assertEquals("Waiting", status("rr-1"));

        OldStudent.views(skill, R.id.cancel_tv).get(0).performClick();
        assertTrue(Screens.waitFor(5000, () -> "StayAssessment".equals(status("rr-1"))));

        OldStudent.views(skill, R.id.all_tv).get(0).performClick();
        AllHomeActivity rooms = OldStudent.follow(skill, AllHomeActivity.class);
        texts = Screens.shot(rooms);
        assertTrue(texts.toString(), texts.contains("考核房间：101") && texts.contains("考核房间：102"));
        // Index 1 is the second room row, whose record rr-2 is checked next.
        OldStudent.views(rooms, R.id.paidui_tv).get(1).performClick();
        assertTrue(Screens.waitFor(5000, () -> "Waiting".equals(status("rr-2"))));
    }
}
