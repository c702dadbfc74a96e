/*
 * Drives the teacher's data-audit screens: the trainee list, the rotation's category list, each
 * category's record list and the record details. Results are checked in the "resRecs" records of
 * BackendServer. open is the shared step: it clicks a text, requires the next screen to be exactly
 * the given class, and waits for a text on it. functions chains these steps after a fresh login up
 * to the category list, where every test starts.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherHomeActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the teacher audits a trainee's records, one at a time and all of a kind at once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExamineDataJobsTest {

    /** Lets a ButterKnife click's re-enabling run before the next test (its flag is static). */
    @org.junit.After
    public void settle() throws Exception {
        Screens.idle(200);
        Screens.enableClicks();
    }

    /** Taps the text and checks that the screen of that class opens showing the given text. */
    public static Activity open(Activity from, String text, Class<? extends Activity> cls, String shows) {
        Screens.clickText(from, text);
        Activity next = Screens.follow(from, cls::isInstance, 5000);
        // The follow predicate accepts subclasses, and this equality check narrows that to the
        // exact class.
        assertEquals(cls, next.getClass());
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(next).contains(shows)));
        return next;
    }

    /** Logs in as the teacher and opens the pending categories of 张明's rotation. */
    static Activity functions() {
        Activity home = Screens.follow(LoginTest.logIn("teacher", "teacher123"), TeacherHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("欢迎您，王芳")));
        // The trainee list must show the trainee before the trainee is clicked to expand the
        // rotations.
        Activity doctors = open(home, "数据审核", ExamineDataActivity.class, "张明");
        Screens.clickText(doctors, "张明");
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(doctors).contains("内科一病区")));
        // 大病历 appearing on the category list shows the screen has loaded.
        return open(doctors, "内科一病区", ExamineDataFunlistActivity.class, "大病历");
    }

    static JsonObject record(String flow) {
        return BackendServer.records("resRecs").stream()
                .filter(r -> r.get("dataFlow").getAsString().equals(flow)).findFirst().get();
    }

    @Test
    public void auditsOneRecordAndOpensEachKind() {
        Activity functions = functions();
        // Besides 大病历, four other categories must be listed.
        assertTrue(Screens.texts(functions).containsAll(java.util.Arrays.asList("病种", "操作技能", "手术", "活动")));
        Activity list = open(functions, "大病历", ExamineDataSubFunListActivity.class, "刘患者");
        Activity detail = open(list, "刘患者", ExamineDataMrDetailActivity.class, "MR1001");
        assertTrue(Screens.texts(detail).contains("社区获得性肺炎"));
        // The detail's button audits this one record, setting auditId to isAudit and pending to N.
        detail.findViewById(R.id.bt).performClick();
        assertTrue(Screens.waitFor(5000, () -> "审核成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("isAudit", record("rec-1").get("auditId").getAsString());
        assertEquals("N", record("rec-1").get("pending").getAsString());

        // Each remaining kind opens its own detail class. Each check pairs a record's list text
        // with a text from its detail.
        open(open(functions, "病种", ExamineDataSubFunListActivity.class, "杨患者"),
                "杨患者", ExamineDataDiseaseDetailActivity.class, "糖尿病");
        open(open(functions, "操作技能", ExamineDataSubFunListActivity.class, "黄患者"),
                "黄患者", ExamineDataSkillDetailActivity.class, "胸腔穿刺");
        open(open(functions, "手术", ExamineDataSubFunListActivity.class, "林患者"),
                "林患者", ExamineDataOperationActivity.class, "阑尾切除术");
        open(open(functions, "活动", ExamineDataSubFunListActivity.class, "教学查房"),
                "教学查房", ExamineDataAcitivtyDetailAcitvity.class, "心衰患者的管理");
    }

    @Test
    public void auditsAllRecordsOfAKind() {
        Activity list = open(functions(), "大病历", ExamineDataSubFunListActivity.class, "陈患者");
        // The submit button audits the whole list at once. rec-1 and rec-2 become N, while rec-3
        // must keep Y, so not every record was touched.
        list.findViewById(R.id.bt_submit).performClick();
        assertTrue(Screens.waitFor(5000, () -> "一键审核成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("N", record("rec-1").get("pending").getAsString());
        assertEquals("N", record("rec-2").get("pending").getAsString());
        assertEquals("Y", record("rec-3").get("pending").getAsString());
    }

    @Test
    public void recordWithoutImagesSaysSo() {
        Activity list = open(functions(), "大病历", ExamineDataSubFunListActivity.class, "刘患者");
        Activity detail = open(list, "刘患者", ExamineDataMrDetailActivity.class, "MR1001");
        // With no images, the images row shows a toast straight away instead of opening a viewer.
        detail.findViewById(R.id.ll_images).performClick();
        assertEquals("暂无图片", ShadowToast.getTextOfLatestToast());
    }
}
