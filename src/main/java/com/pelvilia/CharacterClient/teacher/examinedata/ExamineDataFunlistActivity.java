/*
 * Lists the categories of unaudited records for one student chosen in ExamineDataFragment. Each
 * refresh, on pull-to-refresh and on every onRestart, calls /teacher/fiveDataNoAudit. It rebuilds
 * recTypeList from the five NotAudit fields, keeping only the non-empty ones, and shows it. A row
 * click dispatches on that row's typeId to ExamineDataSubFunListActivity or to one of the form
 * screens. Because one list feeds both the adapter and the click lookup, positions always line up.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.adapter.ExamineDataFunListAdapter;
import com.pelvilia.CharacterClient.teacher.examinedept.CKFormActivity;
import com.pelvilia.CharacterClient.teacher.model.ExamineDataFunlistEntity;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.DopsFormActivity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.MiniFormActivity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.activity.MonthlyEvaluationActivity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class ExamineDataFunlistActivity extends BaseRecyclerViewActivity {

    private StudentListEntity.DatasBean datasBean;

    private List<StudentListEntity.RecTypeListBean> recTypeList;

    /**
     * The raw ArrayList cast means the caller must pass an ArrayList, or a ClassCastException is
     * thrown before the Intent is sent.
     */
    public static void startActivity(Activity ctx, StudentListEntity.DatasBean dataBean ,List<StudentListEntity.RecTypeListBean> recTypeList
            , int requestDataCode){
        Intent intent = new Intent(ctx, ExamineDataFunlistActivity.class);
        intent.putParcelableArrayListExtra("recTypeList", (ArrayList) recTypeList);
        Bundle bundle = new Bundle();
        bundle.putParcelable("datasBean", dataBean);
        intent.putExtras(bundle);
        ctx.startActivityForResult(intent,requestDataCode);
    }

    @Override
    protected void init() {
        // Both extras are read back under the same keys startActivity wrote; datasBean must be
        // present, because requestData reads its fields.
        recTypeList = getIntent().getParcelableArrayListExtra("recTypeList");
        datasBean = getIntent().getParcelableExtra("datasBean");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new ExamineDataFunListAdapter(null);
    }

    @Override
    public void requestData(int pageindex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter baseQuickAdapter) {
        // The student is identified by the docFlow, schResultFlow and processFlow taken from the
        // passed DatasBean.
        GetRequest<ExamineDataFunlistEntity> params = OkGo.<ExamineDataFunlistEntity>get(HttpConfig.BASEURL + "/teacher/fiveDataNoAudit")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId",SPUtil.getRoleId())
                .params("docFlow",datasBean.docFlow)
                .params("schResultFlow",datasBean.schResultFlow)
                .params("processFlow",datasBean.processFlow);

        params.execute(new DialogJsonCallback<ExamineDataFunlistEntity>(this) {

            @Override
            public void onSuccess(Response<ExamineDataFunlistEntity> response) {
                // A new list is built on each success, replacing the one received through the
                // Intent, so the screen reflects only this response.
                recTypeList=new ArrayList<>();
                ExamineDataFunlistEntity body = response.body();
                // Each category is added only when its value is non-empty. For example, if
                // mrNotAudit is "3" and all others are empty, the list holds one entry, ("mr", …,
                // "3").
                if (!TextUtils.isEmpty(body.mrNotAudit))
                    recTypeList.add(new StudentListEntity.RecTypeListBean("mr","大病历",body.mrNotAudit));
                if (!TextUtils.isEmpty(body.diseaseNotAudit))
                    recTypeList.add(new StudentListEntity.RecTypeListBean("disease","病种",body.diseaseNotAudit));
                if (!TextUtils.isEmpty(body.skillNotAudit))
                    recTypeList.add(new StudentListEntity.RecTypeListBean("skill","操作技能",body.skillNotAudit));
                if (!TextUtils.isEmpty(body.operationNotAudit))
                    recTypeList.add(new StudentListEntity.RecTypeListBean("operation","手术",body.operationNotAudit));
                if (!TextUtils.isEmpty(body.activityNotAudit))
                    recTypeList.add(new StudentListEntity.RecTypeListBean("activity","活动",body.activityNotAudit));

                // This is the same list instance onItemClick indexes, so position N in the adapter
                // is recTypeList.get(N).
                baseQuickAdapter.setNewData(recTypeList);
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the spinner stops either way.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from a sub-list or form screen triggers a reload, so counts reduced by audits
        // made there are shown.
        onRefresh();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int setPageTitle() {
        return R.string.examinedatafunlist;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String typeId = recTypeList.get(position).typeId;
        // A typeId matching none of these cases is ignored. The five record types open a sub-list,
        // and the others open their own form screens with the flows each one needs.
        switch (typeId){
            case "mr":
                ExamineDataSubFunListActivity.startActivity(this,datasBean,"mr","Y");
                break;
            case "disease":
                ExamineDataSubFunListActivity.startActivity(this,datasBean,"disease","Y");
                break;
            case "skill":
                ExamineDataSubFunListActivity.startActivity(this,datasBean,"skill","Y");
                break;
            case "activity":
                ExamineDataSubFunListActivity.startActivity(this,datasBean,"activity","Y");
                break;
            case "operation":
                ExamineDataSubFunListActivity.startActivity(this,datasBean,"operation","Y");
                break;
            case "DOPS":
                DopsFormActivity.startActivity(this,datasBean.docFlow,datasBean.dopsRecFlow,datasBean.processFlow,datasBean.deptFlow);
                break;
            case "MINI-CEX":
                MiniFormActivity.startActivity(this,datasBean.docFlow,datasBean.miniCexRecFlow,datasBean.processFlow,datasBean.deptFlow);
                break;
            case "MonthEval":
                MonthlyEvaluationActivity.startActivity(this,datasBean.docFlow,datasBean.schResultFlow,datasBean.processFlow,"Y");
                break;
            case "AfterEvaluation":
                CKFormActivity.startActivity(this,datasBean);
                break;
        }
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        // The whole list comes in one response, so paging is off and pageindex is never sent.
        return false;
    }

}
