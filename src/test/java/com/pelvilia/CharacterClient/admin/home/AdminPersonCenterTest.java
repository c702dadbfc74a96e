/*
 * Checks that the admin home's back icon leads to the person-centre screen, the same
 * TeacherPersonCenterActivity the teacher side uses, filled with the logged-in admin's name and
 * role label.
 */
package com.pelvilia.CharacterClient.admin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherPersonCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Admin job 6: the admin home's back icon opens the person centre with the logged-in admin. */
@RunWith(RobolectricTestRunner.class)
public class AdminPersonCenterTest {

    @Test
    public void showsTheAdmin() {
        Activity home = Screens.follow(LoginTest.logIn("admin", "admin1234"), AdminHomeActivity.class::isInstance, 10000);
        // iv_back on the admin home opens the person centre rather than leaving the app.
        home.findViewById(R.id.iv_back).performClick();
        Activity center = Screens.follow(home, TeacherPersonCenterActivity.class::isInstance, 5000);
        assertEquals(TeacherPersonCenterActivity.class, center.getClass());
        // Both the name and the role label must appear; containsAll does not care about their
        // order.
        assertTrue(Screens.texts(center).toString(), Screens.texts(center).containsAll(java.util.Arrays.asList("刘洋", "管理员")));
    }
}
