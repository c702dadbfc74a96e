/*
 * Covers recruit self-registration from the login screen, checked against the backend's records.
 * open starts the backend and the login screen, moves to RecruitRegisterActivity and selects the
 * second certificate type. The main test fills the ID from the scan screen's result and requests a
 * phone code. It reads the code the server stored in "verifyCodes", goes on to RegistActivity to
 * register, and then logs in to the unpaid home. The second test checks the refusals for a missing
 * ID, a blacklisted ID and a wrong code. type and text write and read TextViews by id.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.student.recruit.RegistActivity;
import com.pelvilia.CharacterClient.student.start.LoginActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 6: self-registration from the login screen (ID scanned, phone code), then a login with the
 * new account.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitRegisterTest {

    /**
     * ButterKnife takes a click only after the main looper has run since the one before; a test
     * that ended right after a click leaves that state behind in this sandbox.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.enableClicks();
    }

    @Test
    public void newAccountRegistersAndLogsIn() {
        Activity register = open();
        register.findViewById(R.id.bt_scan).performClick();
        Activity scan = Screens.follow(register, ScanActivity.class::isInstance, 5000);
        type(scan, R.id.et_capture_result, "110101199003077736");
        scan.findViewById(R.id.bt_capture_confirm).performClick();
        // Robolectric does not pass a finished activity's result back on its own, so the scan
        // screen's result code and intent are delivered to the register screen here.
        shadowOf(register).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("110101199003077736", text(register, R.id.et_id_card));

        type(register, R.id.et_phone_number, "13900000001");
        register.findViewById(R.id.bt_send).performClick();
        assertTrue(Screens.waitFor(5000, () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        // The send button stays disabled right after a successful send.
        assertFalse(register.findViewById(R.id.bt_send).isEnabled());
        // The code is read from the server's stored records, in place of the message the phone
        // would receive.
        type(register, R.id.et_phone_verification_code, sentCode("13900000001"));
        register.findViewById(R.id.bt_next).performClick();

        Activity regist = Screens.follow(register, RegistActivity.class::isInstance, 5000);
        assertEquals("13900000001", text(regist, R.id.tv_phone));
        type(regist, R.id.et_user_name, "王新");
        type(regist, R.id.et_password, "Wang#2024a");
        type(regist, R.id.et_password_again, "Wang#2024a");
        regist.findViewById(R.id.bt_regist).performClick();
        Activity back = Screens.follow(regist, LoginActivity.class::isInstance, 5000);
        assertTrue(back instanceof LoginActivity);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // A newly registered account has not paid, so the login leads to
        // NoPaidStudentHomeActivity, and its greeting carries the name entered at registration.
        Activity home = Screens.follow(LoginTest.logInAgain("13900000001", "Wang#2024a"), NoPaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.texts(home).contains("欢迎您，王新"));
    }

    @Test
    public void blacklistedIdAndWrongCodeAreRefused() {
        Activity register = open();
        // With no ID entered, the send is refused with a toast. The short idle that follows lets
        // the click state settle before the next click.
        register.findViewById(R.id.bt_send).performClick();
        assertEquals("请填入证件号码!", ShadowToast.getTextOfLatestToast());
        Screens.idle(100);
        type(register, R.id.et_id_card, "320102199001011234");
        type(register, R.id.et_phone_number, "13900000001");
        register.findViewById(R.id.bt_send).performClick();
        // The server answers this ID with the blacklist toast; a valid ID then gets a code sent.
        assertTrue(Screens.waitFor(5000, () -> "该证件号已被列入招录黑名单".equals(ShadowToast.getTextOfLatestToast())));

        type(register, R.id.et_id_card, "110101199003077736");
        register.findViewById(R.id.bt_send).performClick();
        assertTrue(Screens.waitFor(5000, () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        // Picks a code that surely differs from the one sent: if the stored code is "000000" it
        // types "111111", otherwise it types "000000".
        type(register, R.id.et_phone_verification_code, "000000".equals(sentCode("13900000001")) ? "111111" : "000000");
        register.findViewById(R.id.bt_next).performClick();
        assertEquals("验证码出错!", ShadowToast.getTextOfLatestToast());
    }

    private static Activity open() {
        BackendServer.start();
        Activity login = Screens.start(LoginActivity.class, new Intent());
        login.findViewById(R.id.btn_register).performClick();
        Activity register = Screens.follow(login, RecruitRegisterActivity.class::isInstance, 5000);
        // The user picks the resident ID card.
        ((Spinner) register.findViewById(R.id.spinner_cert)).setSelection(1);
        Screens.idle(200);
        return register;
    }

    /**
     * Returns the code of the first stored record for this phone. If no code was sent there, the
     * test fails.
     */
    private static String sentCode(String phone) {
        for (JsonObject code : BackendServer.records("verifyCodes")) {
            if (phone.equals(code.get("userPhone").getAsString())) return code.get("verifyCode").getAsString();
        }
        throw new AssertionError("no code sent to " + phone);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
