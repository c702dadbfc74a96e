/*
 * Covers leave approval by the head. detail() logs in, opens the approval list, checks the count
 * on each tab, opens one pending request and presses submit, which leaves the audit dialog on top.
 * approves and refusalNeedsAReason carry on from that dialog, then read the stored leave from
 * BackendServer by its recordFlow to see the saved status and reason. notForTheSecretary checks
 * that the secretary's home lacks the approval entry. click gives the UI 100 ms after each tap
 * before the next step.
 */
package com.pelvilia.CharacterClient.head.attendance;

import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.shows;
import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.head.home.HeadHomeTest;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the head approves a trainee's leave; the secretary has no leave approval. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class LeaveApprovalTest {

    /**
     * Returns the detail screen with its audit dialog already opened by the submit button; both
     * callers then fetch that dialog through ShadowDialog.getLatestDialog.
     */
    private static Activity detail() {
        Activity home = HeadHomeTest.home("head", "head1234");
        Activity approval = tap(home, "请假审批", ShengHeQingJiaActivity.class);
        shows(approval, "张明的请假");
        // Each tab counts its own requests, and showing one tab leaves the other's count.
        shows(approval, "待我审批的(2)");
        Screens.clickText(approval, "我已审批的");
        shows(approval, "我已审批的(1)");
        shows(approval, "何磊的请假");
        assertTrue(Screens.texts(approval).contains("待我审批的(2)"));
        // Goes back to the pending tab before tapping, because the wanted request is listed only
        // there.
        Screens.clickText(approval, "待我审批的(2)");
        Activity detail = tap(approval, "张明的请假", ShenHeQingjiaDetailActivity.class);
        shows(detail, "发热就诊");
        assertTrue(Screens.texts(detail).contains("带教老师审核通过"));
        detail.findViewById(R.id.btn_submit).performClick();
        return detail;
    }

    @Test
    public void approves() {
        detail();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree));
        // The agree button opens a second confirmation dialog, so the latest dialog is fetched
        // again and its confirm button is found by its text.
        click(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(Screens.waitFor(3000, () -> "审核成功!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("HeadPass", leave("lv-1").get("auditStatusId").getAsString());
    }

    @Test
    public void refusalNeedsAReason() {
        detail();
        Dialog audit = ShadowDialog.getLatestDialog();
        click(audit.findViewById(R.id.bt_no));
        // With the reason left empty, the refusal stops at a toast and opens no confirmation, so
        // the same audit dialog is reused once the reason is filled in.
        assertEquals("请填写不同意理由", ShadowToast.getTextOfLatestToast());
        ((EditText) audit.findViewById(R.id.shenhe_yijian)).setText("实习任务未完成");
        click(audit.findViewById(R.id.bt_no));
        click(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The store is polled because the update arrives asynchronously; the typed reason is then
        // expected in auditInfo.
        assertTrue(Screens.waitFor(3000, () -> "HeadUnPass".equals(leave("lv-1").get("auditStatusId").getAsString())));
        assertEquals("实习任务未完成", leave("lv-1").get("auditInfo").getAsString());
    }

    @Test
    public void notForTheSecretary() {
        Activity home = HeadHomeTest.home("secretary", "secretary1");
        assertTrue(Screens.texts(home).contains("临时出科查看"));
        assertFalse(Screens.texts(home).contains("请假审批"));
    }

    private static void click(View view) {
        view.performClick();
        Screens.idle(100);
    }

    /**
     * A linear scan of the stored leaves that returns null when no record has the recordFlow, so a
     * caller's get on the result would then throw NullPointerException.
     */
    private static JsonObject leave(String recordFlow) {
        for (JsonObject leave : BackendServer.records("leaves")) {
            if (recordFlow.equals(leave.get("recordFlow").getAsString())) return leave;
        }
        return null;
    }
}
