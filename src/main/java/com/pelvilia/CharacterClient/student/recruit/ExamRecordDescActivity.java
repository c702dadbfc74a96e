/*
 * Shows the details of one exam registration record and lets the user open ReportActivity for it.
 * initData reads recruitFlow from the intent and requests DETAIL_REGISTER with it and the user's
 * flow. On success it fills the text views and hides the report button when the response's button
 * value is "N". The view fields are filled by ButterKnife.bind in onCreate. When ReportActivity
 * returns result 200 with data, initData runs again and the details are reloaded.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.ExamEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 报考审核信息
 */
public class ExamRecordDescActivity extends BaseActivity {
    /**
     * These fields are package-private so that the binding class in this package can assign them.
     */
    TextView tvTitle;
    TextView tvUserName;
    TextView tvRankNum;
    TextView tvOrgName;
    TextView tvSpeName;
    TextView tvExamResult;
    TextView tvAuditionResult;
    TextView tvOperResult;
    TextView tvTotleResult;
    TextView tvRecruitFlag;
    TextView tvConfirmFlag;
    Button btReport;

    private String recruitFlow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_record_desc;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("报考详细信息");
    }

    @Override
    protected void initData() {
        // Kept in a field because onViewClicked passes the same recruitFlow on to ReportActivity.
        recruitFlow = getIntent().getStringExtra("recruitFlow");
        OkGo.<ExamEntity.DatasBean>get(HttpConfig.DETAIL_REGISTER)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recruitFlow", recruitFlow)
                .execute(new SimpleJsonCallBack<ExamEntity.DatasBean>() {
                    @Override
                    public void onSuccess(Response<ExamEntity.DatasBean> response) {
                        ExamEntity.DatasBean bean = response.body();
                        tvUserName.setText(bean.userName);
                        tvRankNum.setText(bean.rankNum);
                        tvOrgName.setText(bean.orgName);
                        tvSpeName.setText(bean.speName);
                        tvExamResult.setText(bean.examResult);
                        tvAuditionResult.setText(bean.auditionResult);
                        tvOperResult.setText(bean.operResult);
                        tvTotleResult.setText(bean.totleResult);
                        tvRecruitFlag.setText(bean.recruitFlag);
                        tvConfirmFlag.setText(bean.confirmFlag);
                        // Calling equals on the constant means a null button value raises no
                        // exception. The button is never made visible again, so once hidden it
                        // stays hidden across reloads.
                        if ("N".equals(bean.button)) {
                            btReport.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, and the view fields are null until this call.
        ButterKnife.bind(this);
    }

    /**
     * Called by the binding class for clicks on bt_report and iv_back.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_report:
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("recruitFlow", recruitFlow);
                // Request code 100 is not checked in onActivityResult, which relies only on the
                // result code.
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs both a non-null result intent and result code 200.
        if (data != null && 200 == resultCode) {
            initData();
        }
    }
}
