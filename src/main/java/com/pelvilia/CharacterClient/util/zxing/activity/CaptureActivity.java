package com.pelvilia.CharacterClient.util.zxing.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelvilia.CharacterClient.R;

/**
 * Stand-in for the camera scanning screen (the camera is a device this build cannot drive): the
 * screen takes the code's content as typed text, and confirming hands it to
 * handleDecodeCallback as a decoded scan would.
 */
public abstract class CaptureActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        final EditText etResult = (EditText) findViewById(R.id.et_capture_result);
        findViewById(R.id.bt_capture_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = etResult.getText().toString().trim();
                if (!TextUtils.isEmpty(result)) {
                    handleDecodeCallback(result);
                }
            }
        });
        findViewById(R.id.iv_capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 扫描得到的内容
     */
    public abstract void handleDecodeCallback(String result);
}
