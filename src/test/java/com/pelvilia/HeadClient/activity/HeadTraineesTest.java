/*
 * Drives the head client's two trainee lists: those rotating this month and those planned to come.
 * The first test goes from a trainee to its training records and checks a missing attachment. The
 * second changes the planned month with the date picker and checks that the list reloads.
 */
package com.pelvilia.HeadClient.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.TeacherClient.activity.BzCommonActivity;
import com.pelvilia.TeacherClient.activity.ClinicActivity;
import com.pelvilia.TeacherClient.activity.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older head client's trainee lists and training data (job 10).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeadTraineesTest {

    @Test
    public void headReadsATraineesTrainingData() throws Exception {
        MainActivity home = Flow.home("head", "head1234", MainActivity.class);
        // The greeting confirms that the head's home has loaded.
        Flow.shows(home, "您好，赵强主任");
        // The bylz entry opens the list of trainees rotating this month, 2 of them.
        home.findViewById(R.id.bylz).performClick();
        StuListActivity trainees = Flow.next(home, StuListActivity.class);
        Flow.shows(trainees, "本月轮转学员(2)");
        Flow.tap(trainees, "姓名:张明");
        // A trainee opens the list of that trainee's training data kinds.
        FuncListActivity data = Flow.next(trainees, FuncListActivity.class);

        Flow.tap(data, "病种");
        BzCommonActivity records = Flow.next(data, BzCommonActivity.class);
        Flow.shows(records, "病人姓名 : 患者丙");
        // The audit row is hidden when the head views records.
        assertEquals(View.GONE, records.findViewById(R.id.rl_audit).getVisibility());

        Flow.tap(data, "DOPS");
        ClinicActivity dops = Flow.next(data, ClinicActivity.class);
        Flow.shows(dops, "胸腔穿刺");

        // 何磊's exit attachment is not uploaded yet.
        Flow.tap(trainees, "姓名:何磊");
        FuncListActivity other = Flow.next(trainees, FuncListActivity.class);
        Flow.tap(other, "出科考核附件");
        // With no upload, only a toast is shown and no screen opens.
        assertEquals("学员暂未上传出科考核表", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headPicksTheMonthOfThoseToCome() throws Exception {
        MainActivity home = Flow.home("head", "head1234", MainActivity.class);
        // The jhrc entry opens the same list screen for trainees planned to come, 1 of them.
        home.findViewById(R.id.jhrc).performClick();
        StuListActivity trainees = Flow.next(home, StuListActivity.class);
        Flow.shows(trainees, "计划入科学员(1)");
        TextView month = trainees.findViewById(R.id.tv_month);
        String shown = month.getText().toString();
        // For those to come, the search icon picks the month.
        trainees.findViewById(R.id.search).performClick();
        // The dialog that the search icon opened, with its start-date picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        android.widget.DatePicker date = picker.findViewById(R.id.datePickerStart);
        // The picker opens on the month shown.
        assertEquals(shown, (date.getMonth() + 1) + "月");
        // Confirming without a change keeps the same month, but the list reloads for that month
        // alone.
        picker.findViewById(R.id.sure_tv).performClick();
        Screens.idle(300);
        assertEquals(shown, month.getText().toString());
        // None comes that month; in March 2024, 何磊.
        Flow.shows(trainees, "计划入科学员(0)");
        trainees.findViewById(R.id.search).performClick();
        picker = ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) picker.findViewById(R.id.datePickerStart)).updateDate(2024, 2, 1);
        picker.findViewById(R.id.sure_tv).performClick();
        Flow.shows(trainees, "姓名:何磊");
    }
}
