/*
 * Shows a menu of functions for one trainee and routes each tap to the form screen that matches
 * the row's recType. canLoadMore and canRefresh both return false, and requestData posts the user,
 * role, doctorFlow and processFlow to the function list endpoint, with the funcLists reply going
 * to RecycleViewCallBack. The starter supplies five extras, and onItemClick forwards whichever of
 * them each target needs. Four of the row types first refuse with a toast when the row's statusId
 * is notAudit, and the five record kinds all open FiveTypeFormActivity with the row's recType.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.dept_student.adapter.FunctionListAdapter;
import com.pelvilia.CharacterClient.head.model.FunctionListEntity;
import com.pelvilia.CharacterClient.teacher.examinedept.CKFormActivity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.DopsFormActivity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.MiniFormActivity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 功能列表
 */
public class FunctionListActivity extends BaseRecyclerViewActivity {
    
    private String doctorFlow;
    
    private String processFlow;
    
    private String recordFlow;
    
    /**
     * Stored under the Intent key recFlow rather than afterRecFlow. It is used only when opening
     * the AfterEvaluation target.
     */
    private String afterRecFlow;
    
    private String deptFlow;
    
    /**
     * Callers pass afterRecFlow first, although it is written under the key recFlow; init reads
     * each value back from the same keys.
     */
    public static void startActivity(Context context, String afterRecFlow, String doctorFlow, String processFlow, String recordFlow, String deptFlow) {
        Intent intent = new Intent(context, FunctionListActivity.class);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("processFlow", processFlow);
        intent.putExtra("recordFlow", recordFlow);
        intent.putExtra("recFlow", afterRecFlow);
        intent.putExtra("deptFlow", deptFlow);
        context.startActivity(intent);
    }
    
    @Override
    protected boolean canLoadMore() {
        // Returning false here and in canRefresh marks this menu as a single list with no extra
        // pages and no pull gesture.
        return false;
    }
    
    @Override
    protected boolean canRefresh() {
        return false;
    }
    
    @Override
    protected void init() {
        Intent intent = getIntent();
        doctorFlow = intent.getStringExtra("doctorFlow");
        processFlow = intent.getStringExtra("processFlow");
        recordFlow = intent.getStringExtra("recordFlow");
        afterRecFlow = intent.getStringExtra("recFlow");
        deptFlow = intent.getStringExtra("deptFlow");
    }
    
    /**
     * 设置页面标题
     */
    @Override
    public int setPageTitle() {
        return R.string.title_function_list;
    }
    
    @Override
    public BaseQuickAdapter setAdapter() {
        return new FunctionListAdapter(null);
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row through getAdapter() instead of the adapter argument; both refer to the
        // FunctionListAdapter built in setAdapter.
        FunctionListEntity.FuncListsBean entity = ((FunctionListAdapter) getAdapter()).getData().get(position);
        String recType = entity.recType;
        // A recType that matches no case falls through the switch, and the tap does nothing.
        switch (recType) {
            case "viewImage":
                // Only a statusId of exactly "notAudit" blocks the tap; any other value, including
                // null, opens the target.
                if ("notAudit".equals(entity.statusId)) {
                    ToastUtil.showToast("学员暂未上传出科考核表");
                    return;
                }
                // The image viewer needs only recordFlow and doctorFlow from the Intent.
                ViewImageActivity.startActivity(FunctionListActivity.this, recordFlow, doctorFlow);
                break;
            case "MINI-CEX":
                if ("notAudit".equals(entity.statusId)) {
                    ToastUtil.showToast("MINI表暂未审核");
                    return;
                }
                // MINI-CEX and DOPS pass the row's own recFlow and an empty last argument, not the
                // Intent's afterRecFlow.
                MiniFormActivity.startActivity(this, doctorFlow, entity.recFlow, processFlow, "");
                break;
            case "DOPS":
                if ("notAudit".equals(entity.statusId)) {
                    ToastUtil.showToast("DOPS表暂未审核");
                    return;
                }
                DopsFormActivity.startActivity(this, doctorFlow, entity.recFlow, processFlow, "");
                break;
            case "AfterEvaluation":
                if ("notAudit".equals(entity.statusId)) {
                    ToastUtil.showToast("出科考核表未审核");
                    return;
                }
                // AfterEvaluation uses the Intent's afterRecFlow rather than the row's recFlow and
                // forwards all five extras.
                CKFormActivity.startActivity(this, afterRecFlow, doctorFlow, processFlow, recordFlow, deptFlow);
                break;
            // 五类表
            case "mr":
            case "skill":
            case "disease":
            case "operation":
            case "activity":
                // The five record kinds skip the statusId check, and the row's recType becomes the
                // list type in FiveTypeFormActivity.
                FiveTypeFormActivity.startActivity(this, recType, doctorFlow, processFlow);
                break;
        }
    }
    
    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // Sent as a POST with no page parameters, so pageIndex reaches only RecycleViewCallBack
        // and not the server.
        OkGo.<FunctionListEntity>post(HttpConfig.BASEURL + "/kzr/funcList")
            .tag(this)
            .params("userFlow", SPUtil.getUserFlow())
            .params("roleId", SPUtil.getRoleId())
            .params("doctorFlow", doctorFlow)
            .params("processFlow", processFlow)
            .execute(new RecycleViewCallBack<FunctionListEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                @Override
                protected List getSuccessList(Response<FunctionListEntity> response) {
                    // funcLists is returned as is, and RecycleViewCallBack takes it from here with
                    // the adapter and page index it was given.
                    return response.body().funcLists;
                }
            });
    }
}
