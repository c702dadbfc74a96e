/*
 * Tests the recruitment screens reached from the unpaid student home (login student2) against
 * BackendServer. The helpers chain the navigation: home logs in, orgPlans opens the enrollment
 * list and then the plans of the first hospital, trainRecordT2 opens the internal-medicine
 * training record, and rowChild reaches a view inside one RecyclerView row. Each test taps and
 * types, waits for screens and toasts, then checks what the server recorded under keys such as
 * recruitApplies, doctorInfoSaves, trainRecords, files and recruitReports. Results of child
 * screens are handed back with receiveResult because Robolectric does not deliver them. The
 * h1500dp screen lays out more list rows at once, which rowChild needs because getChildAt only
 * reaches rows that are laid out.
 */
package com.pelvilia.CharacterClient.student.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.home.activity.NoPaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Job 11: recruitment from the unpaid student's home: plan browse and apply, the application
 * records, and the training records with the check before a new one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class RecruitTest {

    /**
     * ButterKnife takes a click only after the main looper has run since the one before; a test
     * that ended right after a click leaves that state behind in this sandbox.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.enableClicks();
    }

    @Test
    public void planIsBrowsedAndAppliedForThenShownInTheRecords() {
        Activity home = home();
        Activity desc = orgPlans(home);
        // The plan screen must show the hospital, the sign-up period and both specialties before
        // any row is used.
        assertTrue(Screens.texts(desc).containsAll(Arrays.asList("市第一人民医院", "报名时间：6月1日至6月30日", "内科", "外科")));

        // Row 0 is the internal-medicine plan. Its detail text loads after the screen opens, hence
        // the waitFor.
        rowChild(desc, 0, R.id.bt_desc).performClick();
        Activity major = Screens.follow(desc, MajorDescActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(major).contains("内科培训三年，轮转心内、呼吸、消化等科室。")));
        // A full plan offers no sign-up.
        assertEquals(View.GONE, rowChild(desc, 1, R.id.bt_sign).getVisibility());

        // Lets the looper run after the last click so that, under the rule in the class's click
        // comment, the sign-up click is accepted.
        Screens.idle(100);
        rowChild(desc, 0, R.id.bt_sign).performClick();
        Activity sign = Screens.follow(desc, SignExamActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(sign).containsAll(Arrays.asList("市第一人民医院", "内科"))));
        sign.findViewById(R.id.bt_save).performClick();
        assertTrue(Screens.waitFor(5000, () -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
        // On success, the sign-up screen sets result code 205.
        assertEquals(205, shadowOf(sign).getResultCode());
        // The list holds 2 after a single application, so one was already on file; the new one is
        // at index 1 with student2's flow u-student2 and speId 0100.
        List<JsonObject> applies = BackendServer.records("recruitApplies");
        assertEquals(2, applies.size());
        assertEquals("u-student2", applies.get(1).get("doctorFlow").getAsString());
        assertEquals("0100", applies.get(1).get("speId").getAsString());

        // The home screen is still open underneath, so the records screen opens from it, and the
        // new application shows as pending review.
        Screens.clickText(home, "报考记录");
        Activity records = Screens.follow(home, ExamRecordActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(records).containsAll(Arrays.asList("市第一人民医院", "内科", "待审核"))));
        // Tapping the status text opens the detail, which names the applicant and the specialty.
        Screens.clickText(records, "待审核");
        Activity detail = Screens.follow(records, ExamRecordDescActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(detail).containsAll(Arrays.asList("李华", "内科"))));
    }

    @Test
    public void secondApplicationInAYearIsRefused() {
        Activity home = home();
        // Both passes take the same route, so the first application is accepted and the second
        // hits the once-a-year rule.
        for (int i = 0; i < 2; i++) {
            Activity desc = orgPlans(home);
            rowChild(desc, 0, R.id.bt_sign).performClick();
            Activity sign = Screens.follow(desc, SignExamActivity.class::isInstance, 5000);
            assertTrue(Screens.waitFor(5000, () -> Screens.texts(sign).contains("内科")));
            sign.findViewById(R.id.bt_save).performClick();
            Screens.idle(1000);
        }
        assertEquals("本年度已报名，不能重复报名", ShadowToast.getTextOfLatestToast());
        // The count of 2 matches the one after a single accepted application in the first test, so
        // the refused attempt stored nothing.
        assertEquals(2, BackendServer.records("recruitApplies").size());
    }

    @Test
    public void trainingRecordsListedAndNewOneOpensAfterTheCheck() {
        Activity home = home();
        Screens.clickText(home, "报送信息");
        Activity list = Screens.follow(home, TrainRecordListActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(list).contains("住院医师(外科)")));
        View add = list.findViewById(R.id.tv_right);
        // The add button appears only after the list has loaded, so the test waits for it before
        // clicking.
        assertTrue(Screens.waitFor(5000, () -> add.getVisibility() == View.VISIBLE));
        add.performClick();
        Activity form = Screens.follow(list, TrainMsgActivity.class::isInstance, 5000);
        assertTrue(form instanceof TrainMsgActivity);
        // The form is opened with the startDateCheck extra 2024-09-01.
        assertEquals("2024-09-01", form.getIntent().getStringExtra("startDateCheck"));
    }

    @Test
    public void applicantProfileIsEditedAndSaved() {
        Activity home = home();
        Screens.clickText(home, "报考信息");
        Activity profile = Screens.follow(home, ExamMsgActivity.class::isInstance, 5000);
        View education = profile.findViewById(R.id.tv_education);
        // The education entry is shown only once the profile has loaded.
        assertTrue(Screens.waitFor(5000, () -> education.isShown()));
        education.performClick();
        Activity section = Screens.follow(profile, UserMsgActivity.class::isInstance, 5000);
        assertTrue(Screens.texts(section).contains("毕业院校"));
        ((android.widget.EditText) rowChild(section, 0, R.id.et_content)).setText("南京医科大学");
        section.findViewById(R.id.tv_submit).performClick();
        assertTrue(section.isFinishing());
        // The section's result intent carries the edited values back to the profile screen.
        // Without this call, the profile would save without them.
        shadowOf(profile).receiveResult(section.getIntent(), shadowOf(section).getResultCode(), shadowOf(section).getResultIntent());

        Screens.idle(100);
        profile.findViewById(R.id.tv_submit).performClick();
        assertTrue(Screens.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The saved record uses dotted keys such as education.school and user.userName.
        JsonObject saved = BackendServer.records("doctorInfoSaves").get(0);
        assertEquals("南京医科大学", saved.get("education.school").getAsString());
        assertEquals("李华", saved.get("user.userName").getAsString());
        // A field under an optional one's chosen option is sent too.
        assertEquals("2024", saved.get("doctor.graduateYear").getAsString());
    }

    @Test
    public void profileWithoutARequiredFieldIsRefused() {
        Activity home = home();
        Screens.clickText(home, "报考信息");
        Activity profile = Screens.follow(home, ExamMsgActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> profile.findViewById(R.id.tv_education).isShown()));
        // Submitting with no school typed is refused on the device.
        profile.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入毕业院校", ShadowToast.getTextOfLatestToast());
        // The idle gives any request time to arrive, so the empty record list shows that nothing
        // was sent.
        Screens.idle(500);
        assertTrue(BackendServer.records("doctorInfoSaves").isEmpty());
    }

    @Test
    public void trainingRecordIsSubmitted() {
        Activity record = trainRecordT2();
        record.findViewById(R.id.tv_submit).performClick();
        assertTrue(Screens.waitFor(5000, () -> "报送成功".equals(ShadowToast.getTextOfLatestToast())));
        // Submitting record t-2 moves its auditStatusId to Auditing and closes the screen.
        assertEquals("Auditing", trainRecord("t-2").get("auditStatusId").getAsString());
        assertTrue(record.isFinishing());
    }

    @Test
    public void trainingRecordIsDeleted() {
        Activity record = trainRecordT2();
        record.findViewById(R.id.tv_delete).performClick();
        assertTrue(Screens.waitFor(5000, () -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        // One trainRecords entry is left after t-2 is deleted.
        assertEquals(1, BackendServer.records("trainRecords").size());
    }

    @Test
    public void certificateImageIsUploadedAndGraduationInfoSaved() throws Exception {
        Activity record = trainRecordT2();
        ((android.widget.EditText) record.findViewById(R.id.tv_specialCertNo)).setText("ZS2029001");
        // The view button of the certificate field opens the image screen, whose right-hand button
        // offers a source dialog.
        record.findViewById(R.id.tv_specialFileUrl_see).performClick();
        Activity image = Screens.follow(record, SeeImageActivity.class::isInstance, 5000);
        image.findViewById(R.id.tv_right).performClick();
        android.app.Dialog choose = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView items = choose.findViewById(R.id.lv_select);
        // Clicks item 1 of the dialog's list, at position 1 with id 1.
        items.performItemClick(items.getChildAt(1), 1, 1);
        // The album picker hands back a photo, as the user picks one.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A real 20×20 JPEG at quality 90 is written to the cache, so the returned path points at
        // a file that can be read and uploaded.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "cert.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Builds the result as ImagePicker returns it: a list of ImageItem under
        // EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS.
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = photo.getAbsolutePath();
        java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> picked = new java.util.ArrayList<>();
        picked.add(item);
        shadowOf(image).receiveResult(pick, com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS, picked));
        // After the upload, the image screen finishes with code 222; that result and its intent
        // are then forwarded to the record screen by hand.
        assertTrue(Screens.waitFor(5000, image::isFinishing));
        assertEquals(222, shadowOf(image).getResultCode());
        shadowOf(record).receiveResult(image.getIntent(), 222, shadowOf(image).getResultIntent());

        Screens.idle(100);
        record.findViewById(R.id.tv_save_exam).performClick();
        assertTrue(Screens.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject saved = trainRecord("t-2");
        assertEquals("ZS2029001", saved.get("specialCertNo").getAsString());
        // The saved specialFileUrl is the fileFlow of a stored file. The loop keeps the last
        // match, whose fileType must name the field.
        String file = saved.get("specialFileUrl").getAsString();
        JsonObject stored = null;
        for (JsonObject each : BackendServer.records("files")) {
            if (file.equals(each.get("fileFlow").getAsString())) stored = each;
        }
        assertEquals("specialFileUrl", stored.get("fileType").getAsString());
    }

    /**
     * Logs in, opens the training list and the internal-medicine record t-2. It waits until that
     * record shows its not-submitted status, hospital and date.
     */
    private static Activity trainRecordT2() {
        Activity home = home();
        Screens.clickText(home, "报送信息");
        Activity list = Screens.follow(home, TrainRecordListActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(list).contains("住院医师(内科)")));
        Screens.clickText(list, "住院医师(内科)");
        Activity record = Screens.follow(list, TrainRecordActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(record).containsAll(Arrays.asList("未报送", "市第一人民医院", "2026-09-01"))));
        return record;
    }

    /**
     * Returns the first trainRecords entry with the given recruitFlow, or fails the test with that
     * flow.
     */
    private static JsonObject trainRecord(String flow) {
        for (JsonObject each : BackendServer.records("trainRecords")) {
            if (flow.equals(each.get("recruitFlow").getAsString())) return each;
        }
        throw new AssertionError(flow);
    }

    @Test
    public void admittedApplicationIsReportedFor() {
        Activity home = home();
        Screens.clickText(home, "报考记录");
        Activity records = Screens.follow(home, ExamRecordActivity.class::isInstance, 5000);
        // The general-practice application in the records is one that can be reported for.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(records).contains("全科")));
        Screens.clickText(records, "全科");
        Activity detail = Screens.follow(records, ExamRecordDescActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(detail).containsAll(Arrays.asList("市中心医院", "84"))));
        detail.findViewById(R.id.bt_report).performClick();
        Activity report = Screens.follow(detail, ReportActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(report).containsAll(Arrays.asList("报到日期", "紧急联系人"))));
        // Submitting the empty report form is refused, starting with the report date.
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入报到日期", ShadowToast.getTextOfLatestToast());

        ((android.widget.EditText) rowChild(report, 0, R.id.et_content)).setText("2025-09-01");
        ((android.widget.EditText) rowChild(report, 1, R.id.et_content)).setText("王芳");
        // The photo row opens the image viewer on the photo on file.
        rowChild(report, 2, R.id.tv_see).performClick();
        // The tap only starts the viewer, so the test takes its intent from the application and
        // checks the class and the value extra instead of following it.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SeeImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("photo-ra-1.jpg", viewer.getStringExtra("value"));
        // Now that the date and contact are filled, the same submit is accepted.
        report.findViewById(R.id.tv_submit).performClick();
        assertTrue(Screens.waitFor(5000, () -> "报到成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject saved = BackendServer.records("recruitReports").get(0);
        assertEquals("ra-1", saved.get("recruitFlow").getAsString());
        assertEquals("2025-09-01", saved.get("reportDate").getAsString());
        assertEquals("王芳", saved.get("contact").getAsString());
        // A successful report sets result code 200 and writes one recruitReports record for flow
        // ra-1.
        assertEquals(200, shadowOf(report).getResultCode());
    }

    @Test
    public void educationIsSavedWithItsValues() {
        // home() is called only to log in. The education screen is then started directly, not by
        // navigation.
        home();
        Activity education = Screens.start(EducationActivity.class, new Intent(RuntimeEnvironment.getApplication(), EducationActivity.class));
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(education).contains("毕业院校")));
        ((android.widget.EditText) education.findViewById(R.id.et_content)).setText("医科大学");
        education.findViewById(R.id.tv_submit).performClick();
        assertTrue(Screens.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // Any record under activities with the typed school counts as the save.
        assertTrue(BackendServer.records("activities").stream()
                .anyMatch(r -> r.has("education.school") && "医科大学".equals(r.get("education.school").getAsString())));
    }

    private static Activity home() {
        // Logs in as student2 and allows 10000 ms for the unpaid home to open.
        Activity home = Screens.follow(LoginTest.logIn("student2", "student123"), NoPaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(home instanceof NoPaidStudentHomeActivity);
        return home;
    }

    private static Activity orgPlans(Activity home) {
        // Also called in each pass of the repeat-application loop, starting from the same home
        // screen.
        Screens.clickText(home, "学员报名");
        Activity enroll = Screens.follow(home, EnrollActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(enroll).containsAll(Arrays.asList("市第一人民医院", "市中心医院"))));
        Screens.clickText(enroll, "市第一人民医院");
        Activity desc = Screens.follow(enroll, EnrollDescActivity.class::isInstance, 5000);
        // Waiting for 外科 makes sure the plan rows are loaded before the caller indexes them.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(desc).contains("外科")));
        return desc;
    }

    private static View rowChild(Activity activity, int row, int id) {
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // getChildAt counts laid-out children, not adapter positions. The two match only while the
        // list is unscrolled from the top.
        return list.getChildAt(row).findViewById(id);
    }
}
