/*
 * Runs the forgot-password flow end to end under Robolectric against BackendServer, from the login
 * screen's find-password link to a login with the new password. Every test starts with
 * openFromLogin, which yields the MobileVerifyActivity screen. requestCode and submit fill its
 * fields, click, and idle the looper so the server's reply and toast land before the test asserts.
 * sentCode reads the code the server recorded for a phone, so the test can type what was sent. The
 * happy path then moves to NewPassVerifyActivity, hands that screen's result back to the verify
 * screen by hand, and logs in again.
 */
package com.pelvilia.CharacterClient.student.mobilepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.start.LoginActivity;
import com.pelvilia.CharacterClient.util.CodeUtils;
import com.pelvilia.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: forgot password, from the login's link through the phone code and the captcha to the
 * new password, then a login with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /**
     * ButterKnife takes a click only after the main looper has run since the one before; a test
     * that ended right after a click leaves that state behind in this sandbox.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.enableClicks();
    }

    @Test
    public void newPasswordSetByPhoneCodeLogsIn() {
        Activity verify = openFromLogin();
        assertTrue(Screens.texts(verify).contains("找回密码"));
        // The phone 13800000001 gets a code here; sentCode later looks it up under the same
        // number.
        requestCode(verify, "13800000001");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Once a code has been sent, the get-code button is disabled; unknownPhoneGetsNoCode
        // checks that a refused request leaves it enabled.
        assertFalse(verify.findViewById(R.id.bt_getYanzhengma).isEnabled());
        // The captcha typed is the current one held by the CodeUtils singleton, so only the SMS
        // code decides the outcome here.
        submit(verify, sentCode("13800000001"), CodeUtils.getInstance().getCode());

        Activity newPass = Screens.follow(verify, NewPassVerifyActivity.class::isInstance, 5000);
        type(newPass, R.id.password, "Zhang#2024");
        type(newPass, R.id.password_again, "Zhang#2024");
        newPass.findViewById(R.id.save_btn).performClick();
        assertTrue(Screens.waitFor(5000, newPass::isFinishing));
        assertEquals("新密码成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not pass a finished activity's result back to the one that started it,
        // so the test delivers newPass's result code to verify; verify must then finish on that
        // result.
        shadowOf(verify).receiveResult(newPass.getIntent(), shadowOf(newPass).getResultCode(), null);
        assertTrue(verify.isFinishing());

        // Only the new password Zhang#2024 is typed, so reaching the paid home proves the server
        // stored it.
        Activity home = Screens.follow(LoginTest.logInAgain("student", "Zhang#2024"), PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(home instanceof PaidStudentHomeActivity);
    }

    @Test
    public void wrongCaptchaOrPhoneCodeIsRefused() {
        Activity verify = openFromLogin();
        // With the phone field still empty, the click is refused with the enter-phone toast.
        verify.findViewById(R.id.bt_getYanzhengma).performClick();
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        requestCode(verify, "13800000001");
        // A correct SMS code with the captcha "wrong" is refused for the captcha alone.
        submit(verify, sentCode("13800000001"), "wrong");
        assertEquals("请输入正确图片验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code that surely differs from the one sent: a sent "000000" gets "111111", and
        // anything else, e.g. "483920", gets "000000". The captcha is correct, so only the SMS
        // code is wrong.
        submit(verify, "000000".equals(sentCode("13800000001")) ? "111111" : "000000", CodeUtils.getInstance().getCode());
        // The extra idle lets the server's refusal arrive before the failure toast is read.
        Screens.idle(1000);
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void unknownPhoneGetsNoCode() {
        Activity verify = openFromLogin();
        // This number gets the data-failure toast instead of a sent code.
        requestCode(verify, "13999999999");
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        assertTrue(verify.findViewById(R.id.bt_getYanzhengma).isEnabled());
    }

    private static Activity openFromLogin() {
        // Starts the server, opens the login screen, taps the find-password link and returns the
        // verify screen that it opens.
        BackendServer.start();
        Activity login = Screens.start(LoginActivity.class, new android.content.Intent());
        login.findViewById(R.id.tv_findpwd).performClick();
        return Screens.follow(login, MobileVerifyActivity.class::isInstance, 5000);
    }

    static void requestCode(Activity verify, String phone) {
        type(verify, R.id.et_username, phone);
        verify.findViewById(R.id.bt_getYanzhengma).performClick();
        // Idling 1000 ms lets the code request and its toast finish before the caller asserts.
        Screens.idle(1000);
    }

    static void submit(Activity verify, String code, String captcha) {
        type(verify, R.id.et_password, code);
        type(verify, R.id.tv_code, captcha);
        verify.findViewById(R.id.btn_register).performClick();
        Screens.idle(500);
    }

    /** The code the server sent to the phone (what the user reads in the SMS). */
    static String sentCode(String phone) {
        // Scans the recorded verifyCodes in order and returns the first one for the phone, so with
        // two codes sent to one number the older one is returned. If no record matches, the test
        // fails with the phone in the message.
        for (JsonObject code : BackendServer.records("verifyCodes")) {
            if (phone.equals(code.get("userPhone").getAsString())) return code.get("verifyCode").getAsString();
        }
        throw new AssertionError("no code sent to " + phone);
    }

    /**
     * The cast to TextView also serves the EditText fields, since EditText extends TextView.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
