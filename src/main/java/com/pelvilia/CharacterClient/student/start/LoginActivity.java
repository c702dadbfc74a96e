/*
 * Login screen. It refills saved credentials and requires the privacy checkbox to be ticked. It
 * then posts the user code, password, a device UUID, the platform name and the app version name to
 * BASEURL plus /login. The response is stored through SPUtil, and the home screen that matches the
 * returned role is opened. The checkbox state, the one-time privacy prompt flag, the username and
 * the UUID are kept as SPUtil values, so they carry over to later launches. The two log lines that
 * print the UUID go through LogAspect using static join points built once when the class loads.
 */
package com.pelvilia.CharacterClient.student.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.libcat.internal.LogAspect;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.home.AdminHomeActivity;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.city.activity.CityHomeActivity;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.home.HeadHomeActivity;
import com.pelvilia.CharacterClient.nurse.NurseActivity;
import com.pelvilia.CharacterClient.student.home.activity.ModifyPwdActivity;
import com.pelvilia.CharacterClient.student.home.activity.NoPaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.home.activity.RecruitRegisterActivity;
import com.pelvilia.CharacterClient.student.mobilepass.MobileVerifyActivity;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.pelvilia.CharacterClient.student.model.UserInfoEntity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherHomeActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.PackageUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.QbSdk;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoginActivity extends BaseActivity {
    /**
     * Static join point parts for the two UUID log calls in toLogin: the first for the
     * device-derived UUID, the second for the UUID read back from SPUtil.
     */
    private static JoinPoint.StaticPart deviceUuidLogJoinPoint;
    private static JoinPoint.StaticPart storedUuidLogJoinPoint;

    @BindView(R.id.ed_phone)
    EditText etUsername;
    @BindView(R.id.ed_password)
    EditText etPassword;
    @BindView(R.id.btn_internal_test)
    Button btnInternalTest;
    @BindView(R.id.tv_findpwd)
    TextView tvFindpwd;
    @BindView(R.id.people)
    TextView people;
    @BindView(R.id.iv_bottom)
    View ivBottom;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.privacy_tv)
    CheckBox privacyCb;
    @BindView(R.id.rl_internal_test)
    RelativeLayout rlInternalTest;

    /**
     * Created on the first login attempt and reused. It is dismissed on a request error, at the
     * end of role routing, or when the weak-password dialog is confirmed.
     */
    private Dialog loginDialog;
    /**
     * Mirrors the privacy checkbox and gates toLogin. initViews restores it from the "isCheckBox"
     * flag, and the change listener keeps it and the flag in step.
     */
    private boolean isCheckBox;
    private String username;
    private String password;
    protected SimpleDateFormat baseformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    static {
        // Runs once at class load, so the join point parts exist before any toLogin call uses
        // them.
        initJoinPoints();
    }

    // Static join points for the Log.e calls routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        deviceUuidLogJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 270);
        storedUuidLogJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 274);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @OnClick({R.id.btn_register, R.id.tv_findpwd, R.id.iv_bottom,R.id.tv_login,R.id.privacy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                startActivity(new Intent(this, RecruitRegisterActivity.class));
                break;
            case R.id.tv_findpwd:
                startActivity(new Intent(this, MobileVerifyActivity.class));
                break;
            case R.id.iv_bottom://隐藏功能
                // A View holds a single click listener, so this replaces the @OnClick dispatch for
                // ivBottom. The first click only arms the gesture, and later clicks are counted
                // through mHits.
                ivBottom.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // Shifts the window left and stores the newest click time at the end. For
                        // example, clicks at uptimes 10000, 10300, 10600, 10900 and 11200 leave
                        // mHits[0]=10000, which is greater than 11200-1500=9700, so
                        // ChangeUrlActivity opens on the fifth click.
                        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                        if (mHits[0] > SystemClock.uptimeMillis() - 1500) {
                            Intent intent = new Intent(LoginActivity.this, ChangeUrlActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.tv_login:
                // Login runs only when the privacy box is ticked; otherwise a toast asks the user
                // to tick it.
                if(isCheckBox){
                    toLogin();
                }else{
                    ToastUtil.showToast("请勾选用户隐私协议!");
                }

                break;
            case R.id.privacy_tv:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
        }
    }

    /**
     * Uptimes of the five most recent clicks on ivBottom, oldest at index 0. The initial zeros
     * fail the 1500 ms check unless the device has been up for less than 1.5 s, so five real
     * clicks are needed.
     */
    long[] mHits = new long[5];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        username = SPUtil.getString("username");
        password = SPUtil.getString("password");
        // Fields are prefilled only when both stored values are non-null. A successful login
        // stores the password as "", so after that only the username reappears.
        if(null != username && null != password){
            etUsername.setText(username);
            etPassword.setText(password);
        }
        EtUtil.setEtSelection(etUsername);
        EtUtil.setEtSelection(etPassword);

        //初始化腾讯内核
        initWebView();
    }

    @Override
    protected void initViews() {
        boolean isCheck = SPUtil.getBoolean("isCheckBox");
        // Only the true case is applied. Otherwise the checkbox keeps its layout default and
        // isCheckBox stays false.
        if(isCheck){
            isCheckBox = true;
            privacyCb.setChecked(true);
        }
        // getStringExtra returns null when the caller did not supply the extra, and string
        // concatenation then shows the text "null".
        people.setText("在线人数 : " + getIntent().getStringExtra("onlineCountNum"));
        ivBottom.setVisibility(View.GONE);
        rlInternalTest.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        final TextView tv_touchVersion = findViewById(R.id.tv_touchVersion);
        tv_touchVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the alternate version text for 3000 ms. Clicking is disabled in the
                // meantime, so repeated taps cannot queue several restore callbacks.
                tv_touchVersion.setText("Copyright © 2014 - 2019 Acme Corp. 版本号2.0.60");
                tv_touchVersion.setClickable(false);
                tv_touchVersion.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_touchVersion.setText("Copyright © 2014 - 2019 Acme Corp. All rights reserved.");
                        tv_touchVersion.setClickable(true);
                    }
                }, 3000);
            }
        });
        privacyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckBox = isChecked;
                // Persisted so that initViews can restore the tick on the next launch.
                SPUtil.put("isCheckBox", isChecked);
            }
        });
        btnInternalTest.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            }
        });
    }

    /**
     * Entry point for callers that pass the online user count shown in initViews.
     */
    public static void startLoginActivity(Activity activity,String onlineCountNum) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("onlineCountNum", onlineCountNum);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        boolean isPrivacy = SPUtil.getBoolean("isPrivacy",false);
        // The prompt reappears on every launch until the user confirms. Cancelling leaves
        // isPrivacy false.
        if(!isPrivacy){
            showDialog();
        }
    }

    private void showDialog() {

        DialogUtil.shoTipDialog(this, "用户协议和隐私政策提示","查看用户协议和隐私政策的详情,点击确认","确认","取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is set before PrivacyActivity opens, so confirming once suppresses the
                // prompt for good.
                SPUtil.put("isPrivacy",true);
                Intent intent = new Intent(LoginActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Validates the inputs, shows the progress dialog, picks the UUID, then posts the login.
     * Success saves the session data and either forces a password change or routes by role.
     */
    private void toLogin() {
        final String username = EtUtil.getETStr(etUsername);
        final String password = EtUtil.getETStr(etPassword);
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        if (loginDialog == null) {
            loginDialog = DialogUtil.createProgressDialog(this, "登录中");
        }
        loginDialog.show();


        //全部采用sp取值
        String spString = SPUtil.getPhoneSign(this);
        JoinPoint point = Factory.makeJP(deviceUuidLogJoinPoint, this, null, "test", "手机的UUID" + spString);
        // The message is handed to LogAspect with a join point instead of calling Log.e directly.
        // The tag is "test" and the message is the UUID text.
        LogAspect.aspectOf().cat_Log_E_SS(point);
        if(!TextUtils.isEmpty(SPUtil.getString("uuid"))){
            spString = SPUtil.getString("uuid");
            JoinPoint uuidPoint = Factory.makeJP(storedUuidLogJoinPoint, this, null, "test", "ShareP读取的UUID" + spString);
            LogAspect.aspectOf().cat_Log_E_SS(uuidPoint);
        }

        // Final copy so the success callback can save the exact UUID that was sent.
        final String uuidStr = spString;
        OkGo.<LoginEntity>post(HttpConfig.BASEURL + "/login").tag(this)
                .params("userCode", username)
                .params("userPasswd", password)
                .params("uuid", spString)
                .params("systemName", "android")
                .params("versionNumber", PackageUtil.getVersionName(this))
                .execute(new SimpleJsonCallBack<LoginEntity>() {
                    @Override
                    public void onSuccess(Response<LoginEntity> response) {
                        startTimer();
                        UserInfoEntity userInfo = response.body().userInfo;
                        SPUtil.putUserInfo(userInfo);
                        SPUtil.putDepts(response.body());
                        SPUtil.putRoles(response.body().roles);
                        SPUtil.put("username",username);
                        // Only the username is kept; the stored password is overwritten with an
                        // empty string.
                        SPUtil.put("password","");
                        SPUtil.put("uuid",uuidStr);
                        SPUtil.putUserFlow(userInfo.userFlow);
                        SPUtil.putRoleId(userInfo.roleId);
                        userInfo.isRecruit = response.body().isRecruit;
                        // When isStrongPasswd is not "Y", the session data above is already saved,
                        // but role routing is skipped. The progress dialog stays up until the user
                        // confirms and is sent to ModifyPwdActivity.
                        if (!response.body().isStrongPasswd.equals("Y")) {
                            DialogUtil.shoTipDialog(LoginActivity.this, "修改密码", "密码较弱,请修密码再次登录!", "确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loginDialog.dismiss();
                                    Intent intent = new Intent(LoginActivity.this, ModifyPwdActivity.class);
                                    startActivity(intent);
                                }
                            });
                            return;
                        }
                        toNextActivity(userInfo);
                    }

                    @Override
                    public void onError(Response<LoginEntity> response) {
                        super.onError(response);
                        // Dismisses the progress dialog after the base callback has handled the
                        // error.
                        loginDialog.dismiss();
                    }
                });
    }

    // Original Log.e bodies invoked by the AspectJ around-closures
    static final int logAround0(LoginActivity activity, String tag, String msg, JoinPoint point) {
        return Log.e(tag, msg);
    }

    static final int logAround2(LoginActivity activity, String tag, String msg, JoinPoint point) {
        return Log.e(tag, msg);
    }

    /**
     * Opens the home screen for userInfo.roleId. Comparisons put the constant first, so a null
     * roleId or flag falls through without an exception. An unknown role opens no screen, but the
     * success toast and the dialog dismissal still run.
     */
    private void toNextActivity(final UserInfoEntity userInfo) {
        if ("Student".equals(userInfo.roleId)) {//学生
            if ("Y".equals(userInfo.isZJ)) {
                // Students with isZJ "Y" wait 1000 ms before their home screen opens. Other
                // students open it at once. Both branches choose the paid or unpaid home by
                // isChargeOrg.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("Y".equals(userInfo.isChargeOrg)) {//付费
                            PaidStudentHomeActivity.startActivity(LoginActivity.this);
                        } else {//未付费
                            NoPaidStudentHomeActivity.startActivity(LoginActivity.this);
                        }
                    }

                }, 1000);

            } else {
                //isZJ不是Y,也要区分付费与未付费!!!
                if ("Y".equals(userInfo.isChargeOrg)) {//付费
                    PaidStudentHomeActivity.startActivity(this);
                } else {//未付费
                    NoPaidStudentHomeActivity.startActivity(this);
                }
            }
        } else if ("Teacher".equals(userInfo.roleId)) {//老师
            TeacherHomeActivity.startActivity(this);
        } else if ("Head".equals(userInfo.roleId) || "Seretary".equals(userInfo.roleId)) {//校长 秘书
            HeadHomeActivity.startActivity(this);
        } else if ("Admin".equals(userInfo.roleId)) {//管理员
            AdminHomeActivity.startActivity(this);
        } else if ("Charge".equals(userInfo.roleId)) {//负责人管理员
            startActivity(new Intent(this, CityHomeActivity.class));
        } else if ("Nurse".equals(userInfo.roleId)) {//护士
            startActivity(new Intent(this, NurseActivity.class));
        }
        // Also runs for the delayed student case, so the toast and dismissal happen before that
        // home screen appears.
        ToastUtil.showToast("登录成功");
        loginDialog.dismiss();
    }

    public void initWebView() {
        // x5内核初始化接口
        QbSdk.initX5Environment(this, new X5InitCallback(this));
    }

    /**
     * Reads this package's versionName from PackageManager. Returns null if the package lookup
     * throws NameNotFoundException.
     */
    public String packageVersionName( Context context){
        PackageManager packageManager = context.getPackageManager();
        String versionName = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

}
