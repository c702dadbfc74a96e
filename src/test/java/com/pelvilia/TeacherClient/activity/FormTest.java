package com.pelvilia.TeacherClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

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
 * The older teacher client's exit assessment (job 3): the form with its indicator, activity and
 * exit-exam screens, refused while incomplete, asking before a failing theory score, then saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormTest {

    @Test
    public void teacherCompletesTheExitAssessment() throws Exception {
        NewTeacherMainActivity home = Flow.home("teacher", "teacher123", NewTeacherMainActivity.class);
        home.findViewById(R.id.rb_ckkhb).performClick();
        StudentsListActicvity students = Flow.next(home, StudentsListActicvity.class);
        Flow.tap(students, "何磊");
        FormActivity form = Flow.next(students, FormActivity.class);
        Flow.shows(form, "何磊");

        // The indicators and the activities are shown as the form holds them.
        form.findViewById(R.id.zhibiao_include).performClick();
        Flow.shows(Flow.next(form, ZhiBiaoActivity.class), "已完成6例,");
        form.findViewById(R.id.huodong_include).performClick();
        Flow.shows(Flow.next(form, HuoDongActivity.class), "3 次");

        // The exit exam is still empty: the form refuses.
        form.findViewById(R.id.submit_tv).performClick();
        assertEquals("请完善出科考核信息", ShadowToast.getTextOfLatestToast());

        // A failing theory score asks first; 取消 keeps the form.
        exam(form, "50");
        form.findViewById(R.id.submit_tv).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("不合格"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);

        // Corrected to a pass, it is sent without asking again; the score field takes no decimal point.
        exam(form, "8.5");
        // The attendance screen left with Back returns no result; the form keeps the exam.
        form.findViewById(R.id.kaoqin_include).performClick();
        Flow.next(form, KaoQinActivity.class);
        shadowOf(form).receiveResult(new Intent(form, KaoQinActivity.class), Activity.RESULT_CANCELED, null);
        Screens.idle(1000);
        form.findViewById(R.id.submit_tv).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Screens.waitFor(10000, form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = BackendServer.records("forms").stream()
                .filter(r -> "ar-2".equals(r.get("recFlow").getAsString())).findFirst().get();
        assertEquals("85", saved.get("theoreResult").getAsString());
        assertEquals("胸腔穿刺", saved.get("skillName").getAsString());
        assertEquals("s-4", saved.get("docFlow").getAsString());
    }

    /** Opens the exit exam, types its fields (the score as the keyboard types it) and returns them to the form. */
    private static void exam(FormActivity form, String theory) {
        form.findViewById(R.id.test_include).performClick();
        TestActivity test = Flow.next(form, TestActivity.class);
        EditText score = test.findViewById(R.id.chengji_et);
        score.getText().replace(0, score.length(), theory);
        ((EditText) test.findViewById(R.id.jineng_et)).setText("胸腔穿刺");
        ((EditText) test.findViewById(R.id.defen_et)).setText("90");
        ((EditText) test.findViewById(R.id.kaoguan1_et)).setText("王芳");
        ((EditText) test.findViewById(R.id.kaoguan2_et)).setText("赵强");
        test.findViewById(R.id.iv_icon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertTrue(test.isFinishing());
        shadowOf(form).receiveResult(new Intent(form, TestActivity.class), Activity.RESULT_OK,
                shadowOf(test).getResultIntent());
        Screens.idle(200);
        ShadowAlertDialog.reset();
    }
}
