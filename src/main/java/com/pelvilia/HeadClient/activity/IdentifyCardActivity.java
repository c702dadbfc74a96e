/*
 * Lets the user edit their ID card number and save it to the server. initView reads the stored
 * number from the serialized "idcard" extra and fills the field from the "idcard_edit" extra.
 * setListener then wires up the Save button, whose visibility depends on whether the text differs
 * from the stored number. initView must come first because setListener reads idcard. A save checks
 * the input and posts it through upDateRequest, and on success the new number goes back to the
 * caller under "idcard" with RESULT_OK.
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

public class IdentifyCardActivity extends BaseFragmentActivity {

    private Intent intent;
    private FormatEditText vEditNo;
    private TextView vSave;
    private TextView vBack;
    private AQuery ac;
    /**
     * The number already saved on the server; the watcher compares it with the field to decide
     * whether Save shows.
     */
    private String idcard;
    private MINEDATA data = new MINEDATA();
    private String idcard_et;
    private String tag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_card);
        ac = new AQuery(this);
        initView();
        setListener();
    }

    public void initView(){
        vBack = (TextView) findViewById(R.id.cancel);
        vSave = (TextView) findViewById(R.id.save);
        vEditNo = (FormatEditText) findViewById(R.id.edit);
        intent = getIntent();
        // The default MINEDATA built in the field initializer is replaced here by the instance
        // passed in the intent.
        data = (MINEDATA) intent.getSerializableExtra("idcard");
        idcard = data.getUserInfo().getIdNo();
        idcard_et = intent.getStringExtra("idcard_edit");

        // The field is filled before the watcher is added in setListener, so this text does not
        // toggle Save.
        vEditNo.setText(idcard_et);

    }
    public void setListener(){
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // With no stored number, Save starts hidden and only appears once the user changes the
        // text.
        if(TextUtils.isEmpty(idcard)){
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
                // For example, with "X" stored, deleting a character shows Save and typing it back
                // hides Save again.
                if(editable.toString().equals(idcard)){
                   vSave.setVisibility(View.GONE);
                }else{
                    vSave.setVisibility(View.VISIBLE);
                }
            }
        });

        vSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected first, then Utils.checkIdentifycard decides whether the
                // format is accepted, and only then is a request sent.
                if(TextUtils.isEmpty(vEditNo.getText().toString())){
                    Toast.makeText(IdentifyCardActivity.this,"身份证号不能为空",Toast.LENGTH_SHORT).show();
                }else{
                    if(Utils.checkIdentifycard(vEditNo.getText().toString())){
                        upDateRequest(vEditNo.getText().toString());
                    }else{
                        Toast.makeText(IdentifyCardActivity.this,"请输入正确的身份证号",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * text is final so the callback can hand the saved value back to the caller.
     */
    private void upDateRequest(final String text) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("idNo",text);
        AjaxCallback<BaseData> callback=new AjaxCallback<BaseData>(){
            @Override
            public void callback(String url, BaseData object, AjaxStatus status) {
                if(object!=null && (object.getResultId()==200) && (status.getCode() == 200)){
                    Toast.makeText(IdentifyCardActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                    // The launching intent is reused as the result. The "idcard" key that brought
                    // in the MINEDATA now carries the new number as a String.
                    intent.putExtra("idcard",text);
                    setResult(RESULT_OK, intent);
                    // setResult comes before leaving so the caller receives RESULT_OK together
                    // with the new number.
                    onBackPressed();

                }else if(object!=null){
                    Toast.makeText(IdentifyCardActivity.this,object.getResultType(),Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(IdentifyCardActivity.this,"获取数据失败!",Toast.LENGTH_SHORT).show();
                }

            }
        };
        // The request is a POST to the kzr save endpoint with a 10 000 ms timeout and a loading
        // dialog.
        callback.url(Url.BASEURL +"/kzr/saveOwnerInfo").type(BaseData.class).method(AQuery.METHOD_POST).params(params).timeout(1000*10)
                .progress(Utils.createDialog(this, "加载中。。。", R.style.dialog));
        ac.transformer(t).ajax(callback);

    }


}
