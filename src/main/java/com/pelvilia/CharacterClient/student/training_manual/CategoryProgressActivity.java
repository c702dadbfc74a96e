/*
 * Lists the user's progress in one category type (disease, operation or skill) for a department
 * and opens the detailed progress of the tapped entry. The launcher passes deptFlow and dataType,
 * which init reads once. Those two values then choose the page title and are sent with every page
 * request to /categoryProgress. The base class's callback fills the list from the response's
 * catagories field.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.CategoryProgressListEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.CategoryProgressAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 病种/技能/手术
 * 进度
 */
public class CategoryProgressActivity extends BaseRecyclerViewActivity {

    private String deptFlow;
    private String dataType;

    public static void startActivity(Activity context, String deptFlow, String dataType) {
        Intent intent = new Intent(context, CategoryProgressActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("dataType", dataType);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
        dataType = getIntent().getStringExtra("dataType");
    }

    @Override
    public int setPageTitle() {
        // Only the three exact strings pick a title; null or any other dataType falls back to the
        // disease title.
        if ("disease".equals(dataType)) {
            return R.string.disease;
        } else if ("operation".equals(dataType)) {
            return R.string.operation;
        } else if ("skill".equals(dataType)) {
            return R.string.skill;
        }
        return R.string.disease;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Passing null starts the adapter empty; requestData fills it later.
        return new CategoryProgressAdapter(null);
    }

    @Override
    public void requestData(int pageIndex,
                            final SwipeRefreshLayout swipeRefreshLayout,
                            final BaseQuickAdapter baseQuickAdapter) {
        // Each call fetches one page, given by pageIndex and the inherited pageSize, and
        // RecycleViewCallBack receives the swipe view, adapter and index to merge it into the
        // list.
        OkGo.<CategoryProgressListEntity>get(HttpConfig.BASEURL + "/categoryProgress")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("dataType", dataType)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<CategoryProgressListEntity>(swipeRefreshLayout, baseQuickAdapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<CategoryProgressListEntity> response) {
                        return response.body().catagories;
                    }
                });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter row is a CategoryProgressData from the response.
        CategoryProgressListEntity.CategoryProgressData data =
                (CategoryProgressListEntity.CategoryProgressData) adapter.getData().get(position);
        // The next screen gets the same department and type plus the tapped category's title and
        // cataFlow, so it can query that category's sub-items.
        SubCategoryProgressActivity.startActitity(this,deptFlow,dataType,data.title,data.cataFlow);
    }

    @Override
    protected boolean needDivider() {
        return false;
    }
}
