/*
 * Shows the current user's departments, fetched with one POST, and opens the education screen for
 * the one tapped. The base activity drives the flow: it calls requestData to load, setAdapter for
 * the adapter and onItemClick for taps. Refresh and load-more are both turned off here, so only
 * the first load fills the list.
 */
package com.pelvilia.CharacterClient.head.education;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.education.adapter.DeptAdapter;
import com.pelvilia.CharacterClient.head.model.DeptListEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class DeptListActivity extends BaseRecyclerViewActivity {


    public static void startActivity(Activity ctx) {
        ctx.startActivity(new Intent(ctx, DeptListActivity.class));
    }

    @Override
    public int setPageTitle() {
        return R.string.deptlist;
    }

    @Override
    public void requestData(final int mCurrentPage, SwipeRefreshLayout mSwipeRefresh, BaseQuickAdapter mAdapter) {

        // Tagging with the activity lets OkGo cancel this request by tag.
        PostRequest request = OkGo.<DeptListEntity>post(HttpConfig.BASEURL + "/kzr/deptList")
                .tag(this);
        // Page index and size are still sent, even though paging is off. RecycleViewCallBack gets
        // the swipe view, adapter and page so it can fill the list from getSuccessList.
        request.params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", mCurrentPage)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<DeptListEntity>(mSwipeRefresh, mAdapter, mCurrentPage, this) {
                    @Override
                    protected List getSuccessList(Response<DeptListEntity> response) {
                        // Only the depts list of the response body is handed to the callback for
                        // display.
                        return response.body().depts;
                    }

                });
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // With null data, BaseQuickAdapter starts from an empty list until the request fills it.
        DeptAdapter adapter = new DeptAdapter(null);
        return adapter;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DeptListEntity.DeptsBean item = (DeptListEntity.DeptsBean) getAdapter().getData().get(position);
        // Only the exact value "N" blocks entry with a toast. Any other value, null included,
        // opens EducationActivity with the department's deptFlow.
        if("N".equals(item.canShowInfo)){
            ToastUtil.showToast("该科室暂未维护入科教育信息");
        }else
        EducationActivity.startActivity(this, item.deptFlow);

    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }
}
