/*
 * Drives the head client's department screens through Flow: log in, tap a home entry, then check
 * the screen that opens. The personnel screen loads the first teacher's trainees by itself;
 * another teacher or department replaces them. Department switching returns through an activity
 * result, which the test delivers by hand.
 */
package com.pelvilia.HeadClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.TeacherClient.activity.DeptSelectActivity;
import com.pelvilia.TeacherClient.activity.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The older head client's department screens: its personnel (job 11), its entry-education
 * information (job 12) and the department switch (job 13).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeadDeptTest {

    @Test
    public void headSeesTheTeachersAndTheirTrainees() throws Exception {
        // Logs in as the head and waits for the head home MainActivity.
        MainActivity home = Flow.home("head", "head1234", MainActivity.class);
        home.findViewById(R.id.rl_stutol).performClick();
        DepartmentPersonnelActivity people = Flow.next(home, DepartmentPersonnelActivity.class);
        Flow.shows(people, "王芳");
        // The totals: 3 teachers and 4 trainees in the head's first department.
        assertEquals("3", ((TextView) people.findViewById(R.id.tv_total_teacher)).getText().toString());
        assertEquals("4", ((TextView) people.findViewById(R.id.tv_total_train)).getText().toString());
        // The first teacher's trainees load by themselves.
        Flow.shows(people, "张明");
        Flow.shows(people, "（2024-03-01 ~ 2024-05-31）");
        // Tapping a second teacher replaces the trainee list instead of adding to it, which the
        // next two checks show.
        Flow.tap(people, "李军");
        Flow.shows(people, "钱程");
        assertFalse(Screens.texts(people).contains("张明"));

        // Another department from the popup.
        people.findViewById(R.id.ll_select_dept).performClick();
        // Picks the other department from the popup list, which reloads the teachers and their
        // trainees.
        Flow.popupTap("儿科");
        Flow.shows(people, "孙悦");
        // The teacher total is recounted for the new department and happens to be 3 again.
        assertEquals("3", ((TextView) people.findViewById(R.id.tv_total_teacher)).getText().toString());
    }

    @Test
    public void headReadsTheEntryEducation() throws Exception {
        MainActivity home = Flow.home("head", "head1234", MainActivity.class);
        home.findViewById(R.id.rl_rkjy).performClick();
        RuKeFirstActivity depts = Flow.next(home, RuKeFirstActivity.class);
        // 儿科 has none.
        Flow.tap(depts, "儿科");
        // The wait's result is not asserted, so the assert on the next line is what fails when the
        // toast never appears.
        Screens.waitFor(10000, () -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());

        Flow.tap(depts, "内科");
        RukeJiaoYuActivity info = Flow.next(depts, RukeJiaoYuActivity.class);
        Flow.shows(info, "内科是医院的重点学科，设病床120张。");
        // The ll_expand2 row opens the department's personnel list.
        info.findViewById(R.id.ll_expand2).performClick();
        Flow.shows(Flow.next(info, KeShiRenYuanActivity.class), "姓名: 王芳");
        // The ll_expand5 row opens the fixed academic activity list.
        info.findViewById(R.id.ll_expand5).performClick();
        Flow.shows(Flow.next(info, GuDingXueShuActivity.class), "内容: 病例讨论");
    }

    @Test
    public void headSwitchesDepartment() throws Exception {
        MainActivity home = Flow.home("head", "head1234", MainActivity.class);
        TextView dept = home.findViewById(R.id.tv_deptname);
        Flow.shows(home, "内科");
        dept.performClick();
        DeptSelectActivity select = Flow.next(home, DeptSelectActivity.class);
        Flow.tap(select, "儿科");
        // The selection finishes the picker, and its result then has to reach the home screen.
        assertTrue(select.isFinishing());
        // Robolectric does not deliver results by itself; the intent names the picker so that the
        // result can be matched to the request that started it.
        shadowOf(home).receiveResult(new Intent(home, DeptSelectActivity.class), 0, shadowOf(select).getResultIntent());
        assertEquals("儿科", dept.getText().toString());

        // The personnel screen opened after the switch lists the new department's trainees.
        home.findViewById(R.id.rl_stutol).performClick();
        DepartmentPersonnelActivity people = Flow.next(home, DepartmentPersonnelActivity.class);
        Flow.shows(people, "孙悦");
    }
}
