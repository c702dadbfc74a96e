/*
 * Checks that the utils package's SPUtil, which takes a Context, stores the login's department
 * list and reads it back in order.
 */
package com.pelvilia.CharacterClient.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvilia.CharacterClient.entity.UserInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SPUtilTest {

    @Test
    public void loginDepartmentsAreKept() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored, the list is empty rather than null.
        assertTrue(SPUtil.getDepts(context).isEmpty());
        UserInfoData login = new Gson().fromJson("{\"resultId\":200,\"depts\":["
                + "{\"deptFlow\":\"d1\",\"deptName\":\"内科\"},{\"deptFlow\":\"d2\",\"deptName\":\"外科\"}]}",
                UserInfoData.class);
        SPUtil.putDepts(context, login.getDepts());
        List<UserInfoData.DeptsEntity> depts = SPUtil.getDepts(context);
        assertEquals(2, depts.size());
        // The second department stays at index 1 with both of its fields intact.
        assertEquals("d2", depts.get(1).getDeptFlow());
        assertEquals("外科", depts.get(1).getDeptName());
    }
}
