package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 10, notices: the home's message icon opens 消息中心 (ErrorMsgActivity) with the student's
 * notices, the unread one marked; tapping it marks it read on the server and shows its text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ErrorMsgActivityTest {

    @Test
    public void readsANotice() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        home.findViewById(R.id.news_icon).performClick();
        ErrorMsgActivity msgs = OldStudent.follow(home, ErrorMsgActivity.class);
        Screens.shot(msgs);
        assertEquals(View.VISIBLE, OldStudent.views(msgs, R.id.red_dot).get(0).getVisibility());
        ErrorMsgDetailActivity detail = OldStudent.open(msgs, "技能考核站点二未通过", ErrorMsgDetailActivity.class);
        assertEquals("技能考核站点二未通过", ((TextView) detail.findViewById(R.id.text)).getText().toString());
        assertEquals("Read", BackendServer.records("errorNotices").get(0).get("statusId").getAsString());
    }
}
