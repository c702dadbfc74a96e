/*
 * Shows one surgery record of a trainee to a teacher and lets the teacher approve it. The calling
 * screen's row entity and record type arrive through the Intent built by startActivity, and init
 * reads them back. onRefresh then uses their keys to fetch the detail from resRecDeatil and fills
 * the text fields. The returned auditId decides whether the approve button is shown, and pressing
 * it posts to oneAudit, closes the screen and broadcasts a RefreshEvent over EventBus.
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
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.teacher.model.ExamineCommonData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 手术详情 Activity
 */
public class ExamineDataOperationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.opertionname_tv)
    TextView opertionnameTv;
    @BindView(R.id.personname_tv)
    TextView personnameTv;
    @BindView(R.id.zhiwu_tv)
    TextView zhiwuTv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.personnum_tv)
    TextView personnumTv;
    /**
     * Row handed over by the list screen and set in init. Its dataFlow identifies the record for
     * both the detail fetch and the audit, while cataFlow and deptFlow go only to the detail
     * fetch, so every request depends on this being present in the Intent.
     */
    private ExamineCommonData.CommonEntity commonentity;
    /**
     * Record type forwarded unchanged to the detail request; the list screen opens this activity
     * when its own recType is "operation".
     */
    private String recType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operationdetail;
    }

    /**
     * Stores recType as a string extra and the entity as a Parcelable under "commonentity"; init
     * reads both back by the same keys, so the key strings in the two places must stay identical.
     */
    public static void startActivity(Activity activity, String recType, ExamineCommonData.CommonEntity commonEntity) {
        Intent intent = new Intent(activity, ExamineDataOperationActivity.class);
        intent.putExtra("recType", recType);
        Bundle bundle = new Bundle();
        bundle.putParcelable("commonentity", commonEntity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        commonentity = getIntent().getParcelableExtra("commonentity");
        recType = getIntent().getStringExtra("recType");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("手术详情");
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The first load is started in code rather than by a pull gesture, so the spinner has to
        // be switched on by hand here.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @OnClick({R.id.bt, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt:
                // Approves this single record, identified only by its dataFlow together with the
                // user and role. On success it shows a toast, leaves the screen and posts a
                // RefreshEvent so any subscribed screen can reload.
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/oneAudit")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .params("recFlow", commonentity.dataFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                ToastUtil.showToast("审核成功");
                                onBackPressed();
                                EventBus.getDefault().post(new RefreshEvent());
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
        // Runs on the first load and on every pull-to-refresh. It sends the user and role from
        // SPUtil plus the record keys, and the tag ties the request to this activity.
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
                        CommonDetailData.Commondetailentity values = response.body().values;
                        personnameTv.setText(values.operation_pName);
                        personnumTv.setText(values.operation_mrNo);
                        opertionnameTv.setText(values.operation_operName);
                        zhiwuTv.setText(values.operation_operRole);
                        tipsTv.setText(values.operation_memo);

                        // Only the exact string "isAudit" hides the button; any other value,
                        // including null, leaves it visible, because equals is called on the
                        // literal.
                        if ("isAudit".equals(response.body().auditId)) {//审核的
                            bt.setVisibility(View.GONE);
                        } else {//未审核的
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
