/*
 * Lets the user change their email address and save it to the server, following the same flow as
 * the name editor: onCreate builds the view, initView reads the launch extras and fills the field,
 * and setListener wires cancel, change tracking and save. Save is shown only while the text
 * differs from the stored address, and a tap validates the address before upDateRequest posts it.
 * On success the new address is returned to the caller through setResult and the screen closes.
 */
package com.pelvilia.HeadClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.HeadClient.entity.MINEDATA;
import com.pelvilia.widget.FormatEditText;

import java.util.HashMap;
import java.util.Map;

public class EmailActivity extends BaseFragmentActivity {

    private TextView vSave, vBack;
    private FormatEditText vEditNo;
    private Intent intent;
    private String tag, email, email_et;
    private MINEDATA data = new MINEDATA();
    private AQuery ac;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        ac = new AQuery(this);
        initView();
        setListener();

    }

    public void initView() {
        vBack = (TextView) findViewById(R.id.cancel);
        vSave = (TextView) findViewById(R.id.save);
        vEditNo = (FormatEditText) findViewById(R.id.edit);
        intent = getIntent();
        // Requires a MINEDATA under the key email; without it data is null and reading the address
        // throws.
        data = (MINEDATA) intent.getSerializableExtra("email");
        email = data.getUserInfo().getUserEmail();
        email_et = intent.getStringExtra("email_edit");
        // Filled before the TextWatcher exists, so this does not run afterTextChanged; the first
        // Save visibility comes only from the empty check in setListener.
        vEditNo.setText(email_et);

    }

    public void setListener() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Save starts hidden when no address is stored, and appears once the text differs from
        // email.
        if (TextUtils.isEmpty(email)) {
            vSave.setVisibility(View.GONE);
        }
        vEditNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Equality is exact and case-sensitive, so changing only the letter case still
                // counts as a change and shows Save.
                if (editable.toString().equals(email)) {
                    vSave.setVisibility(View.GONE);
                } else {
                    vSave.setVisibility(View.VISIBLE);
                }
            }
        });

        vSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No length limit here, unlike the name editor; the text must be non-empty and
                // pass Utils.checkEmail before it is sent.
                if (TextUtils.isEmpty(vEditNo.getText().toString())) {
                    Toast.makeText(EmailActivity.this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
                } else if (!Utils.checkEmail(vEditNo.getText().toString())) {
                    Toast.makeText(EmailActivity.this, "请输入合法的邮箱账号", Toast.LENGTH_SHORT).show();
                } else {
                    upDateRequest(vEditNo.getText().toString());
                }

            }
        });

    }

    private void upDateRequest(final String s) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("userEmail", s);
        AjaxCallback<BaseData> cb = new AjaxCallback<BaseData>() {
            @Override
            public void callback(String url, BaseData object, AjaxStatus status) {
                // Success needs a parsed body, resultId 200 and HTTP 200; otherwise the server's
                // resultType or a generic failure toast is shown and the screen stays open.
                if (object != null && object.getResultId() == 200
                        && status.getCode() == 200) {
                    Toast.makeText(EmailActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    // The address string replaces the MINEDATA stored under the key email in the
                    // launch intent, and that intent is returned as the result.
                    intent.putExtra("email", s);
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                } else if (object != null) {
                    Toast.makeText(EmailActivity.this, object.getResultType(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EmailActivity.this, "获取数据失败!", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Posts userFlow and userEmail to saveOwnerInfo with a 10 second timeout and a progress
        // dialog.
        cb.url(Url.BASEURL + "/kzr/saveOwnerInfo").type(BaseData.class).method(AQuery.METHOD_POST)
                .params(params).timeout(10000).progress(Utils.createDialog(this, "加载中。。。", R.style.dialog));
        ac.transformer(t).ajax(cb);
    }
}
