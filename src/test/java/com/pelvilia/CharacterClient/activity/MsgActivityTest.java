/*
 * Checks the lecture screens: signing up for a new lecture, evaluating a past one and reading that
 * evaluation back, and the two refusals of an incomplete evaluation. lecture() finds the server
 * records by lectureFlow. The sign-up is checked on lec-1 and the evaluation on lec-2.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.fragment.GiftRankListView;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 7: 讲座信息 shows the new lectures (NewFragment) and the past ones (OldFragment). The student
 * signs up for a new one; rates and comments a past one, which then shows his evaluation. An
 * evaluation without text or without stars is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MsgActivityTest {

    /**
     * Opens 讲座信息 from the given home and waits up to ten seconds for 病历书写规范 to show, so the lists
     * have loaded before any tap.
     */
    private static MsgActivity lectures(NewUserCenterActivity home) {
        MsgActivity msg = OldStudent.open(home, "讲座信息", MsgActivity.class);
        assertTrue(Screens.waitFor(10000, () -> Screens.texts(msg).contains("病历书写规范")));
        Screens.shot(msg);
        return msg;
    }

    /**
     * Looks up a stored lecture by lectureFlow; get() fails the test when that flow is absent.
     */
    private static JsonObject lecture(String flow) {
        return BackendServer.records("lectures").stream()
                .filter(l -> flow.equals(l.get("lectureFlow").getAsString())).findFirst().get();
    }

    @Test
    public void signsUpForALecture() throws Exception {
        MsgActivity msg = lectures(OldStudent.home("student", NewUserCenterActivity.class));
        assertTrue(Screens.texts(msg).contains("心力衰竭诊治新进展"));
        Screens.clickText(msg, "报名");
        Screens.idle(1000);
        // After the sign-up, the fragment tagged 0 must be a GiftRankListView, and lec-1 must now
        // read 已报名 on the server.
        assertTrue(msg.getSupportFragmentManager().findFragmentByTag("0") instanceof GiftRankListView);
        assertEquals("已报名", lecture("lec-1").get("operName").getAsString());
    }

    @Test
    public void evaluatesAPastLecture() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        MsgActivity msg = lectures(home);
        // Taps the first shown 评价 and waits for the evaluation form.
        EvalutionActivity eval = OldStudent.open(msg, "评价", EvalutionActivity.class);
        ((RatingBar) eval.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) eval.findViewById(R.id.content_et)).setText("案例丰富");
        eval.findViewById(R.id.submit_btn).performClick();
        assertTrue(OldStudent.toast("评论成功！"));
        assertTrue(eval.isFinishing());
        // The comment is stored as lec-2's evaContent, the field the refusal test expects to stay
        // absent.
        assertEquals("案例丰富", lecture("lec-2").get("evaContent").getAsString());

        // The lecture now offers the student's evaluation.
        MsgActivity again = lectures(home);
        SeeEvalutionActivity see = OldStudent.open(again, "查看评价", SeeEvalutionActivity.class);
        // The detail loads asynchronously; its text prefixes the comment with 评价内容: .
        assertTrue(Screens.waitFor(5000, () -> "评价内容: 案例丰富".equals(
                ((TextView) see.findViewById(R.id.tv_content)).getText().toString())));
        // The stored rating of 4 comes back as the indicator's rating, within 0.01.
        assertEquals(4f, ((RatingBar) see.findViewById(R.id.ratingBarInditor)).getRating(), 0.01);
    }

    @Test
    public void evaluationNeedsTextAndStars() throws Exception {
        MsgActivity msg = lectures(OldStudent.home("student", NewUserCenterActivity.class));
        EvalutionActivity eval = OldStudent.open(msg, "评价", EvalutionActivity.class);
        // With neither text nor stars, the text is refused first; once text is set, the missing
        // stars are refused next.
        eval.findViewById(R.id.submit_btn).performClick();
        assertTrue(OldStudent.toast("评价不能为空"));
        ((EditText) eval.findViewById(R.id.content_et)).setText("案例丰富");
        eval.findViewById(R.id.submit_btn).performClick();
        assertTrue(OldStudent.toast("打分不能为空"));
        // Neither refused submit reached the server, so lec-2 still has no evaContent.
        assertTrue(!lecture("lec-2").has("evaContent"));
    }
}
