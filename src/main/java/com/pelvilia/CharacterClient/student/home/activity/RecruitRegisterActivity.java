/*
 * Drives the first step of enrolment sign-up: the user picks a certificate type, enters the
 * certificate number and phone, then requests an SMS code. The send button runs a chain: checkCard
 * validates the type and number, checkBlack asks the server whether the number is blocked,
 * checkPhone validates the phone, and countTime sends the code request while starting a 60-second
 * resend lockout. sendPhone stores the server's code and timestamp, which checkPwd later compares
 * against the typed code and a five-minute limit before opening RegistActivity. Scanning fills the
 * certificate field through onActivityResult.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.VerifyEntity;
import com.pelvilia.CharacterClient.student.recruit.RegistActivity;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SoftHideKeyBoardUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * @ClassName RecruitRegisterActivity
 * @Description 招生注册
 */
public class RecruitRegisterActivity extends BaseActivity {
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.bt_scan)
    ImageView btScan;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.bt_send)
    Button btSend;
    @BindView(R.id.et_phone_verification_code)
    EditText etPhoneVerificationCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Counts down the resend lockout; onDestroy cancels it so ticks stop after the activity is
     * gone.
     */
    private CountDownTimer timer;
    /**
     * Filled only by a successful sendPhone response; checkPwd compares against this
     * server-returned value and its timestamp.
     */
    String verifyCode;
    String verifyTime;
    /**
     * True only while spinner position 1 is selected; it turns the ID-number format check on and
     * shows the scan button.
     */
    boolean idCardSelect = true;
    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;
    @BindView(R.id.spinner_cert)
    Spinner spinnerCert;

    /**
     * Spinner position of the chosen type; 0 is the "请选择" placeholder, which checkCard rejects.
     */
    private int cardPos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_register;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("注册");

        // The order matters: index 0 is the placeholder and index 1 is the resident ID card, which
        // are the positions the selection listener and checkCard test.
        String[] cardTypes = new String[]{
                "请选择",
                "居民身份证",
                "香港特区护照/身份证明",
                "澳门特区护照/身份证明",
                "台湾居民来往大陆通行证",
                "境外永久居住证",
                "护照",
                "港澳台居民居住证"
        };
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_item_text, cardTypes);
        //加载适配器
        spinnerCert.setAdapter(arrayAdapter);

        spinnerCert.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtil.d(TAG, i+"");
                cardPos = i;
                if (i == 1) {
                    btScan.setVisibility(View.VISIBLE);
                    idCardSelect = true;
                }else {
                    btScan.setVisibility(View.GONE);
                    idCardSelect = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_scan, R.id.bt_send, R.id.bt_next, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_scan:
                startActivityForResult(new Intent(this, ScanActivity.class), 200);
                break;
            case R.id.bt_send:
                checkCard(etIdCard.getText().toString().trim());
                break;
            case R.id.bt_next:
                checkPwd();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void checkCard(String trim) {
        // Checks run in order — type chosen, number non-empty, then format — and each failure
        // shows a toast and stops the chain before any network call.
        if (cardPos == 0) {
            ToastUtil.showToast("请选择证件的类型!");
            return;
        }

        if (trim.isEmpty()) {
            ToastUtil.showToast("请填入证件号码!");
            return;
        }

        // First alternative: a nonzero digit, five digits, a year starting 18, 19, 2 or 3 plus two
        // digits, month 01–12, day, three digits, then a digit or X/x. Second alternative: an
        // all-digit form with a two-digit year and no check character.
        String reg1 = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}$)";
        // The format check applies only to the resident ID card; other certificate types pass with
        // any non-empty text.
        if (idCardSelect && !Pattern.matches(reg1, trim)) {
            ToastUtil.showToast("请输入正确的身份证号码");
            return;
        }

        checkBlack(trim);
    }

    private void checkBlack(String idNo) {
        OkGo.<BaseData>get(HttpConfig.BASEURL + "/checkBlack")
                .tag(this)
                .params("idNo", idNo)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        // The server reports a blocked number with pageIndex 1 and its message in
                        // resultType; any other value moves on to the phone check.
                        if (response.body().getPageIndex() == 1) {
                            ToastUtil.showToast(response.body().getResultType());
                        } else {
                            checkPhone();
                        }
                    }
                });
    }

    private void checkPhone() {
        final String phone = etPhoneNumber.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.showToast("请输入手机号!");
            return;
        }

        // Requires exactly 11 digits starting with 1, e.g. "13800000000" passes and "1380000000"
        // (10 digits) fails.
        if (!phone.matches("^1[0-9]{10}$")) {
            ToastUtil.showToast("请输入正确的手机号!");
            return;
        } else {
            countTime(phone);
        }
    }

    private void countTime(String phone) {
        // The code request is issued before the timer starts; the lockout runs even if the request
        // later fails.
        sendPhone(phone);
        // Lasts 60 000 ms with a tick every 1000 ms; the button stays disabled until onFinish
        // re-enables it.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                if (btSend != null) {
                    btSend.setClickable(false);
                    btSend.setEnabled(false);
                    // Integer division of the remaining milliseconds, e.g. 59 400 ms shows "59s".
                    btSend.setText(l / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (btSend != null) {
                    btSend.setText("重新获取");
                    btSend.setClickable(true);
                    btSend.setEnabled(true);
                }
                this.cancel();
            }
        }.start();
    }

    private void sendPhone(String userPhone) {
        OkGo.<VerifyEntity>get(HttpConfig.BASEURL + "/authenPhone2")
                .tag(this)
                .params("userPhone", userPhone)
                .params("systemFlag", "jsres")
                .execute(new SimpleJsonCallBack<VerifyEntity>() {
                    @Override
                    public void onSuccess(Response<VerifyEntity> response) {
                        // The server returns the code itself plus its creation time as "yyyy-MM-dd
                        // HH:mm:ss", which checkPwd needs.
                        verifyCode = response.body().userVerifyCode;
                        verifyTime = response.body().verifyCodeTime;

                        SoftHideKeyBoardUtil.hideSoftInputFromWindow(RecruitRegisterActivity.this);
                        ToastUtil.showToast(response.body().resultType);
                    }

                    @Override
                    public void onError(Response<VerifyEntity> response) {
                        super.onError(response);
                    }
                });
    }

    private void checkPwd() {
        String verificationCode = etPhoneVerificationCode.getText().toString().trim();
        if (verificationCode.isEmpty()) {
            ToastUtil.showToast("请输入验证码!");
            return;
        }
        // Before any successful send, verifyCode is null, so equals is false and every entry is
        // rejected.
        if (!verificationCode.equals(verifyCode)) {
            ToastUtil.showToast("验证码出错!");
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(verifyTime);
            long time = date.getTime();
            // Codes older than 300 000 ms are refused, e.g. a time of 10:00:00 checked at 10:05:01
            // gives 301 000 ms and triggers the timeout toast.
            if (System.currentTimeMillis() - time > 5 * 60 * 1000) {
                ToastUtil.showToast("验证码超时,请重新获取!");
                return;
            }
        } catch (ParseException e) {
            // An unparsable timestamp stops silently, with no toast and no navigation.
            e.printStackTrace();
            return;
        }

        Intent intent = new Intent(this, RegistActivity.class);
        intent.putExtra("phone", etPhoneNumber.getText().toString().trim());
        intent.putExtra("code", verificationCode);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any returned Intent is used, whatever the request or result code, and its "idCard"
            // extra replaces the certificate field.
            ToastUtil.showToast(data.getStringExtra("idCard"));
            etIdCard.setText(data.getStringExtra("idCard"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further onTick and onFinish calls on the button after destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
