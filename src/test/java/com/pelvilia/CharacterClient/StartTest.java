package com.pelvilia.CharacterClient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.pelvilia.CharacterClient.student.start.LoginActivity;
import com.pelvilia.CharacterClient.student.start.SplashActivity;
import com.pelvilia.CharacterClient.student.start.WelcomeActivity;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as Android runs it: App and the launcher activity, on to the login screen by the
 * program's own steps (the splash pages on a first run). Each screen is written to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstRunGoesThroughSplashToLogin() {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The user allows what the welcome screen asks for.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Screens.start(WelcomeActivity.class, launch);
        Screens.shot(welcome);

        Activity splash = Screens.follow(welcome, a -> a instanceof SplashActivity, 10000);
        assertTrue(splash instanceof SplashActivity);
        // The user taps the last splash page's button.
        splash.findViewById(R.id.bt_tologin).performClick();

        Activity login = Screens.follow(splash, a -> a instanceof LoginActivity, 15000);
        assertTrue("reached " + login, login instanceof LoginActivity);
    }
}
