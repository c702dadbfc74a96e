/*
 * Shows one student's function menu as a list with no refresh and no paging, built from the
 * recTypeList the caller passes in. Each tapped entry's typeId chooses the detail screen to open,
 * handing it the student's DatasBean or some of its flow fields. startActivity packs both values
 * into the Intent as Parcelables and init reads them back. requestData only stops the refresh
 * spinner because all the data arrives in the Intent.
 */
package com.pelvilia.CharacterClient.teacher.stulist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.teacher.examinedata.ExamineDataSubFunListActivity;
import com.pelvilia.CharacterClient.teacher.examinedata.adapter.ExamineDataFunListAdapter;
import com.pelvilia.CharacterClient.teacher.examinedept.CKFormActivity;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.DopsFormActivity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.MiniFormActivity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.activity.MonthlyEvaluationActivity;

import java.util.ArrayList;
import java.util.List;

public class StulistFunListActivity extends BaseRecyclerViewActivity {

    /**
     * Menu entries; adapter row i shows entry i, and onItemClick looks up the same index.
     */
    private List<StudentListEntity.RecTypeListBean> recTypeList;
    private StudentListEntity.DatasBean datasBean;

    public static void startActivity(Activity context, StudentListEntity.DatasBean datasBean, List<StudentListEntity.RecTypeListBean> recTypeList, int position) {
        Intent intent = new Intent(context, StulistFunListActivity.class);
        // The list must be an ArrayList (or null) for this cast to succeed, and its items must be
        // Parcelable.
        intent.putParcelableArrayListExtra("recTypeList", (ArrayList) recTypeList);
        Bundle bundle = new Bundle();
        bundle.putParcelable("datasBean", datasBean);
        intent.putExtras(bundle);
        // The caller's position is used as the request code.
        context.startActivityForResult(intent, position);
    }

    @Override
    protected void init() {
        // setAdapter builds the adapter from recTypeList, so it only lists entries once this has
        // been set.
        recTypeList = getIntent().getParcelableArrayListExtra("recTypeList");
        datasBean = getIntent().getParcelableExtra("datasBean");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        ExamineDataFunListAdapter adapter = new ExamineDataFunListAdapter(recTypeList);
        return adapter;
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter baseQuickAdapter) {
        // Nothing is fetched, so the spinner is simply stopped.
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public int setPageTitle() {
        return R.string.examinedatafunlist;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes recTypeList directly; the string match is case-sensitive, and any
        // unmatched typeId does nothing.
        String typeId = recTypeList.get(position).typeId;
        switch (typeId) {
            case "activity":
                // The five record types share one sub-list screen that differs only by the type
                // string, with an empty final argument.
                ExamineDataSubFunListActivity.startActivity(this, datasBean, "activity", "");
                break;
            case "skill":
                ExamineDataSubFunListActivity.startActivity(this, datasBean, "skill", "");
                break;
            case "disease":
                ExamineDataSubFunListActivity.startActivity(this, datasBean, "disease", "");
                break;
            case "operation":
                ExamineDataSubFunListActivity.startActivity(this, datasBean, "operation", "");
                break;
            case "mr":
                ExamineDataSubFunListActivity.startActivity(this, datasBean, "mr", "");
                break;
            case "MonthEval":
                // Monthly evaluation takes the doctor, result and process flow ids instead of the
                // whole bean.
                MonthlyEvaluationActivity.startActivity(this, datasBean.docFlow, datasBean.schResultFlow, datasBean.processFlow, "");
                break;
            case "AfterEvaluation":
                CKFormActivity.startActivity(this, datasBean);
                break;
            case "DOPS":
                // DOPS and MINI-CEX each pass their own record flow together with the doctor,
                // process and department flows.
                DopsFormActivity.startActivity(this, datasBean.docFlow, datasBean.dopsRecFlow, datasBean.processFlow, datasBean.deptFlow);
                break;
            case "MINI-CEX":
                MiniFormActivity.startActivity(this, datasBean.docFlow, datasBean.miniCexRecFlow, datasBean.processFlow, datasBean.deptFlow);
                break;
        }
    }
}
