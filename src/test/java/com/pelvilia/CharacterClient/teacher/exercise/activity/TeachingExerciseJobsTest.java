/*
 * Drives the teacher's teaching-activity screens: the list, the detail form, image upload and
 * viewing, the QR-code dialog, the student lists and the score page. Results are checked in the
 * "activities", "files" and "activityResults" records of BackendServer. activities logs in and
 * returns the list once 胸穿操作示教 shows. tapRow finds a row by its name text and climbs to the row's
 * root to press one of its buttons. find and collect both walk the view tree depth first, find for
 * the first TextView with a given text and collect for every text. fragment looks only at the
 * activity's top-level fragments, so marksAScoreInvalid searches the nested confirm dialog by
 * hand.
 */
package com.pelvilia.CharacterClient.teacher.exercise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.ActivityEnterStuFragment;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.ActivitySignedStuFragment;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.ExerciseConfirmDialog;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.GuideDialog;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.QRCodeBitmapFragment;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.QRCodeFragment;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherHomeActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Job 9: the teacher's teaching activities: edit, add, audit, delete, images, QR codes, students, scores. */
// Legacy graphics: the native BitmapFactory cannot read files on this JDK without an opened
// java.io module, and the image upload decodes the picked photo.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class TeachingExerciseJobsTest {

    /** Lets a ButterKnife click's re-enabling run before the next test (its flag is static). */
    @org.junit.After
    public void settle() throws Exception {
        Screens.idle(200);
        // enableClicks resets the shared click flag, in case the posted re-enable has not yet run.
        Screens.enableClicks();
    }

    static Activity activities() {
        Activity home = Screens.follow(LoginTest.logIn("teacher", "teacher123"), TeacherHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("欢迎您，王芳")));
        Screens.clickText(home, "教学活动");
        Activity list = Screens.follow(home, TeachingExerciseActivity.class::isInstance, 5000);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(list).contains("胸穿操作示教")));
        return list;
    }

    /** Taps the button of the row that shows the given activity name. */
    static void tapRow(Activity list, String name, int button) {
        // The name must be shown inside a view whose id is rootView, because the loop climbs
        // parents until it reaches that id.
        View row = find(list.getWindow().getDecorView(), name);
        while (row.getId() != R.id.rootView) row = (View) row.getParent();
        row.findViewById(button).performClick();
        // The idle lets the click's posted work, such as opening a screen or a dialog, run before
        // the caller continues.
        Screens.idle(100);
    }

    static View find(View view, String text) {
        // Only an exact match of the whole text counts, and the first match in depth-first order
        // is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Scrolls the form to its footer and taps the footer's button. */
    static void footer(Activity detail, int button) {
        android.support.v7.widget.RecyclerView form = detail.findViewById(R.id.recycle_view);
        // The footer is the adapter's last item and is only laid out after scrolling, so
        // findViewById can find its button only then.
        form.scrollToPosition(form.getAdapter().getItemCount() - 1);
        Screens.idle(200);
        detail.findViewById(button).performClick();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Activity next = Screens.follow(from, cls::isInstance, 5000);
        assertEquals(cls, next.getClass());
        // The class is checked exactly, so the cast returns the expected type.
        return cls.cast(next);
    }

    static JsonObject activity(String flow) {
        return BackendServer.records("activities").stream()
                .filter(r -> r.get("activityFlow").getAsString().equals(flow)).findFirst().orElse(null);
    }

    static <T extends Fragment> T fragment(Activity activity, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Returns the first top-level fragment of that class, or null; child fragment managers
            // are not searched.
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    @Test
    public void editsAnActivity() {
        Activity list = activities();
        // Tapping the row's root itself opens the detail for editing.
        tapRow(list, "心衰病例讨论", R.id.rootView);
        Activity detail = next(list, TeachingExerciseDetailActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(detail).contains("内科示教室")));
        // The address field is found by its current text and then given a new one.
        EditText address = (EditText) find(detail.getWindow().getDecorView(), "内科示教室");
        address.setText("内科二楼示教室");
        footer(detail, R.id.tv_submit);
        assertTrue(Screens.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // Saving keeps the name, stores the new address, and records submitRole as Teacher.
        assertEquals("内科二楼示教室", activity("act-1").get("activityAddress").getAsString());
        assertEquals("心衰病例讨论", activity("act-1").get("activityName").getAsString());
        assertEquals("Teacher", activity("act-1").get("submitRole").getAsString());
    }

    @Test
    public void newActivityNeedsItsName() {
        Activity list = activities();
        // The title icon opens an empty detail for a new activity.
        list.findViewById(R.id.iv_right_icon).performClick();
        Activity detail = next(list, TeachingExerciseDetailActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(detail).contains("活动名称")));
        // An empty name is refused on the client, so the toast is read at once.
        footer(detail, R.id.tv_submit);
        assertEquals("请输入活动名称", ShadowToast.getTextOfLatestToast());

        // Filled in and saved, the new activity is listed (with no score yet).
        android.support.v7.widget.RecyclerView form = detail.findViewById(R.id.recycle_view);
        // Scrolling back to the top lays out the first rows again, so findViewByPosition can
        // return them.
        form.scrollToPosition(0);
        Screens.idle(200);
        String[] texts = {"肺炎病例讨论", "病例讨论", "内科示教室"};
        // Rows 0 to 2 hold text fields and get the name, the second text and the address, in that
        // order.
        for (int i = 0; i < texts.length; i++) ((EditText) form.getLayoutManager().findViewByPosition(i).findViewById(R.id.et_content)).setText(texts[i]);
        // Rows 3 and 4 open a picker dialog, and tapping 确定 keeps its preset value.
        for (int i = 3; i < 5; i++) {
            form.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_content).performClick();
            Screens.clickText(detail, "确定");
        }
        footer(detail, R.id.tv_submit);
        assertTrue(Screens.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The detail's result is passed to the list by hand, and the new activity is then expected
        // in the list.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.recycle_view);
        assertTrue(Screens.waitFor(5000, () -> {
            // The new row may lie past the visible rows, so each poll scrolls to the last item
            // before reading the texts.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return Screens.texts(list).contains("肺炎病例讨论");
        }));
    }

    @Test
    public void auditsAndDeletes() {
        Activity list = activities();
        // The audit button opens the same detail screen, and its pass footer button stores
        // activityStatus as pass.
        tapRow(list, "胸穿操作示教", R.id.audit);
        Activity detail = next(list, TeachingExerciseDetailActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(detail).contains("技能中心")));
        footer(detail, R.id.tv_pass);
        assertTrue(Screens.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("pass", activity("act-2").get("activityStatus").getAsString());

        // Delete asks for confirmation first. After confirming, act-1 must be gone from the store
        // and then from the list.
        tapRow(list, "心衰病例讨论", R.id.bt_del);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.waitFor(5000, () -> activity("act-1") == null));
        assertTrue(Screens.waitFor(5000, () -> !Screens.texts(list).contains("心衰病例讨论")));
    }

    @Test
    public void addsAnImageViewsAndDeletesIt() throws Exception {
        Activity list = activities();
        tapRow(list, "心衰病例讨论", R.id.rootView);
        Activity detail = next(list, TeachingExerciseDetailActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(detail).contains("内科示教室")));
        detail.findViewById(R.id.iv_right_icon).performClick();
        Activity images = next(detail, AddTeacherExerciseImgActivity.class);
        Screens.idle(300);
        // The first cell adds a picture: the user picks the album and chooses one photo.
        android.support.v7.widget.RecyclerView grid = images.findViewById(R.id.recycleView);
        // Cell 0 is the add cell, and its dialog's item 1 starts the album picker.
        grid.getChildAt(0).performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        ListView choices = select.findViewById(R.id.lv_select);
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        // This picker is recorded on the application's shadow, so its intent is taken from there.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40×30 JPEG in the cache is the picked photo; legacy graphics mode lets the upload
            // decode it.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        item.name = photo.getName();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // The result code and extra key come from ImagePicker, as a real pick would return them.
        shadowOf(images).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        assertTrue(Screens.waitFor(10000, () -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
        List<JsonObject> files = BackendServer.records("files");
        // Exactly one file record is tied to act-1 after the upload.
        assertEquals(1, files.stream().filter(f -> f.has("activityFlow") && "act-1".equals(f.get("activityFlow").getAsString())).count());
        // The grid now holds the add cell plus the uploaded image.
        assertTrue(Screens.waitFor(5000, () -> grid.getAdapter().getItemCount() == 2));

        // Cell 1 is the uploaded image, and it opens the viewer.
        grid.getChildAt(1).performClick();
        Activity big = next(images, TeacherExerciseBigImgActivity.class);
        ViewPager pager = big.findViewById(R.id.view_pager);
        // The viewer pages over one image. Deleting it removes the file record, and the pager
        // empties.
        assertEquals(1, pager.getAdapter().getCount());
        big.findViewById(R.id.iv_right_icon).performClick();
        assertTrue(Screens.waitFor(5000, () -> BackendServer.records("files").stream()
                .noneMatch(f -> f.has("activityFlow") && "act-1".equals(f.get("activityFlow").getAsString()))));
        assertTrue(Screens.waitFor(3000, () -> pager.getAdapter().getCount() == 0));
    }

    @Test
    public void showsQrCodesAndStudents() {
        Activity list = activities();
        // The QR button shows QRCodeFragment as a fragment with two pages.
        tapRow(list, "心衰病例讨论", R.id.tv_show_qr_code);
        QRCodeFragment qr = fragment(list, QRCodeFragment.class);
        assertNotNull(qr);
        ViewPager pages = qr.getView().findViewById(R.id.viewPager);
        assertEquals(2, pages.getAdapter().getCount());
        // The idle gives the child page fragments time to create their views and set their images.
        Screens.idle(300);
        // The sign-in page shows its code.
        boolean drawn = false;
        for (Fragment f : qr.getChildFragmentManager().getFragments()) {
            // The |= keeps the result true once any QRCodeBitmapFragment has an image set.
            drawn |= f instanceof QRCodeBitmapFragment && f.getView() != null
                    && ((ImageView) f.getView().findViewById(R.id.iv)).getDrawable() != null;
        }
        assertTrue(drawn);
        // The dialog is dismissed so that the next row tap reaches the list.
        qr.dismiss();

        tapRow(list, "心衰病例讨论", R.id.tv_show_stu);
        Activity students = next(list, ActivityStuListActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(students).contains("何磊")));
        List<String> enrolled = new ArrayList<>();
        // The enrolled tab must list both trainees.
        collect(fragment(students, ActivityEnterStuFragment.class).getView(), enrolled);
        assertTrue(enrolled.contains("张明") && enrolled.contains("何磊"));
        // The second tab lists who signed in.
        ((ViewPager) students.findViewById(R.id.view_pager)).setCurrentItem(1);
        List<String> signed = new ArrayList<>();
        // Switching to tab 1 creates the signed-in fragment later, so each poll clears the texts
        // and collects them again. Only one of the two trainees signed in.
        assertTrue(Screens.waitFor(5000, () -> {
            signed.clear();
            collect(fragment(students, ActivitySignedStuFragment.class).getView(), signed);
            return signed.contains("张明");
        }));
        assertFalse(signed.contains("何磊"));
    }

    static void collect(View view, List<String> texts) {
        // Every TextView's text is added, EditText included, in depth-first order.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void marksAScoreInvalid() {
        Activity list = activities();
        tapRow(list, "心衰病例讨论", R.id.tv_show_score);
        Activity scores = next(list, ExerciseScoreActivity.class);
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(scores).contains("讲解清晰")));
        ((ViewPager) scores.findViewById(R.id.view_pager)).setCurrentItem(1);
        Screens.idle(300);
        GuideDialog guide = fragment(scores, GuideDialog.class);
        assertNotNull(guide);
        guide.getView().findViewById(R.id.bt_dismiss).performClick();
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(scores).contains("张明")));
        // The save layout opens an ExerciseConfirmDialog, either as a top-level fragment or as a
        // child of one. Both levels are searched, and the last match wins.
        scores.findViewById(R.id.layout_save).performClick();
        Screens.idle(300);
        ExerciseConfirmDialog confirm = null;
        for (Fragment f : ((FragmentActivity) scores).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof ExerciseConfirmDialog) confirm = (ExerciseConfirmDialog) c;
            }
            if (f instanceof ExerciseConfirmDialog) confirm = (ExerciseConfirmDialog) f;
        }
        assertNotNull(confirm);
        // Saving marks res-1 invalid by setting isEffective to N.
        confirm.getView().findViewById(R.id.bt_save).performClick();
        assertTrue(Screens.waitFor(5000, () -> "修改成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("N", BackendServer.records("activityResults").stream()
                .filter(r -> "res-1".equals(r.get("resultFlow").getAsString())).findFirst().get().get("isEffective").getAsString());
    }
}
