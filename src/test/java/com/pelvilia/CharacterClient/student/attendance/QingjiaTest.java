/*
 * Robolectric tests of the student's leave requests. open() logs in, enters 请假管理 and waits for the
 * listed request 发热就医. newRequest opens the add form and taps its type field, leaving the type
 * dialog up for inDialog. Dates go through pickDate, which turns the year wheel by reflection, and
 * dialog choices go through inDialog. The tests check the leaves and files collections that
 * BackendServer stores, and the list and detail screens.
 */
package com.pelvilia.CharacterClient.student.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Leave requests: the list, a new request, its detail, and revoking one. */
@RunWith(RobolectricTestRunner.class)
public class QingjiaTest {

    /** Lets the clicks' follow-ups run (ButterKnife re-enables clicks by a posted runnable). */
    @After
    public void settle() {
        Screens.idle(300);
    }

    @Test
    public void asksForLeaveAndSeesItListed() throws Exception {
        Activity list = open();
        Activity add = newRequest(list);
        // Chooses the leave type in the dialog that newRequest left open.
        inDialog("病假");
        Screens.idle(200);
        // Both dates move one year from where their pickers open, so start and end match and the
        // form counts 1 day, which is what is polled for next.
        pickDateNextYear(add, R.id.qingjia_start_date);
        pickDateNextYear(add, R.id.qingjia_end_date);
        assertTrue(Screens.waitFor(5000, () -> "1".equals(((TextView) add.findViewById(R.id.qingjia_day)).getText().toString())));
        // Opens the department dialog; its rows show the department with its rotation period, and
        // that full text is what gets matched.
        add.findViewById(R.id.qingjia_keshi).performClick();
        Screens.idle(200);
        inDialog("心血管内科 (2020-01-01至2099-12-31)");
        ((EditText) add.findViewById(R.id.qingjia_reason)).setText("参加学术会议");
        RecyclerView pictures = add.findViewById(R.id.qingjia_pic_recycler_view);
        // The first picture cell opens a source dialog, and its item 1 starts the picker for a
        // result.
        pictures.getChildAt(0).findViewById(R.id.item_grid_image).performClick();
        Screens.idle(200);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Screens.idle(200);
        // The picker's intent is taken from the for-result queue, and the same start is also taken
        // from the plain started queue.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).getNextStartedActivity();
        // Sends back the photo item that UpLoadFormTest.photo builds, under result code 1004.
        shadowOf(add).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", com.pelvilia.CharacterClient.student.training_manual.UpLoadFormTest.photo(add)));
        // The upload is done once a files row named photo.png with a recordFlow exists.
        assertTrue(Screens.waitFor(10000, () -> BackendServer.records("files").stream()
                .anyMatch(r -> r.has("recordFlow") && r.has("fileName") && "photo.png".equals(r.get("fileName").getAsString()))));
        // The grid grows to two cells once the uploaded picture is shown.
        assertTrue(Screens.waitFor(5000, () -> pictures.getAdapter().getItemCount() == 2));
        add.findViewById(R.id.btn_submit).performClick();

        // The image upload toasts the same text: the save's own success closes the form.
        assertTrue(Screens.waitFor(5000, () -> add.isFinishing() && "保存成功!".equals(ShadowToast.getTextOfLatestToast())
                && BackendServer.records("leaves").stream().filter(r -> r.has("userFlow") && "u-student".equals(r.get("userFlow").getAsString())).count() == 3));
        JsonObject saved = BackendServer.records("leaves").stream()
                .filter(r -> "参加学术会议".equals(r.get("doctorRemarks").getAsString())).findFirst().get();
        assertEquals("病假", saved.get("typeName").getAsString());
        assertEquals("心血管内科", saved.get("schDeptName").getAsString());
        assertEquals("Auditing", saved.get("auditStatusId").getAsString());
        // It waits for the approval of the student's department (the teacher's and head's list).
        assertEquals("d-nk", saved.get("deptFlow").getAsString());
        // Start and end are the same day, matching the 1-day count.
        assertEquals(saved.get("startDate").getAsString(), saved.get("endDate").getAsString());

        // The list started the add form for a result; passing on the form's result code and intent
        // lets the list reload and show the new request.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Activity again = list;
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(again).contains("请假事由:参加学术会议")));
        Screens.clickText(again, "请假事由:参加学术会议");
        Activity detail = Screens.follow(again, QingjiaDetailActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(detail).contains("参加学术会议")));
        // A stored status of Auditing is shown as 待审核.
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("待审核"));
        assertTrue(Screens.texts(detail).contains("心血管内科"));
        // With a detail loaded, the empty placeholder stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.qingjia_empty).getVisibility());
    }

    @Test
    public void revokesAPendingRequestThroughBackLeave() {
        Activity list = open();
        View row = row(list, "请假事由:发热就医");
        // A long press on the row opens the dialog that offers 撤销申请.
        row.performLongClick();
        Screens.idle(200);
        inDialog("撤销申请");
        assertTrue(Screens.waitFor(5000, () -> "撤销成功!".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject leave = BackendServer.records("leaves").stream()
                .filter(r -> "leave-1".equals(r.get("recordFlow").getAsString())).findFirst().get();
        // The revoke changes the stored record leave-1 to the Revoke status and its display name.
        assertEquals("Revoke", leave.get("auditStatusId").getAsString());
        assertEquals("已撤销", leave.get("auditStatusName").getAsString());
    }

    @Test
    public void refusesAStartAfterTheEnd() throws Exception {
        Activity add = newRequest(open());
        inDialog("病假");
        Screens.idle(200);
        // Start moves two years and end one year, so the start falls after the end.
        pickDate(add, R.id.qingjia_start_date, 2);
        pickDate(add, R.id.qingjia_end_date, 1);
        // The rest of the form is filled, with the day count set by hand, so that the refusal
        // comes from the date order alone.
        add.findViewById(R.id.qingjia_keshi).performClick();
        Screens.idle(500);
        inDialog("心血管内科 (2020-01-01至2099-12-31)");
        ((TextView) add.findViewById(R.id.qingjia_day)).setText("1");
        ((EditText) add.findViewById(R.id.qingjia_reason)).setText("参加学术会议");
        add.findViewById(R.id.btn_submit).performClick();
        // The date check runs on the click itself, before anything is sent.
        assertEquals("开始日期需早于结束日期", ShadowToast.getTextOfLatestToast());
        // The student still has 2 leaves, so nothing was saved.
        assertEquals(2, BackendServer.records("leaves").stream().filter(r -> r.has("userFlow") && "u-student".equals(r.get("userFlow").getAsString())).count());
    }

    @Test
    public void refusesARequestWithoutType() {
        Activity add = newRequest(open());
        // The type dialog is still open from newRequest when the form is submitted with no type.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());
    }

    private static Activity open() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        // The home can take longer to load its modules, so it gets 15 seconds.
        assertTrue(Screens.waitFor(15000, () -> Screens.texts(home).contains("请假管理")));
        Screens.clickText(home, "请假管理");
        Activity list = Screens.follow(home, QingjiaActivity.class::isInstance, 10000);
        assertTrue(Screens.texts(list).toString(), Screens.waitFor(5000, () -> Screens.texts(list).contains("请假事由:发热就医")));
        Screens.idle(300);
        return list;
    }

    private static Activity newRequest(Activity list) {
        Screens.clickText(list, "请假申请");
        Activity add = Screens.follow(list, QingjiaAddActivity.class::isInstance, 10000);
        // The form is ready once it shows the teacher 王芳.
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(add).contains("王芳")));
        add.findViewById(R.id.qingjia_type).performClick();
        Screens.idle(200);
        return add;
    }

    /** Opens the date picker of the field, turns the year wheel on by one and confirms. */
    private static void pickDateNextYear(Activity activity, int field) throws Exception {
        pickDate(activity, field, 1);
    }

    /** Opens the date picker of the field, turns the year wheel on by the given years and confirms. */
    private static void pickDate(Activity activity, int field, int years) throws Exception {
        activity.findViewById(field).performClick();
        Screens.idle(200);
        // Collects the date picker's shown wheels; the year wheel is third from the end, ahead of
        // month and day.
        List<NumberPicker> wheels = wheels(activity.getWindow().getDecorView(), new ArrayList<>());
        // The private setValueInternal is called with notify true, so the picker's change
        // listeners fire as on a scroll, which setValue would not do.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        NumberPicker year = wheels.get(wheels.size() - 3);
        set.invoke(year, year.getValue() + years, true);
        Screens.clickText(activity, "确定");
    }

    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        // isShown also requires the ancestors to be visible, so wheels in a hidden dialog are
        // skipped.
        if (view instanceof NumberPicker && view.isShown()) found.add((NumberPicker) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Taps the text in the dialog shown last (its list row, or the button itself). */
    private static void inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = Screens.find(dialog.getWindow().getDecorView(), text);
        assertTrue(text, view != null);
        View target = view;
        // Climbs from the matched text until it reaches a list row, a clickable view or the top of
        // the view tree.
        while (!(target.getParent() instanceof RecyclerView) && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.getParent() instanceof RecyclerView || target.isClickable() ? target : view).performClick();
        Screens.idle(300);
    }

    private static View row(Activity activity, String text) {
        View view = Screens.find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
