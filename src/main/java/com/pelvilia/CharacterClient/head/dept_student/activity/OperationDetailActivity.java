/*
 * Shows the details of one operation record on a screen that reloads itself by pull-to-refresh.
 * The static launcher packs four identifiers into the Intent, and init copies them into fields.
 * initData turns on the spinner and calls onRefresh, which is also what a pull-down calls.
 * onRefresh sends the identifiers, together with the stored user flow and role id, to the
 * /kzr/resRecDeatil endpoint. It fills the text views from the operation_ fields of the reply and
 * hides the right-hand icon when the record is marked as audited.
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

import butterknife.BindView;
import butterknife.OnClick;

/**操作认证详情*/
public class OperationDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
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
    @BindView(R.id.opertionname_tv)
    TextView opertionnameTv;
    @BindView(R.id.zhiwu_tv)
    TextView zhiwuTv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    /**
     * Identifiers copied from the launch Intent in init and sent unchanged as request parameters;
     * each is null if the caller passed null or the key is missing.
     */
    private String recType;
    private String recFlow;
    private String cataFlow;
    private String deptFlow;

    /**
     * The extra keys written here must match the ones read back in init; renaming one on only one
     * side leaves the matching field null.
     */
    public static void startActivity(Activity activity, String recType, String recFlow, String cataFlow, String deptFlow) {
        Intent intent = new Intent(activity, OperationDetailActivity.class);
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
    protected int getLayoutId() {
        return R.layout.activity_operationdetail;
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
     * The spinner is set by hand because calling onRefresh directly does not show the layout's
     * indicator; the callback's onFinish turns it off again.
     */
    @Override
    protected void initData() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Only the back arrow is bound, so the switch has a single case.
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
        // The initial load and every pull-down send this same request; it needs init to have
        // filled the four identifier fields first, and tag(this) files it under this activity in
        // OkGo.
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
                        // Reads the reply's values and copies its operation_ fields into the five
                        // text views, so body and values must both be non-null here.
                        CommonDetailData.Commondetailentity values = response.body().values;
                        personnameTv.setText(values.operation_pName);
                        personnumTv.setText(values.operation_mrNo);
                        opertionnameTv.setText(values.operation_operName);
                        zhiwuTv.setText(values.operation_operRole);
                        tipsTv.setText(values.operation_memo);
                        // Putting the literal first means a null auditId just leaves the icon
                        // shown; only the exact string isAudit hides it, and a later refresh does
                        // not show it again.
                        if ("isAudit".equals(response.body().auditId)) {
                            ivRightIcon.setVisibility(View.GONE);
                        }
                    }

                    // OkGo calls this after success or error, so the spinner is cleared either
                    // way; super.onFinish keeps the base callback's own completion step.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
