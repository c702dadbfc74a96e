/*
 * Opens the student's feedback list, checks that a seeded entry's reply is shown, then adds a
 * feedback and finds it in the list again. open() logs in, opens the list from home and waits for
 * a seeded entry. findEdit() returns the first EditText of a screen, depth first. The add screen's
 * save icon sends the text, and its result is handed back to the list by hand. The second test
 * checks that the save icon is hidden for empty text.
 */
package com.pelvilia.CharacterClient.student.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Feedback: the list with the replies, and a new feedback that the list then shows. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that all the student's feedback rows are laid out.
@Config(qualifiers = "w360dp-h1600dp")
public class FeedBackTest {

    /**
     * The 300 ms idle after each test lets posted click follow-ups run.
     */
    @After
    public void settle() {
        Screens.idle(300);
    }

    @Test
    public void addsFeedbackAndSeesItListed() {
        Activity list = open();
        // The reply to the seeded feedback is shown in the list without opening the entry.
        assertTrue(Screens.texts(list).contains("已安排每月两次技能培训"));
        list.findViewById(R.id.iv_right_icon).performClick();
        Activity add = Screens.follow(list, AddFeedbackActivity.class::isInstance, 10000);
        EditText text = findEdit(add);
        text.setText("希望开放夜间自习室");
        add.findViewById(R.id.iv_right_icon).performClick();
        assertTrue(Screens.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject saved = BackendServer.records("trainingOpinions").stream()
                .filter(r -> "希望开放夜间自习室".equals(r.get("opinionUserContent").getAsString())).findFirst().get();
        // The saved record belongs to the logged-in student "u-student".
        assertEquals("u-student", saved.get("userFlow").getAsString());
        // It reaches the base's admin as not yet replied to.
        assertEquals("o-1", saved.get("orgFlow").getAsString());
        assertEquals("NotRepaly", saved.get("statusId").getAsString());

        // Robolectric does not return results between activities on its own. The add screen's
        // result code and intent go to the list under the intent it started with, and the list
        // then shows the new entry.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(list).contains("希望开放夜间自习室")));
    }

    @Test
    public void offersNoSaveForAnEmptyFeedback() {
        Activity list = open();
        list.findViewById(R.id.iv_right_icon).performClick();
        Activity add = Screens.follow(list, AddFeedbackActivity.class::isInstance, 10000);
        EditText text = findEdit(add);
        // Typing and then clearing makes the hidden icon the result of emptied text, not just of
        // the screen's initial state.
        text.setText("x");
        text.setText("");
        assertEquals(View.GONE, add.findViewById(R.id.iv_right_icon).getVisibility());
    }

    private static Activity open() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(15000, () -> Screens.texts(home).contains("住培反馈")));
        Screens.clickText(home, "住培反馈");
        Activity list = Screens.follow(home, FeedBackActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(list).contains("希望增加技能培训的次数")));
        return list;
    }

    private static EditText findEdit(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    /**
     * The search goes depth first and the first hit wins. It returns null if the tree holds no
     * EditText.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText hit = find(((android.view.ViewGroup) view).getChildAt(i));
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
