/*
 * Checks entry education as it is reached from home. The head first gets a department list, where
 * a department without content shows a toast and opens nothing. The secretary goes straight to one
 * department's education screen. The list test also walks the tabs of the education screen,
 * checking the text each tab shows.
 */
package com.pelvilia.CharacterClient.head.education;

import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.shows;
import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.head.home.HeadHomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 7: entry education, through the department list or straight for a single department. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class EducationTest {

    @Test
    public void throughTheDepartmentList() {
        Activity home = HeadHomeTest.home("head", "head1234");
        Activity depts = tap(home, "入科教育", DeptListActivity.class);
        shows(depts, "儿科");
        // A department without entry education opens nothing.
        Screens.clickText(depts, "儿科");
        // The toast is read right after the click, with no waitFor, so the missing-content check
        // must answer within the click itself.
        assertEquals("该科室暂未维护入科教育信息", ShadowToast.getTextOfLatestToast());
        Activity education = tap(depts, "内科", EducationActivity.class);
        shows(education, "内科是医院的重点学科，设病床120张。");
        // Each pair is a tab title and a text that must appear once that tab is chosen; the tabs
        // are visited in this order.
        for (String[] tab : new String[][]{{"科室考勤制度", "每日8点前到岗签到，请假需经科主任批准。"},
                {"入科教育文档", "内科入科须知"}, {"科室固定学术及业务活动安排", "教学查房"}}) {
            Screens.clickText(education, tab[0]);
            shows(education, tab[1]);
        }
    }

    @Test
    public void singleDepartment() {
        Activity home = HeadHomeTest.home("secretary", "secretary1");
        Activity education = tap(home, "入科教育", EducationActivity.class);
        shows(education, "外科设普外、骨科、泌尿外科三个病区。");
    }
}
