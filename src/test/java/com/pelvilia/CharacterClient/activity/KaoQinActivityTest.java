/*
 * Checks daily attendance. The seeded history shows one sign-in, the map picker's result sets the
 * place, and a confirmed sign-in with a remark reaches both the server and the list. The second
 * test signs in with no place and expects a refusal, with the sign-in count left at the single
 * seeded record.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.daily_attendance.activity.MapActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Job 5: 日常考勤 from the home: the history from the server; the place picked on the map; the
 * sign-in with a remark is stored and listed. Without a place the sign-in is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KaoQinActivityTest {

    @Test
    public void signsInAtThePickedPlace() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        KaoQinActivity kaoqin = OldStudent.open(home, "日常考勤", KaoQinActivity.class);
        assertTrue(Screens.texts(kaoqin).contains("备注: 早班"));

        // Tapping the place field starts MapActivity for a result; the test answers it directly
        // with a place name under MapActivity.RESULT instead of running the map.
        kaoqin.findViewById(R.id.tv_weizhi).performClick();
        ShadowActivity.IntentForResult map = shadowOf(kaoqin).getNextStartedActivityForResult();
        assertEquals(MapActivity.class.getName(), map.intent.getComponent().getClassName());
        shadowOf(kaoqin).receiveResult(map.intent, Activity.RESULT_OK,
                new Intent().putExtra(MapActivity.RESULT, "市第一人民医院住院部"));
        ((EditText) kaoqin.findViewById(R.id.et_beizhu)).setText("夜班");
        kaoqin.findViewById(R.id.iv_qiaodao).performClick();
        // The sign-in first asks for confirmation, and the positive button is tapped to send it.
        OldStudent.confirm(OldStudent.YES);
        assertTrue(OldStudent.toast("签到成功!"));
        // The history reloads asynchronously, so up to ten seconds are allowed for the new remark
        // to appear.
        assertTrue(Screens.waitFor(10000, () -> Screens.texts(kaoqin).contains("备注: 夜班")));
        Screens.shot(kaoqin);
        assertTrue(Screens.texts(kaoqin).contains("市第一人民医院住院部"));

        List<JsonObject> signs = BackendServer.records("signIns");
        // The seed holds one sign-in, so the new one is second, at index 1.
        assertEquals(2, signs.size());
        JsonObject saved = signs.get(1);
        assertEquals("u-student", saved.get("userFlow").getAsString());
        assertEquals("市第一人民医院住院部", saved.get("local").getAsString());
    }

    @Test
    public void noPlaceNoSignIn() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        KaoQinActivity kaoqin = OldStudent.open(home, "日常考勤", KaoQinActivity.class);
        kaoqin.findViewById(R.id.iv_qiaodao).performClick();
        assertTrue(OldStudent.toast("位置信息不正确,请重新定位!"));
        // Still one record: the refused sign-in stored nothing.
        assertEquals(1, BackendServer.records("signIns").size());
    }
}
