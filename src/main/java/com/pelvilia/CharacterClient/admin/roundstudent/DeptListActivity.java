/*
 * Shows a searchable, paged list of departments under a fixed header and opens the student roster
 * of the tapped one. The base class drives the screen: it takes the adapter from setAdapter and
 * the title from setPageTitle, then calls requestData with the page and search text. requestData
 * posts these with the stored user flow and hands each response's depts list to
 * RecycleViewCallBack.
 */
package com.pelvilia.CharacterClient.admin.roundstudent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.AdminDeptEntity;
import com.pelvilia.CharacterClient.admin.roundstudent.adapter.DeptListAdapter;
import com.pelvilia.CharacterClient.base.CommonSearchTitleActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DeptListActivity extends CommonSearchTitleActivity {

    @Override
    protected void init() {

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data and the callback fills it. setHeaderAndEmpty(false)
        // stops the header from showing alongside the empty view.
        DeptListAdapter deptListAdapter= new DeptListAdapter(null);
        View header= getLayoutInflater().inflate(R.layout.header_deptlist,null,false);
        deptListAdapter.addHeaderView(header);
        deptListAdapter.setHeaderAndEmpty(false);
        return deptListAdapter;
    }

    @Override
    public int setPageTitle() {
        return R.string.dept;
    }

    @Override
    public void requestData(int pageIndex, String searchStr, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        OkGo.<AdminDeptEntity>post(HttpConfig.BASEURL+"/admin/deptList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptName",searchStr)
                .params("pageIndex",pageIndex)
                .params("pageSize",pageSize)
                .execute(new RecycleViewCallBack<AdminDeptEntity>(swipeRefreshLayout,adapter,pageIndex,this) {
                    @Override
                    protected List getSuccessList(Response<AdminDeptEntity> response) {
                        return  response.body().depts;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position counts data items only, so the header does not shift it. The row's three
        // counts are passed on to label the roster's category buttons.
        AdminDeptEntity.DeptsBean item=(AdminDeptEntity.DeptsBean)getAdapter().getData().get(position);
        RoundStudentActivity.startActivity(this,item.deptFlow,item.monthCurrent,item.monthSch,item.waitSch);
    }
}
