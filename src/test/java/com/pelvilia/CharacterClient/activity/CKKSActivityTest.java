package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 6, department exit exam: 出科考试 lists the student's departments with their exams; a
 * department open for its exam joins it on the server and opens the exam page; one not yet
 * rotated is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CKKSActivityTest {

    private static CKKSActivity open() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        CKKSActivity exams = OldStudent.open(home, "出科考试", CKKSActivity.class);
        List<String> texts = Screens.shot(exams);
        assertTrue(texts.toString(), texts.contains("心血管内科") && texts.contains("消化内科"));
        return exams;
    }

    @Test
    public void joinsTheExam() throws Exception {
        CKKSActivity exams = open();
        OldStudent.views(exams, R.id.begain).get(0).performClick();
        Activity exam = OldStudent.follow(exams, X5WebActivity.class);
        assertTrue(exam.getIntent().getStringExtra("url").endsWith("/examPage?paperFlow=paper-xnk"));
    }

    @Test
    public void notYetRotatedIsRefused() throws Exception {
        CKKSActivity exams = open();
        OldStudent.views(exams, R.id.begain).get(2).performClick();
        assertTrue(OldStudent.toast("该科室还未开始轮转，无法进行出科考试！"));
    }
}
