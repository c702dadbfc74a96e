package com.pelvilia.TeacherClient.activity;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The older teacher home TeacherMain_Activity (job 9): its Todo tab (counts, a module's students),
 * its student list tab and the name search. No screen of the program starts it, so after the
 * teacher's login on the older client the test opens it as a launcher would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderTeacherHomeTest {

    @Test
    public void teacherUsesTheOlderHome() throws Exception {
        Flow.home("teacher", "teacher123", NewTeacherMainActivity.class);
        TeacherMain_Activity home = Screens.start(TeacherMain_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherMain_Activity.class));
        Flow.shows(home, "轮转学员:2");
        Flow.shows(home, "王芳");

        home.findViewById(R.id.form_iv).performClick();
        StudentsListActicvity students = Flow.next(home, StudentsListActicvity.class);
        Flow.shows(students, "张明");

        home.findViewById(R.id.stulist_rb).performClick();
        Flow.shows(home, "开始时间：2024-03-01");

        home.findViewById(R.id.iv_iconr).performClick();
        SearchNameActivity search = Flow.next(home, SearchNameActivity.class);
        ((EditText) search.findViewById(R.id.filter_edit)).setText("何");
        search.findViewById(R.id.search_btn).performClick();
        Flow.shows(search, "何磊");
        assertFalse(Screens.texts(search).contains("张明"));
        Flow.tap(search, "何磊");
        Flow.tap(search, "大病历");
        Flow.next(search, CommonActivity.class);
    }
}
