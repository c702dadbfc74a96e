/*
 * Lists the wrong answers for one exam process and opens a chosen one in a web view.
 * ExamineActivity starts it with a processFlow and a department name, and requestData fetches the
 * list from /viewError. Tapping a row's child view asks /viewErrorDetail for a test URL, which
 * X5WebActivity then shows.
 */
package com.pelvilia.CharacterClient.student.examine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.examine.adapter.ErrorListAdapter;
import com.pelvilia.CharacterClient.student.model.ErrorListEntity;
import com.pelvilia.CharacterClient.student.model.JoinExamEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

/**
 * @Description: 错题查看
 */
public class ErrorListActivity extends BaseRecyclerViewActivity {

    /**
     * Process id from the intent; it selects both the list and each detail request.
     */
    private String processFlow;
    private String deptName;

    public static void startActivity(Activity activity, String processFlow, String deptName) {
        Intent intent = new Intent(activity, ErrorListActivity.class);
        intent.putExtra("processFlow", processFlow);
        intent.putExtra("deptName", deptName);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        processFlow = getIntent().getStringExtra("processFlow");
        deptName = getIntent().getStringExtra("deptName");
    }

    @Override
    public int setPageTitle() {
        return R.string.exam_error;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Overrides the title with the department name followed by 错题查看 (view wrong answers).
        tvTitle.setText(deptName + "错题查看");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new ErrorListAdapter(null);
    }

    @Override
    public void requestData(int page, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Only processFlow is sent, and the datas list from the body is what RecycleViewCallBack
        // receives.
        OkGo.<ErrorListEntity>get(HttpConfig.BASEURL + "/viewError")
                .tag(this)
                .params("processFlow", processFlow)
                .execute(new RecycleViewCallBack<ErrorListEntity>(swipeRefreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<ErrorListEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's resultsId together with the screen's processFlow identify the detail. Only
        // onSuccess is overridden, so failures are left to DialogJsonCallback.
        ErrorListEntity.ErrorListBean bean = (ErrorListEntity.ErrorListBean) ((ErrorListAdapter) adapter).getData().get(position);
        OkGo.<JoinExamEntity>get(HttpConfig.BASEURL + "/viewErrorDetail")
                .tag(this)
                .params("resultsId", bean.resultsId)
                .params("processFlow", processFlow)
                .execute(new DialogJsonCallback<JoinExamEntity>(this) {
                    @Override
                    public void onSuccess(Response<JoinExamEntity> response) {
                        String url = response.body().testUrl;
                        // Opens the returned testUrl with the same 错题查看 title.
                        X5WebActivity.startActivity(ErrorListActivity.this, url, "错题查看");
                    }
                });
    }
}
