/*
 * Extends the scan screen so that a decoded result string goes back to the caller as the "idCard"
 * extra with RESULT_OK, and the screen then closes.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.app.Activity;
import android.content.Intent;

import com.pelvilia.CharacterClient.util.zxing.activity.CaptureActivity;

/**
 * 证件扫描：把识别出的证件号以 "idCard" 交回调用方
 */
public class ScanActivity extends CaptureActivity {

    @Override
    public void handleDecodeCallback(String result) {
        Intent intent = new Intent();
        intent.putExtra("idCard", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
