/*
 * Drives the monthly evaluation end to end under Robolectric. Flow logs in on the older client and
 * follows each started screen, the test fills the month's form through its EditTexts, and the
 * saved entry is then read back from BackendServer's monthEvals records by recordFlow. The order
 * matters: the save is tried once with only attendance filled, so that the incomplete-form toast
 * can be checked, and the total is checked after each grade change. The helpers reach a row's
 * score field by its position in the list, so the rows must already be shown.
 */
package com.pelvilia.TeacherClient.activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older teacher client's monthly evaluation (job 5): the months of a trainee, one filled in
 * (refused while incomplete) and saved for good.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonthEvalTest {

    @Test
    public void teacherEvaluatesAMonth() throws Exception {
        NewTeacherMainActivity home = Flow.home("teacher", "teacher123", NewTeacherMainActivity.class);
        // This module button opens the student list that the month list is started from.
        home.findViewById(R.id.rb_xykp).performClick();
        StudentsListActicvity students = Flow.next(home, StudentsListActicvity.class);
        Flow.tap(students, "何磊");
        XueYuanKaoPingActivity months = Flow.next(students, XueYuanKaoPingActivity.class);
        // The month is chosen by the exact date-range text its row shows.
        Flow.tap(months, "(2024-03-01~2024-03-31)");
        KPDetailActivity month = Flow.next(months, KPDetailActivity.class);
        // Waiting for a grade-row text makes sure the list rows exist before field() reads them by
        // index.
        Flow.shows(month, "医德医风");

        ((EditText) month.findViewById(R.id.chuqin_et)).setText("21");
        // Only attendance is filled at this point, so the save is refused and the screen stays
        // open.
        month.findViewById(R.id.save).performClick();
        assertEquals("请补全信息!", ShadowToast.getTextOfLatestToast());

        ((EditText) month.findViewById(R.id.qingjia_et)).setText("1");
        ((EditText) month.findViewById(R.id.queqin_et)).setText("0");
        ((EditText) month.findViewById(R.id.opinion_et)).setText("认真负责");
        // With only the first row graded, the total equals that score, 0.5.
        grade(month, 0, "0.5");
        assertEquals("0.5", ((TextView) month.findViewById(R.id.zongfen_et)).getText().toString());
        // A selected decimal digit is replaced by the one typed over it.
        field(month, 0).getText().replace(2, 3, "7");
        assertEquals("0.7", ((TextView) month.findViewById(R.id.zongfen_et)).getText().toString());
        // This restores 0.5, so that with 8 in the second row the total reads 0.5 + 8 = 8.5.
        field(month, 0).getText().replace(2, 3, "5");
        grade(month, 1, "8");
        assertEquals("8.5", ((TextView) month.findViewById(R.id.zongfen_et)).getText().toString());
        month.findViewById(R.id.save).performClick();
        // Saving asks for confirmation first, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(10000, month::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        // findFirst().get() throws NoSuchElementException when no saved entry has this recordFlow.
        JsonObject saved = BackendServer.records("monthEvals").stream()
                .filter(e -> "me-o1".equals(e.get("recordFlow").getAsString())).findFirst().get();
        assertEquals("21", saved.get("attendance").getAsString());
        // i2 holds the second grade row's score.
        assertEquals("8", saved.get("i2").getAsString());
        assertEquals("8.5", saved.get("evalScore").getAsString());
        assertEquals("已考评", saved.get("statusName").getAsString());

        // 张明's April, which the current client opens too, opens here for evaluation.
        Flow.tap(students, "张明");
        // The student list from earlier is still used, and tapping it again starts a new month
        // list.
        XueYuanKaoPingActivity other = Flow.next(students, XueYuanKaoPingActivity.class);
        Flow.tap(other, "(2024-04-01~2024-04-30)");
        KPDetailActivity april = Flow.shows(Flow.next(other, KPDetailActivity.class), "医德医风");
        // A visible save button means that this month opens editable.
        assertEquals(android.view.View.VISIBLE, april.findViewById(R.id.save).getVisibility());
    }

    /** Types a score into the n-th grade row of the form. */
    private static void grade(KPDetailActivity month, int n, String score) {
        field(month, n).setText(score);
    }

    /** The score field of the n-th grade row of the form. */
    private static EditText field(KPDetailActivity month, int n) {
        // getChildAt counts only the rows that are laid out, so an n past them gives null and the
        // next line throws.
        android.view.ViewGroup list = month.findViewById(R.id.lv);
        android.view.View row = list.getChildAt(n);
        return (EditText) row.findViewById(R.id.ll).findViewById(R.id.com_grade);
    }
}
