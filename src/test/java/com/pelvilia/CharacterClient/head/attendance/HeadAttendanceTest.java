/*
 * Drives the attendance screen the head opens from home, using the shared login and tap helpers,
 * and reads the counts from its RecyclerView rows. The one test runs in order. It first checks one
 * trainee's monthly counts, then runs a name search that narrows the list and a cancel that
 * restores it. Last, it changes the month through the date wheels, after which the same trainee's
 * present count reads zero. row matches a list row by the text of its name view.
 */
package com.pelvilia.CharacterClient.head.attendance;

import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.shows;
import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.head.home.HeadHomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** Job 4: the month's attendance of the department's trainees, searched and for another month. */
/* A tall screen, so that lists show all their rows. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class HeadAttendanceTest {

    @Test
    public void monthlyCounts() {
        Activity home = HeadHomeTest.home("head", "head1234");
        Activity attendance = tap(home, "日常考勤", AttendanceActivity.class);
        shows(attendance, "张明");
        // 张明's row: present 2, absent 1, rest 1 this month.
        assertEquals("2", row(attendance, "张明", R.id.tv_attendance));
        assertEquals("1", row(attendance, "张明", R.id.tv_absence));
        assertEquals("1", row(attendance, "张明", R.id.tv_rest));
        assertTrue(Screens.texts(attendance).contains("何磊"));

        // Search by name.
        attendance.findViewById(R.id.search_iv).performClick();
        EditText search = attendance.findViewById(R.id.clearEditText);
        search.setText("何");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search reloads asynchronously, so the test polls for up to 3 seconds for the other
        // trainee's row to go instead of asserting at once.
        assertTrue(Screens.waitFor(3000, () -> !Screens.texts(attendance).contains("张明")));
        shows(attendance, "何磊");
        attendance.findViewById(R.id.cancel_tv).performClick();
        shows(attendance, "张明");

        // Another month: no attendance recorded.
        attendance.findViewById(R.id.iv_sub).performClick();
        // Wheels are searched from the window's decor view, not the content view, so pickers
        // outside the activity layout are reached too, and the second one found is turned.
        NumberPicker month = Screens.wheels(attendance.getWindow().getDecorView()).get(1);
        // Moves the wheel one step down, or one step up when it already sits at its minimum, so
        // the value always changes and stays in range; e.g. at minimum 1 it turns to 2, at 5 it
        // turns to 4.
        Screens.turn(month, month.getValue() == month.getMinValue() ? month.getValue() + 1 : month.getValue() - 1);
        Screens.clickText(attendance, "确定");
        // Polled, since the month change reloads the list; the row shows "0" once the new month's
        // data arrives.
        assertTrue(Screens.waitFor(3000, () -> "0".equals(row(attendance, "张明", R.id.tv_attendance))));
    }

    /** The text of a view in the list row that shows the given name. */
    private static String row(Activity screen, String name, int id) {
        // Only the children currently attached to the RecyclerView are scanned, which is why the
        // tall screen matters. The method returns null when no row shows the name, and a waitFor
        // caller then simply polls again.
        android.support.v7.widget.RecyclerView list = screen.findViewById(R.id.recycleView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView nameView = child.findViewById(R.id.tv_name);
            // contentEquals compares against the CharSequence from getText, whatever its concrete
            // type, without converting it to a String first.
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return ((TextView) child.findViewById(id)).getText().toString();
            }
        }
        return null;
    }
}
