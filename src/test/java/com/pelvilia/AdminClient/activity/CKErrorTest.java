/*
 * Logs in as the admin, opens the rotation anomalies and checks that two trainees are listed. It
 * then turns on edit mode and sends a notice, first checking that an empty message and an empty
 * selection are each refused. 全选 selects every trainee and one photo tap deselects one of them.
 * The notice the server stored must name the remaining trainees and the typed content.
 */
package com.pelvilia.AdminClient.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.TeacherClient.activity.Flow;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The older admin client's rotation anomalies (job 17): trainees by department, selected in edit
 * mode and sent a notice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CKErrorTest {

    @Test
    public void adminSendsANoticeToSelectedTrainees() throws Exception {
        AdminMainActivity home = Flow.home("admin", "admin1234", AdminMainActivity.class);
        home.findViewById(R.id.ckyc).performClick();
        CKErrorActivity errors = Flow.next(home, CKErrorActivity.class);
        Flow.shows(errors, "孙悦");
        Flow.shows(errors, "何磊");

        // With nothing typed and nobody selected, the empty-content toast comes first, so the
        // content is checked before the selection.
        errors.findViewById(R.id.bianji).performClick();
        errors.findViewById(R.id.bt_sendmsg).performClick();
        assertEquals("发送内容不能为空!", ShadowToast.getTextOfLatestToast());
        EditText message = errors.findViewById(R.id.msg_et);
        message.setText("请尽快补齐轮转记录");
        errors.findViewById(R.id.bt_sendmsg).performClick();
        assertEquals("请选择学员!", ShadowToast.getTextOfLatestToast());

        // 全选 selects the five trainees of the three departments.
        TextView selected = errors.findViewById(R.id.sel_title);
        TextView all = errors.findViewById(R.id.quanxuan);
        // The count label and the toggle's own label only change after the main looper has run,
        // hence the idle before reading them.
        all.performClick();
        Screens.idle(200);
        assertEquals("已选5人", selected.getText().toString());
        assertEquals("取消全选", all.getText().toString());
        // Tapping a selected trainee's photo deselects that trainee: the count goes from 5 to 4,
        // and the toggle falls back to 全选 because not all are selected now.
        photoOf(errors, "何磊").performClick();
        Screens.idle(200);
        assertEquals("已选4人", selected.getText().toString());
        assertEquals("全选", all.getText().toString());

        errors.findViewById(R.id.bt_sendmsg).performClick();
        // The server answers on another thread, so this polls up to 10 seconds, idling 50 ms
        // between checks; the assertion below then shows the actual toast if it never came.
        Screens.waitFor(10000, () -> "发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送成功!", ShadowToast.getTextOfLatestToast());
        JsonObject notice = BackendServer.records("schErrorNotices").get(0);
        // Four flows, comma-joined, one for each trainee still selected after 何磊 was dropped.
        assertEquals("u-student,s-3,s-5,s-6", notice.get("doctorFlow").getAsString());
        assertEquals("请尽快补齐轮转记录", notice.get("content").getAsString());
    }

    /** The photo of the trainee shown with that name. */
    private static View photoOf(CKErrorActivity errors, String name) {
        // Screens.find returns the first visible text view whose trimmed text equals the name, and
        // its parent is taken as the row holding the photo.
        View row = Screens.find(errors.findViewById(R.id.ll), name);
        return ((View) row.getParent()).findViewById(R.id.iv_photo);
    }
}
