/*
 * Lets the user write a feedback text of at most 300 characters and submit it by POST to
 * /saveOpinions. initview sets the title, the back button, a TextWatcher that trims overlong
 * input, an optional prefill from the "fankui" Intent extra and the submit view. onClick checks
 * the text and sends it. The submit view is disabled while a request is in flight, and the handler
 * from newCallback either closes the screen on success or re-enables the view and shows the error.
 */
package com.pelvilia.CharacterClient.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;

import java.util.HashMap;
import java.util.Map;

public class ZengjiaFanhuiActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Builds the response handler; success needs a non-null body with resultId 200 and HTTP status
     * 200, after which the activity finishes.
     */
    private AjaxCallback<BaseData> newCallback() {
        return new AjaxCallback<BaseData>() {
            @Override
            public void callback(String url, BaseData object, AjaxStatus status) {
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    Toast.makeText(ZengjiaFanhuiActivity.this, "反馈成功!", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    // Re-enables submit on failure so the user can retry, since onClick disabled
                    // it before sending.
                    tvFabiao.setEnabled(true);
                    if (object != null) {
                        Toast.makeText(ZengjiaFanhuiActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ZengjiaFanhuiActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
    }
    private EditText etFankui;
    private TextView tvFabiao;
    /**
     * Created in onCreate after initview; it is only used from onClick, which runs on the main
     * thread after onCreate returns.
     */
    AQuery ac;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zengjiafankui);
        initview();
        ac = new AQuery(this);
    }

    private void initview() {
        TextView title = (TextView) findViewById(R.id.title_txt);
        title.setText("意见反馈");
        ImageView exit = (ImageView) findViewById(R.id.iv_icon);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etFankui = (EditText) findViewById(R.id.et_fankui);
        etFankui.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = etFankui.getText();
                int len = editable.length();
                // When the text exceeds 300 characters, e.g. a paste that makes 320, it is cut to
                // its first 300 and the cursor stays where it was unless that is now past the end.
                if (len > 300) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    String newStr = str.substring(0, 300);
                    // setText fires this watcher again, but the new 300-character text fails the
                    // length check, so the nesting stops after one round.
                    etFankui.setText(newStr);
                    // Read again because setText replaced the field's content, so the earlier
                    // Editable no longer reflects it.
                    editable = etFankui.getText();
                    int newLen = editable.length();
                    // Clamps the cursor: with the cursor at 320 and a new length of 300 it moves
                    // to 300.
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                    Toast.makeText(ZengjiaFanhuiActivity.this, "字数限制在300以内", Toast.LENGTH_SHORT).show();
                }
            }
        });
        String fankui = getIntent().getStringExtra("fankui");
        if (fankui != null) {
            // The watcher is added before this, so a prefilled text longer than 300 is trimmed as
            // well.
            etFankui.setText(fankui);
        }
        tvFabiao = (TextView) findViewById(R.id.tv_fabiao);
        tvFabiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so input made only of spaces counts as empty and is refused.
        String fankuiStr = etFankui.getText().toString().trim();
        if (TextUtils.isEmpty(fankuiStr)) {
            Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("userFlow", app.getUserInfoEntity().getUserFlow());
            map.put("opinionUserContent", fankuiStr);
            // 10-second timeout. A fresh callback object is used on every click.
            tvFabiao.setEnabled(false);
            AjaxCallback<BaseData> callback = newCallback();
            callback.url(Url.BASEURL + "/saveOpinions").type(BaseData.class)
                    .method(AQuery.METHOD_POST).params(map).timeout(10000);
            ((AQuery) ac.transformer(t)).ajax(app.createNoHead(callback));
        }
    }
}
