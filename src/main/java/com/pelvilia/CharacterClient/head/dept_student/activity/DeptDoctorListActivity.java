/*
 * Shows a paged, searchable list for one student under one teacher, built on
 * CommonSearchTitleActivity, which passes the page index, search string, refresh layout and
 * adapter into requestData. The teacher and doctor flows come from the Intent and are sent with
 * every page request. Tapping an item opens FunctionListActivity with five identifiers taken from
 * that item. The screen registers with EventBus in init and unregisters in onDestroy, and it
 * reloads whenever a RefreshEvent is posted in between.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonSearchTitleActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.dept_student.adapter.DeptDoctorListAdapter;
import com.pelvilia.CharacterClient.head.model.DeptDoctorEntity;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 科室学员列表
 */
public class DeptDoctorListActivity extends CommonSearchTitleActivity {

    private String teacherFlow;
    private String doctorFlow;

    /**
     * Puts both flows in as extras under the keys that init reads back.
     */
    public static void startActivity(Context context, String teacherFlow, String doctorFlow) {
        Intent intent = new Intent(context, DeptDoctorListActivity.class);
        intent.putExtra("teacherFlow", teacherFlow);
        intent.putExtra("doctorFlow", doctorFlow);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        teacherFlow = intent.getStringExtra("teacherFlow");
        doctorFlow = intent.getStringExtra("doctorFlow");
        // EventBus registration needs at least one @Subscribe method on this class, which
        // onRefreshEvent provides. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new DeptDoctorListAdapter(null);
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_dept_doctor_list;
    }

    @Override
    public void requestData(int pageIndex, String searchStr, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // pageSize is not declared here; it comes from the base class, unlike the page index,
        // which arrives as a parameter.
        OkGo.<DeptDoctorEntity>post(HttpConfig.BASEURL + "/kzr/deptTeacherDocList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("teacherFlow", teacherFlow)
                .params("doctorFlow", doctorFlow)
                .params("seachStr", searchStr)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<DeptDoctorEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<DeptDoctorEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        // The cast relies on the adapter being the DeptDoctorListAdapter created in setAdapter.
        DeptDoctorEntity.DatasBean datasBean = ((DeptDoctorListAdapter) adapter).getData().get(position);
        // Each item carries its own deptFlow, which is passed on instead of any department from
        // this screen.
        FunctionListActivity.startActivity(this, datasBean.afterRecFlow, datasBean.docFlow, datasBean.processFlow, datasBean.recordFlow, datasBean.deptFlow);
    }

    /**
     * An EventBus subscriber that reloads the list whenever a RefreshEvent is posted. The reload
     * runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops posted events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
