/*
 * Lists departments for entry education, paged through BaseRecyclerViewActivity, and opens
 * EducationActivity for a tapped row. The launcher passes deptFlow. Each /inProcessInfoList
 * request sends it along with the user, the page index and the base class's pageSize.
 * RecycleViewCallBack fills the adapter from the depts list of each response.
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
import com.pelvilia.CharacterClient.student.model.EducationDeptListEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.EducationDeptListAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class EducationDeptListActivity extends BaseRecyclerViewActivity {

    private String deptFlow;

    /**
     * 传送deptFlow
     */
    public static void startActivity(Activity activity, String deptFlow) {
        Intent intent = new Intent(activity, EducationDeptListActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
    }

    @Override
    public int setPageTitle() {
        return R.string.educationdeptlist;
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data. Rows arrive only through the requestData callback.
        return new EducationDeptListAdapter(null);
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<EducationDeptListEntity>post(HttpConfig.BASEURL + "/inProcessInfoList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<EducationDeptListEntity>(swipeRefreshLayout, adapter, pageIndex, this) {

                    @Override
                    protected List getSuccessList(Response<EducationDeptListEntity> response) {
                        // RecycleViewCallBack gets only this list, together with the page index
                        // given to its constructor. The rest of the response body is ignored.
                        return response.body().depts;
                    }


                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EducationDeptListEntity.EducationDeptListData educationDeptListData =
                (EducationDeptListEntity.EducationDeptListData) getAdapter().getData().get(position);
        // A row flagged "N" shows a toast instead of opening. Any other value, including null,
        // opens the detail. The deptFlow argument is empty, so EducationActivity is identified by
        // schDeptFlow alone.
        if ("N".equals(educationDeptListData.canShowInfo)) {
            ToastUtil.showToast("科室暂未添加入科教育信息");
        } else {
            EducationActivity.startActivity(this, educationDeptListData.schDeptFlow, "");
        }
    }
}
