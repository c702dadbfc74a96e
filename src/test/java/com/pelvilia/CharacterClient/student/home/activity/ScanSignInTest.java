package com.pelvilia.CharacterClient.student.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.CharacterClient.student.start.LoginTest;
import com.pelvilia.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job 9: lecture sign-in by the home's scanner; the scan result is posted to /qrCode.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanSignInTest {

    /**
     * ButterKnife takes a click only after the main looper has run since the one before; a test
     * that ended right after a click leaves that state behind in this sandbox.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Screens.enableClicks();
    }

    @Test
    public void scannedLectureCodeSignsIn() {
        Activity home = scanFromHome("func://lecture-l1-signin");
        assertTrue(Screens.waitFor(5000, () -> "扫码成功".equals(ShadowToast.getTextOfLatestToast())));
        List<JsonObject> signins = BackendServer.records("qrSignins");
        assertEquals(1, signins.size());
        assertEquals("lecture-l1-signin", signins.get(0).get("codeInfo").getAsString());
        assertEquals("u-student", signins.get(0).get("userFlow").getAsString());
    }

    @Test
    public void unknownCodeIsRefused() {
        scanFromHome("func://not-a-lecture");
        assertTrue(Screens.waitFor(5000, () -> "二维码无效".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(BackendServer.records("qrSignins").isEmpty());
    }

    private static Activity scanFromHome(String code) {
        Activity home = Screens.follow(LoginTest.logIn("student", "student123"), PaidStudentHomeActivity.class::isInstance, 10000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.iv_sys).performClick();
        Activity scan = Screens.follow(home, ScanCodeActivity.class::isInstance, 5000);
        // The camera stand-in takes the code as a scan would read it.
        ((TextView) scan.findViewById(R.id.et_capture_result)).setText(code);
        scan.findViewById(R.id.bt_capture_confirm).performClick();
        assertTrue(scan.isFinishing());
        shadowOf(home).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        return home;
    }
}
