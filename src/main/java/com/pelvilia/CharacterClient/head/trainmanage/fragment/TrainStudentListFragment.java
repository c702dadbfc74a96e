/*
 * Lists doctors for the head role, one page at a time, filtered by the host's search text and the
 * inherited filter getters. Tapping a doctor row loads that doctor's rotation records and expands
 * them beneath it, and tapping a record opens FunctionListActivity. The host must be a
 * TrainStudentListActivity, and the fragment must be created through getInstance so that init can
 * read typeId and yearMonth. Both values are sent with every request.
 */
package com.pelvilia.CharacterClient.head.trainmanage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseSearchFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.dept_student.activity.FunctionListActivity;
import com.pelvilia.CharacterClient.head.model.TrainStudentListEntity;
import com.pelvilia.CharacterClient.head.model.TrainUserListEntity;
import com.pelvilia.CharacterClient.head.trainmanage.TrainStudentListActivity;
import com.pelvilia.CharacterClient.head.trainmanage.adapter.TrainStudentExpandAdapter;
import com.pelvilia.CharacterClient.head.trainmanage.adapter.TrainTemporaryAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class TrainStudentListFragment extends BaseSearchFragment {


    /**
     * Set in setAdapter. Doctor rows and record rows both live in this one adapter.
     */
    private TrainStudentExpandAdapter adapter;
    private String typeId;
    /**
     * Host activity captured in onAttach. It supplies the search text for both requests.
     */
    private TrainStudentListActivity activity;
    private String yearMonth;
    /**
     * Index of the most recently tapped doctor row, and -1 until one is tapped. The studentList
     * success callback expands whatever index this holds when the response arrives.
     */
    private int pos = -1;

    /**
     * Stores both values as fragment arguments, so they survive the fragment being recreated by
     * the system.
     */
    public static TrainStudentListFragment getInstance(String id, String yearMonth) {

        TrainStudentListFragment activityFragment = new TrainStudentListFragment();
        Bundle args = new Bundle();
        args.putString("typeId", id);
        args.putString("yearMonth", yearMonth);
        activityFragment.setArguments(args);
        return activityFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if any other activity hosts this fragment.
        activity = (TrainStudentListActivity) context;
    }

    @Override
    protected void init() {
        super.init();
        Bundle arguments = getArguments();
        // getArguments is null unless the fragment was built with getInstance.
        typeId = arguments.getString("typeId");
        yearMonth = arguments.getString("yearMonth");

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data. Rows are added by RecycleViewCallBack when each page arrives.
        adapter = new TrainStudentExpandAdapter(null, getContext());
        return adapter;
    }


    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Sends the current filters, typeId, yearMonth and the page index and size. tag(this)
        // marks the request so it can be cancelled by tag.
        OkGo.<TrainUserListEntity>post(HttpConfig.BASEURL + "/kzr/userList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("seachStr", activity.getSearchStr())
                .params("trainingTypeId", getCurrentTrainType())
                .params("trainingSpeId", getCurrentDept())
                .params("doctorTypeId", getCurrentDcotorType())
                .params("sessionNumber", getCurrentGrade())
                .params("typeId", typeId)
                .params("yearMonth", yearMonth)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TrainUserListEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TrainUserListEntity> response) {
                        // The callback fills the adapter with the page's doctorList, using
                        // pageIndex to decide how the page is applied.
                        return response.body().doctorList;
                    }
                });


    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        // The adapter argument is cast back to TrainStudentExpandAdapter so its item list can be
        // read.
        final MultiItemEntity multiItemEntity = ((TrainStudentExpandAdapter) adapter).getData().get(position);
        switch (multiItemEntity.getItemType()) {
            case TrainTemporaryAdapter.TYPE_LEVEL_0:
                pos = position;
                final TrainUserListEntity.DoctorListBean doctorEntity = (TrainUserListEntity.DoctorListBean) multiItemEntity;
                // An expanded row collapses at once with no request. A collapsed row stays
                // collapsed until its records return.
                if (doctorEntity.isExpanded()) {
                    // Collapsing reuses the sub-items already loaded, and the next expand fetches
                    // them again.
                    adapter.collapse(pos);
                } else {
                    // Load the doctor's rotation records, then expand them under the item
                    OkGo.<TrainStudentListEntity>post(HttpConfig.BASEURL + "/kzr/studentList")
                            .tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("roleId", SPUtil.getRoleId())
                            .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                            .params("doctorFlow", doctorEntity.doctorFlow)
                            .params("seachStr", activity.getSearchStr())
                            .params("trainingTypeId", getCurrentTrainType())
                            .params("trainingSpeId", getCurrentDept())
                            .params("doctorTypeId", getCurrentDcotorType())
                            .params("sessionNumber", getCurrentGrade())
                            .params("typeId", typeId)
                            .params("yearMonth", yearMonth)
                            .params("pageIndex", pageIndex)
                            .params("pageSize", pageSize)

                            .execute(new DialogJsonCallback<TrainStudentListEntity>(getContext()) {

                                // pageIndex and pageSize in this request are inherited members,
                                // not parameters of this method.
                                @Override
                                public void onSuccess(final Response<TrainStudentListEntity> response) {
                                    final List<TrainStudentListEntity.DatasBean> datas = response.body().datas;
                                    // Reusing and clearing the existing sub-item list replaces
                                    // earlier records instead of appending duplicates on each
                                    // expand. A null datas leaves the list empty.
                                    List subItems = doctorEntity.getSubItems();
                                    if (subItems == null) subItems = new ArrayList<>();
                                    subItems.clear();
                                    if (datas != null) subItems.addAll(datas);
                                    doctorEntity.setSubItems(subItems);
                                    // Expanding after setSubItems makes the freshly loaded records
                                    // appear as level-1 rows directly below the doctor.
                                    adapter.expand(pos);
                                }
                            });
                }
                break;
            case TrainTemporaryAdapter.TYPE_LEVEL_1:
                // A record row carries the five flow ids that FunctionListActivity needs to open
                // that record's functions.
                TrainStudentListEntity.DatasBean dataBean = (TrainStudentListEntity.DatasBean) multiItemEntity;
                FunctionListActivity.startActivity(getContext(), dataBean.afterRecFlow, dataBean.docFlow, dataBean.processFlow, dataBean.recordFlow, dataBean.deptFlow);
                break;
        }
    }
}
