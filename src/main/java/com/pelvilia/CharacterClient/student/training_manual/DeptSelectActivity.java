/*
 * Shows the user's rotation departments page by page from /rotationList. Tapping one opens
 * StandardDepartmentActivity for that department's rotationFlow. The base class handles list setup
 * and refresh. This class supplies the title, the adapter, the request and the click target.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.RecruitsBean;
import com.pelvilia.CharacterClient.student.model.RotationListEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.DeptSelectAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 选择科室，选中后跳转到标准科室界面
 */
public class DeptSelectActivity extends BaseRecyclerViewActivity {

    @Override
    protected void init() {

    }

    @Override
    public int setPageTitle() {
        return R.string.train_spe_no_ma;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new DeptSelectAdapter(null);
    }

    @Override
    public void requestData(int page, final SwipeRefreshLayout swipeRefreshLayout,
                            final BaseQuickAdapter baseQuickAdapter) {
        // The request is sent as POST with the user, page index and inherited page size, and
        // RecycleViewCallBack takes the rows from getRecruits of the response.
        OkGo.<RotationListEntity>post(HttpConfig.BASEURL + "/rotationList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", page)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<RotationListEntity>(swipeRefreshLayout, baseQuickAdapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<RotationListEntity> response) {
                        return response.body().getRecruits();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each row is a RecruitsBean, so its rotationFlow identifies the department to open.
        RecruitsBean recruitsBean = (RecruitsBean) adapter.getData().get(position);
        StandardDepartmentActivity.startStandardDepartmentActivity(this,recruitsBean.getRotationFlow());
    }
}
