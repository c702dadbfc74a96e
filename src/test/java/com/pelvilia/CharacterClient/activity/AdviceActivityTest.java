/*
 * Logs in as the student, opens 住培反馈 and checks that two seeded feedback texts are shown. It adds
 * a feedback and edits one through the row's popup, then checks the server's records of this
 * student and a freshly started list. A second test checks that empty feedback is refused and that
 * the server still holds three entries.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.PopupWindow;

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

import java.util.List;

/**
 * Job 8: 住培反馈 lists the student's feedback with the replies; he adds one, and edits one that has
 * no reply yet (row → 编辑); the list shows what the server now holds. Empty feedback is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdviceActivityTest {

    /**
     * Screens.shot returns the visible texts. Both seeded texts must be among them, and the whole
     * list is put in the failure message.
     */
    private static AdviceActivity advice() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        AdviceActivity advice = OldStudent.open(home, "住培反馈", AdviceActivity.class);
        List<String> texts = Screens.shot(advice);
        assertTrue(texts.toString(), texts.contains("已安排每月两次技能培训") && texts.contains("值班室空调坏了"));
        return advice;
    }

    @Test
    public void addsAndEditsFeedback() throws Exception {
        AdviceActivity advice = advice();
        advice.findViewById(R.id.iv_iconr).performClick();
        ZengjiaFanhuiActivity add = OldStudent.follow(advice, ZengjiaFanhuiActivity.class);
        ((EditText) add.findViewById(R.id.et_fankui)).setText("食堂开放时间太短");
        add.findViewById(R.id.tv_fabiao).performClick();
        // The add screen finishes only after a successful post.
        assertTrue(OldStudent.toast("反馈成功!"));
        assertTrue(add.isFinishing());
        List<JsonObject> opinions = mine();
        // Three entries before adding, as emptyFeedbackIsRefused shows, so a successful add makes
        // four, with the new one last at index 3.
        assertEquals(4, opinions.size());
        assertEquals("食堂开放时间太短", opinions.get(3).get("opinionUserContent").getAsString());

        // The text view is not clickable, so clickText walks up to the list and performs an item
        // click, which opens the popup with 编辑.
        Screens.clickText(advice, "值班室空调坏了");
        PopupWindow pw = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pw.getContentView().findViewById(R.id.bianji).performClick();
        // The edit screen starts prefilled with the row's text, as checked next.
        XiuGaiFankuiActivity edit = OldStudent.follow(advice, XiuGaiFankuiActivity.class);
        EditText text = edit.findViewById(R.id.et_fankui);
        assertEquals("值班室空调坏了", text.getText().toString());
        text.setText("值班室空调坏了，请尽快维修");
        edit.findViewById(R.id.tv_fabiao).performClick();
        // This step waits a fixed 1.5 seconds for the save and the finish instead of polling for a
        // toast.
        Screens.idle(1500);
        assertTrue(edit.isFinishing());
        // In this student's records the edited feedback is at index 2, so editing it changed that
        // record rather than adding another.
        assertEquals("值班室空调坏了，请尽快维修", mine().get(2).get("opinionUserContent").getAsString());

        // A fresh instance from the same intent shows what the server now holds, not what the
        // first list kept.
        AdviceActivity again = Screens.start(AdviceActivity.class, advice.getIntent());
        Screens.idle(1000);
        List<String> texts = Screens.texts(again);
        assertTrue(texts.toString(), texts.contains("值班室空调坏了，请尽快维修") && texts.contains("食堂开放时间太短"));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        AdviceActivity advice = advice();
        advice.findViewById(R.id.iv_iconr).performClick();
        ZengjiaFanhuiActivity add = OldStudent.follow(advice, ZengjiaFanhuiActivity.class);
        add.findViewById(R.id.tv_fabiao).performClick();
        assertTrue(OldStudent.toast("反馈内容不能为空"));
        // A refused empty feedback leaves the server at its three seeded entries.
        assertEquals(3, mine().size());
    }

    /** The feedback the server holds from this student. */
    private static List<JsonObject> mine() {
        List<JsonObject> opinions = BackendServer.records("trainingOpinions");
        // Removes every record whose opinionUserFlow is not u-student, leaving this student's
        // feedback in server order.
        opinions.removeIf(opinion -> !"u-student".equals(opinion.get("opinionUserFlow").getAsString()));
        return opinions;
    }
}
