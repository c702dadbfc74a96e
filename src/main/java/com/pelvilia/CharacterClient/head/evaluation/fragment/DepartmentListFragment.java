/*
 * Lists the departments kept in local storage by SPUtil.getDepts rather than fetched over the
 * network. Refresh, load-more, lazyLoad and requestData therefore do nothing. Tapping a department
 * opens DepartmentEvaluationActivity with its deptFlow.
 */
package com.pelvilia.CharacterClient.head.evaluation.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.head.evaluation.activity.DepartmentEvaluationActivity;
import com.pelvilia.CharacterClient.head.evaluation.adapter.DepartmentListAdapter;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.pelvilia.CharacterClient.util.SPUtil;

/*
 *  科室评价-->部门列表
 * */
public class DepartmentListFragment extends BaseRecycleViewFragment {
    public static DepartmentListFragment getInstance() {
        return new DepartmentListFragment();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The list is fixed when the adapter is created, so departments saved later do not appear
        // until the fragment is rebuilt.
        return new DepartmentListAdapter(SPUtil.getDepts());
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // No header is added here, so the click position indexes getData directly.
        LoginEntity.DeptBean deptBean = ((DepartmentListAdapter) getAdapter()).getData().get(position);
        DepartmentEvaluationActivity.startActivity(getContext(),deptBean.deptFlow);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {

    }
}
