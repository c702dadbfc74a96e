/*
 * Covers binding and changing the phone through MobileVerifyActivity, using ForgotPasswordTest's
 * requestCode, sentCode and submit helpers. A student whose phone is not verified gets a dialog on
 * the home, and it leads to the verify screen in bind mode. A verified student reaches the same
 * screen in change mode from the person centre's phone row. Each submit passes the code the server
 * stored for the phone and the image code CodeUtils currently holds. Success finishes the screen
 * and updates the "users" record; a wrong code leaves both as they were.
 */
package com.pelvilia.CharacterClient.student.mobilepass;

import static com.pelvilia.CharacterClient.student.mobilepass.ForgotPasswordTest.requestCode;
import static com.pelvilia.CharacterClient.student.mobilepass.ForgotPasswordTest.sentCode;
import static com.pelvilia.CharacterClient.student.mobilepass.ForgotPasswordTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.home.activity.PersonCenterActivity;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.CharacterClient.util.CodeUtils;
import com.pelvilia.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5: binding the phone from the home's verify dialog, and changing it in the person centre.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    /**
     * ButterKnife takes a click only after the main looper has run since the one before; a test
     * that ended right after a click leaves that state behind in this sandbox.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.enableClicks();
    }

    @Test
    public void unverifiedPhoneIsBoundFromTheHomeDialog() {
        // student3's phone is not verified, so the home shows a dialog whose sure button opens the
        // screen in bind mode.
        Activity home = Screens.follow(LoginTest.logIn("student3", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        assertTrue(Screens.waitFor(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Activity verify = Screens.follow(home, MobileVerifyActivity.class::isInstance, 5000);
        assertTrue(Screens.texts(verify).contains("绑定手机号"));
        // The phone on record is filled in.
        assertEquals("13800000010", ((TextView) verify.findViewById(R.id.et_username)).getText().toString());
        requestCode(verify, "13800000010");
        // The second argument is the code the server stored for the phone, the third the picture
        // code the CodeUtils singleton currently holds.
        submit(verify, sentCode("13800000010"), CodeUtils.getInstance().getCode());
        assertTrue(Screens.waitFor(5000, verify::isFinishing));
        // Bind mode ends with result code 2, and the stored isVerify becomes "Y".
        assertEquals(2, shadowOf(verify).getResultCode());
        assertEquals("Y", user("u-student3").get("isVerify").getAsString());
    }

    @Test
    public void phoneIsChangedInThePersonCentre() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        Activity centre = openPersonCentre(home);
        assertTrue(Screens.texts(centre).containsAll(java.util.Arrays.asList("student", "张明", "男", "13800000001", "修改")));
        centre.findViewById(R.id.rl_phone).performClick();
        Activity verify = Screens.follow(centre, MobileVerifyActivity.class::isInstance, 5000);
        assertTrue(Screens.texts(verify).contains("修改手机号"));
        // The same number again is refused.
        verify.findViewById(R.id.bt_getYanzhengma).performClick();
        assertEquals("与当前绑定手机号相同，请重新输入", ShadowToast.getTextOfLatestToast());

        requestCode(verify, "13911112222");
        submit(verify, sentCode("13911112222"), CodeUtils.getInstance().getCode());
        assertTrue(Screens.waitFor(5000, verify::isFinishing));
        // Robolectric does not return results on its own, so the verify screen's result is passed
        // to the centre, which then shows the new number.
        shadowOf(centre).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertTrue(Screens.texts(centre).contains("13911112222"));
        assertEquals("13911112222", user("u-student").get("userPhone").getAsString());
    }

    @Test
    public void wrongCodeLeavesThePhoneAsItWas() {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        Activity centre = openPersonCentre(home);
        centre.findViewById(R.id.rl_phone).performClick();
        Activity verify = Screens.follow(centre, MobileVerifyActivity.class::isInstance, 5000);
        requestCode(verify, "13911112222");
        // Picks a code that surely differs from the one sent: "111111" if the stored code is
        // "000000", otherwise "000000".
        submit(verify, "000000".equals(sentCode("13911112222")) ? "111111" : "000000", CodeUtils.getInstance().getCode());
        // Nothing is expected to change, so there is nothing to wait for. The idle lets any answer
        // arrive before the screen and the record are checked.
        Screens.idle(500);
        assertFalse(verify.isFinishing());
        assertEquals("13800000001", user("u-student").get("userPhone").getAsString());
    }

    /**
     * Waiting for the date makes sure the home has loaded before the menu opens. The idle lets the
     * popup show before its row is reached.
     */
    static Activity openPersonCentre(Activity home) {
        assertTrue(Screens.waitFor(5000, () -> Screens.texts(home).contains("2026-08-31")));
        home.findViewById(R.id.iv_menu).performClick();
        Screens.idle(200);
        // The menu popup's row, as the user taps it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_person_info).performClick();
        return Screens.follow(home, PersonCenterActivity.class::isInstance, 5000);
    }

    /**
     * Looks a stored user up by userFlow, as PersonCenterTest.user does. If none matches, the test
     * fails with the flow as its message.
     */
    static JsonObject user(String flow) {
        for (JsonObject user : BackendServer.records("users")) {
            if (flow.equals(user.get("userFlow").getAsString())) return user;
        }
        throw new AssertionError(flow);
    }
}
