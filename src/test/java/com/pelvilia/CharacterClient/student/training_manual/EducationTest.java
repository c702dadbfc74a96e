/*
 * Walks the paid student's login into the training manual's entry-education list. It checks that
 * one department opens a tabbed screen holding its seeded texts, and that a department without
 * education data is refused with a toast. Both tests begin at Manual.roundData, and Manual.open
 * taps a row and follows the screen it starts until the given text shows.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvilia.CharacterClient.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Training manual, entry education: the department list and the eight tabs of one department. */
@RunWith(RobolectricTestRunner.class)
public class EducationTest {

    /** Lets the clicks' follow-ups run (ButterKnife re-enables clicks by a posted runnable). */
    @After
    public void settle() {
        Screens.idle(300);
    }

    @Test
    public void showsTheDepartmentsEducationInItsTabs() {
        Activity list = Manual.open(Manual.roundData(), "入科教育", EducationDeptListActivity.class, "心血管内科");
        Activity education = Manual.open(list, "心血管内科", EducationActivity.class, "心血管内科设床位六十张，年收治患者三千人次。");
        // Waits for the document's file name before reading the texts, so the list is checked only
        // once that row is shown.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(education).contains("入科须知.pdf")));
        List<String> texts = Screens.texts(education);
        for (String shown : new String[]{"科室简介", "科室人员简介", "入科教育文档", "主任一名，副主任两名，下设两个病区。",
                "病区位于住院楼六层，设导管室一间。", "冠心病、心力衰竭、心律失常的诊治。", "每日八点交班，请假须经科主任批准。",
                "主治医师", "王芳", "六楼示教室", "病例讨论"}) {
            // On failure the message lists every text on the screen next to the one that is
            // missing.
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }

    @Test
    public void refusesADepartmentWithoutEducation() {
        Activity list = Manual.open(Manual.roundData(), "入科教育", EducationDeptListActivity.class, "心内科二病区");
        // A plain click here, not Manual.open, because no screen is expected to start.
        Screens.clickText(list, "心内科二病区");
        assertEquals("科室暂未添加入科教育信息", ShadowToast.getTextOfLatestToast());
    }
}
