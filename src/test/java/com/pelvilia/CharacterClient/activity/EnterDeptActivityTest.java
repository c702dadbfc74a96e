/*
 * Logs in as the student, opens 培训手册 and then the 儿科 department. It checks that training data is
 * refused before entry, then enters the department: it picks a teacher and a head, each on its own
 * picker screen, and confirms. It checks the server's progress row for the department and that 大病历
 * then opens its list. A second test confirms with no teacher and checks that the row keeps canAdd
 * N.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 3: in 培训手册 a department not entered yet refuses training data; its 入科 row opens
 * EnterDeptActivity, where the student picks the teacher (TeacherActivity) and the head
 * (DeptHeadActivity) of the department and confirms; the server records the entry and the
 * department then takes training data. Confirming without a teacher is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnterDeptActivityTest {

    /**
     * The department list fills in from the server, so this waits up to 5 seconds for 儿科 before
     * tapping it; the department screen must offer 入科.
     */
    private static GlobalProgressActivity children() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        MainActivity main = OldStudent.open(home, "培训手册", MainActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(main).contains("儿科")));
        GlobalProgressActivity progress = OldStudent.open(main, "儿科", GlobalProgressActivity.class);
        assertTrue(Screens.shot(progress).contains("入科"));
        return progress;
    }

    /** Picks the named entry on the picker the screen opened, and hands its result back. */
    private static void pick(Activity from, Class<? extends Activity> picker, String name) {
        // The picker must show the name within 5 seconds, and tapping it must finish the picker.
        Activity list = OldStudent.follow(from, picker);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(list).contains(name)));
        Screens.clickText(list, name);
        assertTrue(list.isFinishing());
        // The picker is built as its own activity, so its result code and intent are handed to the
        // caller by hand; without this, the chosen name would never reach the entry screen.
        shadowOf(from).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void entersTheDepartment() throws Exception {
        GlobalProgressActivity progress = children();
        Screens.clickText(progress, "大病历");
        // Before entry, tapping 大病历 only shows this toast.
        assertTrue(OldStudent.toast("未维护科室信息，无法添加培训数据"));

        EnterDeptActivity enter = OldStudent.open(progress, "入科", EnterDeptActivity.class);
        enter.findViewById(R.id.teacher_txt).performClick();
        pick(enter, TeacherActivity.class, "周老师");
        enter.findViewById(R.id.deptHead_txt).performClick();
        pick(enter, DeptHeadActivity.class, "钱主任");
        // The teacher field shows the picked name, so the picker's result reached the entry
        // screen.
        assertEquals("周老师", ((TextView) enter.findViewById(R.id.teacher_txt)).getText().toString());
        Screens.shot(enter);
        enter.findViewById(R.id.enter_btn).performClick();
        // Confirming needs a yes in the dialog; the save and finish follow only after it.
        OldStudent.confirm(OldStudent.YES);
        assertTrue(OldStudent.toast("保存成功"));
        assertTrue(enter.isFinishing());

        // Finds the progress row of the department with flow d-ek. findFirst().get() throws if no
        // such row exists.
        JsonObject row = BackendServer.records("roundProgress").stream()
                .filter(r -> "d-ek".equals(r.get("deptFlow").getAsString())).findFirst().get();
        assertEquals("t-ek-1", row.get("teacherFlow").getAsString());
        assertEquals("h-ek-1", row.get("deptHeadFlow").getAsString());
        // canAdd becomes Y only once the entry is saved; entryNeedsATeacher sees N before it.
        assertEquals("Y", row.get("canAdd").getAsString());

        // Back on the department, training data can now be entered.
        GlobalProgressActivity again = Screens.start(GlobalProgressActivity.class, progress.getIntent());
        // Lets the restarted screen load the department's state from the server before 大病历 is
        // tapped.
        Screens.idle(1000);
        CategoryProgressListActivity categories = OldStudent.open(again, "大病历", CategoryProgressListActivity.class);
        // isShown holds only if the list and all its ancestors are visible, so a refused tap would
        // fail here.
        assertTrue(categories.findViewById(R.id.listView).isShown());
    }

    @Test
    public void entryNeedsATeacher() throws Exception {
        EnterDeptActivity enter = OldStudent.open(children(), "入科", EnterDeptActivity.class);
        enter.findViewById(R.id.enter_btn).performClick();
        // The missing teacher is caught before anything is sent, so the server row keeps canAdd N.
        assertTrue(OldStudent.toast("请选择带教老师!"));
        assertEquals("N", BackendServer.records("roundProgress").stream()
                .filter(r -> "d-ek".equals(r.get("deptFlow").getAsString())).findFirst().get().get("canAdd").getAsString());
    }
}
