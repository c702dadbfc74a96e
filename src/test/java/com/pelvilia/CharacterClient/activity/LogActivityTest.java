/*
 * Tests the work log of one day. The first test saves a log, reopens the same day to see it
 * loaded, and deletes it. The second saves an empty log and expects a refusal. Both reach the day
 * through openFirstOfMonth, which taps the calendar's 1 of the current month, so the stored
 * workDate is that month's first day.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Job 4: 培训手册 → 工作日志 (LogFragment's calendar, from the server's work-log list) → a past day →
 * LogActivity: the student writes the day's log, which the server stores and the screen shows
 * again, and deletes it; an empty log is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogActivityTest {

    /**
     * Opens the log tab of 培训手册 and taps the shown text 1; the idle and the shot let the
     * calendar's data arrive from the server before the tap.
     */
    private static LogActivity openFirstOfMonth() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        MainActivity main = OldStudent.open(home, "培训手册", MainActivity.class);
        main.findViewById(R.id.tab_log).performClick();
        Screens.idle(1500);
        Screens.shot(main);
        return OldStudent.open(main, "1", LogActivity.class);
    }

    @Test
    public void writesTheDaysLog() throws Exception {
        LogActivity log = openFirstOfMonth();
        // Builds the expected workDate from the current year and month plus -01, the day
        // openFirstOfMonth taps.
        String day = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Calendar.getInstance().getTime()) + "-01";
        // A day with no stored log hides the delete button.
        assertEquals(View.GONE, log.findViewById(R.id.delete_btn).getVisibility());
        ((Spinner) log.findViewById(R.id.type_spinner)).setSelection(1);
        ((EditText) log.findViewById(R.id.content_text)).setText("门诊跟诊");
        log.findViewById(R.id.save_btn).performClick();
        assertTrue(OldStudent.toast("保存成功"));
        assertTrue(log.isFinishing());

        List<JsonObject> logs = BackendServer.records("workLogs");
        JsonObject saved = logs.stream().filter(l -> day.equals(l.get("workDate").getAsString())).findFirst().get();
        assertEquals("u-student", saved.get("userFlow").getAsString());
        // Spinner position 1 is stored as the type id Absence; the reopened screen must select
        // position 1 again.
        assertEquals("Absence", saved.get("workTypeId").getAsString());
        assertEquals("门诊跟诊", saved.get("workContent").getAsString());

        // Opened again, the day shows the stored log.
        LogActivity again = Screens.start(LogActivity.class, log.getIntent());
        Screens.idle(1500);
        Screens.shot(again);
        assertEquals("门诊跟诊", ((EditText) again.findViewById(R.id.content_text)).getText().toString());
        assertEquals(1, ((Spinner) again.findViewById(R.id.type_spinner)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, again.findViewById(R.id.delete_btn).getVisibility());

        // The student deletes it again.
        again.findViewById(R.id.delete_btn).performClick();
        OldStudent.confirm(OldStudent.YES);
        assertTrue(OldStudent.toast("删除成功"));
        // After the delete, no log for that day is left on the server.
        assertTrue(BackendServer.records("workLogs").stream().noneMatch(l -> day.equals(l.get("workDate").getAsString())));
    }

    @Test
    public void emptyLogIsRefused() throws Exception {
        LogActivity log = openFirstOfMonth();
        log.findViewById(R.id.save_btn).performClick();
        assertTrue(OldStudent.toast("工作日志不能为空!"));
        // The seed holds one work log, and the refused save adds none.
        assertEquals(1, BackendServer.records("workLogs").size());
    }
}
