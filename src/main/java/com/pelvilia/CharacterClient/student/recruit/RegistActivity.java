/*
 * Reads the phone number and verification code from the Intent and shows the number. It then
 * checks the typed name and the password pair and posts all four values to the register endpoint.
 * On success it shows the server's resultType text and returns to the login screen. initViews
 * displays the phone that init stores, so it relies on init having run first.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.start.LoginActivity;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 招生注册第二步：手机号与短信验证码来自上一步（extras phone、code），填写姓名与密码后注册，成功回到登录页
 */
public class RegistActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;

    /**
     * Both come from Intent extras and stay null if the extra is absent; they are sent unchanged
     * with the request.
     */
    private String phone;
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void init() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("注册");
        tvPhone.setText(phone);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_back, R.id.bt_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bt_regist:
                regist();
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and returns, so nothing is sent
     * until name, password and confirmation all pass.
     */
    private void regist() {
        String userName = EtUtil.getETStr(etUserName);
        String password = EtUtil.getETStr(etPassword);
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToast("请输入姓名!");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("请输入密码!");
            return;
        }
        // A blank confirmation fails here too, because password is already known to be non-empty.
        if (!password.equals(EtUtil.getETStr(etPasswordAgain))) {
            ToastUtil.showToast("两次密码不相同");
            return;
        }
        // tag(this) groups the request under this activity, so OkGo can cancel it by that tag.
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + HttpConfig.REGISTER_NEW)
                .tag(this)
                .params("userPhone", phone)
                .params("verifyCode", code)
                .params("userName", userName)
                .params("userPasswd", password)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // The server's resultType text is shown as the message.
                        ToastUtil.showToast(response.body().resultType);
                        // 登录页仍在栈中，回到它并关闭注册的两步
                        Intent intent = new Intent(RegistActivity.this, LoginActivity.class);
                        // CLEAR_TOP removes the screens above the existing login screen, and
                        // SINGLE_TOP makes it receive the Intent instead of being created again.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        // This screen is closed as well, so back does not return to the filled-in
                        // form.
                        finish();
                    }
                });
    }
}
