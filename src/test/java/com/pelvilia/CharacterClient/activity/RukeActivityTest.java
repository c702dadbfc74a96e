/*
 * Exercises the entry-education branch of the training manual. A shared helper walks from home
 * through 培训手册 and the 内科 department to its 入科教育 row, then waits for the sub-department list. One
 * test opens a sub-department that has information and checks its text; the other clicks one
 * without information and expects the refusal toast.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertTrue;

import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.HeadClient.activity.RukeJiaoYuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 2, entry education: in 培训手册 a department's 入科教育 row lists its sub-departments
 * (RukeActivity); one with entry information opens it (RukeJiaoYuActivity), one without is
 * refused with a notice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RukeActivityTest {

    /**
     * Each waitFor polls for up to 5000 ms because the department and sub-department rows arrive
     * from the server after their screen opens. Rows are opened by their text, so a row is clicked
     * only once its text is present.
     */
    private static RukeActivity ruke() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        MainActivity main = OldStudent.open(home, "培训手册", MainActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(main).contains("内科")));
        GlobalProgressActivity progress = OldStudent.open(main, "内科", GlobalProgressActivity.class);
        RukeActivity ruke = OldStudent.open(progress, "入科教育", RukeActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(ruke).contains("消化内科")));
        return ruke;
    }

    @Test
    public void showsTheEntryInformation() throws Exception {
        RukeJiaoYuActivity info = OldStudent.open(ruke(), "呼吸内科", RukeJiaoYuActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(info).contains("呼吸内科开放床位四十张，年收治患者两千余人次。")));
        List<String> texts = Screens.shot(info);
        assertTrue(texts.toString(), texts.contains("姓名 : 赵主任"));
    }

    @Test
    public void departmentWithoutInformationIsRefused() throws Exception {
        RukeActivity ruke = ruke();
        Screens.clickText(ruke, "消化内科");
        assertTrue(OldStudent.toast("科室暂未添加入科教育信息"));
    }
}
