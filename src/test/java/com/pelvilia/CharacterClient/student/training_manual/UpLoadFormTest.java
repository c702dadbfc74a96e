/*
 * Exercises the student's exit-form image screen: the grid of form images loads from
 * BackendServer, a picked photo is uploaded, and one image is deleted from the full-screen viewer.
 * The image picker itself is never run: its launch intent is taken from the shadow, and a result
 * carrying a file written by photo is fed back. images counts the "files" records whose deptFlow
 * is rd-xnk. The grid always shows one more cell than that count: one stored image gives 2 cells,
 * two give 3.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.lzy.imagepicker.bean.ImageItem;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Training manual, exit form: the student uploads a photo of the form and deletes the old one. */
@RunWith(RobolectricTestRunner.class)
public class UpLoadFormTest {

    /** Lets the clicks' follow-ups run (ButterKnife re-enables clicks by a posted runnable). */
    @After
    public void settle() {
        Screens.idle(300);
    }

    @Test
    public void uploadsAFormImageAndDeletesOne() throws Exception {
        Activity form = Manual.open(Manual.roundData(), "出科登记表", UpLoadFormActivity.class, null);
        RecyclerView grid = form.findViewById(R.id.recycle_view);
        // The grid starts with two cells, one stored image and one extra cell. That extra cell
        // sits at index 1, and it is the one clicked to add an image.
        assertTrue(Screens.waitFor(5000, () -> grid.getAdapter().getItemCount() == 2));

        // Clicking the last cell opens a source dialog, and list item 1 of that dialog starts the
        // picker for a result.
        grid.getChildAt(1).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select);
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        // The picker's intent is kept so it can be matched to the result. One more started
        // activity is taken off the queue so that it is not mistaken later for the viewer.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).getNextStartedActivity();
        // The result is sent with code 1004 and the picked list under "extra_result_items"; the
        // screen then uploads the file.
        shadowOf(form).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", photo(form)));
        assertTrue(Screens.waitFor(10000, () -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Screens.waitFor(5000, () -> grid.getAdapter().getItemCount() == 3));
        // One stored image plus the upload makes two records for rd-xnk.
        assertEquals(2, images());

        // The idle lets the grid finish rebinding, so that cell 0 is an image cell when it is
        // clicked.
        Screens.idle(200);
        grid.getChildAt(0).performClick();
        // The viewer opens on the first of two images, so it shows 1/2.
        Activity big = Manual.next(form, CKFormBigImgActivity.class, "1/2");
        big.findViewById(R.id.iv_right_icon).performClick();
        // Deleting from the viewer removes the stored record, and its counter drops to 1/1.
        assertTrue(Screens.waitFor(5000, () -> images() == 1));
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(big).contains("1/1")));
        // Back sets the viewer's result. Robolectric does not hand results between activities, so
        // the result is passed to the form by hand; the grid then holds one image plus the add
        // cell.
        big.onBackPressed();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(big).getResultCode(), shadowOf(big).getResultIntent());
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    private static long images() {
        // has("deptFlow") is checked first, so that records without the field are skipped instead
        // of calling getAsString on null.
        return BackendServer.records("files").stream()
                .filter(r -> r.has("deptFlow") && "rd-xnk".equals(r.get("deptFlow").getAsString())).count();
    }

    /** A small photo file, as the image picker hands it back. */
    public static ArrayList<ImageItem> photo(Activity activity) throws Exception {
        // Writes a 40×60 opaque JPEG into the activity's cache directory. The item carries the
        // path, name and byte size that a real picker result would hold.
        File file = new File(activity.getCacheDir(), "form.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFEEEEEE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.size = file.length();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        return items;
    }
}
