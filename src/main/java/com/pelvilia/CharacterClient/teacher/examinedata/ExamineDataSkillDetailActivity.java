/*
 * Shows one operating-skill record of a trainee and lets the teacher approve it. startActivity
 * packs the record type and the tapped row into the Intent, and init unpacks them. onRefresh
 * fetches the detail from resRecDeatil with the row's keys and fills the skill, result, failure
 * reason and patient fields. The returned auditId decides whether the approve button is offered;
 * pressing it posts to oneAudit, leaves the screen and posts a RefreshEvent on EventBus.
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
 * 操作技能详情 Activity
 */
public class ExamineDataSkillDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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
    @BindView(R.id.skillname_tv)
    TextView skillnameTv;
    @BindView(R.id.IsSuc)
    TextView IsSuc;
    @BindView(R.id.failRes)
    TextView failRes;
    @BindView(R.id.personname_tv)
    TextView personnameTv;
    @BindView(R.id.personnum_tv)
    TextView personnumTv;
    /**
     * Row chosen on the list screen and read in init. Its dataFlow names the record for both the
     * fetch and the approval, and its cataFlow and deptFlow are sent only with the fetch.
     */
    private ExamineCommonData.CommonEntity commonentity;
    /**
     * Forwarded as-is to resRecDeatil; the list screen opens this activity for recType "skill".
     */
    private String recType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skilldetail;
    }

    /**
     * The extras keys "recType" and "commonentity" written here are the ones init reads, so they
     * must change together.
     */
    public static void startActivity(Activity activity, String recType, ExamineCommonData.CommonEntity commonEntity) {
        Intent intent = new Intent(activity, ExamineDataSkillDetailActivity.class);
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
        tvTitle.setText("操作技能详情");
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Switches the spinner on manually because this load is triggered from code, not by the
        // user pulling the list down.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @OnClick({R.id.bt, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt:
                // Approves just this record by its dataFlow. After a successful reply it shows a
                // toast, closes the screen and posts a RefreshEvent so subscribed screens can
                // reload their data.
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
        // Used for the initial load and for each pull-to-refresh. The request carries the user and
        // role from SPUtil and the row's three flow keys, and it is tagged with this activity.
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
                        personnameTv.setText(values.skill_pName);
                        personnumTv.setText(values.skill_mrNo);
                        skillnameTv.setText(values.skill_operName);
                        IsSuc.setText(values.skill_result);
                        failRes.setText(values.fail_reason);

                        // Comparing from the literal keeps a null auditId from throwing; null or
                        // any value other than "isAudit" shows the button.
                        if ("isAudit".equals(response.body().auditId)) {//审核的
                            bt.setVisibility(View.GONE);
                        } else {//未审核的
                            bt.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the spinner after success or error alike, since OkGo calls
                        // onFinish in both cases.
                        super.onFinish();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
