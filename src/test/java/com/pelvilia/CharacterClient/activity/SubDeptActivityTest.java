/*
 * Tests adding a sub-department from the 轮转科室 row of 内科. subDepts() walks there and requires the
 * add button to be visible. pick() and date() fill ChargeActivity by driving ChargeListActivity
 * and the date picker. The first test saves and checks the server's d-nk subDepts records and the
 * reopened list. The second saves an empty form and expects the refusal with the record count
 * unchanged.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 2, sub-departments: in 培训手册, an entered department's 轮转科室 row lists its
 * sub-departments (SubDeptActivity); 添加 opens ChargeActivity, where the student picks the
 * standard department, its teacher and head (ChargeListActivity) and the dates; the server stores
 * the new sub-department and the list shows it. Saving without a department is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubDeptActivityTest {

    private static SubDeptActivity subDepts() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        MainActivity main = OldStudent.open(home, "培训手册", MainActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(main).contains("内科")));
        GlobalProgressActivity progress = OldStudent.open(main, "内科", GlobalProgressActivity.class);
        SubDeptActivity subDepts = OldStudent.open(progress, "轮转科室", SubDeptActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(subDepts).contains("内科一病区")));
        assertEquals(View.VISIBLE, subDepts.findViewById(R.id.add_btn).getVisibility());
        return subDepts;
    }

    /**
     * A choice made in ChargeListActivity reaches ChargeActivity only as an activity result, and
     * Robolectric does not route results between activities itself. So the result code and intent
     * the list set while finishing are handed to receiveResult, together with the intent the list
     * was started with.
     */
    private static void pick(ChargeActivity charge, int field, String name) {
        charge.findViewById(field).performClick();
        Activity list = OldStudent.follow(charge, ChargeListActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(list).contains(name)));
        Screens.clickText(list, name);
        // Checks that the click closed the list before its result code and intent are read below.
        assertTrue(list.isFinishing());
        shadowOf(charge).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /**
     * The picker is the latest dialog after the field's click. updateDate takes a zero-based
     * month, so 4 selects the fifth month. Pressing the positive button and idling 300 ms lets the
     * picker's listener update the field.
     */
    private static void date(ChargeActivity charge, int field, int month, int day) {
        charge.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(300);
    }

    @Test
    public void addsASubDepartment() throws Exception {
        SubDeptActivity subDepts = subDepts();
        subDepts.findViewById(R.id.add_btn).performClick();
        ChargeActivity charge = OldStudent.follow(subDepts, ChargeActivity.class);
        pick(charge, R.id.subdept_txt, "消化内科");
        pick(charge, R.id.teacher_txt, "孙老师");
        pick(charge, R.id.head_txt, "李主任");
        date(charge, R.id.startDate_txt, 4, 1);
        // Because the month is zero-based, month 4 with day 31 is the last day of the fifth month,
        // which the stored endDate is compared with below.
        date(charge, R.id.endDate_txt, 4, 31);
        Screens.shot(charge);
        charge.findViewById(R.id.save_btn).performClick();
        assertTrue(OldStudent.toast("保存成功"));
        assertTrue(charge.isFinishing());

        List<JsonObject> rows = BackendServer.records("subDepts").stream().filter(r -> "d-nk".equals(r.get("deptFlow").getAsString())).collect(java.util.stream.Collectors.toList());
        // The other test finds one d-nk record before any save, so the new sub-department is the
        // second row, at index 1.
        assertEquals(2, rows.size());
        JsonObject added = rows.get(1);
        assertEquals("消化内科", added.get("subDeptName").getAsString());
        // The teacher and head were picked by name, but they are stored as their flow values.
        assertEquals("t-xh-1", added.get("teacherFlow").getAsString());
        assertEquals("h-xh-1", added.get("headFlow").getAsString());
        assertEquals("2024-05-31", added.get("endDate").getAsString());

        // Restarting with the list's own intent reloads it from the server, which must now include
        // the saved row.
        SubDeptActivity again = Screens.start(SubDeptActivity.class, subDepts.getIntent());
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(again).contains("消化内科")));
    }

    @Test
    public void subDepartmentNeedsADepartment() throws Exception {
        SubDeptActivity subDepts = subDepts();
        subDepts.findViewById(R.id.add_btn).performClick();
        ChargeActivity charge = OldStudent.follow(subDepts, ChargeActivity.class);
        charge.findViewById(R.id.save_btn).performClick();
        assertTrue(OldStudent.toast("请选择科室"));
        // Only the one d-nk record remains after the refused save.
        assertEquals(1, BackendServer.records("subDepts").stream().filter(r -> "d-nk".equals(r.get("deptFlow").getAsString())).collect(java.util.stream.Collectors.toList()).size());
    }
}
