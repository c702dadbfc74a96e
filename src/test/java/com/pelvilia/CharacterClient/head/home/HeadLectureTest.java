/*
 * Opens the lecture screen from the head home with the shared helpers and checks that a current
 * lecture is shown and that a past one appears after switching to the history tab.
 */
package com.pelvilia.CharacterClient.head.home;

import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.shows;
import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.tap;

import android.app.Activity;

import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.lecture.activity.LectureInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 11: the lectures, reached from the head home. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class HeadLectureTest {

    @Test
    public void latestAndPastLectures() {
        Activity home = HeadHomeTest.home("head", "head1234");
        Activity lectures = tap(home, "讲座信息", LectureInfoActivity.class);
        shows(lectures, "心力衰竭诊治新进展");
        // Past lectures appear only once the history tab is picked.
        Screens.clickText(lectures, "历史讲座");
        shows(lectures, "心电图判读入门");
    }
}
