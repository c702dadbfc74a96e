/*
 * Lets the user set a new password for the phone number passed in the userPhone extra. On the save
 * button, the two entries must match and pass isPass before the password and phone are posted to
 * /passwdNew. A 200 result sets result code 1 and finishes, which MobileVerifyActivity treats as
 * PASSSUCCESS. Any other result shows the server's resultType, and a failed request shows a fixed
 * error.
 */
package com.pelvilia.CharacterClient.student.mobilepass;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class NewPassVerifyActivity extends AppCompatActivity  {
    EditText pass;
    EditText passAgain;
    TextView title;
    Button verify;
    String userPhone;
    private AQuery ac;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pass_verify);
        // Creates NewPassVerifyActivity_ViewBinding, which hooks the back view to onViewClicked.
        ButterKnife.bind(this);
        ac = new AQuery(this);
        initView();
    }

    private void initView() {
        pass = (EditText) findViewById(R.id.password);
        passAgain = (EditText) findViewById(R.id.password_again);
        title = (TextView) findViewById(R.id.title);
        title.setText("重置密码");
        verify = (Button) findViewById(R.id.save_btn);
        pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // getExtras must be non-null here; the phone is read once and reused for every save
        // attempt.
        userPhone = getIntent().getExtras().getString("userPhone");
        verify.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String the_pass = String.valueOf(pass.getText());
                // Match is checked before strength, so two empty fields pass this test, then fail
                // isPass and show the rule text.
                if (!the_pass.equals(String.valueOf(passAgain.getText()))) {
                    Toast.makeText(NewPassVerifyActivity.this, "两次密码不相同", Toast.LENGTH_LONG).show();
                } else if (isPass(the_pass)) {
                    OkGo.<BaseData>post(HttpConfig.BASEURL+"/passwdNew")
                            .tag(this)
                            .params("userPasswd", the_pass)
                            .params("userPhone",userPhone)
                            .execute(new SimpleJsonCallBack<BaseData>() {
                                @Override
                                public void onSuccess(Response<BaseData> response) {
                                    if (response.body().getResultId() == 200) {
                                        Toast.makeText(NewPassVerifyActivity.this, "新密码成功", Toast.LENGTH_LONG).show();
                                        // Result 1 equals MobileVerifyActivity.PASSSUCCESS, which
                                        // makes that screen finish as well.
                                        setResult(1);
                                        finish();
                                    } else {
                                        Toast.makeText(NewPassVerifyActivity.this, response.body().getResultType(), Toast.LENGTH_LONG).show();
                                    }
                                }
                                @Override
                                public void onError(Response<BaseData> response) {
                                    Toast.makeText(NewPassVerifyActivity.this, "获取数据失败", Toast.LENGTH_LONG).show();
                                }
                            });
                } else {
                    Toast.makeText(NewPassVerifyActivity.this, "请输入8-20位,必须包含数字、大小写字母、特殊字符中的至少3种的密码", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Needs at least three of four kinds (upper case, lower case, digits, other characters) and 8
     * to 20 characters overall. Each lookahead rejects a string built only from one pair of kinds,
     * and single kinds fall under those pairs. Example: "Abcdefg1" passes with three kinds,
     * "abcdefg1" fails the lower-and-digit lookahead, and "Ab1!" has four kinds but only 4
     * characters.
     */
    public boolean isPass(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        return mobiles.matches("^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W_.!@#$%^&*`~()-+=]+$)(?![a-z0-9]+$)(?![a-z\\W_.!@#$%^&*`~()-+=]+$)(?![0-9\\W_.!@#$%^&*`~()-+=]+$)[a-zA-Z0-9\\W_.!@#$%^&*`~()-+=]{8,20}$");
    }

    /**
     * Called from the binding's back-view listener; behaves like the system back key.
     */
    public void onViewClicked() {
        onBackPressed();
    }
}
