/*
 * Walks the training manual from 培训手册 to a department's progress rows and the lists under them.
 * progress() and categories() are shared entry helpers with their own checks. record() finds a
 * server trainData row by one field, and finished() reads the count column of a category list. The
 * tests add and edit 大病历 records and follow the count and list refreshes. They also check the
 * other category kinds, a required-field refusal, the sub-department grade, the summary, and the
 * activities and exit-exam screens.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 2, the training manual: 培训手册 (MainActivity) lists the student's own rotation departments
 * (DeptFragment); a department shows its progress rows (GlobalProgressActivity); 大病历, 病种,
 * 操作技能 and 手术 show the categories with their counts and percentages
 * (CategoryProgressListActivity), a category its records (DataListActivity). The student adds a record through the server's form (InputActivity) and
 * edits one (EditActivity); the server stores both and the lists show them, Back included. A
 * record without a required field is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall screen, so the department's eleven progress rows are all laid out.
@Config(qualifiers = "w360dp-h2400dp")
public class TrainingManualTest {

    static GlobalProgressActivity progress() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        MainActivity main = OldStudent.open(home, "培训手册", MainActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(main).contains("轮转中")));
        assertFalse(Screens.shot(main).toString(), Screens.texts(main).contains("心内科"));
        GlobalProgressActivity progress = OldStudent.open(main, "内科", GlobalProgressActivity.class);
        List<String> texts = Screens.shot(progress);
        assertTrue(texts.toString(), texts.contains("入科教育") && texts.contains("出科小结"));
        return progress;
    }

    private static CategoryProgressListActivity categories() throws Exception {
        GlobalProgressActivity progress = progress();
        CategoryProgressListActivity categories = OldStudent.open(progress, "大病历", CategoryProgressListActivity.class);
        assertTrue(Screens.shot(categories).contains("首次病程记录"));
        return categories;
    }

    /**
     * Returns the first trainData record whose field exists and equals value as a string, or null
     * if none does. Callers dereference the result, so a missing record fails with a
     * NullPointerException.
     */
    private static JsonObject record(String field, String value) {
        return BackendServer.records("trainData").stream()
                .filter(r -> r.has(field) && value.equals(r.get(field).getAsString())).findFirst().orElse(null);
    }

    /**
     * Reads the finishedNum_txt text of every category row in screen order, so index 0 is the
     * first category's finished count.
     */
    private static List<String> finished(Activity categories) {
        List<String> counts = new java.util.ArrayList<>();
        for (android.view.View v : OldStudent.views(categories, R.id.finishedNum_txt)) {
            counts.add(((android.widget.TextView) v).getText().toString());
        }
        return counts;
    }

    @Test
    public void addsAndEditsRecords() throws Exception {
        CategoryProgressListActivity categories = categories();
        // One finished record before the add; after the new record and Back it must read 2.
        assertEquals("1", finished(categories).get(0));
        DataListActivity records = OldStudent.open(categories, "大病历", DataListActivity.class);
        assertTrue(Screens.shot(records).contains("MR1001"));

        // Add a record through the server's form.
        records.findViewById(R.id.add_btn).performClick();
        InputActivity input = OldStudent.follow(records, InputActivity.class);
        List<EditText> fields = OldStudent.views(input, R.id.edittext);
        fields.get(0).setText("王某");
        fields.get(1).setText("MR2002");
        // Clicking the 次要诊断 text picks that option of the diagnosis-type field, which is saved as
        // mr_diagType sub.
        Screens.clickText(input, "次要诊断");
        Screens.shot(input);
        input.findViewById(R.id.save_btn).performClick();
        assertTrue(OldStudent.toast("保存成功"));
        assertTrue(input.isFinishing());
        // The record is found by its new mr_no; cataFlow c-mr-1 ties it to the category it was
        // added under.
        JsonObject added = record("mr_no", "MR2002");
        assertEquals("王某", added.get("mr_pName").getAsString());
        assertEquals("sub", added.get("mr_diagType").getAsString());
        assertEquals("c-mr-1", added.get("cataFlow").getAsString());
        // Robolectric does not return results between activities by itself, so RESULT_OK is handed
        // to the list by hand to make it refetch and show MR2002.
        shadowOf(records).receiveResult(input.getIntent(), Activity.RESULT_OK, null);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(records).contains("MR2002")));

        // Edit the first record: the form shows its values.
        EditActivity edit = OldStudent.open(records, "MR1001", EditActivity.class);
        List<EditText> values = OldStudent.views(edit, R.id.edittext);
        assertEquals("李某", values.get(0).getText().toString());
        values.get(1).setText("MR1009");
        edit.findViewById(R.id.save_btn).performClick();
        assertTrue(OldStudent.toast("保存成功"));
        // The new mr_no is expected on the record with dataFlow dr-1, the record the form was
        // opened on.
        assertEquals("MR1009", record("dataFlow", "dr-1").get("mr_no").getAsString());
        shadowOf(records).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(records).contains("MR1009")));

        // Back returns RESULT_OK, so the categories refetch the count.
        records.onBackPressed();
        // Back must set RESULT_OK on the list itself; the categories screen then receives that
        // result by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(records).getResultCode());
        shadowOf(categories).receiveResult(records.getIntent(), Activity.RESULT_OK, null);
        // Polled because the refetch answers later. The progress text is read only once the count
        // has reached 2.
        assertTrue(Screens.waitFor(5000, () -> "2".equals(finished(categories).get(0))));
        assertEquals("完成比例：40%", OldStudent.<android.widget.TextView>views(categories, R.id.progress_txt).get(0).getText().toString());
    }

    @Test
    public void editRefetchesAPageThatGrew() throws Exception {
        DataListActivity records = OldStudent.open(categories(), "大病历", DataListActivity.class);
        // A record is added, and the list is not told of it.
        records.findViewById(R.id.add_btn).performClick();
        InputActivity input = OldStudent.follow(records, InputActivity.class);
        List<EditText> fields = OldStudent.views(input, R.id.edittext);
        fields.get(0).setText("王某");
        fields.get(1).setText("MR2002");
        input.findViewById(R.id.save_btn).performClick();
        assertTrue(OldStudent.toast("保存成功"));

        // After an edit, the page refetched holds one row more than the list.
        EditActivity edit = OldStudent.open(records, "MR1001", EditActivity.class);
        OldStudent.<EditText>views(edit, R.id.edittext).get(1).setText("MR1009");
        edit.findViewById(R.id.save_btn).performClick();
        assertTrue(OldStudent.toast("保存成功"));
        shadowOf(records).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        // Only the edit reported a result, so both the edited number and the record the list was
        // never told of must show after that single refetch.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(records).containsAll(java.util.Arrays.asList("MR1009", "MR2002"))));
    }

    @Test
    public void listsDiseaseSkillAndOperationCategories() throws Exception {
        GlobalProgressActivity progress = progress();
        // Each category kind opens the same CategoryProgressListActivity, told apart only by the
        // row that was clicked.
        assertTrue(Screens.shot(OldStudent.open(progress, "病种", CategoryProgressListActivity.class)).contains("慢性阻塞性肺疾病"));
        assertTrue(Screens.shot(OldStudent.open(progress, "手术", CategoryProgressListActivity.class)).contains("胃镜检查"));
        CategoryProgressListActivity skills = OldStudent.open(progress, "操作技能", CategoryProgressListActivity.class);
        DataListActivity records = OldStudent.open(skills, "胸腔穿刺术", DataListActivity.class);
        records.findViewById(R.id.add_btn).performClick();
        // The add form for a skill category is the server's form for that kind, with 操作名称 as one
        // of its field labels.
        assertTrue(Screens.shot(OldStudent.follow(records, InputActivity.class)).contains("操作名称 :"));
    }

    @Test
    public void recordWithoutRequiredFieldIsRefused() throws Exception {
        CategoryProgressListActivity categories = categories();
        DataListActivity records = OldStudent.open(categories, "大病历", DataListActivity.class);
        records.findViewById(R.id.add_btn).performClick();
        InputActivity input = OldStudent.follow(records, InputActivity.class);
        // Only the second field, the record number, is filled; the first, the patient name, is
        // left blank so that the required-field check refuses the save.
        OldStudent.<EditText>views(input, R.id.edittext).get(1).setText("MR2002");
        input.findViewById(R.id.save_btn).performClick();
        assertTrue(OldStudent.toast("病人姓名不能为空!"));
        // The d-nk trainData count stays at 2, so the refused record was not stored.
        assertEquals(2, BackendServer.records("trainData").stream().filter(r -> "d-nk".equals(r.get("deptFlow").getAsString())).count());
    }

    @Test
    public void gradesTheSubDepartment() throws Exception {
        GlobalProgressActivity progress = progress();
        SubDeptActivity subDepts = OldStudent.open(progress, "双向评价", SubDeptActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(subDepts).contains("内科一病区")));
        // Reached from 双向评价 rather than 轮转科室, SubDeptActivity hides its add button.
        assertTrue(subDepts.findViewById(R.id.add_btn).getVisibility() != android.view.View.VISIBLE);
        EditActivity form = OldStudent.open(subDepts, "评价科室", EditActivity.class);
        assertTrue(Screens.texts(form).contains("科室评分 :"));
        List<EditText> fields = OldStudent.views(form, R.id.edittext);
        // The department grade is a typed text field, unlike the teacher form's choice, and is
        // stored as deptScore 95.
        fields.get(0).setText("95");
        fields.get(1).setText("带教认真");
        form.findViewById(R.id.save_btn).performClick();
        assertTrue(OldStudent.toast("保存成功"));
        JsonObject row = BackendServer.records("subDepts").stream().filter(r -> "d-nk".equals(r.get("deptFlow").getAsString())).collect(java.util.stream.Collectors.toList()).get(0);
        assertEquals("95", row.get("deptScore").getAsString());
        assertEquals("带教认真", row.get("deptComment").getAsString());
    }

    @Test
    public void writesTheSummary() throws Exception {
        GlobalProgressActivity progress = progress();
        EditActivity summary = OldStudent.open(progress, "出科小结", EditActivity.class);
        OldStudent.<EditText>views(summary, R.id.edittext).get(0).setText("掌握了常见病的诊治");
        summary.findViewById(R.id.save_btn).performClick();
        assertTrue(OldStudent.toast("保存成功"));
        // The summary is found by its dataType summary, the only field the test knows it by.
        JsonObject saved = record("dataType", "summary");
        assertEquals("掌握了常见病的诊治", saved.get("summary_content").getAsString());

        // Opening 出科小结 again from the same progress screen must load the saved text into the form.
        EditActivity again = OldStudent.open(progress, "出科小结", EditActivity.class);
        assertEquals("掌握了常见病的诊治", OldStudent.<EditText>views(again, R.id.edittext).get(0).getText().toString());
    }

    @Test
    public void activitiesAndExitExam() throws Exception {
        GlobalProgressActivity progress = progress();
        ActivityActivity activities = OldStudent.open(progress, "参加活动", ActivityActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(activities).contains("小讲课")));
        Screens.shot(activities);

        CKLLEXAMActivity exams = OldStudent.open(progress, "出科考核", CKLLEXAMActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(exams).contains("内科")));
        Screens.shot(exams);
        // The begain button of the first exam row opens X5WebActivity. The exam page travels as
        // the url extra, ending in paperFlow paper-nk.
        OldStudent.views(exams, R.id.begain).get(0).performClick();
        Activity exam = OldStudent.follow(exams, com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity.class);
        assertTrue(exam.getIntent().getStringExtra("url").endsWith("/examPage?paperFlow=paper-nk"));
    }
}
