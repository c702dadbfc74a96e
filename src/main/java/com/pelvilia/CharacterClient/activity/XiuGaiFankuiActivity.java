/*
 * Lets the user edit feedback text passed in through the "fankui" extra and save it to the server.
 * A text watcher caps the input at 300 characters by cutting the excess and keeping the cursor in
 * range. Tapping the save label trims the text, rejects empty input, disables the label and POSTs
 * to saveOpinions together with the "traingFlow" extra. The callback closes the screen on success,
 * or re-enables the label and shows an error.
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
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈修改.
 */
public class XiuGaiFankuiActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView tvFabiao;
    private EditText etFankui;
    /**
     * Created after initview and used only in onClick, so it exists before any save can be sent.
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
                XiuGaiFankuiActivity.this.finish();
            }
        });
        etFankui = (EditText) findViewById(R.id.et_fankui);
        etFankui.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including the setText below; the cut text is exactly
                // 300 characters long, so that re-entry does nothing and the recursion stops.
                Editable editable = etFankui.getText();
                int len = editable.length();

                if (len > 300) {
                    // The cursor end is read before setText, which resets the selection. For
                    // example, a paste that reaches 320 characters with the cursor at 320 moves
                    // the cursor to 300, while a cursor at 120 stays at 120.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    // 截取新字符串
                    String newStr = str.substring(0, 300);
                    etFankui.setText(newStr);
                    editable = etFankui.getText();

                    // 新字符串的长度
                    int newLen = editable.length();
                    // 旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                    Toast.makeText(XiuGaiFankuiActivity.this, "字数限制在300以内", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });
        // The existing feedback is set after the watcher is attached, so an over-long value is
        // also cut to 300 characters.
        String fankui = getIntent().getStringExtra("fankui");
        if (fankui != null) {
            etFankui.setText(fankui);
        }
        tvFabiao = (TextView) findViewById(R.id.tv_fabiao);
        tvFabiao.setText("保存");
        tvFabiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The trimmed text is what gets sent, so whitespace-only input counts as empty and is
        // rejected.
        final String fankuiStr = etFankui.getText().toString().trim();
        if (TextUtils.isEmpty(fankuiStr)) {
            Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The training flow from the launching intent's "traingFlow" extra is sent as
        // trainingOpinionFlow; if the extra is missing, null is put into the map.
        String traingFlow = getIntent().getStringExtra("traingFlow");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("trainingOpinionFlow", traingFlow);
        params.put("opinionUserContent", fankuiStr);
        // The label stays disabled until the response arrives, so repeated taps cannot send
        // duplicate saves; the failure branch re-enables it.
        tvFabiao.setEnabled(false);
        AjaxCallback<BaseData> callback = newCallback();
        callback.url(Url.BASEURL + "/saveOpinions").type(BaseData.class)
                .method(AQuery.METHOD_POST).params(params).timeout(10000);
        ac.transformer(t).ajax(app.createNoHead(callback));
    }

    /**
     * Builds the save handler: a non-null body with result id 200 and HTTP 200 shows a success
     * toast and finishes the activity. Otherwise it re-enables the label and shows the server's
     * resultType, or a generic failure message when the body is null.
     */
    private AjaxCallback<BaseData> newCallback() {
        return new AjaxCallback<BaseData>() {
            @Override
            public void callback(String url, BaseData object, AjaxStatus status) {
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    Toast.makeText(XiuGaiFankuiActivity.this, "修改成功!", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    tvFabiao.setEnabled(true);
                    if (object != null) {
                        Toast.makeText(XiuGaiFankuiActivity.this, object.getResultType(),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(XiuGaiFankuiActivity.this, "获取数据失败!", Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
        };
    }
}
