/*
 * Two tests of the older teacher client. The first narrows the all-students search, first by
 * person type through a popup list and then by name, and checks that both filters apply together.
 * The second picks another department in DeptSelectActivity and feeds that screen's result back to
 * the home with receiveResult, since Robolectric does not deliver it. Both log in afresh and wait
 * for shown texts before acting on lists.
 */
package com.pelvilia.TeacherClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The older teacher client's filtered search (job 6) and department switch (job 7).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherSearchTest {

    @Test
    public void teacherFindsAStudentByNameAndPersonType() throws Exception {
        NewTeacherMainActivity home = Flow.home("teacher", "teacher123", NewTeacherMainActivity.class);
        Flow.shows(home, "轮转中学员:2");
        home.findViewById(R.id.iv_search).performClick();
        AllStuListActivity search = Flow.next(home, AllStuListActivity.class);
        Flow.shows(search, "姓名：何磊");

        // The person type 社会人 leaves one student.
        search.findViewById(R.id.ll_assi_general).performClick();
        // popupTap uses the latest popup window, so it has to follow the click that opened it.
        Flow.popupTap("社会人");
        Flow.shows(search, "姓名：郑洁");
        assertFalse(Screens.texts(search).contains("姓名：何磊"));

        // A name that no student of that type has: nobody.
        ((EditText) search.findViewById(R.id.et)).setText("何");
        search.findViewById(R.id.search_btn).performClick();
        // The name filter applies on top of the person type, so only the empty-list text remains.
        Flow.shows(search, "暂无数据");
        assertFalse(Screens.texts(search).contains("姓名：郑洁"));

        ((EditText) search.findViewById(R.id.et)).setText("郑");
        search.findViewById(R.id.search_btn).performClick();
        Flow.tap(search, "姓名：郑洁");
        // Tapping a result row opens that student's detail screen.
        DetailStuListActivity detail = Flow.next(search, DetailStuListActivity.class);
        Flow.shows(detail, "郑洁");
        assertTrue(Screens.texts(detail).contains("考核分数：88"));
    }

    @Test
    public void teacherSwitchesDepartment() throws Exception {
        NewTeacherMainActivity home = Flow.home("teacher", "teacher123", NewTeacherMainActivity.class);
        Flow.shows(home, "姓名：张明");
        home.findViewById(R.id.ll_select_dept).performClick();
        DeptSelectActivity select = Flow.next(home, DeptSelectActivity.class);
        Flow.tap(select, "儿科");
        assertTrue(select.isFinishing());
        // The result code passed is 0, which is RESULT_CANCELED, yet the home still switches, so
        // it acts on the result intent.
        shadowOf(home).receiveResult(new Intent(home, DeptSelectActivity.class), 0, shadowOf(select).getResultIntent());
        Flow.shows(home, "姓名：孙悦");
        assertEquals("儿科", ((TextView) home.findViewById(R.id.tv_current_dept)).getText().toString());
        // The first department's student is gone, so the list was replaced rather than added to.
        assertFalse(Screens.texts(home).contains("姓名：张明"));
    }
}
