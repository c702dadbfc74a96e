/*
 * Shows the student's rotation departments as a paged list fetched from /gradeDeptList and lets
 * the student open a teacher or department evaluation for any row. Each row's DeptsBean supplies
 * deptFlow and subDeptFlow, which go with an assess type string to EvaluateDetailActivity, and the
 * list reloads whenever this screen is restarted.
 */
package com.pelvilia.CharacterClient.student.evaluate;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.evaluate.adapter.EvaluateAdapter;
import com.pelvilia.CharacterClient.student.model.EvaluateEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class EvaluateActivity extends BaseRecyclerViewActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, EvaluateActivity.class));
    }

    @Override
    protected void init() {

    }

    @Override
    public int setPageTitle() {
        return R.string.evaluate;
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new EvaluateAdapter(this, null);
    }

    @Override
    public void requestData(int page, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Sends the logged-in user's flow with the page index and the inherited pageSize. Only the
        // depts list from the body goes back to RecycleViewCallBack, which also holds the refresh
        // layout, adapter and page.
        OkGo.<EvaluateEntity>post(HttpConfig.BASEURL + "/gradeDeptList")
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", page)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new RecycleViewCallBack<EvaluateEntity>(swipeRefreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<EvaluateEntity> response) {
                        return response.body().depts;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read through getAdapter() rather than the adapter argument, and its elements
        // are DeptsBean because EvaluateAdapter is typed on them.
        EvaluateEntity.DeptsBean bean = (EvaluateEntity.DeptsBean) getAdapter().getData().get(position);
        switch (view.getId()) {
            case R.id.tv_evaluate_teacher:  //评价老师
                // TeacherAssess and DeptAssess are the exact strings EvaluateDetailActivity
                // compares against to pick its title, and it also sends them as assessType.
                EvaluateDetailActivity.startActivity(this, bean.deptFlow, "TeacherAssess", bean.subDeptFlow);
                break;
            case R.id.tv_evaluate_department:   //评价科室
                EvaluateDetailActivity.startActivity(this, bean.deptFlow, "DeptAssess", bean.subDeptFlow);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back, for example after a save finishes
        // EvaluateDetailActivity, so the updated scores appear.
        onRefresh();
    }
}
