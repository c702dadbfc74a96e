/*
 * Shows the description text of one major. init reads the id passed under the "recordFlow" extra.
 * initData sends that id as the "assignFlow" parameter to SHOW_PLAN_SPE_DESC and writes the
 * returned speDesc into tvDesc. The back arrow closes the screen through onBackPressed.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.MajorDescEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MajorDescActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private String assignFlow;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_major_desc;
    }

    @Override
    protected void init() {
        // The extra key "recordFlow" differs from the request parameter name "assignFlow", so
        // callers must put the id under "recordFlow".
        assignFlow = getIntent().getStringExtra("recordFlow");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("专业简介详情");
    }

    @Override
    protected void initData() {
        // tag(this) ties the request to this activity, so OkGo can cancel it by that tag.
        OkGo.<MajorDescEntity>get(HttpConfig.SHOW_PLAN_SPE_DESC)
                .tag(this)
                .params("assignFlow",assignFlow)
                .execute(new SimpleJsonCallBack<MajorDescEntity>() {
                    @Override
                    public void onSuccess(Response<MajorDescEntity> response) {
                        // Four leading spaces indent the first line of the description, and a null
                        // speDesc would appear as the text "null".
                        tvDesc.setText("    "+response.body().speDesc);
                    }
                });
    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, and the annotated fields stay null until this call.
        ButterKnife.bind(this);
    }
    /**
     * Bound to the back arrow, and it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
