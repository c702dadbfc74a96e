/*
 * Lists one trainee's records of a single kind chosen by recType (mr, skill, disease, operation or
 * activity) and opens the matching detail screen when a row is tapped. The starter passes recType,
 * doctorFlow and processFlow, and init reads them back. setAdapter builds the list adapter with a
 * header that holds required and finished counts, and requestData fetches pages from the list
 * endpoint. Each reply refreshes the header counts and hands its datas list to RecycleViewCallBack
 * together with the swipe layout, adapter and page index. setPageTitle and onItemClick both branch
 * on the same five recType strings.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.adapter.ExamineDataSubListAdapter;
import com.pelvilia.CharacterClient.teacher.model.ExamineCommonData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 五类表(病历表/病种表等)列表
 */
public class FiveTypeFormActivity extends BaseRecyclerViewActivity {

    /**
     * recType selects the title, the adapter's mode, the request filter and the detail screen. A
     * value outside the five known strings falls back to the mr title, and tapping an item then
     * does nothing.
     */
    private String recType;
    private String doctorFlow;
    private String processFlow;

    /**
     * These header count views are captured in setAdapter and written on every successful page
     * load.
     */
    private TextView tv_required;
    private TextView tv_finished;


    public static void startActivity(Context context, String recType, String doctorFlow, String processFlow) {
        Intent intent = new Intent(context, FiveTypeFormActivity.class);
        intent.putExtra("recType", recType);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("processFlow", processFlow);
        context.startActivity(intent);
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    protected void init() {
        recType = getIntent().getStringExtra("recType");
        doctorFlow = getIntent().getStringExtra("doctorFlow");
        processFlow = getIntent().getStringExtra("processFlow");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Passing null starts the adapter with an empty list; rows arrive only through
        // requestData.
        ExamineDataSubListAdapter adapter = new ExamineDataSubListAdapter(null, recType);
        // The header is inflated with no parent, and its two count views are kept in fields so
        // getSuccessList can update them later.
        View view = getLayoutInflater().inflate(R.layout.header_examinedatasubfunlist, null, false);
        tv_required = view.findViewById(R.id.tv_required);
        tv_finished = view.findViewById(R.id.tv_finished);
        adapter.addHeaderView(view);
        // Keeps the header visible when the list is empty, so the counts still show with zero
        // rows; the footer is not shown in the empty state.
        adapter.setHeaderFooterEmpty(true, false);
        return adapter;
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Sends the base class's pageSize together with the page index; unlike the detail request,
        // no role id is sent here.
        OkGo.<ExamineCommonData>get(HttpConfig.BASEURL + "/kzr/resRecList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recType", recType)
                .params("doctorFlow", doctorFlow)
                .params("processFlow", processFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ExamineCommonData>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ExamineCommonData> response) {
                        // An empty or null count shows as "0". For example, a reqNum of "" is
                        // displayed as "0", while "12" is displayed as is.
                        tv_required.setText(TextUtils.isEmpty(response.body().reqNum) ? "0" : response.body().reqNum);
                        tv_finished.setText(TextUtils.isEmpty(response.body().finishNum) ? "0" : response.body().finishNum);
                        // The header counts are rewritten before every page's list is returned, so
                        // the most recently loaded page decides what they show.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public int setPageTitle() {
        // Maps each known recType to its title string; the switch has no default, so unmatched
        // values reach the mr fallback after it.
        switch (recType) {
            case "mr":
                return R.string.mr;
            case "skill":
                return R.string.skill;
            case "disease":
                return R.string.disease;
            case "operation":
                return R.string.operation;
            case "activity":
                return R.string.activity;
        }
        return R.string.mr;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every row in the adapter's data is a CommonEntity, as
        // ExamineDataSubListAdapter is given by this screen.
        ExamineDataSubListAdapter subListAdapter = (ExamineDataSubListAdapter) adapter;
        ExamineCommonData.CommonEntity entity = (ExamineCommonData.CommonEntity) subListAdapter.getData().get(position);
        switch (recType) {
            case "mr":
                // Each detail screen receives the row's dataFlow as its recFlow, plus cataFlow and
                // deptFlow. The mr kind opens FiveTypeFormDetailActivity rather than a screen of
                // its own.
                FiveTypeFormDetailActivity.startActivity(this, recType, entity.dataFlow, entity.cataFlow, entity.deptFlow);
                break;
            case "skill":
                SkillDetailActivity.startActivity(this, recType, entity.dataFlow, entity.cataFlow, entity.deptFlow);
                break;
            case "disease":
                DiseaseDetailActivity.startActivity(this, recType, entity.dataFlow, entity.cataFlow, entity.deptFlow);
                break;
            case "operation":
                OperationDetailActivity.startActivity(this, recType, entity.dataFlow, entity.cataFlow, entity.deptFlow);
                break;
            case "activity":
                ActivityDetailActivity.startActivity(this, recType, entity.dataFlow, entity.cataFlow, entity.deptFlow);
                break;
        }
    }
}
