/*
 * Shows the detail of one record on a pull-to-refresh screen. Four identifiers come in through the
 * Intent and are stored by init. initData starts a GET request through onRefresh, and so does each
 * swipe; the request sends those identifiers plus the saved user flow and role. On success, four
 * fields of the response fill the text views, and the save icon is hidden when the response marks
 * the record as audited.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ActivityDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_rightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.hdname_tv)
    TextView hdnameTv;
    @BindView(R.id.hdtime_tv)
    TextView hdtimeTv;
    @BindView(R.id.hdperson_tv)
    TextView hdpersonTv;
    @BindView(R.id.hdnr_tv)
    TextView hdnrTv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private String recType;
    private String recFlow;
    private String cataFlow;
    private String deptFlow;

    /**
     * Puts the four identifiers in as string extras under the same keys that init reads back, so a
     * key renamed in one place must be renamed in both.
     */
    public static void startActivity(Activity activity, String recType, String recFlow, String cataFlow, String deptFlow) {
        Intent intent = new Intent(activity, ActivityDetailActivity.class);
        intent.putExtra("recType", recType);
        intent.putExtra("recFlow", recFlow);
        intent.putExtra("cataFlow", cataFlow);
        intent.putExtra("deptFlow", deptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activitydetail;
    }

    @Override
    protected void init() {
        // An extra the caller did not supply reads back as null and is passed on to the request as
        // it is.
        recType = getIntent().getStringExtra("recType");
        recFlow = getIntent().getStringExtra("recFlow");
        cataFlow = getIntent().getStringExtra("cataFlow");
        deptFlow = getIntent().getStringExtra("deptFlow");
    }

    @Override
    protected void initViews() {
        ivRightIcon.setImageResource(R.drawable.ic_save);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The spinner is turned on by hand because calling onRefresh directly, not through a
        // swipe, does not show it.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The request is tagged with this activity so it can be grouped with other requests from
        // the same screen.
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
                        // Only the four activity fields of values are shown; the rest of the body
                        // is used just for auditId below.
                        CommonDetailData.Commondetailentity values = response.body().values;
                        hdnameTv.setText(values.activity_way);
                        hdtimeTv.setText(values.activity_period);
                        hdpersonTv.setText(values.activity_speaker);
                        hdnrTv.setText(values.activity_content);
                        // The literal is the receiver, so a null auditId does not throw and leaves
                        // the icon visible. Nothing here makes the icon visible again, so once a
                        // refresh hides it, it stays hidden.
                        if ("isAudit".equals(response.body().auditId)) {
                            ivRightIcon.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after success and after error, so the spinner stops
                        // even when the request fails.
                        super.onFinish();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
