/*
 * Shows the signed-in user's profile: login name, name, sex, current role name, phone number and
 * its verification state, plus actions for switching role, changing password, viewing the privacy
 * page and logging out. PersonCenterActivity_ViewBinding fills the view fields and routes clicks
 * to onViewClicked, while initViews reads stored login data from SPUtil and the launching Intent's
 * extras. The phone row opens MobileVerifyActivity for a result, and onActivityResult writes the
 * returned number back into the shared userPhone and isVerify state that the phone row's click
 * handler reads.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.student.mobilepass.MobileVerifyActivity;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.pelvilia.CharacterClient.student.start.LoginActivity;
import com.pelvilia.CharacterClient.student.start.PrivacyActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.RoleSwitchUtil;
import com.pelvilia.CharacterClient.util.SPUtil;

import java.util.Iterator;
import java.util.List;

/**
 * @ClassName PersonCenterActivity
 * @Description 个人中心
 */
public class PersonCenterActivity extends CommonTitleActivity {
    TextView tvUserRole;
    View viewLine;
    LinearLayout layoutUserRole;
    ImageView ivRightIcon;
    TextView tvLoginName;
    TextView tvUserName;
    TextView tvSex;
    /**
     * Sent as the "phoneVerify" extra to MobileVerifyActivity; it is a non-final static, so any
     * code that reassigns it changes what every later launch sends.
     */
    public static int PHONEVERIFY = 1;
    TextView phoneNum, phoneStatus;
    /**
     * Both fields start from the launch extras and are overwritten by onActivityResult, so the
     * phone row's click handler always sends the latest number and verification state.
     */
    String userPhone;
    String isVerify;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PersonCenterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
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
    protected int setPageTitle() {
        return R.string.title_person_center;
    }

    @Override
    protected void initViews() {
        super.initViews();

        /**
         * 角色数不少于两个时，页面右上角显示角色切换按钮
         */
        List<LoginEntity.RolesBean> rolesBeans = SPUtil.getRoles();
        // The role-switch icon shows only with two or more stored roles: a null list, an empty
        // list or a single role hides it.
        if(rolesBeans == null || rolesBeans.size() < 2){
            ivRightIcon.setVisibility(View.GONE);
        }else{
            ivRightIcon.setVisibility(View.VISIBLE);
            ivRightIcon.setImageResource(R.drawable.ic_swithch);
        }

        /**
         * 登陆账号、用户名、用户性别；
         * 用户角色： 为当前登陆角色的名称，学生角色不显示。
         */
        tvLoginName.setText(SPUtil.getString("username"));
        tvUserName.setText(SPUtil.getUserInfo().userName);
        tvSex.setText(SPUtil.getUserInfo().userSex);
        String userRoleId = SPUtil.getRoleId();

        // The Student role hides the role row and its divider; any other role id is looked up by
        // roleId in the stored roles, and the first match supplies the displayed name.
        if("Student".equals(userRoleId)){
            viewLine.setVisibility(View.GONE);
            layoutUserRole.setVisibility(View.GONE);
        }else{
            // Stays empty when the roles list is null or holds no matching roleId, so the role row
            // then shows blank text.
            String userRoleName = "";
            if(rolesBeans != null){
                for (LoginEntity.RolesBean bean : rolesBeans){
                    if(userRoleId.equals(bean.roleId)){
                        userRoleName = bean.roleName;
                        break;
                    }
                }
            }
            tvUserRole.setText(userRoleName);
        }


        // Substituting an empty Bundle when there are no extras avoids a null dereference; both
        // values then come back null and the phone shows as unverified.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        userPhone = bundle.getString("userPhone");
        isVerify = bundle.getString("isVerify");

        phoneNum = findViewById(R.id.tv_phone);
        phoneStatus = findViewById(R.id.phone_status);
        phoneNum.setText(userPhone);
        // Only the exact string "Y" counts as verified; null or any other value leaves the "未认证"
        // label in the default colour.
        if ("Y".equals(isVerify)) {
            phoneStatus.setText("修改");
            phoneStatus.setTextColor(ContextCompat.getColor(this, R.color.exercise_sign));
        } else {
            phoneStatus.setText("未认证");
        }

        RelativeLayout rllPhone = findViewById(R.id.rl_phone);
        rllPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonCenterActivity.this, MobileVerifyActivity.class);
                intent.putExtra("phoneVerify", PHONEVERIFY);
                intent.putExtra("userPhone",userPhone);
                // The "phoneNoVerify" flag is added only for unverified users, so the receiver can
                // tell a first verification from a number change.
                if (!"Y".equals(isVerify)) {
                    intent.putExtra("phoneNoVerify", "Y");
                }
                // Request code 2 is not checked on return; onActivityResult matches on resultCode
                // 2 instead.
                startActivityForResult(intent, 2);

            }
        });


    }

    /**
     * Called by the click listeners set up in PersonCenterActivity_ViewBinding for the role icon,
     * password row, exit text and privacy row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right_icon:
                RoleSwitchUtil.change(this, ivRightIcon);
                break;
            case R.id.layout_modify_password:
                ModifyPwdActivity.startActivity(PersonCenterActivity.this);
                break;
            case R.id.tv_exit:
                DialogUtil.shoTipDialog(this, "系统提示", "确定要注销吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The login screen starts before App.getInstance().destroyActivity() runs,
                        // and only once the user confirms the dialog.
                        LoginActivity.startLoginActivity(PersonCenterActivity.this, "");
                        App.getInstance().destroyActivity();
                    }
                });
                break;
            case R.id.layout_privacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Result code 2 with a non-null Intent marks the phone as verified and stores the
            // returned number in both the field and the label.
            if (2 == resultCode) {
                phoneStatus.setText("修改");
                phoneStatus.setTextColor(ContextCompat.getColor(this, R.color.exercise_sign));
                userPhone = data.getStringExtra("userPhone");
                isVerify = "Y";
                phoneNum.setText(data.getStringExtra("userPhone"));
            }
        }
    }
}
