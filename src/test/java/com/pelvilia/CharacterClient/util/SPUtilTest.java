package com.pelvilia.CharacterClient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, shadows = SPUtilTest.ShadowCrashReport.class,
        instrumentedPackages = "com.tencent.bugly.crashreport")
public class SPUtilTest {

    /**
     * App.onCreate starts the served Bugly, which would report to its server; here it does nothing.
     */
    @Implements(CrashReport.class)
    public static class ShadowCrashReport {
        @Implementation
        protected static void initCrashReport(Context context, String appId, boolean isDebug) {
        }
    }

    private static final String LOGIN = "{\"resultId\":200,"
            + "\"userInfo\":{\"userFlow\":\"u-1\",\"roleId\":\"Teacher\",\"userName\":\"李四\",\"deptFlow\":\"d1\"},"
            + "\"roles\":[{\"roleId\":\"Teacher\",\"roleName\":\"带教老师\"},{\"roleId\":\"Head\",\"roleName\":\"科主任\"}],"
            + "\"depts\":[{\"deptFlow\":\"d1\",\"deptName\":\"内科\"}]}";

    /**
     * What the login screen stores is what every later screen reads back.
     */
    @Test
    public void theLoginIsKept() {
        assertEquals("", SPUtil.getUserFlow());
        assertNull(SPUtil.getUserInfo());
        assertTrue(SPUtil.getRoles().isEmpty());

        LoginEntity login = new Gson().fromJson(LOGIN, LoginEntity.class);
        SPUtil.putUserInfo(login.userInfo);
        SPUtil.putDepts(login);
        SPUtil.putRoles(login.roles);
        SPUtil.putUserFlow(login.userInfo.userFlow);
        SPUtil.putRoleId(login.userInfo.roleId);

        assertEquals("u-1", SPUtil.getUserFlow());
        assertEquals("Teacher", SPUtil.getRoleId());
        // CityHomeActivity reads the role by its key.
        assertEquals("Teacher", SPUtil.getString("roleId"));
        assertEquals("李四", SPUtil.getUserInfo().userName);
        assertEquals("d1", SPUtil.getUserInfo().deptFlow);
        List<LoginEntity.RolesBean> roles = SPUtil.getRoles();
        assertEquals(2, roles.size());
        assertEquals("Head", roles.get(1).roleId);
        assertEquals("内科", SPUtil.getDepts().get(0).deptName);

        // Switching role (RoleSwitchUtil) replaces only the role.
        SPUtil.putRoleId("Head");
        assertEquals("Head", SPUtil.getRoleId());
        assertEquals("u-1", SPUtil.getUserFlow());
    }

    @Test
    public void keyedValuesHaveDefaults() {
        assertEquals("", SPUtil.getString("edit"));
        assertTrue(SPUtil.getBoolean("isFirst", true));
        assertFalse(SPUtil.getBoolean("isCheckBox"));
        SPUtil.put("edit", "N");
        SPUtil.put("isFirst", false);
        assertEquals("N", SPUtil.getString("edit"));
        assertFalse(SPUtil.getBoolean("isFirst", true));
        SPUtil.put("edit", (String) null);
        assertEquals("", SPUtil.getString("edit"));
    }
}
