/*
 * Lets the user view and change a teaching certificate number and save it to the server. initView
 * takes a MINEDATA from the "zhengshu" extra, keeps its stored certificate id in phoneNo, and
 * fills the edit field from the "zhengshu_edit" extra. The save button shows only while the field
 * differs from phoneNo. Tapping it posts the new number, and on success the number goes back to
 * the caller under "zhengshu" with RESULT_OK.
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

public class ZhengshuActivity extends BaseFragmentActivity {
    private TextView vCertif, vBack, vSave;
    private FormatEditText vEditNo;
    private MINEDATA data = new MINEDATA();
    private Intent intent;
    /**
     * phoneNo is the stored id that the field is compared against, while phone_et is only the
     * field's starting text.
     */
    private String tag, phoneNo, phone_et;
    private AQuery ac;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhengshu);
        ac = new AQuery(this);
        initView();
        setListener();
    }

    public void initView() {
        vCertif = (TextView) findViewById(R.id.certificatname_tv);
        vBack = (TextView) findViewById(R.id.cancel);
        vSave = (TextView) findViewById(R.id.save);
        vEditNo = (FormatEditText) findViewById(R.id.edit);
        intent = getIntent();
        data = (MINEDATA) intent.getSerializableExtra("zhengshu");
        // The launching intent must carry a MINEDATA under "zhengshu"; without it data is null and
        // this line throws.
        phoneNo = data.getUserInfo().getCertificateId();
        phone_et = intent.getStringExtra("zhengshu_edit");
        vCertif.setText("带教证书编号");
        vEditNo.setText(phone_et);
    }

    public void setListener() {
        vBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initView set the text before the watcher below was attached, so no change event fired
        // for it, and the starting visibility comes from this check alone.
        if (TextUtils.isEmpty(phoneNo))  vSave.setVisibility(View.GONE);
        vEditNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // save is only offered when the number differs from the stored one
                if (s.toString().equals(phoneNo))       vSave.setVisibility(View.GONE);
                else                                    vSave.setVisibility(View.VISIBLE);
            }
        });
        vSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(vEditNo.getText().toString())) {
                    Toast.makeText(ZhengshuActivity.this, "证书编号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    upDateRequest(vEditNo.getText().toString());
                }

            }
        });
    }

    /**
     * Sends the current user's userFlow and certNo to saveOwnerInfo, and only the callback decides
     * whether the screen closes.
     */
    private void upDateRequest(final String certNo) {
        Map<String, String> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("certificateId",certNo );
        AjaxCallback<BaseData> cb = new AjaxCallback<BaseData>() {
            @Override
            public void callback(String url, BaseData object, AjaxStatus status) {
                // Success needs a parsed body, a resultId of 200 and an HTTP status of 200. For
                // example, HTTP 200 with resultId 500 falls to the next branch and shows the
                // server's resultType text.
                if (null != object && object.getResultId() == 200
                        && status.getCode() == 200) {
                    Toast.makeText(ZhengshuActivity.this, "保存成功",
                            Toast.LENGTH_SHORT).show();

                    // The launch intent itself is returned, and its "zhengshu" extra now holds the
                    // new number as a String instead of the MINEDATA it arrived with.
                    intent.putExtra("zhengshu",certNo);
                    setResult(RESULT_OK,intent);
                    // Comes after setResult so the result is already in place when the activity
                    // closes.
                    onBackPressed();
                } else if (null != object) {
                    Toast.makeText(ZhengshuActivity.this, object.getResultType() ,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ZhengshuActivity.this, "获取数据失败!",
                            Toast.LENGTH_SHORT).show();
                }

            }
        };
        // method 1 is POST
        cb.url(Url.BASEURL + "/kzr/saveOwnerInfo").
                type(BaseData.class).
                method(1)
                .params(params).
                timeout(10000).
                progress(Utils.createDialog(this, "加载中。。。", R.style.dialog));
        // Starts the POST request configured on cb above, with a 10000 ms timeout and a loading
        // dialog shown while it runs.
        ac.transformer(t).ajax(cb);


    }

}
