/*
 * Checks that the login data written to SPUtil reads back through each getter. Runs under the
 * app's App class, which the shared-preference store relies on, and starts from the empty store
 * that Robolectric gives each test. Both tests check the defaults first, so a value left over from
 * another test would show up as a failure.
 */
package com.pelvilia.CharacterClient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.student.model.LoginEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SPUtilTest {

    /**
     * A login reply with one user, two roles and one department, in the shape LoginEntity parses.
     */
    private static final String LOGIN = "{\"resultId\":200,"
            + "\"userInfo\":{\"userFlow\":\"u-1\",\"roleId\":\"Teacher\",\"userName\":\"李四\",\"deptFlow\":\"d1\"},"
            + "\"roles\":[{\"roleId\":\"Teacher\",\"roleName\":\"带教老师\"},{\"roleId\":\"Head\",\"roleName\":\"科主任\"}],"
            + "\"depts\":[{\"deptFlow\":\"d1\",\"deptName\":\"内科\"}]}";

    /**
     * What the login screen stores is what every later screen reads back.
     */
    @Test
    public void theLoginIsKept() {
        // Before anything is stored, the getters return an empty string, null and an empty list
        // rather than failing.
        assertEquals("", SPUtil.getUserFlow());
        assertNull(SPUtil.getUserInfo());
        assertTrue(SPUtil.getRoles().isEmpty());

        LoginEntity login = new Gson().fromJson(LOGIN, LoginEntity.class);
        // The same puts the login screen makes; each later assert reads one of them back.
        SPUtil.putUserInfo(login.userInfo);
        SPUtil.putDepts(login);
        SPUtil.putRoles(login.roles);
        SPUtil.putUserFlow(login.userInfo.userFlow);
        SPUtil.putRoleId(login.userInfo.roleId);

        // Confirms that the user flow written by putUserFlow reads back unchanged.
        assertEquals("u-1", SPUtil.getUserFlow());
        assertEquals("Teacher", SPUtil.getRoleId());
        // CityHomeActivity reads the role by its key.
        assertEquals("Teacher", SPUtil.getString("roleId"));
        assertEquals("李四", SPUtil.getUserInfo().userName);
        assertEquals("d1", SPUtil.getUserInfo().deptFlow);
        List<LoginEntity.RolesBean> roles = SPUtil.getRoles();
        assertEquals(2, roles.size());
        // The list keeps its order: index 1 is the second role in the JSON.
        assertEquals("Head", roles.get(1).roleId);
        assertEquals("内科", SPUtil.getDepts().get(0).deptName);

        // Switching role (RoleSwitchUtil) replaces only the role.
        SPUtil.putRoleId("Head");
        assertEquals("Head", SPUtil.getRoleId());
        // The user flow written earlier survives the role change.
        assertEquals("u-1", SPUtil.getUserFlow());
    }

    @Test
    public void keyedValuesHaveDefaults() {
        assertEquals("", SPUtil.getString("edit"));
        // A missing boolean key returns the supplied default, or false when none is given.
        assertTrue(SPUtil.getBoolean("isFirst", true));
        assertFalse(SPUtil.getBoolean("isCheckBox"));
        SPUtil.put("edit", "N");
        SPUtil.put("isFirst", false);
        assertEquals("N", SPUtil.getString("edit"));
        assertFalse(SPUtil.getBoolean("isFirst", true));
        // Storing null reads back as an empty string, the same as a key never set.
        SPUtil.put("edit", (String) null);
        assertEquals("", SPUtil.getString("edit"));
    }
}
