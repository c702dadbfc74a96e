/*
 * Shows the details of one skill record and reloads them on pull-to-refresh. The launcher passes
 * four identifiers through the Intent, and init stores them in fields. initData starts the spinner
 * and calls onRefresh, the same method a pull-down triggers. onRefresh queries the same
 * /kzr/resRecDeatil endpoint as the operation screen, with the same parameters, but reads the
 * skill_ fields and the failure reason from the reply. It hides the right-hand icon for audited
 * records.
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
import com.pelvilia.CharacterClient.teacher.model.ExamineCommonData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import butterknife.BindView;
import butterknife.OnClick;

/**技能认证-详情*/
public class SkillDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.personname_tv)
    TextView personnameTv;
    @BindView(R.id.personnum_tv)
    TextView personnumTv;
    @BindView(R.id.skillname_tv)
    TextView skillnameTv;
    @BindView(R.id.IsSuc)
    TextView IsSuc;
    @BindView(R.id.failRes)
    TextView failRes;
    private ExamineCommonData.CommonEntity commonentity;
    /**
     * Filled only in init from the launch Intent and passed as-is to the request, so a value the
     * caller left out arrives as null.
     */
    private String recType;
    private String recFlow;
    private String cataFlow;
    private String deptFlow;

    /**
     * The keys used here are the contract with init; both places must use identical strings for
     * the fields to be filled.
     */
    public static void startActivity(Activity activity,String recType,String recFlow,String cataFlow,String deptFlow) {
        Intent intent = new Intent(activity, SkillDetailActivity.class);
        intent.putExtra("recType",recType);
        intent.putExtra("recFlow",recFlow);
        intent.putExtra("cataFlow",cataFlow);
        intent.putExtra("deptFlow",deptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        recType=getIntent().getStringExtra("recType");
        recFlow=getIntent().getStringExtra("recFlow");
        cataFlow=getIntent().getStringExtra("cataFlow");
        deptFlow=getIntent().getStringExtra("deptFlow");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skilldetail;
    }

    @Override
    protected void initViews() {
        ivRightIcon.setImageResource(R.drawable.ic_save);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Setting the spinner first is needed because invoking onRefresh directly bypasses the
     * layout's own refresh indicator; onFinish clears it.
     */
    @Override
    protected void initData() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * A switch with one case, since only the back arrow is bound to this handler.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Sends the stored user flow and role id along with the four identifiers; the same request
        // serves both the first load and each pull-down, and tag(this) ties it to this activity.
        OkGo.<CommonDetailData>get(HttpConfig.BASEURL+"/kzr/resRecDeatil")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId",SPUtil.getRoleId())
                .params("recType",recType)
                .params("recFlow",recFlow)
                .params("cataFlow",cataFlow)
                .params("deptFlow",deptFlow)
                .execute(new DialogJsonCallback<CommonDetailData>(this) {
                    @Override
                    public void onSuccess(Response<CommonDetailData> response) {
                        // Takes values from the reply body and fills name, number, skill name,
                        // result and failure reason; body and values are assumed non-null.
                        CommonDetailData.Commondetailentity values = response.body().values;
                        personnameTv.setText(values.skill_pName);
                        personnumTv.setText(values.skill_mrNo);
                        skillnameTv.setText(values.skill_operName);
                        IsSuc.setText(values.skill_result);
                        failRes.setText(values.fail_reason);
                        // A missing auditId compares as not equal and leaves the icon visible; the
                        // icon is hidden only for the exact string isAudit and stays hidden
                        // afterwards.
                        if ("isAudit".equals(response.body().auditId)) {
                            ivRightIcon.setVisibility(View.GONE);
                        }
                    }

                    // Called by OkGo on both success and failure, so the spinner never stays on;
                    // super.onFinish keeps the base callback's completion handling.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
