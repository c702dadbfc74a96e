/*
 * Tests adding a paper from the training records of student5, whose login is expected to land on
 * UserCenterActivity. newPaper walks the menu popup to PeiXunListActivity, checks both the paper
 * tab and the research tab, then opens LunwenListActivity through the second popup. Each test then
 * fills that form in its own way. A saved paper is checked as the third record of papers, and a
 * paper without a date leaves the two seeded ones.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 11: a student of a base in charge marked isZJ lands on UserCenterActivity, whose menu opens
 * 培训记录 (PeiXunListActivity): his papers (LunwenFragment) and research records (KeyanFragment).
 * He adds a paper (+ → 论文发表, LunwenListActivity), which the server stores; a paper without a
 * date is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeiXunListActivityTest {

    /**
     * Returns the latest popup window the application has shown, after a short idle lets it
     * appear; both menus on this path are popups.
     */
    private static PopupWindow popup() {
        Screens.idle(300);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static LunwenListActivity newPaper() throws Exception {
        UserCenterActivity home = OldStudent.home("student5", UserCenterActivity.class);
        home.findViewById(R.id.iv_iconr).performClick();
        // The menu icon shows a popup whose peixun entry starts PeiXunListActivity, which follow
        // then waits for.
        popup().getContentView().findViewById(R.id.peixun).performClick();
        PeiXunListActivity records = OldStudent.follow(home, PeiXunListActivity.class);
        List<String> texts = Screens.shot(records);
        assertTrue(texts.toString(), texts.contains("1、社区获得性肺炎的病原学分析"));
        // bt2 switches to the research tab; the idle lets its records load before the shot.
        records.findViewById(R.id.bt2).performClick();
        Screens.idle(1500);
        assertTrue(Screens.shot(records).toString().contains("慢阻肺康复研究"));

        // The same icon on the records screen opens another popup, whose wzfb entry starts the
        // paper form.
        records.findViewById(R.id.iv_iconr).performClick();
        popup().getContentView().findViewById(R.id.wzfb).performClick();
        return OldStudent.follow(records, LunwenListActivity.class);
    }

    @Test
    public void addsAPaper() throws Exception {
        LunwenListActivity paper = newPaper();
        paper.findViewById(R.id.rl).performClick();
        // Tapping rl opens a DatePickerDialog; its month argument is zero-based, so 5 here is
        // stored as month 06 in paperDate.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 5, 18);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) paper.findViewById(R.id.et_lunwentitle)).setText("糖尿病足的早期护理");
        ((Spinner) paper.findViewById(R.id.sp)).setSelection(2);
        // Position 2 of the type spinner is stored as 学术会议交流论文; the idle lets the selection be
        // handled before the other fields are typed.
        Screens.idle(300);
        ((EditText) paper.findViewById(R.id.et_kanwu)).setText("全国内科学术年会");
        ((EditText) paper.findViewById(R.id.et_zuozhe)).setText("第二作者");
        paper.findViewById(R.id.save).performClick();
        assertTrue(OldStudent.toast("保存成功!"));
        assertTrue(paper.isFinishing());

        List<JsonObject> papers = BackendServer.records("papers");
        // Two papers are seeded, so the new one is the third, at index 2.
        assertEquals(3, papers.size());
        JsonObject saved = papers.get(2);
        assertEquals("u-student5", saved.get("userFlow").getAsString());
        assertEquals("Paper", saved.get("type").getAsString());
        assertEquals("2024-06-18", saved.get("paperDate").getAsString());
        assertEquals("学术会议交流论文", saved.get("paperTypeName").getAsString());
        assertEquals("糖尿病足的早期护理", saved.get("paperTitle").getAsString());
    }

    @Test
    public void paperWithoutDateIsRefused() throws Exception {
        LunwenListActivity paper = newPaper();
        ((EditText) paper.findViewById(R.id.et_lunwentitle)).setText("糖尿病足的早期护理");
        // Only a title is given; the missing date is refused, and the count stays at the two
        // seeded papers.
        paper.findViewById(R.id.save).performClick();
        assertTrue(OldStudent.toast("请输入时间!"));
        assertEquals(2, BackendServer.records("papers").size());
    }
}
