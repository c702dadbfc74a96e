/*
 * Robolectric tests that drive the head's training-management screens from login down to one
 * rotation's function list, then open each record type, form and attachment from there. Both tests
 * start from functions(). It chains tap, which clicks a text and waits for a screen of a given
 * class, with shows, which polls for a text, and it uses month and count to set the period and
 * read the trainee totals. recordsOfARotation also audits one record and checks the row that
 * BackendServer stores for it.
 */
package com.pelvilia.CharacterClient.head.trainmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.head.dept_student.activity.ActivityDetailActivity;
import com.pelvilia.CharacterClient.head.dept_student.activity.DiseaseDetailActivity;
import com.pelvilia.CharacterClient.head.dept_student.activity.FiveTypeFormActivity;
import com.pelvilia.CharacterClient.head.dept_student.activity.FiveTypeFormDetailActivity;
import com.pelvilia.CharacterClient.head.dept_student.activity.FunctionListActivity;
import com.pelvilia.CharacterClient.head.dept_student.activity.OperationDetailActivity;
import com.pelvilia.CharacterClient.head.dept_student.activity.SkillDetailActivity;
import com.pelvilia.CharacterClient.head.dept_student.activity.ViewImageActivity;
import com.pelvilia.CharacterClient.head.home.HeadHomeTest;
import com.pelvilia.CharacterClient.teacher.examinedept.CKFormActivity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.DopsFormActivity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.MiniFormActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 2: training management down to a rotation's records, forms and exit form. */
/* A tall screen, so that lists show all their rows. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class TrainmanageTest {

    /** Taps the shown text and returns the screen of the given class that it opens. */
    public static Activity tap(Activity from, String text, Class<? extends Activity> goal) {
        // Follows the click for up to 5 seconds until an activity of the goal class opens; on a
        // wrong class, the message lists the texts that were on the starting screen.
        Screens.clickText(from, text);
        Activity next = Screens.follow(from, goal::isInstance, 5000);
        assertEquals(Screens.texts(from).toString(), goal, next.getClass());
        return next;
    }

    /**
     * Polls the screen's texts for up to 5 seconds and fails with the missing text and everything
     * that was shown instead.
     */
    public static void shows(Activity screen, String text) {
        assertTrue(text + " not in " + Screens.texts(screen), Screens.waitFor(5000, () -> Screens.texts(screen).contains(text)));
    }

    /** From the head's login to the function list of 张明's rotation. */
    static Activity functions() {
        Activity home = HeadHomeTest.home("head", "head1234");
        Activity manage = tap(home, "培训管理", TrainmanageActivity.class);
        shows(manage, "在科学员");
        // In April 2024 张明 is the only one of 内科's trainees in the department, none has left.
        month(manage, 2024, 4);
        // The totals reload after the month changes, so the in-department count is polled until it
        // reads "1人"; the left count is read only after that, so it belongs to the same month.
        assertTrue(Screens.waitFor(5000, () -> "1人".equals(count(manage, "在科学员"))));
        assertEquals("0人", count(manage, "出科学员"));
        Activity students = tap(manage, "在科学员", TrainStudentListActivity.class);
        shows(students, "张明");
        // Only 张明 may appear in the list that the in-department row opens for April 2024.
        assertFalse(Screens.texts(students).contains("何磊"));
        // Tapping the trainee opens no new screen; his rotation 内科一病区 appears on the same list
        // screen and is tapped next.
        Screens.clickText(students, "张明");
        shows(students, "内科一病区");
        Activity functions = tap(students, "内科一病区", FunctionListActivity.class);
        shows(functions, "大病历");
        return functions;
    }

    /** Picks the year and month on the picker that the screen's date icon opens. */
    static void month(Activity screen, int year, int month) {
        // The right icon opens the date picker; the wheels are taken in the order Screens.wheels
        // finds them, the first being the year and the second the month, before the choice is
        // confirmed.
        screen.findViewById(R.id.iv_right_icon).performClick();
        List<NumberPicker> wheels = Screens.wheels(screen.getWindow().getDecorView());
        Screens.turn(wheels.get(0), year);
        Screens.turn(wheels.get(1), month);
        Screens.clickText(screen, "确定");
    }

    /** The number of trainees the screen shows for the type. */
    static String count(Activity screen, String type) {
        // The label view and the count share a parent row, so the count is read from tv_num in
        // that row; for "在科学员" in April 2024 this gives "1人".
        View row = (View) Screens.find(screen.getWindow().getDecorView(), type).getParent();
        return ((TextView) row.findViewById(R.id.tv_num)).getText().toString();
    }

    @Test
    public void recordsOfARotation() {
        Activity functions = functions();

        // Each record type opens a FiveTypeFormActivity list keyed by the trainee's name, and
        // tapping a name opens that record's detail.
        Activity mrList = tap(functions, "大病历", FiveTypeFormActivity.class);
        shows(mrList, "刘一");
        Activity mr = tap(mrList, "刘一", FiveTypeFormDetailActivity.class);
        shows(mr, "MR1001");
        // On the record detail, the right icon sends the audit; the success toast is polled
        // because the reply comes back asynchronously.
        mr.findViewById(R.id.iv_right_icon).performClick();
        assertTrue(Screens.waitFor(3000, () -> "审核成功".equals(ShadowToast.getTextOfLatestToast())));
        // The audit is checked in the stored resRecs row rr-1, whose auditId must become
        // "isAudit"; get() throws if no such row exists.
        assertEquals("isAudit", BackendServer.records("resRecs").stream()
                .filter(r -> "rr-1".equals(r.get("dataFlow").getAsString())).findFirst().get().get("auditId").getAsString());

        // Each line opens one record list, taps the trainee's name and expects a detail screen of
        // the matching class that shows the item's name.
        shows(tap(tap(functions, "操作技能", FiveTypeFormActivity.class), "陈二", SkillDetailActivity.class), "胸腔穿刺");
        shows(tap(tap(functions, "病种", FiveTypeFormActivity.class), "张三", DiseaseDetailActivity.class), "冠心病");
        shows(tap(tap(functions, "手术", FiveTypeFormActivity.class), "李四", OperationDetailActivity.class), "冠脉造影");
        shows(tap(tap(functions, "活动", FiveTypeFormActivity.class), "赵强", ActivityDetailActivity.class), "心衰的诊治");
    }

    @Test
    public void formsAndImages() {
        Activity functions = functions();
        // DOPS and MINI-CEX show the trainee's name, and the exit form shows the rotation's name.
        shows(tap(functions, "DOPS", DopsFormActivity.class), "张明");
        shows(tap(functions, "MINI-CEX", MiniFormActivity.class), "张明");
        shows(tap(functions, "出科考核表", CKFormActivity.class), "内科一病区");
        Activity images = tap(functions, "出科考核附件", ViewImageActivity.class);
        // Gives the attachment list time to load before its adapter is counted; two images are
        // expected.
        Screens.idle(500);
        android.support.v7.widget.RecyclerView list = images.findViewById(R.id.recycle_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
