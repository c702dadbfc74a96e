/*
 * A Robolectric test that logs in as the teacher and taps the lecture entry on the home screen. It
 * checks that the exact LectureInfoActivity class opens, then waits up to 5 s for a lecture title.
 * The lecture's place must be on screen by then as well.
 */
package com.pelvilia.CharacterClient.teacher.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.lecture.activity.LectureInfoActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 12: the lectures, reached from the teacher home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherLectureJobsTest {

    /** Lets a ButterKnife click's re-enabling run before the next test (its flag is static). */
    @org.junit.After
    public void settle() throws Exception {
        Screens.idle(200);
        Screens.enableClicks();
    }

    @Test
    public void showsLatestAndPastLectures() {
        // Logging in may take up to 10 s, longer than the 5 s allowed for each later screen.
        Activity home = Screens.follow(LoginTest.logIn("teacher", "teacher123"), TeacherHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("欢迎您，王芳")));
        Screens.clickText(home, "讲座信息");
        Activity lectures = Screens.follow(home, LectureInfoActivity.class::isInstance, 5000);
        assertEquals(LectureInfoActivity.class, lectures.getClass());
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(lectures).contains("心力衰竭诊治新进展")));
        // Checked without waiting, because the title has already loaded and the place comes from
        // the same data.
        assertTrue(Screens.texts(lectures).contains("内科会议室"));
    }
}
