/*
 * Drives the admin's exit-anomaly notice screen under Robolectric, from login through the home
 * tile to sending, and checks what the backend stub recorded. Every test starts from open(), which
 * logs in, taps the home's ckyc tile and waits for a known student name in the grid.
 * openInEditMode() adds a tap on the edit toggle, after which tapping a photo picks that student.
 * send() taps the send button and lets the main looper run, so the toast and any later tap are
 * seen. Results are read from the latest toast and from BackendServer.records("schErrorNotices").
 */
package com.pelvilia.CharacterClient.admin.ckerror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.admin.home.AdminHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Admin job 2: an exit-anomaly notice to the students the admin picks. */
@RunWith(RobolectricTestRunner.class)
public class OutDeptErrorTest {

    @Test
    public void sendsNoticeToPickedStudent() {
        Activity screen = openInEditMode();
        photoOf(screen, "何磊").performClick();
        Screens.idle(100);
        // The assertion message carries every text on screen, so a missing "已选择1人" counter shows
        // what was there instead.
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("已选择1人"));
        ((EditText) screen.findViewById(R.id.et_msg)).setText("请尽快完成出科考核");
        send(screen);
        // Sending is asynchronous, so the toast is polled for up to 5000 rather than read once.
        assertTrue(Screens.waitFor(5000, () -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        List<JsonObject> sent = BackendServer.records("schErrorNotices");
        assertEquals(1, sent.size());
        // One pick gives exactly one stored record, carrying the picked student's id "s-4" under
        // doctorFlow and the typed text under content.
        assertEquals("s-4", sent.get(0).get("doctorFlow").getAsString());
        assertEquals("请尽快完成出科考核", sent.get(0).get("content").getAsString());
    }

    @Test
    public void refusesEmptyMessage() {
        Activity screen = openInEditMode();
        photoOf(screen, "张明").performClick();
        // A student is picked but the message box is left empty, so the refusal happens before any
        // request: the toast is read at once and no record exists.
        send(screen);
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendServer.records("schErrorNotices").isEmpty());
    }

    @Test
    public void refusesWhenNobodyPicked() {
        Activity screen = openInEditMode();
        ((EditText) screen.findViewById(R.id.et_msg)).setText("请尽快完成出科考核");
        // The message is filled but no one is picked, so the picked-student check is the one that
        // fails.
        send(screen);
        assertEquals("请选择学员", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendServer.records("schErrorNotices").isEmpty());
    }

    @Test
    public void departmentTapOutsideEditModePicksNothing() {
        Activity screen = open();
        // Outside edit mode, a tap on the first department row must leave that row's dot GONE.
        android.support.v7.widget.RecyclerView depts = screen.findViewById(R.id.recycleView);
        depts.getChildAt(0).findViewById(R.id.rl_dept).performClick();
        Screens.idle(100);
        assertEquals(View.GONE, depts.getChildAt(0).findViewById(R.id.dot).getVisibility());
    }

    private static Activity openInEditMode() {
        Activity screen = open();
        // tv_bianji switches the grid into edit mode; the idle lets the click take effect before
        // any photo tap.
        screen.findViewById(R.id.tv_bianji).performClick();
        Screens.idle(100);
        return screen;
    }

    private static Activity open() {
        Activity home = Screens.follow(LoginTest.logIn("admin", "admin1234"), AdminHomeActivity.class::isInstance, 10000);
        home.findViewById(R.id.ckyc).performClick();
        Activity screen = Screens.follow(home, OutDeptErrorActivity.class::isInstance, 5000);
        assertEquals(OutDeptErrorActivity.class, screen.getClass());
        // open() returns only once a known student's name is on screen, so the grid has loaded
        // before a test taps photos.
        assertTrue(Screens.texts(screen).toString(), Screens.waitFor(5000, () -> Screens.texts(screen).contains("马超")));
        return screen;
    }

    /**
     * Taps 发送. The tap is a ButterKnife click, which takes further clicks only once the main
     * looper has run after it.
     */
    private static void send(Activity screen) {
        screen.findViewById(R.id.bt_sendmsg).performClick();
        Screens.idle(100);
    }

    /** The photo in the grid cell that shows the student's name. */
    private static View photoOf(Activity screen, String name) {
        View label = Screens.find(screen.getWindow().getDecorView(), name);
        // Failing with the screen's texts shows which names were present when the wanted one is
        // missing.
        if (label == null) throw new AssertionError("no " + name + " on " + Screens.texts(screen));
        return ((View) label.getParent()).findViewById(R.id.iv_photo);
    }
}
