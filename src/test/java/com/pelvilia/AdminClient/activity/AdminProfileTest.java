/*
 * Logs in as the admin, opens the profile from the home screen's icon and checks the account, name
 * and sex it shows. It then logs out through a confirmation dialog and checks that the app lands
 * on a login screen that starts nothing further. Flow reaches and follows the screens, and
 * Screens.idle lets the main looper run between steps.
 */
package com.pelvilia.AdminClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.activity.LoginActivity;
import com.pelvilia.CharacterClient.activity.PersonInfoActivity;
import com.pelvilia.TeacherClient.activity.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The older admin client's profile (job 20): the admin's account, name and sex, and logout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdminProfileTest {

    @Test
    public void adminReadsTheProfileAndLogsOut() throws Exception {
        AdminMainActivity home = Flow.home("admin", "admin1234", AdminMainActivity.class);
        home.findViewById(R.id.iv_icon).performClick();
        PersonInfoActivity profile = Flow.next(home, PersonInfoActivity.class);
        assertEquals("admin", ((TextView) profile.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("刘洋", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("男", ((TextView) profile.findViewById(R.id.tv_sexy)).getText().toString());

        profile.findViewById(R.id.btn_exit).performClick();
        // The exit button only opens a confirmation dialog, so the logout goes on only when the
        // positive button of the latest dialog is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper for about 100 ms of real time, so the logout's posted work runs
        // before the started login screen is looked for.
        Screens.idle(100);
        LoginActivity login = Flow.next(profile, LoginActivity.class);
        assertTrue(profile.isFinishing());
        Screens.idle(500);
        // The login waits for a new login.
        assertTrue(login.findViewById(R.id.login_btn).isShown());
        // With the login button shown and no further intent queued, the login screen is left
        // waiting for the user.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
