/*
 * Follows two paths from the older teacher home: opening a student's detail and one of their
 * disease records, and auditing records from the audit module's counts screen. The audit test
 * needs its order: one record is passed on its own, then the batch audit passes the rest of that
 * type, then the emptied list refuses the batch. Results are checked through toasts and through
 * auditId in BackendServer's resRecs records, read by auditOf.
 */
package com.pelvilia.TeacherClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The older teacher client: the department's students and their record forms (job 1), and the
 * audit of their records (job 2).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherStudentsTest {

    @Test
    public void teacherOpensAStudentsRecordForm() throws Exception {
        NewTeacherMainActivity home = Flow.home("teacher", "teacher123", NewTeacherMainActivity.class);
        Flow.shows(home, "姓名：张明");
        Flow.shows(home, "轮转中学员:2");
        // contains checks at once without waiting, which is enough because the shows calls above
        // have already waited for the home to load.
        assertTrue(Screens.texts(home).contains("您好，王芳老师"));

        Flow.tap(home, "姓名：张明");
        DetailStuListActivity detail = Flow.next(home, DetailStuListActivity.class);
        Flow.tap(detail, "张明");
        Flow.tap(detail, "病种");
        // The 病种 entry opens the list of that student's disease records.
        BzCommonActivity records = Flow.next(detail, BzCommonActivity.class);
        Flow.shows(records, "病人姓名 : 患者丙");
        Flow.tap(records, "病人姓名 : 患者丙");
        BzCommonDetailActivity record = Flow.next(records, BzCommonDetailActivity.class);
        Flow.shows(record, "糖尿病");
        Screens.shot(record);
    }

    @Test
    public void teacherAuditsOneRecordThenAllOfAType() throws Exception {
        NewTeacherMainActivity home = Flow.home("teacher", "teacher123", NewTeacherMainActivity.class);
        home.findViewById(R.id.rb_sjsh).performClick();
        StudentsListActicvity students = Flow.next(home, StudentsListActicvity.class);
        Flow.tap(students, "张明");
        ReviewDataListActivity counts = Flow.next(students, ReviewDataListActivity.class);
        // The count fills in after loading, and the boolean from waitFor is not checked, so the
        // assertEquals below is what fails if it never reads 4.
        Screens.waitFor(10000, () -> "4".equals(((android.widget.TextView) counts.findViewById(R.id.blcount_tv)).getText().toString()));
        assertEquals("4", ((android.widget.TextView) counts.findViewById(R.id.blcount_tv)).getText().toString());
        // The 手术 list shows each record's date.
        counts.findViewById(R.id.ss_ry).performClick();
        Flow.shows(Flow.next(counts, SsCommonActivity.class), "填写日期 ：2024-03-14");

        // Each click starts a new CommonActivity, so every round below reloads the 大病历 list.
        counts.findViewById(R.id.bl_ry).performClick();
        CommonActivity list = Flow.next(counts, CommonActivity.class);
        Flow.shows(list, "病人姓名 : 刘患者");
        Flow.tap(list, "病人姓名 : 刘患者");
        CommonDetailActivity one = Flow.next(list, CommonDetailActivity.class);
        Flow.shows(one, "社区获得性肺炎");
        // This passes only the one record shown in the detail.
        one.findViewById(R.id.tongguo_tv).performClick();
        // The detail closes with the audit's answer.
        Screens.waitFor(10000, one::isFinishing);
        assertEquals("审核通过!", ShadowToast.getTextOfLatestToast());
        // A passed record's auditId reads isAudit.
        assertEquals("isAudit", auditOf("rec-1"));

        // The other pending 大病历 records: 以上全部审核 audits them.
        counts.findViewById(R.id.bl_ry).performClick();
        CommonActivity rest = Flow.next(counts, CommonActivity.class);
        Flow.shows(rest, "病人姓名 : 刘一");
        // The batch audit passes every record left in the list; its toast has no exclamation mark,
        // unlike the single audit's.
        rest.findViewById(R.id.shenhe_tv).performClick();
        Screens.waitFor(10000, rest::isFinishing);
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
        // rec-mr1 stands for the records passed by the batch.
        assertEquals("isAudit", auditOf("rec-mr1"));

        // Nothing of 大病历 is left: the batch audit refuses.
        counts.findViewById(R.id.bl_ry).performClick();
        CommonActivity again = Flow.next(counts, CommonActivity.class);
        Flow.shows(again, "暂无数据...");
        // With an empty list the batch audit only shows a toast and sends nothing.
        again.findViewById(R.id.shenhe_tv).performClick();
        assertEquals("无数据需要审核", ShadowToast.getTextOfLatestToast());
    }

    /**
     * This throws NoSuchElementException when no record has this recFlow; a record without auditId
     * gives null from get, and calling getAsString on that throws.
     */
    static String auditOf(String recFlow) {
        return BackendServer.records("resRecs").stream()
                .filter(r -> recFlow.equals(r.get("recFlow").getAsString()))
                .findFirst().get().get("auditId").getAsString();
    }
}
