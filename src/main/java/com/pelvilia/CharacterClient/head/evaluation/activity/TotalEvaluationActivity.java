/*
 * Lists a department's evaluation records page by page and opens one record's detail on tap.
 * startActivity passes the department flow, init reads it, and requestData posts it with the user
 * flow, page index and a page size of 15 to deptGradeList. The returned datas list goes to the
 * shared recycler callback. A tapped row's recFlow is passed to EvaluationDetailActivity with
 * grade type DeptGrade.
 */
package com.pelvilia.CharacterClient.head.evaluation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.evaluation.adapter.TotalEvaluationAdapter;
import com.pelvilia.CharacterClient.head.model.TotalEvaluationEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TotalEvaluationActivity extends BaseRecyclerViewActivity {
    public static void startActivity(Context context, String deptFlow) {
        Intent intent = new Intent(context, TotalEvaluationActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        context.startActivity(intent);
    }

    private String deptFlow;
    /**
     * The fixed number of rows requested per page, sent with every request.
     */
    private int pageSize = 15;

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts empty; each page's rows arrive through requestData.
        return new TotalEvaluationAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout mSwipeRefreshLayout, BaseQuickAdapter mAdapter) {
        OkGo.<TotalEvaluationEntity>post(HttpConfig.BASEURL + "/kzr/deptGradeList")
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TotalEvaluationEntity>(mSwipeRefreshLayout, mAdapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TotalEvaluationEntity> response) {
                        TotalEvaluationEntity body = response.body();
                        // Returned as is; RecycleViewCallBack decides from the page index whether
                        // the rows are appended or replace the list.
                        return body.datas;
                    }
                });
    }

    @Override
    public int setPageTitle() {
        return R.string.title_total_evaluation;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        TotalEvaluationAdapter mAdapter = (TotalEvaluationAdapter) getAdapter();
        // The position indexes the adapter data directly, so each row is expected to be a
        // DatasBean as returned by getSuccessList.
        TotalEvaluationEntity.DatasBean datasBean = (TotalEvaluationEntity.DatasBean) mAdapter.getData().get(position);
        // DeptGrade becomes the gradeType parameter of the detail request.
        EvaluationDetailActivity.startActivity(this,datasBean.recFlow,"DeptGrade");
    }

}
