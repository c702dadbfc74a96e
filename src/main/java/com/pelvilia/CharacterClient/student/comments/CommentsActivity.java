/*
 * Lists department entries fetched page by page for the stored user and opens the score screen for
 * a tapped row. The request callback takes the depts list from the response body and is given the
 * adapter, page index and refresh layout. The list reloads whenever the activity restarts, so each
 * row's evaluation status is fetched again after the user returns from another screen such as the
 * score screen.
 */
package com.pelvilia.CharacterClient.student.comments;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.nurse.EvaluationScoreActivity;
import com.pelvilia.CharacterClient.student.model.EvaluateEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CommentsActivity extends BaseRecyclerViewActivity {

    /**
     * Sent unchanged to the score screen for every row.
     */
    private String assessType = "TeacherAssess";

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CommentsActivity.class));
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; rows arrive through requestData.
        return new CommentsAdapter(this, null);
    }

    @Override
    public int setPageTitle() {
        return R.string.comments;
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout
            swipeRefreshLayout, final BaseQuickAdapter adapter) {

        // Posts the stored user id with the page index and the inherited pageSize. Tagging the
        // request with the activity lets OkGo cancel these requests by that tag.
        OkGo.<EvaluateEntity>post(HttpConfig.GRADE_DEPT_LIST_TWO)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new RecycleViewCallBack<EvaluateEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<EvaluateEntity> response) {
                        return response.body().depts;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped item from the adapter's data, which holds DeptsBean entries from the
        // depts list.
        EvaluateEntity.DeptsBean deptsBean = (EvaluateEntity.DeptsBean) getAdapter().getData().get(position);
        Intent intent = new Intent(this, EvaluationScoreActivity.class);
        intent.putExtra("resultFlow",deptsBean.resultFlow);
        intent.putExtra("recFlow",deptsBean.recFlow);
        intent.putExtra("deptFlow",deptsBean.deptFlow);
        intent.putExtra("assessType",assessType);
        // status carries the teacherScore text itself, which the adapter treats as not evaluated
        // when it equals 未评价.
        intent.putExtra("status",deptsBean.teacherScore);
        startActivity(intent);
    }
}
