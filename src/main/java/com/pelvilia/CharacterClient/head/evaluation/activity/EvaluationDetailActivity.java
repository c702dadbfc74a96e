/*
 * Shows one evaluation record's scores as a refreshable list with a total-score footer.
 * startActivity stores the record flow and grade type in the intent, init reads them, and
 * requestData posts them with the saved user flow to the gradeDetail endpoint. The callback
 * flattens each title group into a header row followed by its items, so the adapter receives mixed
 * row types. It also writes the total score into the footer view created in initViews.
 */
package com.pelvilia.CharacterClient.head.evaluation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.evaluation.adapter.EvaluationDetailAdapter;
import com.pelvilia.CharacterClient.head.model.EvaluationDetailEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class EvaluationDetailActivity extends BaseRecyclerViewActivity {

    /**
     * Inflated once in initViews and reused by every load.
     */
    private View footerView;
    private TextView tvTotalScore;

    public static void startActivity(Context context, String recFlow, String gradeType) {
        Intent intent = new Intent(context, EvaluationDetailActivity.class);
        intent.putExtra("recFlow",recFlow);
        intent.putExtra("gradeType",gradeType);
        context.startActivity(intent);
    }

    private String recFlow;
    private String gradeType;

    @Override
    protected void init() {
        recFlow = getIntent().getStringExtra("recFlow");
        gradeType = getIntent().getStringExtra("gradeType");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; rows arrive through the callback in requestData.
        return new EvaluationDetailAdapter(this,null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Inflated without a parent so it can be attached later as the adapter footer.
        footerView = View.inflate(this, R.layout.footer_evaluation_detail, null);
        tvTotalScore = footerView.findViewById(R.id.tv_total_score);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout mSwipeRefreshLayout, BaseQuickAdapter mAdapter) {
        OkGo.<EvaluationDetailEntity>post(HttpConfig.BASEURL + "/kzr/gradeDetail")
                .params("userFlow", SPUtil.getUserFlow())
                .params("recFlow", recFlow)
                .params("gradeType", gradeType)
                .execute(new RecycleViewCallBack<EvaluationDetailEntity>(mSwipeRefreshLayout, mAdapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<EvaluationDetailEntity> response) {
                        EvaluationDetailEntity body = response.body();
                        //添加底部view
                        getAdapter().removeFooterView(footerView);
                        getAdapter().addFooterView(footerView);
                        tvTotalScore.setText(body.totalScore);

                        //将数据转换为符合要求的数据，并添加到列表中
                        List list = new ArrayList();
                        // Example: two titles with 3 and 2 items give 7 rows: title A, its 3
                        // items, title B, its 2 items.
                        for (EvaluationDetailEntity.TitlesBean titlesBean : body.titles) {
                            list.add(titlesBean);
                            list.addAll(titlesBean.items);
                        }
                        return list;
                    }
                });
    }

    @Override
    public int setPageTitle() {
        return R.string.title_evaluation_detail;
    }
}
