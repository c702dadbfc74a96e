/*
 * Shows a paged two-level list. Doctor rows come from /teacher/userList, filtered by the host
 * StudentListActivity's current search and dropdown selections. Tapping a doctor row fetches its
 * students from /teacher/studentList and expands them under it. Tapping a student row opens
 * StulistFunListActivity with the recTypeList from the latest student response. The field pos
 * remembers the last doctor row tapped, and a main-thread RefreshEvent reloads that doctor's
 * students, updating its count or removing the row if none remain.
 */
package com.pelvilia.CharacterClient.teacher.stulist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.adapter.ExamineDataExpandAdapter;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.ExamineDataEntity;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StulistFragment extends BaseRecycleViewFragment {
    /**
     * Same instance returned by setAdapter, kept so onRefreshEvent can collapse and expand rows.
     */
    private ExamineDataExpandAdapter adapter;
    /**
     * Adapter position of the last tapped doctor row; -1 means none, which makes onRefreshEvent
     * return at once.
     */
    private int pos = -1;
    /**
     * Overwritten by every successful student response and null until the first one arrives.
     */
    private List<StudentListEntity.RecTypeListBean> recTypeList;

    public static StulistFragment getInstance() {
        return new StulistFragment();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; requestData fills it page by page through the callback.
        adapter = new ExamineDataExpandAdapter(null, getContext());
        return adapter;
    }

    @Override
    protected void init() {
        super.init();
        // Registered here and unregistered in onDestroy, so RefreshEvent reaches onRefreshEvent
        // only while this fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter baseQuickAdapter) {
        // Requires the host to be a StudentListActivity, since the filter values below come from
        // its getters.
        StudentListActivity instance = (StudentListActivity) getActivity();
        // tag(this) files the request under this fragment in OkGo so it can be cancelled by tag;
        // pageIndex and pageSize select the page.
        OkGo.<ExamineDataEntity>post(HttpConfig.BASEURL + "/teacher/userList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("studentName", instance.getCurrentSearchStr())
                .params("trainingSpeId", instance.getCurrentDept())
                .params("sessionNumber", instance.getCurrentGrade())
                .params("trainingTypeId", instance.getCurrentTrainType())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ExamineDataEntity>(swipeRefreshLayout, baseQuickAdapter, pageIndex, this) {

                    @Override
                    protected List getSuccessList(Response<ExamineDataEntity> response) {
                        // The doctorList entries become this page's rows, which are the type-0
                        // items handled in onItemClick.
                        return response.body().doctorList;
                    }
                });

    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        ExamineDataExpandAdapter expandAdapter = (ExamineDataExpandAdapter) adapter;
        // position indexes the adapter's flat data, where doctor rows and any expanded student
        // rows sit side by side, so the item type decides the branch.
        MultiItemEntity entity = (MultiItemEntity) expandAdapter.getData().get(position);
        switch (entity.getItemType()) {
            // doctor row: expand or collapse its students
            case 0:
                pos = position;
                final ExamineDataEntity.DoctorListBean doctorListBean = (ExamineDataEntity.DoctorListBean) entity;
                // An expanded doctor collapses locally, while a collapsed one refetches its
                // students on every expand.
                if (doctorListBean.isExpanded()) {
                    adapter.collapse(pos);
                } else {
                    OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                            .tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("doctorFlow", doctorListBean.doctorFlow)
                            .params("roleId", SPUtil.getRoleId())
                            .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                                @Override
                                public void onSuccess(final Response<StudentListEntity> response) {
                                    List<StudentListEntity.DatasBean> datas = response.body().datas;
                                    recTypeList = response.body().recTypeList;
                                    // Reuses the doctor's existing sub-item list and clears it, so
                                    // re-expanding replaces the old students instead of appending
                                    // to them.
                                    List subItems = doctorListBean.getSubItems();
                                    if (subItems == null) {
                                        subItems = new ArrayList<>();
                                    }
                                    List finalSubItems = subItems;
                                    finalSubItems.clear();
                                    // A null datas is treated as empty, so the doctor expands with
                                    // no children.
                                    for (MultiItemEntity subItem : datas != null ? datas : new ArrayList<StudentListEntity.DatasBean>()) {
                                        finalSubItems.add(subItem);
                                    }
                                    doctorListBean.setSubItems(finalSubItems);
                                    // Inserts the new sub-items as rows directly after the doctor
                                    // row at pos.
                                    adapter.expand(pos);
                                }

                            });

                }
                break;

            // student row: open its function list
            case 1:
                StudentListEntity.DatasBean datasBean = (StudentListEntity.DatasBean) entity;
                // Passes 0, which StulistFunListActivity uses as the startActivityForResult
                // request code.
                StulistFunListActivity.startActivity(getActivity(), datasBean, recTypeList, 0);
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        if (pos == -1) {
            return;
        }

        // Assumes the row at pos is still a doctor row and casts it without checking.
        ExamineDataEntity.DoctorListBean doctorListBean = (ExamineDataEntity.DoctorListBean) adapter.getData().get(pos);
        OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", doctorListBean.doctorFlow)
                .params("roleId", SPUtil.getRoleId())
                .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                    @Override
                    public void onSuccess(final Response<StudentListEntity> response) {
                        final List<StudentListEntity.DatasBean> datas = response.body().datas;
                        recTypeList = response.body().recTypeList;
                        // With no students left, the doctor row is collapsed and removed, and pos
                        // is cleared. For example, a doctor at position 2 with three expanded
                        // students loses rows 3–5, then row 2 itself, and pos becomes -1.
                        if (datas == null || datas.size() == 0) {
                            adapter.collapse(pos);
                            getAdapter().getData().remove(pos);
                            getAdapter().notifyItemRemoved(pos);
                            pos = -1;
                        } else {
                            // Collapsing first removes the old child rows before the refilled list
                            // is expanded again; qty becomes the new count as a string, e.g. 4
                            // students gives "4".
                            adapter.collapse(pos);
                            doctorListBean.qty = "" + datas.size();
                            List subItems = doctorListBean.getSubItems();
                            if (subItems == null) {
                                subItems = new ArrayList<>();
                            }
                            subItems.clear();
                            for (MultiItemEntity subItem : datas) {
                                subItems.add(subItem);
                            }
                            doctorListBean.setSubItems(subItems);
                            adapter.expand(pos);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so EventBus stops holding and notifying this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }
}
