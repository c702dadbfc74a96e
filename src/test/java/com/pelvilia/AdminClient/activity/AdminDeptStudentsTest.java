/*
 * Drives the admin client in a Robolectric run with native graphics. It logs in, opens the
 * department list from the home screen and filters it by a search word, then opens one department
 * and filters one of its tabs. The Flow and Screens helpers start and follow each activity and
 * read the texts on screen.
 */
package com.pelvilia.AdminClient.activity;

import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.TeacherClient.activity.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The older admin client's students per department (job 16): departments with their counts, and
 * one department's three tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdminDeptStudentsTest {

    @Test
    public void adminSeesTheStudentsOfADepartment() throws Exception {
        AdminMainActivity home = Flow.home("admin", "admin1234", AdminMainActivity.class);
        home.findViewById(R.id.lzxy).performClick();
        DeptListActivity_New depts = Flow.next(home, DeptListActivity_New.class);
        Flow.shows(depts, "儿科");
        Flow.shows(depts, "内科");
        depts.findViewById(R.id.search).performClick();
        ((EditText) depts.findViewById(R.id.et)).setText("内");
        depts.findViewById(R.id.search_btn).performClick();
        // The filtered list arrives asynchronously, so the test waits up to ten seconds for the
        // other department to vanish before asserting that it has.
        Screens.waitFor(10000, () -> !Screens.texts(depts).contains("儿科"));
        assertFalse(Screens.texts(depts).contains("儿科"));
        // The department left after filtering must still show its student count.
        Flow.shows(depts, "2人");

        Flow.tap(depts, "内科");
        LZXYActivity dept = Flow.next(depts, LZXYActivity.class);
        Flow.shows(dept, "本月轮转学员");
        Flow.shows(dept, "何磊");
        Flow.shows(dept, "张明");

        // The tab is switched before searching, so the search has to filter this tab's list.
        Flow.tap(dept, "本月出科学员");
        Flow.shows(dept, "郑洁");
        dept.findViewById(R.id.search).performClick();
        ((EditText) dept.findViewById(R.id.et)).setText("李");
        dept.findViewById(R.id.search_btn).performClick();
        // This waits the same way for the filtered tab, until the name that does not match is
        // gone.
        Screens.waitFor(10000, () -> !Screens.texts(dept).contains("郑洁"));
        assertFalse(Screens.texts(dept).contains("郑洁"));
    }
}
