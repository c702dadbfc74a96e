/*
 * Exercises the head's evaluation query screen and the screens it opens. query() logs in as the
 * head and waits for a teacher row. teacherAndDepartment follows a teacher's row to a trainee's
 * sheet, then follows the department tab to a department evaluation, its total list and one detail
 * sheet, and checks that this tab hides the search. traineeMonths switches to the trainee tab,
 * where the search is visible, and opens a monthly evaluation, while a month without one only
 * raises a toast.
 */
package com.pelvilia.CharacterClient.head.evaluation.activity;

import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.shows;
import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.head.home.HeadHomeTest;
import com.pelvilia.CharacterClient.teacher.student_evaluation.activity.MonthlyEvaluationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 6: teacher, department and trainee evaluations and their details. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class EvaluationQueryTest {

    private static Activity query() {
        Activity home = HeadHomeTest.home("head", "head1234");
        Activity query = tap(home, "评价查询", EvaluationQueryActivity.class);
        shows(query, "王芳");
        return query;
    }

    @Test
    public void teacherAndDepartment() {
        Activity query = query();
        // containsAll checks that both the score and the other teacher are on screen, in any
        // order.
        assertTrue(Screens.texts(query).containsAll(java.util.Arrays.asList("92.5", "孙丽")));
        // A teacher's row opens the scores her trainees gave, each opening its sheet.
        Screens.clickText(query, "王芳");
        shows(query, "何磊：");
        Activity sheet = tap(query, "何磊：", EvaluationDetailActivity.class);
        shows(sheet, "耐心指导");
        assertTrue(Screens.texts(sheet).contains("(22分)"));

        // The head has two departments: the tab lists them, each opening its evaluation.
        Screens.clickText(query, "科室列表");
        Activity dept = tap(query, "内科", DepartmentEvaluationActivity.class);
        shows(dept, "90.5");
        dept.findViewById(R.id.tv_show_detail).performClick();
        // Reached with Screens.follow because the total list is started by the detail link, not by
        // a tapped text.
        Activity total = Screens.follow(dept, TotalEvaluationActivity.class::isInstance, 5000);
        shows(total, "郑洁");
        shows(tap(total, "郑洁", EvaluationDetailActivity.class), "(46分)");
        // The department tab has no search.
        assertEquals(View.GONE, query.findViewById(R.id.search_iv).getVisibility());
    }

    @Test
    public void traineeMonths() {
        Activity query = query();
        Screens.clickText(query, "学员评价");
        shows(query, "郑洁");
        // Unlike the department tab, the trainee tab shows the search icon.
        assertEquals(View.VISIBLE, query.findViewById(R.id.search_iv).getVisibility());
        Screens.clickText(query, "张明");
        shows(query, "2024-03-01 至 2024-03-31");
        Activity month = tap(query, "2024-03-01 至 2024-03-31", MonthlyEvaluationDetailActivity.class);
        shows(month, "理论扎实，操作规范");
        // A month the teacher has not evaluated yet opens nothing.
        Screens.clickText(query, "2024-04-01 至 2024-04-30");
        assertEquals("带教老师暂未考评", ShadowToast.getTextOfLatestToast());
    }
}
