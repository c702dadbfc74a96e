/*
 * Drives the new-training-record form and the edit form for an existing record as student2,
 * checking each refusal toast and then the record the server stores. tap and choose each act and
 * then idle 200 ms, so click handlers, spinner selection callbacks and any requests they start can
 * run before the next step. The new-record test works in form order: degree, start date from the
 * picker, city, which fills the base and specialty spinners from the server, category, status, and
 * last the destination, whose absence is the final refusal. The saved record is then found by its
 * specialty name and its ids are checked.
 */
package com.pelvilia.CharacterClient.student.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Job 11, a new training record (学员报送) from the training records: date, city, base and
 * specialty from the server, category, degree, status and destination.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class TrainMsgTest {

    /**
     * ButterKnife takes a click only after the main looper has run since the one before; a test
     * that ended right after a click leaves that state behind in this sandbox.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.enableClicks();
    }

    @Test
    public void newTrainingRecordIsSavedOnceEveryChoiceIsMade() {
        Activity home = Screens.follow(LoginTest.logIn("student2", "student123"), NoPaidStudentHomeActivity.class::isInstance, 10000);
        Screens.clickText(home, "报送信息");
        Activity list = Screens.follow(home, TrainRecordListActivity.class::isInstance, 5000);
        View add = list.findViewById(R.id.tv_right);
        assertTrue(Screens.waitFor(5000, () -> add.getVisibility() == View.VISIBLE));
        add.performClick();
        Activity form = Screens.follow(list, TrainMsgActivity.class::isInstance, 5000);

        // An untouched form is refused first for the degree.
        tap(form, R.id.tv_submit);
        assertEquals("请选择 学位 !", ShadowToast.getTextOfLatestToast());

        choose(form, R.id.spinner_degree, 1);
        // The date picker opens at today, inside the allowed range; the user confirms it.
        form.findViewById(R.id.tv_startDate).performClick();
        // The date picker's confirm button is found by its submit tag in the window's views.
        form.getWindow().getDecorView().findViewWithTag("submit").performClick();
        Screens.idle(100);
        // Today's date, formatted yyyy-MM-dd in Locale.CHINA, is what the picker confirms by
        // default.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, ((TextView) form.findViewById(R.id.tv_startDate)).getText().toString());
        choose(form, R.id.spinnerCity, 1);
        // Choosing a city loads its bases from the server; one base comes back.
        assertTrue(Screens.waitFor(5000, () -> ((Spinner) form.findViewById(R.id.spinnerTrainBase)).getCount() == 1));
        Spinner specialty = form.findViewById(R.id.spinner_train);
        // The specialty spinner fills from the server with 2 entries, so position 1 is the last
        // one.
        assertTrue(Screens.waitFor(5000, () -> specialty.getCount() == 2));
        choose(form, R.id.spinner_train, 1);
        tap(form, R.id.rb_1);
        choose(form, R.id.spinner_doctor_state, 1);

        // Without a destination the form is refused, naming it.
        tap(form, R.id.tv_submit);
        assertEquals("请选择 医师去向 !", ShadowToast.getTextOfLatestToast());

        // Position 2 of the destination spinner is stored as doctorStrikeId 24.
        choose(form, R.id.spinner_doctor_go, 2);
        tap(form, R.id.tv_submit);
        assertTrue(Screens.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful save closes the form.
        assertTrue(form.isFinishing());
        JsonObject saved = null;
        for (JsonObject each : BackendServer.records("trainRecords")) {
            // The has check is needed because Gson's get returns null for a missing member, so
            // records without speName compare as an empty string. The loop keeps the last match.
            if ("儿科".equals(each.has("speName") ? each.get("speName").getAsString() : "")) saved = each;
        }
        assertEquals("u-student2", saved.get("doctorFlow").getAsString());
        assertEquals("o-1", saved.get("orgFlow").getAsString());
        assertEquals("24", saved.get("doctorStrikeId").getAsString());
        assertEquals("20", saved.get("doctorStatusId").getAsString());
        assertEquals("Bachelor", saved.get("currDegreeCategoryId").getAsString());
        assertEquals(today, saved.get("recruitDate").getAsString());
    }

    @Test
    public void trainingRecordIsEditedWithTheTypedValues() {
        Activity home = Screens.follow(LoginTest.logIn("student2", "student123"), NoPaidStudentHomeActivity.class::isInstance, 10000);
        Screens.clickText(home, "报送信息");
        Activity list = Screens.follow(home, TrainRecordListActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(list).contains("住院医师(内科)")));
        Screens.clickText(list, "住院医师(内科)");
        Activity record = Screens.follow(list, TrainRecordActivity.class::isInstance, 5000);
        View edit = record.findViewById(R.id.tv_edit);
        assertTrue(Screens.waitFor(5000, () -> edit.getVisibility() == View.VISIBLE));
        edit.performClick();
        Activity form = Screens.follow(record, TrainRecordEditActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(form).contains("毕业证书编号")));
        android.support.v7.widget.RecyclerView rows = form.findViewById(R.id.recycle_view);
        ((TextView) rows.getChildAt(0).findViewById(R.id.et_content)).setText("B2024999");
        ((TextView) rows.getChildAt(1).findViewById(R.id.et_content)).setText("");
        tap(form, R.id.tv_submit);
        assertEquals("请输入已培训年限", ShadowToast.getTextOfLatestToast());

        ((TextView) rows.getChildAt(1).findViewById(R.id.et_content)).setText("1");
        tap(form, R.id.tv_submit);
        assertTrue(Screens.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject saved = null;
        for (JsonObject each : BackendServer.records("trainRecords")) {
            if ("t-2".equals(each.get("recruitFlow").getAsString())) saved = each;
        }
        assertEquals("B2024999", saved.get("prevCompleteCertNo").getAsString());
        assertEquals("1", saved.get("yetTrainYear").getAsString());
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The idle after each click lets handlers and requests finish and re-arms click handling
        // for the next tap.
        Screens.idle(200);
    }

    private static void choose(Activity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        Screens.idle(200);
    }
}
