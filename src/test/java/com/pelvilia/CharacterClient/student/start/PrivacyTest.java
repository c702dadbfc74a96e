package com.pelvilia.CharacterClient.student.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 3: the privacy policy, from the first run's prompt and from the login's link; login waits
 * for the box to be ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    /**
     * ButterKnife takes a click only after the main looper has run since the one before; a test
     * that ended right after a click leaves that state behind in this sandbox.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.enableClicks();
    }

    @Test
    public void firstRunPromptOpensThePolicyOnce() {
        BackendServer.start();
        Activity login = Screens.start(LoginActivity.class, new Intent());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity privacy = Screens.follow(login, PrivacyActivity.class::isInstance, 5000);
        assertTrue(Screens.texts(privacy).contains("江苏住培隐私政策"));
        privacy.findViewById(R.id.tv_back).performClick();
        assertTrue(privacy.isFinishing());

        // Confirmed once, the next login screen does not ask again.
        ShadowDialog.reset();
        Screens.start(LoginActivity.class, new Intent());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginWaitsForTheTickedBox() {
        BackendServer.start();
        Activity login = Screens.start(LoginActivity.class, new Intent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ((EditText) login.findViewById(R.id.ed_phone)).setText("student");
        ((EditText) login.findViewById(R.id.ed_password)).setText("student123");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请勾选用户隐私协议!", ShadowToast.getTextOfLatestToast());
        Screens.idle(100);

        // Ticking the box opens the policy; unticking it blocks login again.
        login.findViewById(R.id.privacy_tv).performClick();
        Activity privacy = Screens.follow(login, PrivacyActivity.class::isInstance, 5000);
        assertTrue(privacy instanceof PrivacyActivity);
        login.findViewById(R.id.privacy_tv).performClick();
        Screens.idle(100);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请勾选用户隐私协议!", ShadowToast.getTextOfLatestToast());
        Screens.idle(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
