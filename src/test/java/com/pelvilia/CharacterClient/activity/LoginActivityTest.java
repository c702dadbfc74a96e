package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The older client's login: a student logs in on the older LoginActivity and reaches the home
 * its code picks for that student, filled from the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

    @Test
    public void studentLogsInToHisHome() throws Exception {
        LoginActivity login = logIn("student", "student123");
        // That student is of a base in charge (isChargeOrg "Y"), so the code picks NewUserCenterActivity.
        Activity home = Screens.follow(login, a -> a instanceof NewUserCenterActivity, 15000);
        assertTrue("reached " + home, home instanceof NewUserCenterActivity);
        TextView org = home.findViewById(R.id.peixunjidi);
        assertTrue(Screens.waitFor(10000, () -> org.getText().length() > 0));
        Screens.idle(500);
        List<String> texts = Screens.shot(home);

        assertEquals("市第一人民医院", org.getText().toString());
        assertEquals("2023级", ((TextView) home.findViewById(R.id.peixunnianji)).getText().toString());
        assertEquals("内科", ((TextView) home.findViewById(R.id.peixunzhuanye)).getText().toString());
        assertEquals("开始：2023-09-01", ((TextView) home.findViewById(R.id.start_date_tv)).getText().toString());
        // The newest notice heads the list; one of the student's error notices is unread.
        assertTrue(texts.toString(), texts.contains("结业考核模拟测试"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.news_dot).getVisibility());
    }

    /**
     * Opens the older login screen on a freshly seeded server (with the permissions it asks for
     * granted) and logs in as a user would; returns the login screen (Screens.follow leads on).
     */
    public static LoginActivity logIn(String user, String password) throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        ComponentName component = new ComponentName(app, LoginActivity.class);
        // Declared in the manifest, so Android can start it.
        assertNotNull(app.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA));
        LoginActivity login = Screens.start(LoginActivity.class, new Intent().setComponent(component));
        Screens.shot(login);
        assertTrue(login.findViewById(R.id.login_btn).isShown());

        // The user types in the account and taps the login button.
        ((EditText) login.findViewById(R.id.username_txt)).setText(user);
        ((EditText) login.findViewById(R.id.password_txt)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }
}
