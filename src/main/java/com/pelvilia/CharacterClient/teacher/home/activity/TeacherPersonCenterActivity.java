/*
 * Fills the personal centre from values stored in SPUtil: the login name, the name and sex from
 * the stored user info, and the name of the role whose roleId matches the current one. The
 * top-right switch appears only for two or more roles and hands off to RoleSwitchUtil. Logout asks
 * for confirmation, opens the login screen with an empty extra and calls App's destroyActivity.
 */
package com.pelvilia.CharacterClient.teacher.home.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.pelvilia.CharacterClient.student.start.LoginActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.RoleSwitchUtil;
import com.pelvilia.CharacterClient.util.SPUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 个人中心 of the teacher, head, nurse, admin and city homes: login name, name, sex and the current
 * role; switching role when the user holds several; logout.
 */
public class TeacherPersonCenterActivity extends CommonTitleActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_user_role)
    TextView tvUserRole;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TeacherPersonCenterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_person_center;
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_teacher_person_center;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Roles may be null; each use below checks for that.
        List<LoginEntity.RolesBean> roles = SPUtil.getRoles();
        // The switch is offered only to a user holding at least two roles.
        tvRight.setVisibility(roles != null && roles.size() >= 2 ? View.VISIBLE : View.GONE);
        tvLoginName.setText(SPUtil.getString("username"));
        // Without stored user info, name and sex keep the layout's text.
        if (SPUtil.getUserInfo() != null) {
            tvUserName.setText(SPUtil.getUserInfo().userName);
            tvSex.setText(SPUtil.getUserInfo().userSex);
        }
        String roleId = SPUtil.getRoleId();
        // Takes the first role whose roleId equals the current one; if none matches, the role text
        // is left unchanged.
        if (roles != null) {
            for (LoginEntity.RolesBean role : roles) {
                if (role.roleId.equals(roleId)) {
                    tvUserRole.setText(role.roleName);
                    break;
                }
            }
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_right, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                RoleSwitchUtil.change(this, tvRight);
                break;
            case R.id.tv_exit:
                DialogUtil.shoTipDialog(this, "系统提示", "确定要注销吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirm dialog is closed before the screens change.
                        dialog.dismiss();
                        LoginActivity.startLoginActivity(TeacherPersonCenterActivity.this, "");
                        App.getInstance().destroyActivity();
                    }
                });
                break;
        }
    }
}
