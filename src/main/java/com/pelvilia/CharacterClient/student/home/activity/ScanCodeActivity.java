/*
 * Wraps the shared CaptureActivity scanner with a camera permission flow and returns the decoded
 * text to the caller. onCreate picks the permission route by platform version, and on either route
 * a denial finishes the screen. A successful decode packs the result and a timestamp into the
 * result Intent and closes.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.PermissionUtil;
import com.pelvilia.CharacterClient.util.zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

public class ScanCodeActivity extends CaptureActivity {
    public static final String TAG = ScanCodeActivity.class.getName();

    /**
     * Callers should use this helper so the scan comes back through their onActivityResult with
     * their own request code.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScanCodeActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Above API 26 the HiPermission dialog asks for the camera; on API 26 and below the system
        // request is made directly with code 111, and onRequestPermissionsResult handles the
        // answer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            initPermission();
        } else {
            ActivityCompat.requestPermissions(ScanCodeActivity.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
        }
    }

    private void initPermission() {
        HiPermission.create(ScanCodeActivity.this)
                .title("亲爱的上帝")
                .msg("为了保卫世界的和平，开启这些权限吧！\n你我一起拯救世界")
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))//图标的颜色
                .style(R.style.PermissionDefaultBlueStyle)
                .animStyle(R.style.PermissionAnimFade)
                .checkSinglePermission(Manifest.permission.CAMERA, new PermissionCallback() {
                    @Override
                    public void onClose() {
                        LogUtil.d(TAG, "onClose");
                        // Closing the dialog ends the screen only if the camera is still not
                        // granted, so a user who already granted it keeps scanning.
                        if (!PermissionUtil.checkCameraPermission(ScanCodeActivity.this)) {
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        LogUtil.d(TAG, "onFinish");
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        LogUtil.d(TAG, "onDeny");
                        // Any denial finishes at once, because scanning cannot work without the
                        // camera.
                        finish();
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        LogUtil.d(TAG, "onGuarantee");
                    }
                });
    }

    @Override
    public void handleDecodeCallback(String result) {
        // Gives a 14-digit local timestamp from year to second, sent as the "time" extra next to
        // the decoded text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateTime = dateFormat.format(new Date());

        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("time", dateTime);
        // The scan arrives with RESULT_CANCELED, so a caller that tests for RESULT_OK would miss
        // it and must read the "result" extra instead.
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Being an instance initializer, this is set before onCreate runs, so the request in onCreate
     * and the check below use the same value, 111.
     */
    private int MY_PERMISSIONS_REQUEST_CAMERA = 111;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only this activity's own request code is handled here; an empty grant array (a cancelled
        // request) or a denied first entry closes the scanner.
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            // An empty result means the request was cancelled
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
    }
}
