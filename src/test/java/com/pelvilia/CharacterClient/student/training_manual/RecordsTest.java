/*
 * Drives the paid student's training-manual record screens and checks both what they show and what
 * the server has stored, through BackendServer.records for trainData and outLocks. Each test
 * enters through Manual.roundData or Manual.module and moves between list and edit screens with
 * Manual.open and Manual.next. The private helpers press the latest dialog's positive button, look
 * up a stored record by its dataFlow, find the list row that holds a text, read a row's percentage
 * and collect edit fields in layout order. The assertions rest on the seeded data: adding one case
 * moves the finished count from 1 to 2 and the case row's percentage from 33 to 66.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Training manual, records: add with an image, edit and delete, with the counts and percentages following; skill and activity records. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /** Lets the clicks' follow-ups run (ButterKnife re-enables clicks by a posted runnable). */
    @After
    public void settle() {
        Screens.idle(300);
    }

    @Test
    public void addsACaseWithAnImageAndTheCountRises() throws Exception {
        Activity round = Manual.roundData();
        assertEquals("33", percent(round, "大病历"));
        Activity cases = Manual.open(round, "大病历", IllnessCaseActivity.class, "刘洋");
        // tv_finished shows the finished case count, which is 1 in the seeded data.
        assertEquals("1", ((TextView) cases.findViewById(R.id.tv_finished)).getText().toString());
        cases.findViewById(R.id.iv_right_icon).performClick();
        Activity edit = Manual.next(cases, EditActivity.class, "病人姓名");
        // Fields come in view-tree order; the test relies on the first being the patient name and
        // the second the diagnosis.
        List<EditText> fields = edits(edit.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText("赵雷");
        fields.get(1).setText("心房颤动");

        Screens.clickText(edit, "病历图片");
        Activity addCase = Manual.next(edit, AddCaseActivity.class, null);
        RecyclerView grid = addCase.findViewById(R.id.stu_recycler_view);
        // The first grid cell opens the choice dialog. After one upload the grid holds two items,
        // and the second cell opens the image.
        grid.getChildAt(0).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select);
        // Picks the entry at position 1, which starts a screen for a result.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        Intent picker = shadowOf(addCase).getNextStartedActivityForResult().intent;
        // Robolectric queues that start as an ordinary started activity too; taking it off keeps
        // later follows and null checks from seeing it.
        shadowOf(addCase).getNextStartedActivity();
        // Hands the picker's result back by hand, with request code 1004 and a photo in
        // extra_result_items, which sets off the upload to the server.
        shadowOf(addCase).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", UpLoadFormTest.photo(addCase)));
        assertTrue(Screens.waitFor(10000, () -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
        Screens.idle(200);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.getChildAt(1).performClick();
        Activity big = Manual.next(addCase, BigImageActivity.class, "1/1");
        big.findViewById(R.id.iv_back).performClick();
        // Robolectric delivers no result between activities by itself, so the image viewer's
        // result code and intent are passed back to addCase under the intent it was started with.
        shadowOf(addCase).receiveResult(shadowOf(addCase).getNextStartedActivityForResult().intent,
                shadowOf(big).getResultCode(), shadowOf(big).getResultIntent());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Going back sets addCase's result, which is then passed to the edit screen in the same
        // way.
        addCase.onBackPressed();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(addCase).getResultCode(), shadowOf(addCase).getResultIntent());

        edit.findViewById(R.id.iv_right_icon).performClick();
        // Saving asks for confirmation first; confirm presses the positive button and idles.
        confirm();
        assertTrue(Screens.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(cases).contains("赵雷")));
        assertEquals("2", ((TextView) cases.findViewById(R.id.tv_finished)).getText().toString());
        // Finds the stored record by its patient name; get() fails the test if it was not saved.
        JsonObject saved = BackendServer.records("trainData").stream()
                .filter(r -> r.has("mr_pName") && "赵雷".equals(r.get("mr_pName").getAsString())).findFirst().get();
        assertEquals("心房颤动", saved.get("mr_diagName").getAsString());
        // The stored json holds the uploaded image's download path, which shows the image is
        // linked to the record.
        assertTrue(saved.get("json").getAsString(), saved.get("json").getAsString().contains("/download/"));
        ((RoundDataActivity) round).onRefresh();
        assertTrue(Screens.waitFor(5000, () -> "66".equals(percent(round, "大病历"))));
    }

    @Test
    public void listsSkillAndActivityRecords() {
        Activity round = Manual.roundData();
        Activity skills = Manual.open(round, "操作技能", CategoryProgressActivity.class, "心电图操作");
        Activity records = Manual.open(skills, "心电图操作", SubCategoryProgressActivity.class, "常规心电图");
        // The list's column header shows once the records are loaded.
        assertTrue(Screens.texts(records).toString(), Screens.texts(records).contains("操作名称"));
        Activity activities = Manual.open(round, "活动记录", ActivityActivity.class, "王芳");
        assertTrue(Screens.texts(activities).toString(), Screens.texts(activities).contains("活动名称"));
    }

    @Test
    public void editsAndDeletesADiseaseRecord() {
        Activity categories = Manual.open(Manual.roundData(), "病种", CategoryProgressActivity.class, "高血压");
        Activity records = Manual.open(categories, "高血压", SubCategoryProgressActivity.class, "孙丽");
        Activity edit = Manual.open(records, "孙丽", EditActivity.class, null);
        // The edit screen builds its fields only after loading the record, so this waits until any
        // EditText exists.
        assertTrue(Screens.waitFor(5000, () -> !edits(edit.getWindow().getDecorView(), new ArrayList<>()).isEmpty()));
        EditText name = edits(edit.getWindow().getDecorView(), new ArrayList<>()).get(0);
        assertEquals("孙丽", name.getText().toString());
        name.setText("孙芳");
        edit.findViewById(R.id.iv_right_icon).performClick();
        confirm();
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(records).contains("孙芳")));
        // td-2 is the seeded record's dataFlow; the server now holds the edited name under it.
        assertEquals("孙芳", find("td-2").get("disease_pName").getAsString());

        View row = row(records, "孙芳");
        // Long-clicking the row (the view the adapter listens on) asks to confirm the delete.
        row.performLongClick();
        confirm();
        assertTrue(Screens.waitFor(5000, () -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        // find returns null once no trainData record has that dataFlow.
        assertNull(find("td-2"));
        assertTrue(!Screens.texts(records).contains("孙芳"));
    }

    @Test
    public void refusesAnEmptyRequiredField() {
        Activity cases = Manual.open(Manual.roundData(), "大病历", IllnessCaseActivity.class, "刘洋");
        cases.findViewById(R.id.iv_right_icon).performClick();
        Activity edit = Manual.next(cases, EditActivity.class, "病人姓名");
        edit.findViewById(R.id.iv_right_icon).performClick();
        assertEquals("请输入病人姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesDeletingAnAuditedRecord() {
        Activity categories = Manual.open(Manual.roundData(), "病种", CategoryProgressActivity.class, "高血压");
        Activity records = Manual.open(categories, "高血压", SubCategoryProgressActivity.class, "陈刚");
        // The seeded record is refused at once with a toast and no dialog, and it stays stored as
        // td-3.
        row(records, "陈刚").performLongClick();
        assertEquals("该数据不能删除", ShadowToast.getTextOfLatestToast());
        assertNotNull(find("td-3"));
    }

    @Test
    public void asksToUnlockARecordAfterTheExitDeadline() {
        Activity categories = Manual.open(Manual.roundData(), "手术", CategoryProgressActivity.class, "冠脉造影");
        // The list may be empty, so no text is awaited; the idle lets it load before the add icon
        // is used.
        Activity records = Manual.open(categories, "冠脉造影", SubCategoryProgressActivity.class, null);
        Screens.idle(300);
        records.findViewById(R.id.iv_right_icon).performClick();
        Activity edit = Manual.next(records, EditActivity.class, "手术名称");
        List<EditText> fields = edits(edit.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText("周敏");
        fields.get(1).setText("冠状动脉造影术");
        edit.findViewById(R.id.iv_right_icon).performClick();
        confirm();
        // After the confirmed save the server refuses the record, and a dialog whose positive
        // button reads 申请解锁 appears; the poll checks that button's text.
        assertTrue(Screens.waitFor(5000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null
                && "申请解锁".contentEquals(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText())));
        confirm();
        // Confirming stores an unlock request in outLocks, while no surgery record (one with
        // op_pName) is saved.
        assertTrue(Screens.waitFor(5000, () -> !BackendServer.records("outLocks").isEmpty()));
        assertEquals("2026-03-31", BackendServer.records("outLocks").get(0).get("outDate").getAsString());
        assertTrue(BackendServer.records("trainData").stream().noneMatch(r -> r.has("op_pName")));
    }

    @Test
    public void refusesRecordsOfALockedManual() {
        // Enters through the module directly to choose the other plan, whose manual is locked.
        Activity select = Manual.module("培训手册", DeptSelectActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(select).contains("全科医学轮转方案")));
        Activity depts = Manual.open(select, "全科医学轮转方案", StandardDepartmentActivity.class, "全科医学科");
        // String.valueOf turns the CharSequence message, or a missing one, into a comparable
        // string.
        assertTrue(Screens.waitFor(5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "培训手册已过填写期限，不可编辑".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity cases = Manual.open(Manual.open(depts, "全科医学科", RoundDataActivity.class, "大病历"),
                "大病历", IllnessCaseActivity.class, null);
        // The add icon is shown only after the list loads; the click on it is then refused with a
        // toast and starts nothing.
        assertTrue(Screens.waitFor(5000, () -> cases.findViewById(R.id.iv_right_icon).getVisibility() == View.VISIBLE));
        cases.findViewById(R.id.iv_right_icon).performClick();
        assertEquals("培训手册已过填写期限，不可编辑", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Presses the positive button of the latest dialog, which must be an AlertDialog, then idles
     * 300 ms so the follow-up request and toast can run.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(300);
    }

    private static JsonObject find(String dataFlow) {
        // Returns the first trainData record whose dataFlow matches, or null when none does.
        return BackendServer.records("trainData").stream()
                .filter(r -> dataFlow.equals(r.get("dataFlow").getAsString())).findFirst().orElse(null);
    }

    /** The list row holding the text (the view the list's adapter listens on). */
    private static View row(Activity activity, String text) {
        View view = Screens.find(activity.getWindow().getDecorView(), text);
        // Climbs from the view holding the text up to the direct child of the RecyclerView, the
        // item view that carries the click listeners.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The percentage shown on the round data row of the title. */
    private static String percent(Activity round, String title) {
        // Reads tv_round_percent inside the row of that title, for example "33" for 大病历 before a
        // case is added.
        return ((TextView) row(round, title).findViewById(R.id.tv_round_percent)).getText().toString();
    }

    /**
     * Depth-first and in child order, so the fields come in layout order; each EditText is added
     * to found, and the same list is returned.
     */
    private static List<EditText> edits(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) edits(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

}
