/*
 * Covers grading a teacher from 双向评价. gradeTeacher walks from home to the 評价老师 form of the listed
 * sub-department and checks its grade label. One test picks a choice, writes a comment, saves, and
 * reopens the form from the same intent to see both values restored. The other test saves an
 * untouched form and expects the required-grade toast, with the server row still blank.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 6, two-way evaluation: 双向评价 lists the student's sub-departments; 评价老师 opens the
 * server's grading form (a choice and a text area), whose grade the server stores and the form
 * shows again. A required grade left blank is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShuangXiangPingJiaActivityTest {

    private static EditActivity gradeTeacher() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        ShuangXiangPingJiaActivity list = OldStudent.open(home, "双向评价", ShuangXiangPingJiaActivity.class);
        assertTrue(Screens.texts(list).contains("内科一病区"));
        assertTrue(Screens.texts(list).contains("王老师"));
        EditActivity form = OldStudent.open(list, "评价老师", EditActivity.class);
        Screens.shot(form);
        assertTrue(Screens.texts(form).contains("带教老师评分 :"));
        return form;
    }

    @Test
    public void gradesTheTeacher() throws Exception {
        EditActivity form = gradeTeacher();
        // The generated form's fields share the ids spinner and edittext, so each field is taken
        // by its position among the views that carry that id.
        Spinner score = OldStudent.<Spinner>views(form, R.id.spinner).get(0);
        // Position 1 is saved as teacherScore 90 and is mapped back to position 1 on reopening, so
        // the choice round-trips through the server's value.
        score.setSelection(1);
        Screens.idle(300);
        OldStudent.<EditText>views(form, R.id.edittext).get(0).setText("讲解耐心");
        form.findViewById(R.id.save_btn).performClick();
        assertTrue(OldStudent.toast("保存成功"));
        assertTrue(form.isFinishing());

        JsonObject row = BackendServer.records("subDepts").stream().filter(r -> "d-nk".equals(r.get("deptFlow").getAsString())).collect(java.util.stream.Collectors.toList()).get(0);
        assertEquals("90", row.get("teacherScore").getAsString());
        assertEquals("讲解耐心", row.get("teacherComment").getAsString());

        // Restarting with the first form's intent loads the same record again. Idling 1000 ms lets
        // that answer fill the form before it is read.
        EditActivity again = Screens.start(EditActivity.class, form.getIntent());
        Screens.idle(1000);
        assertEquals(1, OldStudent.<Spinner>views(again, R.id.spinner).get(0).getSelectedItemPosition());
        assertEquals("讲解耐心", OldStudent.<EditText>views(again, R.id.edittext).get(0).getText().toString());
    }

    @Test
    public void blankGradeIsRefused() throws Exception {
        EditActivity form = gradeTeacher();
        form.findViewById(R.id.save_btn).performClick();
        assertTrue(OldStudent.toast("带教老师评分不能为空!"));
        // After the refused save the row's teacherScore is still the empty string, so no grade
        // reached the server.
        assertEquals("", BackendServer.records("subDepts").stream().filter(r -> "d-nk".equals(r.get("deptFlow").getAsString())).collect(java.util.stream.Collectors.toList()).get(0).get("teacherScore").getAsString());
    }
}
