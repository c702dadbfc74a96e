/*
 * Tests the teaching activity screens reached from the head home. list() logs in as the head,
 * opens the list and waits for a known activity and the monthly tab count. tapRow finds the row
 * whose title view matches and taps one of that row's views, with row searching the whole view
 * tree for RecyclerViews. The tests go from the list to the detail, trainee, QR code and score
 * screens, audit and delete rows, add an activity through the form list, list the secretary's
 * department activities, and add and delete an activity's images. After each change they read the
 * BackendServer stores activities, activityResults and files to see what was saved.
 */
package com.pelvilia.CharacterClient.head.teach_activity;

import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.shows;
import static com.pelvilia.CharacterClient.head.trainmanage.TrainmanageTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.head.home.HeadHomeTest;
import com.pelvilia.CharacterClient.teacher.exercise.activity.ActivityStuListActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 9: the department's and the head's own teaching activities. */
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class HeadTeachActivityTest {

    /**
     * Waits for both the activity row and the monthly tab count, so the list has loaded before any
     * row is tapped.
     */
    private static Activity list() {
        Activity home = HeadHomeTest.home("head", "head1234");
        Activity list = tap(home, "教学活动", HeadTeachActivityListActivity.class);
        shows(list, "心衰教学查房");
        shows(list, "当月教学活动(2)");
        return list;
    }

    /** Taps the view of the given id in the first list row showing the activity. */
    private static void tapRow(Activity screen, String name, int id) {
        // Searches from the decor view so that a RecyclerView nested in a fragment or another
        // layout is still found.
        View row = row(screen.getWindow().getDecorView(), name);
        assertNotNull(name + " not in " + Screens.texts(screen), row);
        // Throws NullPointerException if the row has no view with that id; the assertion above
        // covers only a missing row.
        row.findViewById(id).performClick();
        Screens.idle(200);
    }

    /**
     * A depth-first search in which the first RecyclerView child whose tv_exercise_name matches
     * wins. A RecyclerView is not searched below its direct children, and one with no match yields
     * null, so the search continues in its siblings.
     */
    private static View row(View view, String name) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_exercise_name);
                if (title != null && name.contentEquals(title.getText())) return list.getChildAt(i);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = row(((ViewGroup) view).getChildAt(i), name);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /**
     * Returns null when no stored activity has the name, which auditsAndDeletes relies on to
     * detect the deletion.
     */
    private static JsonObject activity(String name) {
        for (JsonObject activity : BackendServer.records("activities")) {
            if (name.equals(activity.get("activityName").getAsString())) return activity;
        }
        return null;
    }

    @Test
    public void detailStudentsQrCodeAndScores() {
        Activity list = list();
        // rootView is the whole row, so tapping it opens the detail screen.
        tapRow(list, "心衰教学查房", R.id.rootView);
        Activity detail = Screens.follow(list, HeadTeachActivityDetailActivity.class::isInstance, 5000);
        shows(detail, "内科示教室");

        // Each later tap is made on the same list activity, and follow from that list finds the
        // screen just started.
        tapRow(list, "心衰教学查房", R.id.tv_show_stu);
        Activity students = Screens.follow(list, ActivityStuListActivity.class::isInstance, 5000);
        shows(students, "张明");
        // The signed-in tab lists the other trainee.
        Screens.clickText(students, "签到学员");
        shows(students, "何磊");

        tapRow(list, "心衰教学查房", R.id.tv_show_qr_code);
        // The QR code is shown as a child fragment tagged "qrcodefragment" under the list's first
        // fragment, not as a new activity.
        assertNotNull(((FragmentActivity) list).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("qrcodefragment"));

        tapRow(list, "心衰教学查房", R.id.tv_show_score);
        Activity scores = Screens.follow(list, HeadTeachActivityScoreActivity.class::isInstance, 5000);
        shows(scores, "内容充实");
        Screens.clickText(scores, "评分详情");
        shows(scores, "何磊");
        // The head marks a trainee's score as not counting.
        scores.findViewById(R.id.layout_save).performClick();
        Screens.idle(200);
        // For each fragment, this walks the fragments of the manager it belongs to and keeps the
        // save button of the last DialogFragment that has a view.
        List<android.support.v4.app.Fragment> dialogs = ((FragmentActivity) scores).getSupportFragmentManager().getFragments();
        View save = null;
        for (android.support.v4.app.Fragment fragment : dialogs) {
            for (android.support.v4.app.Fragment child : fragment.getFragmentManager().getFragments()) {
                if (child instanceof android.support.v4.app.DialogFragment && child.getView() != null) {
                    save = child.getView().findViewById(R.id.bt_save);
                }
            }
        }
        assertNotNull(save);
        save.performClick();
        assertTrue(Screens.waitFor(3000, () -> "修改成功！".equals(ShadowToast.getTextOfLatestToast())));
        // The result record rs-1 must now hold isEffective "N"; get on the Optional throws if no
        // such record exists.
        assertEquals("N", BackendServer.records("activityResults").stream()
                .filter(r -> "rs-1".equals(r.get("resultFlow").getAsString())).findFirst().get().get("isEffective").getAsString());
    }

    @Test
    public void auditsAndDeletes() {
        Activity list = list();
        // The row's audit view opens the same detail activity, here offering the pass action.
        tapRow(list, "心衰教学查房", R.id.audit);
        Activity audit = Screens.follow(list, HeadTeachActivityDetailActivity.class::isInstance, 5000);
        shows(audit, "内科示教室");
        audit.findViewById(R.id.tv_pass).performClick();
        assertTrue(Screens.waitFor(3000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The stored status of the audited activity becomes "pass".
        assertEquals("pass", activity("心衰教学查房").get("activityStatus").getAsString());

        tapRow(list, "内科入科培训", R.id.bt_del);
        // Delete asks for confirmation first; the store is then polled until the activity lookup
        // returns null.
        HeadHomeTest.confirm();
        assertTrue(Screens.waitFor(3000, () -> activity("内科入科培训") == null));
    }

    @Test
    public void addsAnActivity() {
        Activity list = list();
        list.findViewById(R.id.iv_right_icon).performClick();
        Activity add = Screens.follow(list, HeadTeachActivityDetailActivity.class::isInstance, 5000);
        shows(add, "活动名称");
        // A required field left empty is refused.
        add.findViewById(R.id.tv_submit).performClick();
        // The empty-name check fires on submit before anything is saved, so the toast is read at
        // once.
        assertEquals("请输入活动名称", ShadowToast.getTextOfLatestToast());

        // Form rows are reached by position: 0 holds the name and 4 the place. Row 2's content
        // view opens a chooser that "确定" confirms, and the saved startTime is then non-empty.
        RecyclerView form = add.findViewById(R.id.recycle_view);
        ((EditText) form.getChildAt(0).findViewById(R.id.et_content)).setText("冠心病病例讨论");
        ((EditText) form.getChildAt(4).findViewById(R.id.et_content)).setText("内科示教室二");
        form.getChildAt(2).findViewById(R.id.tv_content).performClick();
        Screens.clickText(add, "确定");
        add.findViewById(R.id.tv_submit).performClick();
        assertTrue(Screens.waitFor(3000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject saved = activity("冠心病病例讨论");
        // Speaker, department and type were not typed in; the saved record holds these values.
        assertEquals("u-head", saved.get("speakerFlow").getAsString());
        assertEquals("d-nk", saved.get("deptFlow").getAsString());
        assertEquals("jxcf", saved.get("activityTypeId").getAsString());
        assertFalse(saved.get("startTime").getAsString().isEmpty());
        // The list, reloaded, shows it (with no score yet).
        org.robolectric.Shadows.shadowOf(list).receiveResult(add.getIntent(),
                org.robolectric.Shadows.shadowOf(add).getResultCode(), org.robolectric.Shadows.shadowOf(add).getResultIntent());
        // The add screen's result was passed to the list by hand above, since Robolectric does not
        // deliver activity results by itself; that delivery is what makes the list reload.
        shows(list, "冠心病病例讨论");
    }

    @Test
    public void secretaryListsTheDepartmentsActivities() {
        Activity home = HeadHomeTest.home("secretary", "secretary1");
        shows(tap(home, "教学活动", HeadTeachActivityListActivity.class), "腹腔镜手术示教");
    }

    @Test
    public void imagesOfOwnActivity() throws Exception {
        Activity list = list();
        tapRow(list, "内科入科培训", R.id.rootView);
        Activity detail = Screens.follow(list, HeadTeachActivityDetailActivity.class::isInstance, 5000);
        shows(detail, "内科会议室");
        detail.findViewById(R.id.iv_right_icon).performClick();
        Activity images = Screens.follow(detail, AddHeadTeachActivityActivity.class::isInstance, 5000);
        RecyclerView grid = images.findViewById(R.id.recycleView);
        // The add cell and the stored image.
        assertTrue(Screens.waitFor(3000, () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2));

        // Adding: the add cell offers camera or album; the album's pick is uploaded.
        grid.getChildAt(0).performClick();
        // The idle lets the option dialog appear; its ListView is found in the dialog's decor view
        // and item 1 is clicked.
        Screens.idle(100);
        android.widget.ListView options = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        options.performItemClick(options.getChildAt(1), 1, 1);
        // This is the picker's intent, which is later passed back as the request when its result
        // is delivered.
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(images).getNextStartedActivity();
        // A 40 by 40 JPEG written to the cache directory serves as the picked image.
        java.io.File photo = new java.io.File(images.getCacheDir(), "photo.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = photo.getAbsolutePath();
        item.name = photo.getName();
        java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> picked = new java.util.ArrayList<>();
        picked.add(item);
        // Result code 1004 and the extra "extra_result_items" carry the picked ImageItem list back
        // to the screen, which uploads it.
        org.robolectric.Shadows.shadowOf(images).receiveResult(pick, 1004, new android.content.Intent().putExtra("extra_result_items", picked));
        assertTrue(Screens.waitFor(5000, () -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Screens.waitFor(3000, () -> grid.getAdapter().getItemCount() == 3));
        // Two files are stored for ta-2: the earlier image and the new upload.
        assertEquals(2, BackendServer.records("files").stream()
                .filter(f -> f.has("activityFlow") && "ta-2".equals(f.get("activityFlow").getAsString())).count());

        // Deleting: the image opens large, where the head deletes it.
        grid.getChildAt(1).performClick();
        // The stored image, at grid position 1 after the add cell, opens in
        // HeadTeachBigImageActivity, where the right icon deletes it.
        Activity large = Screens.follow(images, HeadTeachBigImageActivity.class::isInstance, 5000);
        large.findViewById(R.id.iv_right_icon).performClick();
        // After the delete, the store is polled until only one file for ta-2 remains.
        assertTrue(Screens.waitFor(3000, () -> BackendServer.records("files").stream()
                .filter(f -> f.has("activityFlow") && "ta-2".equals(f.get("activityFlow").getAsString())).count() == 1));
    }

    /**
     * A depth-first search that returns the first ListView under the view, or null when there is
     * none.
     */
    private static android.widget.ListView find(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView hit = find(((ViewGroup) view).getChildAt(i));
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
