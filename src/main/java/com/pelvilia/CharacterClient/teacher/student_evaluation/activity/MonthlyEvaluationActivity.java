/*
 * Shows one student's monthly evaluations to a teacher. startActivity puts docFlow, schResultFlow,
 * processFlow and biaoJi into the intent, and init copies them into fields. requestData then sends
 * these fields, together with the user flow and role, to /teacher/monthEvalList. The response's
 * evals fill the list and its bean fills a header with name, grade, department and rotation dates.
 * Tapping an evaluation opens the detail screen for a result, and returned data triggers a reload.
 */
package com.pelvilia.CharacterClient.teacher.student_evaluation.activity;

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
import com.pelvilia.CharacterClient.teacher.model.MonthlyEvaluationEntity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.adapter.MonthlyEvaluationAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 教师端 学生管理->月度考核评价
 */
public class MonthlyEvaluationActivity extends BaseRecyclerViewActivity {

    public static void startActivity(Context context, String docFlow, String schResultFlow, String processFlow, String biaoJi) {
        Intent intent = new Intent(context, MonthlyEvaluationActivity.class);
        intent.putExtra("docFlow", docFlow);
        intent.putExtra("schResultFlow", schResultFlow);
        intent.putExtra("processFlow", processFlow);
        intent.putExtra("biaoJi", biaoJi);
        context.startActivity(intent);
    }

    /**
     * Copied from the intent in init and sent unchanged with every request; an extra that was
     * never put in the intent reads as null.
     */
    private String docFlow;
    private String schResultFlow;
    private String processFlow;
    private String biaoJi;

    /**
     * The header is hidden in initViews and shown only in onSuccess, so it stays hidden while
     * loading and after a request that never succeeds.
     */
    private View layoutHeader;
    private TextView tvName;
    private TextView tvGrade;
    private TextView tvDept;
    private TextView tvTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_evaluation;
    }

    @Override
    protected void init() {

        Intent intent = getIntent();
        docFlow = intent.getStringExtra("docFlow");
        schResultFlow = intent.getStringExtra("schResultFlow");
        processFlow = intent.getStringExtra("processFlow");
        biaoJi = intent.getStringExtra("biaoJi");
    }

    @Override
    protected void initViews() {
        super.initViews();
        layoutHeader = findViewById(R.id.layout_header);
        layoutHeader.setVisibility(View.GONE);
        tvName = findViewById(R.id.tv_name);
        tvGrade = findViewById(R.id.tv_grade);
        tvDept = findViewById(R.id.tv_dept);
        tvTime = findViewById(R.id.tv_time);

    }


    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public int setPageTitle() {
        return R.string.title_monthly_evaluation;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new MonthlyEvaluationAdapter(this, null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        OkGo.<MonthlyEvaluationEntity>get(HttpConfig.BASEURL + "/teacher/monthEvalList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("docFlow", docFlow)
                .params("schResultFlow", schResultFlow)
                .params("processFlow", processFlow)
                .params("biaoJi", biaoJi)
                .execute(new RecycleViewCallBack<MonthlyEvaluationEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<MonthlyEvaluationEntity> response) {
                        return response.body().evals;
                    }
                    @Override
                    public void onSuccess(Response<MonthlyEvaluationEntity> response) {
                        // The base callback's success handling runs first, and only then is the
                        // header filled from the same response's bean.
                        super.onSuccess(response);
                        MonthlyEvaluationEntity.BeanBean bean = response.body().bean;
                        layoutHeader.setVisibility(View.VISIBLE);
                        tvName.setText(bean.doctorName);
                        // grade and start_end_time are format strings: sessionNumber fills the
                        // first, and the start and end dates fill the second in that order.
                        tvGrade.setText(getString(R.string.grade, bean.sessionNumber));
                        tvDept.setText(bean.schDeptName);
                        tvTime.setText(getString(R.string.start_end_time, bean.schStartDate, bean.schEndDate));
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MonthlyEvaluationAdapter mAdapter = (MonthlyEvaluationAdapter) adapter;
        MonthlyEvaluationEntity.EvalsBean bean = mAdapter.getData().get(position);
        // docFlow and processFlow come from this screen's intent, while recordFlow and evalMonth
        // come from the tapped row.
        MonthlyEvaluationDetailActivity.startActivityForResult(this, docFlow, bean.recordFlow, bean.evalMonth, processFlow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data intent reloads the list, whatever the request or result code is.
        // Closing the detail screen without setting result data delivers null here and leaves the
        // list unchanged.
        if(data!=null){
            onRefresh();
        }

    }
}
