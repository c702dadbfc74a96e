/*
 * Logs in as the admin, opens the feedback list and replies to the newest entry. It checks that an
 * empty reply is refused, that the reply then shows in the list, and that the server stored it
 * with its new status. Tapping a trainee's name then either queues a dial intent with the number
 * or shows a toast when the trainee has no number.
 */
package com.pelvilia.AdminClient.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.TeacherClient.activity.Flow;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older admin client's feedback (job 19): a reply to a trainee's feedback, and a call to a
 * trainee.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpinionTest {

    @Test
    public void adminRepliesToFeedbackAndCallsATrainee() throws Exception {
        AdminMainActivity home = Flow.home("admin", "admin1234", AdminMainActivity.class);
        home.findViewById(R.id.yjfk).performClick();
        OpinionActivity opinions = Flow.next(home, OpinionActivity.class);
        Flow.shows(opinions, "希望增加技能培训的次数");
        Flow.shows(opinions, "已延长至晚八点");

        // The first row (newest) is 张明's: reply to it.
        View row = rowOf(opinions, 0);
        // Checking visibility first makes the test fail here, rather than through a click on a
        // hidden control.
        assertEquals(View.VISIBLE, row.findViewById(R.id.relay).getVisibility());
        row.findViewById(R.id.relay).performClick();
        // The reply box is a dialog, so ShadowDialog.getLatestDialog returns the one this click
        // opened.
        Dialog reply = ShadowDialog.getLatestDialog();
        reply.findViewById(R.id.bt_sendmsg).performClick();
        assertEquals("输入内容不得为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.msg_et)).setText("下月起每周增加一次");
        reply.findViewById(R.id.bt_sendmsg).performClick();
        // Polls up to 10 seconds for the success toast, because the server answers on another
        // thread.
        Screens.waitFor(10000, () -> "发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        Flow.shows(opinions, "下月起每周增加一次");
        JsonObject saved = BackendServer.records("trainingOpinions").get(0);
        // The status is compared with the exact string the server stores.
        assertEquals("Repalyed", saved.get("statusId").getAsString());
        assertEquals("下月起每周增加一次", saved.get("opinionReplyContent").getAsString());

        // Tapping a name dials the trainee; one without a phone number cannot be called.
        Flow.tap(opinions, "姓名：张明");
        // getNextStartedActivity takes the intent queued by the tap. ACTION_DIAL with a tel: URI
        // opens the dialer on the number without placing a call.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        Flow.tap(opinions, "姓名：何磊");
        // For a trainee without a number, no intent is checked; only the toast tells the user.
        assertEquals("该学员暂未添加手机号码", ShadowToast.getTextOfLatestToast());
    }

    private static View rowOf(OpinionActivity opinions, int index) {
        // PullToRefreshListView wraps the real ListView, and getRefreshableView returns that inner
        // list.
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                opinions.findViewById(R.id.lv)).getRefreshableView();
        // Header views come first among the list's children, so they are skipped. For example,
        // with one header, index 0 maps to child 1, the first data row. getChildAt only counts
        // rows that are laid out.
        return list.getChildAt(list.getHeaderViewsCount() + index);
    }
}
