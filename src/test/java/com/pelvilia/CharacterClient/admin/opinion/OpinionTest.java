/*
 * Exercises the admin's opinion-reply screen. open() logs in, taps the home's yjfk tile and waits
 * for the first trainee row; reply() taps the reply button in row 0, fills the latest dialog's
 * text box and taps send. The tests check the reply button's visibility per row, the toast, the
 * stored record in BackendServer's trainingOpinions, and the list after a refresh. Row 0 holds an
 * opinion not yet replied to, and row 1 holds a trainee with no phone number.
 */
package com.pelvilia.CharacterClient.admin.opinion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.admin.home.AdminHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Admin job 5: replying to a trainee's opinion. */
@RunWith(RobolectricTestRunner.class)
public class OpinionTest {

    @Test
    public void repliesToUnrepliedOpinion() {
        Activity screen = open();
        // The title bar's back shows its word: an image, not a plain shape.
        assertTrue(((ImageView) screen.findViewById(R.id.iv_back)).getDrawable() instanceof BitmapDrawable);
        // Only the opinion still waiting in row 0 shows the reply button; row 1 has it GONE.
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.relay).getVisibility());
        assertEquals(View.GONE, row(screen, 1).findViewById(R.id.relay).getVisibility());
        Dialog dialog = reply(screen, "下学期增加技能培训");
        assertTrue(Screens.waitFor(5000, () -> "发送成功！".equals(ShadowToast.getTextOfLatestToast())));
        // The test dismisses the dialog itself once the toast has appeared.
        dialog.dismiss();
        // The record is found by its flow id "op-1", not by list position, and must now carry
        // status "Repalyed" and the reply text.
        JsonObject saved = BackendServer.records("trainingOpinions").stream()
                .filter(o -> "op-1".equals(o.get("trainingOpinionFlow").getAsString())).findFirst().get();
        assertEquals("Repalyed", saved.get("statusId").getAsString());
        assertEquals("下学期增加技能培训", saved.get("opinionReplyContent").getAsString());
        assertTrue(Screens.waitFor(2000, () -> Screens.texts(screen).contains("下学期增加技能培训")));
        // Once replied, the row's reply button is hidden.
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.relay).getVisibility());
        // Pulled down again, the list shows the reply's date.
        ((OpinionActivity) screen).onRefresh();
        // Today's date is formatted as yyyy-MM-dd, so the expected text follows the day the test
        // runs on.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(screen).contains(today)));
    }

    @Test
    public void refusesEmptyReply() {
        Activity screen = open();
        reply(screen, "");
        assertEquals("输入内容不得为空", ShadowToast.getTextOfLatestToast());
        // An empty reply is refused before sending, so the first stored opinion keeps the status
        // NotReply.
        assertEquals("NotReply", BackendServer.records("trainingOpinions").get(0).get("statusId").getAsString());
    }

    @Test
    public void tellsWhenNoPhoneToCall() {
        Activity screen = open();
        // Tapping the name area of row 1, whose trainee has no phone number, only raises the toast
        // checked below.
        row(screen, 1).findViewById(R.id.ll_name).performClick();
        assertEquals("该学员暂未添加手机号码", ShadowToast.getTextOfLatestToast());
    }

    private static Activity open() {
        Activity home = Screens.follow(LoginTest.logIn("admin", "admin1234"), AdminHomeActivity.class::isInstance, 10000);
        home.findViewById(R.id.yjfk).performClick();
        Activity screen = Screens.follow(home, OpinionActivity.class::isInstance, 5000);
        assertEquals(OpinionActivity.class, screen.getClass());
        assertTrue(Screens.texts(screen).toString(), Screens.waitFor(5000, () -> Screens.texts(screen).contains("姓名：郑洁")));
        return screen;
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // helper only suits rows already on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog reply(Activity screen, String text) {
        row(screen, 0).findViewById(R.id.relay).performClick();
        // The reply dialog is taken as the most recent dialog Robolectric saw, so this lookup must
        // follow the tap directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.msg_et)).setText(text);
        dialog.findViewById(R.id.bt_sendmsg).performClick();
        return dialog;
    }
}
