/*
 * Lists skill evaluation records still awaiting review and opens the matching form when a row is
 * tapped. The launcher packs eight ids into the intent, and init copies them into fields.
 * requestData then sends some of them to the skillNoAudit endpoint, and the response's datas list
 * fills the adapter through RecycleViewCallBack. Tapping a row picks the Mini-CEX or DOPS form by
 * the row's recTypeId. A returned result that carries data reloads the list.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.model.SkillEvaluationListEntity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.adapter.SkillEvaluationListAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

/**
 * 待审核列表
 */
public class SkillEvaluationListActivity extends BaseRecyclerViewActivity {
    /**
     * Filled only in init from the launching intent; any extra the caller did not put stays null.
     */
    private String doctorFlow, recFlow, processFlow, deptFlow, schResultFlow, biaoJi,dopsRecFlow,miniCexRecFlow;

    /**
     * Each argument is stored under its own parameter name, which init reads back verbatim, so a
     * key renamed here must be renamed there too.
     */
    public static void startActivity(Context context, String doctorFlow, String dopsRecFlow, String miniCexRecFlow, String recFlow,
                                     String processFlow, String deptFlow, String schResultFlow, String biaoJi){
        Intent intent = new Intent(context, SkillEvaluationListActivity.class);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("recFlow", recFlow);
        intent.putExtra("processFlow", processFlow);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("schResultFlow", schResultFlow);
        intent.putExtra("biaoJi", biaoJi);
        intent.putExtra("dopsRecFlow",dopsRecFlow);
        intent.putExtra("miniCexRecFlow",miniCexRecFlow);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        doctorFlow = intent.getStringExtra("doctorFlow");
        recFlow = intent.getStringExtra("recFlow");
        processFlow = intent.getStringExtra("processFlow");
        deptFlow = intent.getStringExtra("deptFlow");
        schResultFlow = intent.getStringExtra("schResultFlow");
        biaoJi = intent.getStringExtra("biaoJi");
        dopsRecFlow = intent.getStringExtra("dopsRecFlow");
        miniCexRecFlow = intent.getStringExtra("miniCexRecFlow");
    }

    @Override
    public int setPageTitle() {
        return R.string.title_skill_evaluation_list;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; the callback in requestData supplies the rows.
        return new SkillEvaluationListAdapter(null);
    }

    @Override
    public void requestData(int checkIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Only some fields are sent: doctorFlow goes out under the name docFlow, while recFlow,
        // deptFlow and the two record flows stay local for the forms opened in onItemClick.
        // tag(this) lets pending requests be cancelled by this activity as tag.
        OkGo.<SkillEvaluationListEntity>get(HttpConfig.BASEURL + "/teacher/skillNoAudit")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("biaoJi", biaoJi)
                .params("docFlow", doctorFlow)
                .params("schResultFlow", schResultFlow)
                .params("processFlow", processFlow)
                .tag(this)
                .execute(new RecycleViewCallBack<SkillEvaluationListEntity>(swipeRefreshLayout, adapter, checkIndex, this) {
                    @Override
                    protected List getSuccessList(Response<SkillEvaluationListEntity> response) {
                        // The rows come straight from the body's datas field; checkIndex and the
                        // swipe layout are handed to RecycleViewCallBack, which applies the list
                        // to the adapter.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        SkillEvaluationListAdapter skillEvaluationListAdapter = (SkillEvaluationListAdapter) adapter;
        // The row decides only which form opens; the record flow passed on comes from this
        // activity's extras, so every row of the same type opens its form with the same ids.
        String recTypeId = skillEvaluationListAdapter.getData().get(position).recTypeId;
        // Switching on a String requires recTypeId to be non-null. Any value other than the two
        // cases leaves the tap with no effect beyond the base handler.
        switch (recTypeId){
            case "Mini_CEX":
                MiniFormActivity.startActivity(this,doctorFlow,miniCexRecFlow,processFlow,deptFlow);
                break;
            case "DOPS":
                DopsFormActivity.startActivity(this,doctorFlow,dopsRecFlow,processFlow,deptFlow);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned Intent triggers a reload, and a screen closed without result data leaves
        // the list as it was. The check depends on the data and ignores the result code.
        if (data != null)
            onRefresh();
    }
}
