/*
 * Shows the detail of one disease-type record and lets the teacher audit it. The caller passes a
 * record type and a CommonEntity in the intent, and init stores them. initData shows the spinner
 * and calls onRefresh, which loads /teacher/resRecDeatil and fills the patient, medical record
 * number, diagnosis and treatment fields. The audit button is shown unless the response's auditId
 * is "isAudit". A successful audit posts to /teacher/oneAudit, shows a toast and closes the
 * screen; unlike the activity detail screen, it posts no RefreshEvent.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.teacher.model.ExamineCommonData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import butterknife.BindView;
import butterknife.OnClick;

public class ExamineDataDiseaseDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The extra keys "recType" and "commonentity" must match the ones read in init; the entity is
     * carried as a Parcelable inside a Bundle.
     */
    public static void startActivity(Activity context, String recType, ExamineCommonData.CommonEntity commonEntity) {
        Intent intent = new Intent(context, ExamineDataDiseaseDetailActivity.class);
        intent.putExtra("recType", recType);
        Bundle bundle = new Bundle();
        bundle.putParcelable("commonentity", commonEntity);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.bt)
    Button bt;
    /**
     * Record type sent as recType in the detail request.
     */
    private String recType;
    /**
     * Supplies dataFlow, cataFlow and deptFlow for the detail request and dataFlow for the audit,
     * so init must have run before onRefresh or any click.
     */
    private ExamineCommonData.CommonEntity commonentity;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_rightIcon)
    ImageView ivRightIcon;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_no)
    TextView tvNo;

    @BindView(R.id.textView3)
    TextView textView3;

    @BindView(R.id.tv_disease_name)
    TextView tvDiseaseName;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_shitouzhuguan)
    TextView tvShitouzhuguan;

    @BindView(R.id.tv_shifouqiangjiu)
    TextView tvShifouqiangjiu;

    @BindView(R.id.tv_guizhuanqingkuang)
    TextView tvGuizhuanqingkuang;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diseasedetail;
    }

    @Override
    protected void init() {
        commonentity = getIntent().getParcelableExtra("commonentity");
        recType = getIntent().getStringExtra("recType");
    }

    @Override
    protected void initViews() {
        // Fixed screen title meaning "disease details".
        tvTitle.setText("病种详情");
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // A direct call to onRefresh does not show the SwipeRefreshLayout spinner, so it is turned
        // on here and turned off in onFinish.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @OnClick({ R.id.bt, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt:
                // Audits this single record by its dataFlow, using the stored user and role.
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/oneAudit")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .params("recFlow", commonentity.dataFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                ToastUtil.showToast("审核成功");
                                // Only closes the screen after the toast; no event is posted, so a
                                // list that opened this screen is not told to reload.
                                onBackPressed();
                            }
                        });
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRefresh() {
        OkGo.<CommonDetailData>get(HttpConfig.BASEURL + "/teacher/resRecDeatil")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("recType", recType)
                .params("recFlow", commonentity.dataFlow)
                .params("cataFlow", commonentity.cataFlow)

                .params("deptFlow", commonentity.deptFlow)
                .execute(new SimpleJsonCallBack<CommonDetailData>() {
                    @Override
                    public void onSuccess(Response<CommonDetailData> response) {
                        // Copies seven disease fields from the values object into the text views;
                        // textView3 is bound but not set here.
                        CommonDetailData.Commondetailentity commondetailentity = response.body().values;
                        tvName.setText(commondetailentity.disease_pName);
                        tvNo.setText(commondetailentity.disease_mrNo);
                        tvDiseaseName.setText(commondetailentity.disease_diagName);
                        tvType.setText(commondetailentity.disease_diagType);
                        tvShitouzhuguan.setText(commondetailentity.disease_isCharge);
                        tvShifouqiangjiu.setText(commondetailentity.disease_isRescue);
                        tvGuizhuanqingkuang.setText(commondetailentity.disease_treatStep);

                        // The literal-first comparison is null-safe; only an auditId of "isAudit"
                        // hides the audit button, and any other value shows it.
                        if ("isAudit".equals(response.body().auditId)){
                            bt.setVisibility(View.GONE);
                        }else{
                            bt.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

}
