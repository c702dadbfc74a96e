/*
 * Covers temporary leave from a rotation as the head sees it. The audit screen lists pending
 * requests and drops a row once it is passed. The view screen lists requests and can refuse one.
 * Both of those tests confirm the alert and then poll the rotations store for tempOutStatus. The
 * third test searches by name and cancels, expecting the full list back. button() finds a row's
 * action view by the name shown in that row, and status() reads the stored status by processFlow.
 */
package com.pelvilia.CharacterClient.head.home;

import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.shows;
import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 8: temporary leave requests, audited and viewed by the head. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class TemporaryDeptTest {

    @Test
    public void auditPassesARequest() {
        Activity home = HeadHomeTest.home("head", "head1234");
        Activity audit = tap(home, "临时出科", HeadTemporaryDeptActivity.class);
        shows(audit, "姓名 : 张明");
        // The other trainee's request is not on the audit screen.
        assertTrue(!Screens.texts(audit).contains("姓名 : 何磊"));
        button(audit, "姓名 : 张明", R.id.tv_pass).performClick();
        HeadHomeTest.confirm();
        // The row disappears once the pass is saved, after which the stored status is "Passed".
        assertTrue(Screens.waitFor(3000, () -> !Screens.texts(audit).contains("姓名 : 张明")));
        assertEquals("Passed", status("p-1"));
    }

    @Test
    public void viewRefusesARequest() {
        Activity home = HeadHomeTest.home("head", "head1234");
        Activity view = tap(home, "临时出科查看", SeeTemporaryDeptActivity.class);
        shows(view, "姓名 : 何磊");
        shows(view, "姓名 : 张明");
        // In this screen the view with id tv_train_spe is the one pressed to refuse; after
        // confirming, the stored status becomes "NotPassed".
        button(view, "姓名 : 何磊", R.id.tv_train_spe).performClick();
        HeadHomeTest.confirm();
        assertTrue(Screens.waitFor(3000, () -> "NotPassed".equals(status("p-2"))));
    }

    @Test
    public void cancelledSearchShowsEveryRequestAgain() {
        Activity home = HeadHomeTest.home("head", "head1234");
        Activity view = tap(home, "临时出科查看", SeeTemporaryDeptActivity.class);
        shows(view, "姓名 : 何磊");
        view.findViewById(R.id.search_iv).performClick();
        // Idles so the search field is shown before text is typed into it.
        Screens.idle(100);
        EditText search = view.findViewById(R.id.clearEditText);
        search.setText("张明");
        // Sends the search editor action directly, as the search key of the soft keyboard would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Screens.waitFor(3000, () -> !Screens.texts(view).contains("姓名 : 何磊")));
        // The field's clear button empties it without a reload; cancel then shows the whole list.
        search.setText("");
        view.findViewById(R.id.cancel_tv).performClick();
        shows(view, "姓名 : 何磊");
        shows(view, "姓名 : 张明");
    }

    /** The view of the given id in the list row that shows the text. */
    static View button(Activity screen, String text, int id) {
        // When no row matches, this throws an AssertionError listing every text on screen, so a
        // missing row fails with context instead of a later null pointer.
        RecyclerView list = screen.findViewById(R.id.recycleView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_name);
            if (name != null && text.contentEquals(name.getText())) {
                return row.findViewById(id);
            }
        }
        throw new AssertionError("no row " + text + " on " + Screens.texts(screen));
    }

    /**
     * Returns null when no rotation has the processFlow, so a polling caller just keeps waiting.
     */
    private static String status(String processFlow) {
        for (JsonObject rotation : BackendServer.records("rotations")) {
            if (processFlow.equals(rotation.get("processFlow").getAsString())) {
                return rotation.get("tempOutStatus").getAsString();
            }
        }
        return null;
    }
}
