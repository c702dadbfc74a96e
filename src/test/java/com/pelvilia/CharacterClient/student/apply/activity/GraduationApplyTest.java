/*
 * Robolectric tests of the student's graduation application. open() logs in as the student, taps
 * 结业申报 on the paid student's home and idles so the module screen settles; each test then goes on
 * to the first-exam form, the resit sign-up, the records or the material upload. Results are
 * checked in BackendServer's stored collections (asseApplies, signups, files), not only on screen.
 * Clicks are re-enabled before each test.
 */
package com.pelvilia.CharacterClient.student.apply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Job 10: the graduation application from the home's module: first exam (with its rotation and
 * material lists), resit sign-up, and the records.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that all the form's lists are laid out.
@Config(qualifiers = "h2000dp")
public class GraduationApplyTest {

    /**
     * ButterKnife takes a click only after the main looper has run since the one before; a test
     * that ended right after a click leaves that state behind in this sandbox.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.enableClicks();
    }

    @Test
    public void firstExamIsAppliedWithTheEnteredScores() {
        Activity apply = open();
        // The first-exam card must be shown for this student before its entry is tapped.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.exam_first_card).getVisibility());
        apply.findViewById(R.id.exam_first).performClick();
        Activity first = Screens.follow(apply, FirstExamActivity.class::isInstance, 5000);
        // Waits until the header and both public-course rows have loaded; the label text "姓名 :"
        // must match exactly, with its space and colon.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(first).containsAll(Arrays.asList("姓名 :", "张明", "卫生法规", "循证医学"))));
        // Typed as the keyboard types: the score field takes no decimal point.
        scoreInput(first, 0).getText().append("8.8");
        scoreInput(first, 1).setText("92");

        // The rotation and material lists open from buttons on the first-exam form; both are
        // checked, then the test returns to the form.
        first.findViewById(R.id.rotation_desc).performClick();
        Activity rotation = Screens.follow(first, RotationActivity.class::isInstance, 5000);
        assertTrue(Screens.texts(rotation).containsAll(Arrays.asList("内科轮转", "心内科")));
        // Running the looper here lets ButterKnife accept the next click on the form.
        Screens.idle(100);
        first.findViewById(R.id.apply_material).performClick();
        Activity material = Screens.follow(first, RotationMaterialActivity.class::isInstance, 5000);
        assertTrue(Screens.texts(material).contains("执业医师资格证"));
        Screens.idle(100);

        // Submitting posts the application; exactly one asseApplies row must exist afterwards.
        first.findViewById(R.id.btnSubmit).performClick();
        assertTrue(Screens.waitFor(5000, () -> "申请已提交".equals(ShadowToast.getTextOfLatestToast())));
        List<JsonObject> applies = BackendServer.records("asseApplies");
        assertEquals(1, applies.size());
        JsonObject saved = applies.get(0);
        // The appended "8.8" is stored as "88": the point is dropped and its digits kept.
        assertEquals("88", saved.get("lawScore").getAsString());
        assertEquals("92", saved.get("evidenceScore").getAsString());
        // No remark is typed, so "无" is what the form sends by itself.
        assertEquals("无", saved.get("remark").getAsString());
        // The application is tied to the student's training record r-student.
        assertEquals("r-student", saved.get("recruitFlow").getAsString());
        assertEquals("2026", saved.get("applyYear").getAsString());
        // After a successful submit the form finishes itself.
        assertTrue(first.isFinishing());
    }

    @Test
    public void scoreAbove100IsRefused() {
        Activity apply = open();
        apply.findViewById(R.id.exam_first).performClick();
        Activity first = Screens.follow(apply, FirstExamActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(first).contains("卫生法规")));
        EditText score = scoreInput(first, 0);
        // The limit is checked as the text changes: 150 raises the toast at once and empties the
        // field.
        score.setText("150");
        assertEquals("分数不能大于100分!", ShadowToast.getTextOfLatestToast());
        assertEquals("", score.getText().toString());
        // The refused score is not sent.
        first.findViewById(R.id.btnSubmit).performClick();
        // The submit still goes through, with the law score stored as an empty string.
        assertTrue(Screens.waitFor(5000, () -> "申请已提交".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", BackendServer.records("asseApplies").get(0).get("lawScore").getAsString());
    }

    @Test
    public void resitSignUpShowsInTheRecords() {
        Activity apply = open();
        apply.findViewById(R.id.exam_again).performClick();
        Activity again = Screens.follow(apply, ExamAgainActivity.class::isInstance, 5000);
        // The resit form is prefilled with the student's name, ID number and specialty.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(again).containsAll(Arrays.asList("张明", "110101199003071234", "内科"))));
        ((CheckBox) again.findViewById(R.id.theory)).setChecked(true);
        // Submits with only the theory box checked.
        again.findViewById(R.id.submit).performClick();
        assertTrue(Screens.waitFor(5000, () -> "提交成功!".equals(ShadowToast.getTextOfLatestToast())));
        // Skips the row whose flow is s-1 and keeps the last other signups row; if there is none,
        // signup stays null and the next line fails.
        JsonObject signup = null;
        for (JsonObject each : BackendServer.records("signups")) {
            if (!"s-1".equals(each.get("signupFlow").getAsString())) signup = each;
        }
        // The checked theory box is stored as "Theory".
        assertEquals("Theory", signup.get("theory").getAsString());
        assertEquals("2026", signup.get("signupYear").getAsString());

        // Lets the looper run so that ButterKnife takes the click on the records entry.
        Screens.idle(100);
        apply.findViewById(R.id.exam_record).performClick();
        Activity records = Screens.follow(apply, ExamRecordActivity.class::isInstance, 5000);
        // The records screen must show a pending and an approved entry and the exam number
        // T2025001.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(records).containsAll(Arrays.asList("待审核", "审核通过", "T2025001"))));
    }

    @Test
    public void materialImageIsUploaded() throws Exception {
        Activity apply = open();
        apply.findViewById(R.id.exam_first).performClick();
        Activity first = Screens.follow(apply, FirstExamActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(first).contains("卫生法规")));
        first.findViewById(R.id.apply_material).performClick();
        Activity material = Screens.follow(first, RotationMaterialActivity.class::isInstance, 5000);
        // "添加图片" opens a chooser dialog; the row at position 1 of its lv_select list is clicked,
        // and that choice starts the album picker.
        Screens.clickText(material, "添加图片");
        android.app.Dialog choose = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView items = choose.findViewById(R.id.lv_select);
        items.performItemClick(items.getChildAt(1), 1, 1);
        // The album picker hands back a photo, as the user picks one.
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A real 20×20 JPEG is written to the cache dir, so the upload has a file to read.
        java.io.File photo = new java.io.File(material.getCacheDir(), "licence.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = photo.getAbsolutePath();
        java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> picked = new java.util.ArrayList<>();
        picked.add(item);
        // Returns the picked item with ImagePicker's result code and extra, as the picker would
        // after a choice.
        org.robolectric.Shadows.shadowOf(material).receiveResult(pick, com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS,
                new android.content.Intent().putExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS, picked));
        assertTrue(Screens.waitFor(5000, () -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
        // The upload is stored with the training record it belongs to.
        List<JsonObject> files = BackendServer.records("files");
        // Other rows may be in the files collection, so only licence.jpg is kept; exactly one row
        // must remain.
        files.removeIf(file -> !"licence.jpg".equals(file.get("fileName").getAsString()));
        assertEquals(1, files.size());
        assertEquals("r-student", files.get(0).get("recruitFlow").getAsString());
    }

    /**
     * Logs in, waits up to 10 seconds for the paid student's home and opens the graduation module;
     * the 500 ms idle lets that screen load before it is used.
     */
    private static Activity open() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("结业申报")));
        Screens.clickText(home, "结业申报");
        Activity apply = Screens.follow(home, GraduationApplyActivity.class::isInstance, 5000);
        Screens.idle(500);
        return apply;
    }

    /** The input of the n-th public course score row. */
    private static EditText scoreInput(Activity first, int n) {
        // The rows come from the RecyclerView's laid-out children, so the n-th row must be laid
        // out, which is why the screen is tall.
        RecyclerView list = first.findViewById(R.id.recycle_view_common);
        return list.getChildAt(n).findViewById(R.id.input);
    }
}
