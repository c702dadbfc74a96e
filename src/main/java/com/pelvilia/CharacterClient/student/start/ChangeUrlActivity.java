/*
 * Lets the user view and replace the server base URL held in HttpConfig.BASEURL while the app
 * runs. On start it appends the current URL to the message view. The show button copies that URL
 * into the input so it can be edited, and the modify button writes the typed text back into the
 * static field and closes the screen. Only the static field is written here, so the new value is
 * what later code reading HttpConfig.BASEURL in the same process will use.
 */
package com.pelvilia.CharacterClient.student.start;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;

public class ChangeUrlActivity extends BaseActivity {

    @BindView(R.id.bt_modifyurl)
    Button btModifyurl;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.bt_showurl)
    Button btShowurl;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_url;
    }

    @Override
    protected void init() {
        String str = "\u2022 currentUsingBaseUrl=" + getCurrentUsingBaseUrl();
        // append rather than setText, so any text the layout already placed in tvMessage stays in
        // front of the URL.
        tvMessage.append(str);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        tvVersion.setText("当前版本名称2.0.60\n当前版本号2060");
    }

    @Override
    protected void initListener() {

    }


    @OnClick({R.id.bt_modifyurl, R.id.bt_showurl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_modifyurl:
                String str = EtUtil.getETStr(et);
                // Empty input is rejected with a toast and the URL is left unchanged; any
                // non-empty text is accepted as typed, with no format check.
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showToast("请输入地址!");
                    return;
                }
                HttpConfig.BASEURL = str;
                ToastUtil.showToast("修改地址成功!当前地址为" + HttpConfig.BASEURL);
                finish();
                break;
            case R.id.bt_showurl:
                et.setText(HttpConfig.BASEURL);
                break;
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChangeUrlActivity.class);
        context.startActivity(intent);
    }

    public String getCurrentUsingBaseUrl() {
        return HttpConfig.BASEURL;
    }


}
