/*
 * Checks how the welcome screen starts on a later run against the replacement server. With the
 * app's own version it leads on to the login screen, which shows the server's session count. With
 * an older version name it shows the server's update dialog, and declining that closes the welcome
 * screen without starting another one. Before each test one setup method re-enables clicks and
 * another starts the server, grants permissions and marks the run as not the first. Both tests
 * share the application kept in app.
 */
package com.pelvilia.CharacterClient.student.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 2: the welcome screen's update check on a later run; the server's version decides.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeUpdateTest {

    /**
     * ButterKnife takes a click only after the main looper has run since the one before; a test
     * that ended right after a click leaves that state behind in this sandbox.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.enableClicks();
    }
    private Application app;

    @Before
    public void laterRun() {
        // Starts the server that the welcome screen's version request and the login screen's count
        // request go to.
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // Grants these permissions on the Robolectric application shadow beforehand, so the app's
        // checks for them succeed during the run.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        // With isFirst stored as false the welcome screen takes the later-run path, which is the
        // one with the update check.
        SPUtil.put("isFirst", false);
    }

    @Test
    public void currentVersionGoesOnToLogin() {
        Activity welcome = Screens.start(WelcomeActivity.class, new Intent());
        // Waits up to 10000 ms for a started activity that is a LoginActivity, following the
        // screens the welcome screen starts.
        Activity login = Screens.follow(welcome, LoginActivity.class::isInstance, 10000);
        assertTrue("reached " + login, login instanceof LoginActivity);
        // The server's count of sessions is passed on.
        assertEquals("在线人数 : 0", ((TextView) login.findViewById(R.id.people)).getText().toString());
    }

    @Test
    public void olderVersionIsOfferedTheUpdateAndDecliningCloses() {
        // Lowers the version the package manager reports to 0.9, below the server's version (the
        // dialog names 1.0 as the latest), so the check has to offer the update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        Activity welcome = Screens.start(WelcomeActivity.class, new Intent());
        // The check answers asynchronously, so this polls for up to 5000 ms until the latest
        // dialog is a showing AlertDialog.
        assertTrue(Screens.waitFor(5000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("此版本已过期!请下载最新版本:1.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("首个版本", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The negative button declines the update.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the looper run the close that declining posts.
        Screens.idle(500);
        assertTrue(welcome.isFinishing());
        // No queued start means neither the login screen nor any download screen was opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
