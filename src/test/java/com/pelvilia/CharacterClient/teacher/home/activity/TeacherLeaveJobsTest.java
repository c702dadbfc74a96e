/*
 * Robolectric tests in which the teacher approves and rejects trainees' leave requests. request()
 * logs in, opens the leave-approval list, taps the row with the given reason, and presses submit
 * on the detail screen, leaving the audit dialog open. Each test then presses agree or disagree in
 * that dialog and confirms in a second dialog with confirm(). Finally it waits for the success
 * toast and reads the request's audit fields from the backend "leaves" records.
 */
package com.pelvilia.CharacterClient.teacher.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.head.attendance.ShenHeQingjiaDetailActivity;
import com.pelvilia.CharacterClient.head.attendance.ShengHeQingJiaActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the teacher approves and rejects trainees' leave requests. */
/* A tall screen, so that the list shows all pending requests (the head's seeds add one). */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherLeaveJobsTest {

    /** Lets a ButterKnife click's re-enabling run before the next test (its flag is static). */
    @org.junit.After
    public void settle() throws Exception {
        Screens.idle(200);
        Screens.enableClicks();
    }

    /**
     * The list row shows the reason after a label prefix, while the detail screen shows it alone,
     * so the two waits match different texts. On return, btn_submit has opened the audit dialog.
     */
    static Activity request(String remark) {
        Activity home = Screens.follow(LoginTest.logIn("teacher", "teacher123"), TeacherHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("欢迎您，王芳")));
        Screens.clickText(home, "请假审批");
        Activity list = Screens.follow(home, ShengHeQingJiaActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(list).contains("请假事由:" + remark)));
        Screens.clickText(list, "请假事由:" + remark);
        Activity detail = Screens.follow(list, ShenHeQingjiaDetailActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(detail).contains(remark)));
        detail.findViewById(R.id.btn_submit).performClick();
        return detail;
    }

    /**
     * The latest dialog here is a plain Dialog, not an AlertDialog, so its button is found by its
     * text in the window's view tree. The idle afterwards lets the confirmed request start.
     */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), "确定");
        Screens.idle(100);
    }

    /**
     * Searches depth-first and clicks every TextView, Button included, whose text matches, not
     * only the first one. If nothing matches it does nothing, and the failure only shows in the
     * later asserts.
     */
    static void click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) click(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /**
     * Returns the first "leaves" record with that recordFlow; get() throws if there is none.
     */
    static JsonObject leave(String flow) {
        return BackendServer.records("leaves").stream()
                .filter(r -> r.get("recordFlow").getAsString().equals(flow)).findFirst().get();
    }

    @Test
    public void approves() {
        request("家中有事");
        // At this point the latest dialog is still the audit dialog opened by request().
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree).performClick();
        confirm();
        assertTrue(Screens.waitFor(5000, () -> "审核成功!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("TeacherPass", leave("lv-t1").get("auditStatusId").getAsString());
    }

    @Test
    public void rejectsWithAReasonOnly() {
        request("就医复查");
        Dialog audit = ShadowDialog.getLatestDialog();
        // With the reason box empty, disagree is refused at once with a toast, and no confirm
        // dialog is shown.
        audit.findViewById(R.id.bt_no).performClick();
        assertEquals("请填写不同意理由", ShadowToast.getTextOfLatestToast());
        ((EditText) audit.findViewById(R.id.shenhe_yijian)).setText("科室人手不足");
        audit.findViewById(R.id.bt_no).performClick();
        confirm();
        assertTrue(Screens.waitFor(5000, () -> "审核成功!".equals(ShadowToast.getTextOfLatestToast())));
        // The rejection stores both the status and the typed reason on record lv-t2.
        assertEquals("TeacherUnPass", leave("lv-t2").get("auditStatusId").getAsString());
        assertEquals("科室人手不足", leave("lv-t2").get("auditInfo").getAsString());
    }
}
