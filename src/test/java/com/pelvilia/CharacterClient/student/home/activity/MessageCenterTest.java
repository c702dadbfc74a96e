/*
 * Drives one flow against the backend's records. A student logs in and the home shows its unread
 * mark; the popup menu's message row opens the message centre, and reading the one unread notice
 * sets its statusId in "errorNotices" to "Read"; a refresh of the home then hides the mark.
 * visibleMarks counts unread dots in the list's laid-out rows, and notice looks a stored record up
 * by its recordFlow, so the test can check both the screen and what the server kept.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 8: the message centre from the home's menu: the list, reading an unread message, and the
 * home's unread mark.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /**
     * ButterKnife takes a click only after the main looper has run since the one before; a test
     * that ended right after a click leaves that state behind in this sandbox.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.enableClicks();
    }

    @Test
    public void readingTheUnreadMessageClearsTheHomeMark() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        View mark = home.findViewById(R.id.iv_unread_message_tip);
        assertTrue(Screens.waitFor(5000, () -> mark.getVisibility() == View.VISIBLE));

        // The menu is a popup window, so its views are reached through the application's latest
        // popup and not through the home's own view tree.
        home.findViewById(R.id.iv_menu).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.view_unread_message_tip).getVisibility());
        menu.findViewById(R.id.layout_message).performClick();
        Activity messages = Screens.follow(home, MessageCenterActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(messages).containsAll(
                java.util.Arrays.asList("技能考核站点二未通过", "出科考试补考通过", "2024-03-11 10:00:00"))));
        // Exactly one of the listed messages is unread before any is opened.
        assertEquals(1, visibleMarks(messages));

        // Opening the unread message sends its read status: the dot count falls from 1 to 0, and
        // the stored record changes with it.
        Screens.clickText(messages, "技能考核站点二未通过");
        assertTrue(Screens.waitFor(5000, () -> visibleMarks(messages) == 0));
        assertEquals("Read", notice("e-1").get("statusId").getAsString());

        // Back on the home, a refresh finds nothing unread.
        ((PaidStudentHomeActivity) home).onRefresh();
        assertTrue(Screens.waitFor(5000, () -> mark.getVisibility() == View.GONE));
    }

    /**
     * Looks only at rows the RecyclerView holds as children, that is the rows laid out. Rows
     * without the dot view are skipped, so the result runs from zero up to the child count.
     */
    private static int visibleMarks(Activity activity) {
        int n = 0;
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.recycle_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View dot = list.getChildAt(i).findViewById(R.id.iv_unread_message_tip);
            if (dot != null && dot.getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    /**
     * Returns the first record whose recordFlow equals the given flow. If none matches, the test
     * fails with the flow as its message.
     */
    private static JsonObject notice(String flow) {
        for (JsonObject notice : BackendServer.records("errorNotices")) {
            if (flow.equals(notice.get("recordFlow").getAsString())) return notice;
        }
        throw new AssertionError(flow);
    }
}
