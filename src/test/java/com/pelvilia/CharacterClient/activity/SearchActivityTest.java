/*
 * Tests the QR sign-in screen reached from the home's scan icon. A scan is simulated by passing a
 * zxing Result straight to handleResult. The outcome is read both from the toast and from the
 * server's qrSignins records through signed(). The camera case denies the permission on the shadow
 * application, feeds a denied result to onRequestPermissionsResult, and inspects the latest
 * dialog.
 */
package com.pelvilia.CharacterClient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.Screens;
import com.pelvilia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 10, QR lecture sign-in: the home's scan icon opens 扫一扫 (SearchActivity) through its
 * permission dispatcher; a scanned lecture code signs the student in on the server. An unknown
 * code is refused with the server's message; a camera permission refused for good shows the
 * settings dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActivityTest {

    private static SearchActivity scanner() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        home.findViewById(R.id.iv_iconr).performClick();
        return OldStudent.follow(home, SearchActivity.class);
    }

    private static String signed() {
        return BackendServer.records("qrSignins").stream().anyMatch(signin -> "lectureSignin/l-2".equals(
                signin.get("codeInfo").getAsString()) && "u-student".equals(signin.get("userFlow").getAsString())) ? "Y" : "N";
    }

    @Test
    public void signsInToALecture() throws Exception {
        SearchActivity search = scanner();
        assertTrue(Screens.texts(search).contains("扫一扫"));
        // The scanner hands over what the camera decoded.
        search.handleResult(new Result("func://lectureSignin/l-2", null, null, BarcodeFormat.QR_CODE));
        assertTrue(OldStudent.toast("扫码成功"));
        assertTrue(search.isFinishing());
        assertEquals("Y", signed());
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        SearchActivity search = scanner();
        search.handleResult(new Result("func://lectureSignin/x-9", null, null, BarcodeFormat.QR_CODE));
        assertTrue(OldStudent.toast("二维码无效"));
        assertTrue(search.isFinishing());
        assertEquals("N", signed());
    }

    @Test
    public void cameraRefusedForGood() throws Exception {
        NewUserCenterActivity home = OldStudent.home("student", NewUserCenterActivity.class);
        // The denial is set before the icon is clicked, so the camera is already refused when the
        // scanner starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.iv_iconr).performClick();
        SearchActivity search = OldStudent.follow(home, SearchActivity.class);
        // The denied camera result is delivered by hand with request code 1. The dispatcher has to
        // accept that code for the never-ask dialog to appear.
        search.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Idles 300 ms so that posted work runs before the latest dialog is read.
        Screens.idle(300);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(search.getString(R.string.camera_never_ask), shadowOf(dialog).getMessage().toString());
    }
}
