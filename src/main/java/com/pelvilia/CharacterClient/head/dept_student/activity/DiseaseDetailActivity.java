/*
 * Shows one disease record, read-only. The static starter puts four identifiers into the Intent,
 * and init copies them into fields. initData turns on the refresh spinner and calls onRefresh.
 * onRefresh sends the current user flow, the role and those four fields as a GET to the record
 * detail endpoint, then fills seven text views from the returned values. Pull-to-refresh runs the
 * same onRefresh, and onFinish turns the spinner off after each request ends.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The activity is also its own SwipeRefreshLayout listener, so a pull gesture reruns the same
 * detail request that initData starts.
 */
public class DiseaseDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_rightIcon)
    ImageView ivRightIcon;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_no)
    TextView tvNo;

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

    @BindView(R.id.textView3)
    TextView textView3;


    /**
     * recType, recFlow, cataFlow and deptFlow arrive only through the Intent extras read in init
     * and are sent unchanged as request parameters; getStringExtra leaves a field null when its
     * extra was never put.
     */
    private String recType;

    private String recFlow;

    private String cataFlow;

    private String deptFlow;

    private ArrayList<CommonDetailData.UploadImageEntity> images;

    /**
     * The four extra keys written here must match the keys init reads back; renaming one side
     * alone leaves the matching field null.
     */
    public static void startActivity(Activity activity, String recType, String recFlow, String cataFlow, String deptFlow) {
        Intent intent = new Intent(activity, DiseaseDetailActivity.class);
        intent.putExtra("recType", recType);
        intent.putExtra("recFlow", recFlow);
        intent.putExtra("cataFlow", cataFlow);
        intent.putExtra("deptFlow", deptFlow);
        activity.startActivity(intent);
    }


    @Override
    protected void init() {
        recType = getIntent().getStringExtra("recType");
        recFlow = getIntent().getStringExtra("recFlow");
        cataFlow = getIntent().getStringExtra("cataFlow");
        deptFlow = getIntent().getStringExtra("deptFlow");
    }

    @Override
    protected void initViews() {
        // Hides the right header icon from the start, so this screen offers no action beyond going
        // back.
        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {
        // The spinner is switched on by hand because calling onRefresh directly does not start the
        // SwipeRefreshLayout animation; onFinish turns it off again.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back is the only click bound here; the handler has no other case.
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The request is tagged with this activity, which is the key OkGo uses to cancel requests
        // by tag; this request sends roleId, which the detail request in
        // FiveTypeFormDetailActivity does not.
        OkGo.<CommonDetailData>get(HttpConfig.BASEURL + "/kzr/resRecDeatil")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("recType", recType)
                .params("recFlow", recFlow)
                .params("cataFlow", cataFlow)
                .params("deptFlow", deptFlow)
                .execute(new DialogJsonCallback<CommonDetailData>(this) {
                    @Override
                    public void onSuccess(Response<CommonDetailData> response) {
                        // Only the disease_ fields of the shared detail model are read here, and
                        // each one goes straight into its text view as sent.
                        CommonDetailData.Commondetailentity entity = response.body().values;
                        tvName.setText(entity.disease_pName);
                        tvNo.setText(entity.disease_mrNo);
                        tvDiseaseName.setText(entity.disease_diagName);
                        tvType.setText(entity.disease_diagType);
                        tvShitouzhuguan.setText(entity.disease_isCharge);
                        tvShifouqiangjiu.setText(entity.disease_isRescue);
                        tvGuizhuanqingkuang.setText(entity.disease_treatStep);
                        // Only an auditId of exactly "isAudit" hides the right icon; any other
                        // value, including null, leaves its visibility unchanged.
                        if ("isAudit".equals(response.body().auditId)) {
                            ivRightIcon.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish when the request ends, so the spinner stops even
                        // when onSuccess is not reached.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diseasedetail;
    }
}
