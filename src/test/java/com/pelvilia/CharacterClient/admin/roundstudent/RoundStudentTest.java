/*
 * Tests the admin's department list and one department's student screen. searchedDepts() logs in,
 * opens the list and waits for a department that the search will hide. It then opens the search
 * box, types one character and fires the IME search action, returning once that department is
 * gone. From there, one test opens a department and switches tabs, and the other clears the box
 * and cancels.
 */
package com.pelvilia.CharacterClient.admin.roundstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.admin.home.AdminHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Admin job 1: the department list (searched by name) leads to one department's students, by
 * tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundStudentTest {

    @Test
    public void searchDeptThenStudentsByTab() {
        Activity depts = searchedDepts();
        assertTrue(Screens.texts(depts).toString(), Screens.texts(depts).contains("外科"));
        // 外科 contains the typed 外 and stays; 内科 does not and is filtered out.
        assertFalse(Screens.texts(depts).contains("内科"));

        Screens.clickText(depts, "外科");
        Activity students = Screens.follow(depts, RoundStudentActivity.class::isInstance, 5000);
        assertEquals(RoundStudentActivity.class, students.getClass());
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(students).contains("李华")));
        // The tab label counts its students, one here, and the student on that tab is not listed
        // until the tab is tapped.
        assertTrue(Screens.texts(students).toString(), Screens.texts(students).contains("本月出科学员(1人)"));
        assertFalse(Screens.texts(students).contains("马超"));

        // The tab is found by its full label with the count included, so a different count makes
        // this tap miss.
        Screens.clickText(students, "本月出科学员(1人)");
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(students).contains("马超")));
        assertFalse(Screens.texts(students).contains("李华"));
    }

    @Test
    public void cancelAfterClearingTheBoxShowsAllDepts() {
        Activity depts = searchedDepts();
        ((EditText) depts.findViewById(R.id.clearEditText)).setText("");
        // With the box cleared before cancel, the full list must come back, shown by the return of
        // two departments the search had hidden.
        depts.findViewById(R.id.cancel_tv).performClick();
        assertTrue(Screens.texts(depts).toString(), Screens.waitFor(5000, () -> Screens.texts(depts).contains("儿科")));
        assertTrue(Screens.texts(depts).contains("内科"));
    }

    /** The admin's department list, searched for "外". */
    private static Activity searchedDepts() {
        Activity home = Screens.follow(LoginTest.logIn("admin", "admin1234"), AdminHomeActivity.class::isInstance, 10000);
        home.findViewById(R.id.lzxy).performClick();
        Activity depts = Screens.follow(home, DeptListActivity.class::isInstance, 5000);
        assertEquals(DeptListActivity.class, depts.getClass());
        assertTrue(Screens.texts(depts).toString(), Screens.waitFor(5000, () -> Screens.texts(depts).contains("儿科")));

        depts.findViewById(R.id.search_iv).performClick();
        EditText search = depts.findViewById(R.id.clearEditText);
        search.setText("外");
        // The search runs from the editor action, so the test fires IME_ACTION_SEARCH after
        // typing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Screens.waitFor(5000, () -> !Screens.texts(depts).contains("儿科")));
        return depts;
    }
}
