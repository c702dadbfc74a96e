/*
 * Shows the evaluation of one department: a header with standard and total scores, then each
 * section followed by its items. getInstance stores deptFlow in the arguments and init reads it
 * back for the request and for the detail link. requestData posts userFlow and deptFlow to
 * /kzr/deptGrade; on success the callback fills the header text views and flattens the sections
 * into the rows DepartmentEvaluationAdapter expects. The whole result comes in one response, so
 * loading more is off.
 */
package com.pelvilia.CharacterClient.head.evaluation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.evaluation.activity.TotalEvaluationActivity;
import com.pelvilia.CharacterClient.head.evaluation.adapter.DepartmentEvaluationAdapter;
import com.pelvilia.CharacterClient.head.model.DepartmentEvaluationEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class DepartmentEvaluationFragment extends BaseRecycleViewFragment implements View.OnClickListener {
    private View headerView;
    private TextView tvStandardScore, tvTotalScore;
    private String deptFlow;

    /**
     * Creating the fragment through this factory is what puts deptFlow in the arguments; without
     * it getArguments returns null and init would throw.
     */
    public static DepartmentEvaluationFragment getInstance(String deptFlow) {
        DepartmentEvaluationFragment fragment = new DepartmentEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deptFlow",deptFlow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void init() {
        super.init();
        deptFlow = getArguments().getString("deptFlow");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        DepartmentEvaluationAdapter adapter = new DepartmentEvaluationAdapter(getContext(), null);
        // The header's text views are kept as fields because getSuccessList writes into them, so
        // the adapter must be built before any response arrives.
        headerView = View.inflate(getContext(), R.layout.header_department_evaluation, null);
        tvStandardScore = headerView.findViewById(R.id.tv_standard_score);
        tvTotalScore = headerView.findViewById(R.id.tv_total_score);
        headerView.findViewById(R.id.tv_show_detail).setOnClickListener(this);
        adapter.addHeaderView(headerView);
        return adapter;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        // pageIndex goes only to the callback and is not sent as a parameter, since this endpoint
        // returns everything at once.
        OkGo.<DepartmentEvaluationEntity>post(HttpConfig.BASEURL+"/kzr/deptGrade")
                .params("userFlow",SPUtil.getUserFlow())
                .params("deptFlow",deptFlow)
                .execute(new RecycleViewCallBack<DepartmentEvaluationEntity>(refreshLayout,adapter,pageIndex,this){

                    @Override
                    protected List getSuccessList(Response<DepartmentEvaluationEntity> response) {
                        tvStandardScore.setText(response.body().allScore);
                        tvTotalScore.setText(response.body().totalScore);
                        List<MultiItemEntity> list = new ArrayList<>();
                        // Each section is added before its items, so titles A with items a1, a2
                        // and B with b1 give rows A, a1, a2, B, b1.
                        for(DepartmentEvaluationEntity.TitlesBean titlesBean :response.body().titles){
                            list.add(titlesBean);
                            list.addAll(titlesBean.items);
                        }
                        return list;
                    }


                });
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only tv_show_detail registers this listener, so v needs no check; it opens the total
        // view for the same deptFlow.
        TotalEvaluationActivity.startActivity(getContext(),deptFlow);
    }


}
