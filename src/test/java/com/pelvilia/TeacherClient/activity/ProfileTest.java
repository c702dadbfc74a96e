/*
 * Covers the older teacher profile in two independent tests, each starting from a fresh login
 * through Flow.home. The first uses an account holding both roles: it checks the profile's texts
 * and the about page's WebView load, then confirms the role switch, which passes through
 * LoginActivity before the head client's MainActivity opens. The second uses a single-role
 * account, for which the switch is hidden, and checks that logging out leaves the login screen
 * showing with no further screen started.
 */
package com.pelvilia.TeacherClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.webkit.WebView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The older teacher client's profile (job 8): about us, the switch to the head client for a user
 * with both roles, and logout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Test
    public void teacherWithTwoRolesReadsAboutUsAndSwitchesToHead() throws Exception {
        // This account has both roles, so the home greets it with the teacher title here and the
        // head title after the switch.
        NewTeacherMainActivity home = Flow.home("teacherhead", "teacher123", NewTeacherMainActivity.class);
        Flow.shows(home, "您好，吴刚老师");
        Screens.idle(1000);
        home.findViewById(R.id.iv_header).performClick();
        PersonalInfoActivity profile = Flow.next(home, PersonalInfoActivity.class);
        Flow.shows(profile, "吴刚");
        // The login name is shown on the profile as well as the display name.
        assertTrue(Screens.texts(profile).contains("teacherhead"));

        profile.findViewById(R.id.about_group).performClick();
        AboutUsActivity about = Flow.next(profile, AboutUsActivity.class);
        WebView web = about.findViewById(R.id.myweb_wv);
        Screens.waitFor(10000, () -> shadowOf(web).getLastLoadedUrl() != null);
        // Only the end of the URL is checked, so the host part is not pinned by this test.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/aboutUsPage?pageFlow=about"));

        // The role switch asks first, and the positive button confirms it.
        profile.findViewById(R.id.roleid).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        LoginActivity login = Flow.next(profile, LoginActivity.class);
        // LoginActivity goes on to the head client's home by itself, without the test typing
        // anything.
        com.pelvilia.HeadClient.activity.MainActivity head = Flow.next(login, com.pelvilia.HeadClient.activity.MainActivity.class);
        Flow.shows(head, "您好，吴刚主任");
    }

    @Test
    public void teacherLogsOut() throws Exception {
        NewTeacherMainActivity home = Flow.home("teacher", "teacher123", NewTeacherMainActivity.class);
        home.findViewById(R.id.iv_header).performClick();
        PersonalInfoActivity profile = Flow.next(home, PersonalInfoActivity.class);
        // For a teacher-only account the role switch is removed from the layout.
        assertEquals(android.view.View.GONE, profile.findViewById(R.id.roleid).getVisibility());
        profile.findViewById(R.id.btn_exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        LoginActivity login = Flow.next(profile, LoginActivity.class);
        Screens.idle(1000);
        // The login stays: nothing is started from it without a new login.
        assertTrue(login.findViewById(R.id.login_btn).isShown());
        // Null means that no further activity start is pending after the login screen appeared.
        assertEquals(null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
