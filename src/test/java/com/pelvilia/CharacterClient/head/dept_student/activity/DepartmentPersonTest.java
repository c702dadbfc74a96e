package com.pelvilia.CharacterClient.head.dept_student.activity;

import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.shows;
import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.head.home.HeadHomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 3: the department's teachers, their trainees, a trainee's rotations and its functions. */
/* A tall screen, so that lists show all their rows. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class DepartmentPersonTest {

    @Test
    public void teachersTraineesRotations() {
        Activity home = HeadHomeTest.home("head", "head1234");
        Activity staff = tap(home, "科室人员", DepartmentPersonActivity.class);
        shows(staff, "孙丽");
        // The first teacher is selected at once and her trainees are shown.
        shows(staff, "张明");
        assertTrue(Screens.texts(staff).contains("何磊"));
        Screens.clickText(staff, "孙丽");
        assertTrue(Screens.waitFor(3000, () -> !Screens.texts(staff).contains("张明")));
        Screens.clickText(staff, "王芳");
        shows(staff, "何磊");
        Activity rotations = tap(staff, "何磊", DeptDoctorListActivity.class);
        shows(rotations, "消化内科");
        assertFalse(Screens.texts(rotations).contains("内科一病区"));
        Activity functions = tap(rotations, "消化内科", FunctionListActivity.class);
        shows(functions, "出科考核表");
        // The exit form of this rotation is not audited yet.
        Screens.clickText(functions, "出科考核表");
        assertTrue("出科考核表未审核".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
