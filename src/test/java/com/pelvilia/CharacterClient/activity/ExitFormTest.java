/*
 * Drives the exit-form upload from the department progress rows through UpLoadFormActivity, then
 * deletes the uploaded photo from PictureDetailActivity, checking the server's files records after
 * each half. The upload goes through the chooser dialog and a replayed picker result. The delete
 * starts the detail screen directly with the stored image's url and flow, so the two halves share
 * only the record that image() looks up.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.training_manual.UpLoadFormActivity;
import com.pelvilia.CharacterClient.student.training_manual.UpLoadFormTest;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 2, the exit form: from the department's progress rows the student uploads a photo of the
 * form (the current client's UpLoadFormActivity), and deletes it from its full-size view
 * (PictureDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ExitFormTest {

    @Test
    public void uploadsAndDeletesTheExitForm() throws Exception {
        GlobalProgressActivity progress = TrainingManualTest.progress();
        UpLoadFormActivity form = OldStudent.open(progress, "出科登记表", UpLoadFormActivity.class);
        RecyclerView grid = form.findViewById(R.id.recycle_view);
        // Before any upload the grid has a single cell, the one whose tap opens the source
        // chooser.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select);
        // Picks the second entry (position 1) of the chooser list; the form then starts a picker
        // for a result.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // Answers that picker as if a photo had been chosen, handing back UpLoadFormTest's photo
        // under extra_result_items with request code 1004.
        shadowOf(form).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", UpLoadFormTest.photo(form)));
        assertTrue(OldStudent.toast("上传成功"));
        // The upload answers asynchronously, so the grid is polled for up to five seconds until
        // the new photo makes a second cell.
        assertTrue(Screens.waitFor(5000, () -> grid.getAdapter().getItemCount() == 2));
        JsonObject image = image();
        assertEquals("u-student", image.get("userFlow").getAsString());

        PictureDetailActivity detail = Screens.start(PictureDetailActivity.class, new Intent()
                .putExtra("url", image.get("imageUrl").getAsString())
                .putExtra("imageFlow", image.get("imageFlow").getAsString()).putExtra("deptFlow", "d-nk"));
        detail.findViewById(R.id.delete_btn).performClick();
        assertTrue(OldStudent.toast("删除成功"));
        assertTrue(detail.isFinishing());
        assertNull(image());
    }

    /**
     * Returns the first stored file whose deptFlow is d-nk, or null when none is left, which is
     * how the test sees the delete.
     */
    private static JsonObject image() {
        return BackendServer.records("files").stream()
                .filter(r -> r.has("deptFlow") && "d-nk".equals(r.get("deptFlow").getAsString())).findFirst().orElse(null);
    }
}
