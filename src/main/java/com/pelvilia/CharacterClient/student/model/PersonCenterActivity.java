/*
 * Shows the signed-in user's profile, read entirely from SPUtil, and offers role switching,
 * password change, privacy settings and logout. initViews fills the bound views: the switch-role
 * icon appears only when two or more roles are stored, and the role row is hidden for the Student
 * role and otherwise shows the name of the stored role whose roleId matches the current one. The
 * modify-password and phone rows are hidden there. Clicks on the bound ids go through
 * onViewClicked, where logout is confirmed by a dialog before the login screen opens and App's
 * destroyActivity runs.
 */
package com.pelvilia.CharacterClient.student.model;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.student.home.activity.ModifyPwdActivity;
import com.pelvilia.CharacterClient.student.start.LoginActivity;
import com.pelvilia.CharacterClient.student.start.PrivacyActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.RoleSwitchUtil;
import com.pelvilia.CharacterClient.util.SPUtil;

import java.util.List;

public class PersonCenterActivity extends CommonTitleActivity {
    @BindView(R.id.iv_right_icon)
    ImageView      ivRightIcon;//切换角色图标
    @BindView(R.id.tv_user_name)
    TextView       tvUserName;//姓名
    @BindView(R.id.tv_sex)
    TextView       tvSex;//性别
    @BindView(R.id.tv_user_role)
    TextView       tvUserRole;//角色
    @BindView(R.id.tv_login_name)
    TextView       tvLoginName;//登录名
    @BindView(R.id.layout_modify_password)
    RelativeLayout layoutModifyPassword;//修改密码
    @BindView(R.id.tv_phone_status)
    TextView       phoneStatus;//手机绑定状态
    @BindView(R.id.tv_phone)
    TextView       phoneNum;//手机号码
    @BindView(R.id.layout_user_role)
    LinearLayout   layoutUserRole;//角色
    @BindView(R.id.view_line)
    View           viewLine;

    String isVerify;
    String userPhone;

    /**
     * Launches with no extras; everything displayed comes from SPUtil, so login data must already
     * be stored.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PersonCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A null list is treated like a single role: the icon is hidden and no role name lookup
        // happens.
        List<LoginEntity.RolesBean> roleList = SPUtil.getRoles();
        /*角色个数 大于等于2 说明 超过一个角色,就可以切换*/
        if (null != roleList && roleList.size() >= 2) {
            ivRightIcon.setVisibility(View.VISIBLE);
            ivRightIcon.setImageResource(R.drawable.ic_swithch);
        } else {
            ivRightIcon.setVisibility(View.GONE);
        }
        // The login name is read from the stored "username" key, separately from the user-info
        // object.
        tvLoginName.setText(SPUtil.getString("username"));
        // Name and sex come from the stored user info, which must be present.
        tvUserName.setText(SPUtil.getUserInfo().userName);
        tvSex.setText(SPUtil.getUserInfo().userSex);
        // Hidden here, so the modify-password click case can't be reached from this screen's
        // layout.
        layoutModifyPassword.setVisibility(View.GONE);

        // 根据 当前 RoleId 再判断是否需要角色
        String localRole = "";
        String roleId = SPUtil.getRoleId();
        // Students get no role row or divider; every other role shows the matched role name.
        if ("Student".equals(roleId)) {
            viewLine.setVisibility(View.GONE);
            layoutUserRole.setVisibility(View.GONE);
        } else {
            if (null != roleList) {
                for (LoginEntity.RolesBean rolesBean : roleList) {
                    // The first matching role wins and the loop stops there.
                    if (roleId.equals(rolesBean.roleId)) {
                        localRole = rolesBean.roleName;
                        break;
                    }
                }
            }
            tvUserRole.setText(localRole);
        }
        // The phone row is not bound by ButterKnife, so it is looked up directly and hidden.
        RelativeLayout rl_phone = findViewById(R.id.rl_phone);
        rl_phone.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }


    /**
     * ButterKnife routes clicks on these four ids here, and the view id picks the action.
     */
    @OnClick({R.id.iv_right_icon, R.id.layout_modify_password, R.id.layout_privacy, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right_icon://切换角色
                RoleSwitchUtil.change(this, ivRightIcon);
                break;
            case R.id.layout_modify_password://修改密码
                ModifyPwdActivity.startActivity(this);
                break;
            case R.id.layout_privacy://隐私设置
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.tv_exit:
                // Logout is confirmed first; the listener given here dismisses the dialog, opens
                // login with an empty argument, then calls App's destroyActivity.
                DialogUtil.shoTipDialog(this, "系统提示", "确定要注销吗？",
                        "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                LoginActivity.startLoginActivity(PersonCenterActivity.this, "");
                                App.getInstance().destroyActivity();
                            }
                        });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
    }

    /**
     * Empty and without a super call, so any result delivered to this screen is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected int setPageTitle() {
        return R.string.title_person_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
