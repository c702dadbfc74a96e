/*
 * Changes the user's password after three local checks and then sends the user back to the login
 * screen. The checks run in order: the old password is present, the new password meets the
 * strength rule, and the confirmation matches. The first one that fails shows a toast and stops
 * the submit. Only when all three pass is the change posted. On success the saved password is
 * cleared, the login screen is started and App's destroyActivity is called.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.start.LoginActivity;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 修改密码：原密码、新密码（8-20位，数字、大小写字母、特殊字符至少3种）、确认密码；成功后重新登录
 */
public class ModifyPwdActivity extends CommonTitleActivity {

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ModifyPwdActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_modify_pwd;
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

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String oldPwd = EtUtil.getETStr(etOldPwd);
        final String newPwd = EtUtil.getETStr(etNewPwd);
        // Only the old password is checked for emptiness here; an empty new password is caught by
        // the pattern below because it needs at least 8 characters.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showToast("请输入原密码");
            return;
        }
        // Each negative lookahead rejects a password made only of characters from two groups or
        // fewer, such as letters of either case alone, or lowercase plus digits. The final class
        // then requires 8 to 20 characters. "abcd1234" fails the lowercase-and-digits lookahead,
        // while "Abcd1234" passes because it mixes uppercase, lowercase and digits.
        if (!newPwd.matches("^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W_.!@#$%^&*`~()-+=]+$)(?![a-z0-9]+$)(?![a-z\\W_.!@#$%^&*`~()-+=]+$)(?![0-9\\W_.!@#$%^&*`~()-+=]+$)[a-zA-Z0-9\\W_.!@#$%^&*`~()-+=]{8,20}$")) {
            ToastUtil.showToast("请输入8-20位,必须包含数字、大小写字母、特殊字符中的至少3种的密码");
            return;
        }
        // The confirmation is compared with the exact new password, so a difference in case or
        // spacing counts as a mismatch.
        if (!newPwd.equals(EtUtil.getETStr(etConfirmPwd))) {
            ToastUtil.showToast("两次密码不相同");
            return;
        }
        // The old and new passwords are sent together, and the server result decides whether
        // onSuccess runs.
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + HttpConfig.StudentUrl.MODEIFYPWD)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("oldUserPasswd", oldPwd)
                .params("newUserPasswd", newPwd)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("密码修改成功,请重新登录");
                        // Clearing the stored password means the login screen cannot fill in the
                        // old one.
                        SPUtil.put("password", "");
                        LoginActivity.startLoginActivity(ModifyPwdActivity.this, "");
                        App.getInstance().destroyActivity();
                    }
                });
    }
}
