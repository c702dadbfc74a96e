/*
 * Robolectric tests that drive the student's rotation-department screen with real clicks, then
 * check both the toast shown and the "subDepts" records held by BackendServer. Each test opens the
 * screen through Manual.open for the 心血管内科 row and counts only the records whose deptFlow is
 * "rd-xnk". That flow starts with one sub-department, so a successful add leaves two records and a
 * refused save leaves one. The 临时出科 test also logs in again as the head, to show that the request
 * reaches the head's audit screen.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.head.home.HeadHomeActivity;
import com.pelvilia.CharacterClient.head.home.HeadHomeTest;
import com.pelvilia.CharacterClient.head.home.HeadTemporaryDeptActivity;
import com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Training manual, rotation departments: the student adds a sub-department with its head and teacher, or asks to leave one for a while (临时出科). */
@RunWith(RobolectricTestRunner.class)
public class RoundDeptTest {

    /** Lets the clicks' follow-ups run (ButterKnife re-enables clicks by a posted runnable). */
    @After
    public void settle() {
        Screens.idle(300);
    }

    @Test
    public void addsSubDeptWithPickedDeptHeadAndTeacher() {
        // Manual.open reaches the rotation-department screen from the manual's round data and
        // waits for the 心血管内科 text; every test here starts from this screen.
        Activity roundDept = Manual.open(Manual.roundData(), "轮转科室", RoundDeptActivity.class, "心血管内科");
        // The title bar's right icon opens the add screen, and Manual.next requires
        // AddRoundDeptActivity to be the screen that follows.
        roundDept.findViewById(R.id.iv_right_icon).performClick();
        Activity add = Manual.next(roundDept, AddRoundDeptActivity.class, null);

        // The department, head and teacher rows each open their own picker activity. The text
        // passed to Manual.next must appear on the picker before it is clicked, so the click never
        // lands on a list that is still loading.
        add.findViewById(R.id.rl_deptname).performClick();
        Screens.clickText(Manual.next(add, SelDeptActivity.class, "心内科二病区"), "心内科二病区");
        add.findViewById(R.id.rl_headname).performClick();
        Screens.clickText(Manual.next(add, SelHeadActivity.class, "吴刚"), "吴刚");
        add.findViewById(R.id.rl_teachername).performClick();
        Screens.clickText(Manual.next(add, SelTeacherActivity.class, "吴刚"), "吴刚");
        // Both date rows open a date dialog, and tapping 确定 accepts its preset date, so start and
        // end get values without typing.
        add.findViewById(R.id.tv_start_time).performClick();
        Screens.clickText(add, "确定");
        add.findViewById(R.id.tv_end_time).performClick();
        Screens.clickText(add, "确定");
        // The title icon on the add screen saves the new sub-department.
        add.findViewById(R.id.iv_right_icon).performClick();

        // The save answers asynchronously, so the test waits for the 保存成功 toast instead of reading
        // it at once.
        assertTrue(Screens.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // Only records of this rotation (deptFlow rd-xnk) are counted: the seeded one plus the new
        // one. The new one is expected at index 1.
        List<JsonObject> subDepts = BackendServer.records("subDepts").stream().filter(r -> "rd-xnk".equals(r.get("deptFlow").getAsString())).collect(java.util.stream.Collectors.toList());
        assertEquals(2, subDepts.size());
        JsonObject added = subDepts.get(1);
        assertEquals("心内科二病区", added.get("subDeptName").getAsString());
        assertEquals("吴刚", added.get("headName").getAsString());
        assertEquals("吴刚", added.get("teacherName").getAsString());
        // The first screen must refresh its list so that it includes the added sub-department.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(roundDept).contains("心内科二病区")));
    }

    @Test
    public void temporaryOutReachesTheHeadsAudit() {
        Activity roundDept = Manual.open(Manual.roundData(), "轮转科室", RoundDeptActivity.class, "心血管内科");
        // Tapping 临时出科 raises a confirmation, and HeadHomeTest.confirm accepts it before the toast
        // is awaited.
        Screens.clickText(roundDept, "临时出科");
        HeadHomeTest.confirm();
        assertTrue(Screens.waitFor(5000, () -> "成功".equals(ShadowToast.getTextOfLatestToast())));
        // Listed again, the row keeps its request (no second 临时出科).
        assertEquals("Y", BackendServer.records("subDepts").get(0).get("temporaryOut").getAsString());
        // Logging in again as the head and opening that role's 临时出科 list shows the request was
        // stored where the head can audit it; the entry names its rotation department.
        Activity home = Screens.follow(LoginTest.logInAgain("head", "head1234"), HeadHomeActivity.class::isInstance, 10000);
        Activity audit = TrainmanageTest.tap(home, "临时出科", HeadTemporaryDeptActivity.class);
        TrainmanageTest.shows(audit, "轮转科室 : 心血管内科");
    }

    @Test
    public void refusesSavingWithoutDept() {
        Activity roundDept = Manual.open(Manual.roundData(), "轮转科室", RoundDeptActivity.class, "心血管内科");
        roundDept.findViewById(R.id.iv_right_icon).performClick();
        Activity add = Manual.next(roundDept, AddRoundDeptActivity.class, null);
        // Saving with no department picked must be stopped on the client. The toast is read
        // straight away, without waiting.
        add.findViewById(R.id.iv_right_icon).performClick();
        assertEquals("请选择科室", ShadowToast.getTextOfLatestToast());
        // The count for rd-xnk stays at its seeded one, so nothing was sent to the store.
        assertEquals(1, BackendServer.records("subDepts").stream().filter(r -> "rd-xnk".equals(r.get("deptFlow").getAsString())).collect(java.util.stream.Collectors.toList()).size());
    }
}
