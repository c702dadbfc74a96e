/*
 * Shows one organization's enrollment plan for one year as a refreshable list. init copies
 * orgFlow, assignYear and orgName from the launching intent. requestData sends the first two, with
 * the stored user flow, to the plan endpoint; the response fills three header views, and its datas
 * list goes to the base class callback for the adapter. Row buttons open either a major detail
 * screen or a sign-up screen, and a sign-up that returns result code 205 reloads the list.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.SignDescEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class EnrollDescActivity extends BaseRecyclerViewActivity {
    @BindView(R.id.tv_orgName)
    TextView tvOrgName;
    @BindView(R.id.tv_assignYear)
    TextView tvAssignYear;
    @BindView(R.id.tv_signupMsg)
    TextView tvSignupMsg;
    /**
     * Set from the intent in init, then reused as request parameters and passed unchanged to the
     * sign-up screen.
     */
    String orgFlow;
    String assignYear;
    String orgName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enroll_desc;
    }

    @Override
    public int setPageTitle() {

        return R.string.enroll_desc;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no rows; rows arrive only through the callback in requestData.
        return new EnrollDescAdapter(null);
    }

    @Override
    protected void init() {
        orgFlow = getIntent().getStringExtra("orgFlow");
        assignYear = getIntent().getStringExtra("assignYear");
        orgName = getIntent().getStringExtra("orgName");

    }

    @Override
    public void requestData(int p, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // The page number p goes only to the callback, so the query carries just the user, the
        // organization and the year.
        OkGo.<SignDescEntity>get(HttpConfig.DOCTOR_PLAN_INFO)
                .tag(this)

                .params("userFlow", SPUtil.getUserFlow())
                .params("orgFlow", orgFlow)
                .params("assignYear", assignYear)
                .execute(new RecycleViewCallBack<SignDescEntity>(swipeRefreshLayout, adapter, p, this) {
                    @Override
                    protected List getSuccessList(Response<SignDescEntity> response) {
                        // Header text is replaced on every successful load, using the organization
                        // name and year from the server rather than the intent.
                        tvOrgName.setText(response.body().orgName);
                        tvAssignYear.setText(response.body().assignYear);
                        tvSignupMsg.setText(response.body().signupMsg);
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The position indexes the adapter's current data list, so the clicked row must still be
        // in that list.
        SignDescEntity.DatasBean item = ((SignDescEntity.DatasBean) getAdapter().getData().get(position));

        switch (view.getId()) {
            case R.id.bt_desc:
                // The detail screen receives only the row's recordFlow.
                Intent intent = new Intent(this, MajorDescActivity.class);
                intent.putExtra("recordFlow", item.recordFlow);
                startActivity(intent);
                break;
            case R.id.bt_sign:
                Intent intentSign = new Intent(this, SignExamActivity.class);
                intentSign.putExtra("speId", item.speId);
                intentSign.putExtra("orgFlow", orgFlow);
                intentSign.putExtra("assignYear", assignYear);
                intentSign.putExtra("orgName", orgName);
                // Request code 200 is sent, but onActivityResult tests only the result code.
                startActivityForResult(intentSign, 200);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The three header TextView fields stay null until this bind call fills them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed sign-up reloads the list
        if (205 == resultCode) {
            onRefresh();
        }
    }
}
