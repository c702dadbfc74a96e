/*
 * Logs in as a teacher, opens the student list, picks a student's rotation and then opens each
 * kind of record on that rotation. Every step checks for a text on the new screen, so a wrong
 * screen or an empty list fails at the step that caused it. The @After hook waits and then
 * re-enables clicks, so a blocked click cannot carry into the next test.
 */
package com.pelvilia.CharacterClient.teacher.stulist;

import static com.pelvilia.CharacterClient.teacher.examinedata.ExamineDataJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.teacher.examinedata.ExamineDataSubFunListActivity;
import com.pelvilia.CharacterClient.teacher.examinedept.CKFormActivity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherHomeActivity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.DopsFormActivity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.MiniFormActivity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.activity.MonthlyEvaluationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 6: the teacher's student list and each kind of record a student's rotation opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudentListJobsTest {

    /** Lets a ButterKnife click's re-enabling run before the next test (its flag is static). */
    @org.junit.After
    public void settle() throws Exception {
        // The idle has to come first, so that any pending click callbacks run before the flag is
        // reset.
        Screens.idle(200);
        Screens.enableClicks();
    }

    @Test
    public void opensEachRecordOfAStudent() {
        // Follows the screens that the login starts until a TeacherHomeActivity appears, for up to
        // 10 seconds.
        Activity home = Screens.follow(LoginTest.logIn("teacher", "teacher123"), TeacherHomeActivity.class::isInstance, 10000);
        // The greeting shows only after the home data has loaded, so the test waits for it before
        // it taps anything.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("欢迎您，王芳")));
        // Each open call gets the current screen, the row text to tap, the screen class that
        // should follow and a text that must appear on that screen.
        Activity students = open(home, "学员列表", StudentListActivity.class, "郑洁");
        // Tapping a student shows that student's rotation departments on the same screen rather
        // than on a new one.
        Screens.clickText(students, "张明");
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(students).contains("内科一病区")));
        // The record list is opened once and reused as the start point for every record kind
        // below.
        Activity records = open(students, "内科一病区", StulistFunListActivity.class, "大病历");
        // All records of a kind, audited or not.
        open(records, "大病历", ExamineDataSubFunListActivity.class, "刘患者");
        open(records, "病种", ExamineDataSubFunListActivity.class, "杨患者");
        open(records, "月度考评", MonthlyEvaluationActivity.class, "2024-03-01 至 2024-03-31");
        // The last rows are further down the list.
        ((android.support.v7.widget.RecyclerView) records.findViewById(R.id.recycle_view)).scrollToPosition(8);
        // Lets the scrolled RecyclerView lay out its rows before the next open looks for their
        // text.
        Screens.idle(200);
        open(records, "出科考核", CKFormActivity.class, "基础扎实");
        open(records, "DOPS考核", DopsFormActivity.class, "赵患者");
        open(records, "Mini-CEX考核", MiniFormActivity.class, "钱患者");
    }
}
