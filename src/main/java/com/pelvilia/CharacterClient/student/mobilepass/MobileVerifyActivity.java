/*
 * Drives an SMS check on one screen for two flows, chosen by the phoneVerify extra: password
 * recovery (any value but 1) and binding or changing the account phone (1). The send-code button
 * validates the typed number and posts it to /checkPhoneIsVerify or /authenPhone. On a 200 result
 * it keeps the returned phone in userPhoneBefore and starts the button countdown. The submit
 * button checks the number, the SMS code and a local image code held in realCode, then posts the
 * code to /checkVerifyCode or /authenVerifyCode with a callback that gets this activity and the
 * phone. A result code of PASSSUCCESS from a started activity closes this screen.
 */
package com.pelvilia.CharacterClient.student.mobilepass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.CodeUtils;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证
 */
public class MobileVerifyActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText et_username;
    private EditText et_password;
    private CountDownTimerButton bt_getyanzhengma;
    private Button btn_tijiao;
    private String phonenumber;
    private String action;
    /**
     * Phone returned by the server on a successful send-code request; stays null until one returns
     * 200, and is sent as userPhoneBefore in the recovery submit.
     */
    private String userPhoneBefore;
    /**
     * Lower-cased text of the image code now shown in ivCode; replaced each time the image is
     * redrawn so the two stay in step.
     */
    private String realCode;

    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_code)
    EditText tvCode;

    /**
     * 为1时进入绑定/修改手机号流程
     */
    int phoneVerify;
    /**
     * Defaults to empty so the same-phone check and the et_username text have a value when the
     * activity starts with no extras at all.
     */
    String userPhone = "";
    String phoneNoVerify = "";
    private String flag;
    /**
     * Result code that closes this screen in onActivityResult; NewPassVerifyActivity passes 1 to
     * setResult after a successful reset.
     */
    public static final int PASSSUCCESS=1;
    public static final int VERIFYSUCCESS=2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mobile_verify);
        // Must run after setContentView and before initview, which draws into ivCode; binding
        // fills ivCode and tvCode and routes iv_code clicks to onViewClicked.
        ButterKnife.bind(this);
        TextView textView = (TextView) findViewById(R.id.title);
        textView.setText("找回密码");
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            // getInt yields 0 when the key is absent, so only an explicit 1 selects the phone
            // binding flow.
            phoneVerify = extras.getInt("phoneVerify");//是否绑定手机
            userPhone = extras.getString("userPhone");//绑定的手机号码
            phoneNoVerify = extras.getString("phoneNoVerify");
        }
        // initview puts userPhone into the phone field, so the extras above have to be read first.
        initview();
        if (phoneVerify == 1){
            // 绑定手机号码
            TextView textView2 = (TextView) findViewById(R.id.title);
            textView2.setText("绑定手机号");
            // Any phoneNoVerify other than "Y", null included, sets the title to 修改手机号; only "Y"
            // keeps 绑定手机号.
            if (!"Y".equals(phoneNoVerify)){
                TextView textView3 = (TextView) findViewById(R.id.title);
                textView3.setText("修改手机号");
            }

        }

    }

    private void initview() {
        Intent intent = getIntent();
        phonenumber = intent.getStringExtra("phonenumber");
        action = intent.getStringExtra("action");
        et_username = (EditText) findViewById(R.id.et_username);
        et_username.setText(userPhone);
        et_password = (EditText) findViewById(R.id.et_password);
        bt_getyanzhengma = (CountDownTimerButton) findViewById(R.id.bt_getYanzhengma);
        btn_tijiao = (Button) findViewById(R.id.btn_register);

        bt_getyanzhengma.setOnClickListener(this);
        btn_tijiao.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        // createBitmap comes before getCode so realCode holds the code of the image just drawn;
        // lower-casing it makes the later match ignore case.
        ivCode.setImageBitmap(CodeUtils.getInstance().createBitmap());

        realCode =  CodeUtils.getInstance().getCode().toLowerCase();
    }


    @Override
    public void onClick(View v) {
        // Both fields are read for every click, including back, though only the two buttons use
        // them.
        String phone = et_username.getText().toString();
        String code = et_password.getText().toString();
        switch (v.getId()) {
            case R.id.bt_getYanzhengma:
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号!");
                    return;
                }
                // Only the length is checked: any 11 characters pass, so "1380013800" (10
                // characters) is rejected.
                if (phone.length()!=11){
                    showToast("请输入正确的手机号");
                    return;
                }
                if (phoneVerify == 1){
                    // 新手机号与当前绑定手机号相同时提示重新输入
                    if (phone.equals(userPhone)){
                        // The same-number refusal applies only when phoneNoVerify is not "Y"; with
                        // "Y" the request goes ahead even if the numbers match.
                        if (!"Y".equals(phoneNoVerify)){
                            showToast("与当前绑定手机号相同，请重新输入");
                            return;
                        }
                    }
                    // The binding flow sends the user flow id from SPUtil along with the new
                    // number.
                    OkGo.<BaseData>post(HttpConfig.BASEURL+"/authenPhone")
                            .tag(this)
                            .params("userPhone",phone)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("systemFlag","jsres")
                            .execute(new SimpleJsonCallBack<BaseData>() {
                                @Override
                                public void onSuccess(Response<BaseData> response) {
                                    // The countdown starts only on resultId 200, while the
                                    // server's resultType text is shown for success and failure
                                    // alike, so after a refusal the button can be tapped again at
                                    // once.
                                    if (response.body().getResultId() == 200) {
                                        userPhoneBefore = response.body().getUserPhone();
                                        bt_getyanzhengma.startCountDown();
                                    }
                                    Toast.makeText(MobileVerifyActivity.this, response.body().getResultType(), Toast.LENGTH_LONG).show();
                                }
                                @Override
                                public void onError(Response<BaseData> response) {
                                    Toast.makeText(MobileVerifyActivity.this,"获取数据失败",Toast.LENGTH_LONG).show();
                                }
                            });
                }else {
                    // The recovery flow sends the number without a user flow id.
                    OkGo.<BaseData>post(HttpConfig.BASEURL+"/checkPhoneIsVerify")
                            .tag(this)
                            .params("userPhone",phone)
                            .params("systemFlag","jsres")
                            .execute(new SimpleJsonCallBack<BaseData>() {
                                @Override
                                public void onSuccess(Response<BaseData> response) {
                                    if (response.body().getResultId() == 200) {
                                        userPhoneBefore = response.body().getUserPhone();
                                        bt_getyanzhengma.startCountDown();
                                    }
                                    Toast.makeText(MobileVerifyActivity.this, response.body().getResultType(), Toast.LENGTH_LONG).show();
                                }
                                @Override
                                public void onError(Response<BaseData> response) {
                                    Toast.makeText(MobileVerifyActivity.this,"获取数据失败",Toast.LENGTH_LONG).show();
                                }
                            });
                }

                break;

            case R.id.btn_register:
                // Checks run in order and stop at the first failure: empty phone, empty SMS code,
                // wrong length, then image code.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                } else if(phone.length()!=11){
                    showToast("请输入正确的手机号");
                    return;
                }
                else if (!realCode.equals(tvCode.getText().toString().trim().toLowerCase())) {
                    showToast("请输入正确图片验证码");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("userPhone", phone);
                // userPhoneBefore may still be null if no send-code request has returned 200 since
                // the screen opened.
                map.put("userPhoneBefore", userPhoneBefore);
                map.put("verifyCode", code);
                // 绑定手机号短信验证
                if (phoneVerify == 1){
                    // Same key as above, so in the binding flow the typed phone replaces the
                    // server-returned value.
                    map.put("userPhoneBefore", phone);
                    map.put("userFlow", SPUtil.getUserFlow());
                    // Each callback gets this activity and the typed phone, and handles the
                    // server's answer to the code.
                    OkGo.<BaseData>post(HttpConfig.BASEURL+"/authenVerifyCode")
                            .tag(this)
                            .params(map)
                            .execute(new AuthenVerifyCodeCallback(this, phone));
                }else {
                    OkGo.<BaseData>post(HttpConfig.BASEURL+"/checkVerifyCode")
                            .tag(this)
                            .params(map)
                            .execute(new CheckVerifyCodeCallback(this, phone));
                }

                break;

            case R.id.back:
                onBackPressed();
                break;

        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ends this screen when the started activity reports PASSSUCCESS (1), so going back does
        // not return to the verification form.
        if (resultCode == PASSSUCCESS) {
            finish();
        }
    }

    @OnClick(R.id.iv_code)
    public void onViewClicked() {
        // Tapping the image draws a new one and re-reads realCode, so the submit check always
        // compares against the image now on screen.
        ivCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
        realCode =  CodeUtils.getInstance().getCode().toLowerCase();
    }
}
