/*
 * Checks that GsonTransformer turns a JSON answer into the requested callback class, and gives
 * null for a body that isn't JSON or for no body at all.
 */
package com.pelvilia.CharacterClient.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.pelvilia.CharacterClient.entity.UserInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/**
 * Runs under Robolectric with a plain Application instead of the app's own, since only parsing is
 * exercised.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GsonTransformerTest {

    @Test
    public void answersBecomeTheCallbackType() {
        GsonTransformer t = new GsonTransformer();
        byte[] json = "{\"resultId\":200,\"resultType\":\"交易成功\",\"userInfo\":{\"roleId\":\"Teacher\"}}"
                .getBytes(StandardCharsets.UTF_8);
        UserInfoData data = t.transform("/login", UserInfoData.class, "UTF-8", json, null);
        assertEquals(200, data.getResultId().intValue());
        assertEquals("交易成功", data.getResultType());
        assertEquals("Teacher", data.getUserInfo().getRoleId());
        // A body of "<html>" can't be parsed as JSON, and the transformer answers null rather than
        // throwing.
        assertNull(t.transform("/login", UserInfoData.class, "UTF-8", "<html>".getBytes(), null));
        assertNull(t.transform("/login", UserInfoData.class, "UTF-8", null, null));
    }
}
