package com.pelvilia.CharacterClient.student.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 12: the hidden base-URL switch of the login screen; later calls go to the address entered.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeUrlTest {

    /**
     * ButterKnife takes a click only after the main looper has run since the one before; a test
     * that ended right after a click leaves that state behind in this sandbox.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.enableClicks();
    }
    private final String base = HttpConfig.BASEURL;

    @After
    public void restore() {
        HttpConfig.BASEURL = base;
    }

    @Test
    public void enteredAddressTakesTheNextLogin() {
        Activity change = open();
        change.findViewById(R.id.bt_showurl).performClick();
        Screens.idle(100);
        EditText et = change.findViewById(R.id.et);
        assertEquals(base, et.getText().toString());
        String other = base.replace("/pdapp/res/pelvilia", "/pdapp/res/other");
        et.setText(other);
        change.findViewById(R.id.bt_modifyurl).performClick();
        assertEquals("修改地址成功!当前地址为" + other, ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());

        // The login now goes to the new address, where nothing answers it: no session is opened.
        LoginTest.logIn("student", "student123");
        assertTrue(Screens.waitFor(5000, () -> "数据获取失败,请检测您的网络".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(BackendServer.records("sessions").isEmpty());

        // Switched back, the next login reaches the server and the home.
        Activity again = open();
        ((EditText) again.findViewById(R.id.et)).setText(base);
        again.findViewById(R.id.bt_modifyurl).performClick();
        Activity home = Screens.follow(logInAgain("student", "student123"),
                com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(home instanceof com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity);
        assertEquals(1, BackendServer.records("sessions").size());
    }

    @Test
    public void emptyAddressIsRefused() {
        Activity change = open();
        ((EditText) change.findViewById(R.id.et)).setText("");
        change.findViewById(R.id.bt_modifyurl).performClick();
        assertEquals("请输入地址!", ShadowToast.getTextOfLatestToast());
        assertEquals(base, HttpConfig.BASEURL);
    }

    /** Logs in on a new login screen as a user would, on the server as it now is. */
    private static Activity logInAgain(String user, String password) {
        Activity login = Screens.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.ed_phone)).setText(user);
        ((EditText) login.findViewById(R.id.ed_password)).setText(password);
        // The box stays ticked from the earlier login.
        assertTrue(((android.widget.CheckBox) login.findViewById(R.id.privacy_tv)).isChecked());
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    private static Activity open() {
        BackendServer.start();
        Activity login = Screens.start(LoginActivity.class, new Intent());
        // The hidden corner: a first tap arms it, five quick taps open the switch.
        for (int i = 0; i < 6; i++) {
            login.findViewById(R.id.iv_bottom).performClick();
        }
        return Screens.follow(login, ChangeUrlActivity.class::isInstance, 5000);
    }
}
