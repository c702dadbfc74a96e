/*
 * Shows a two-level list of doctors and their records, filtered by the activity's search text and
 * the base class's filter values. requestData loads pages of doctor rows. Tapping a doctor row
 * fetches that doctor's records and expands them beneath it; tapping a record row opens
 * CKFormActivity. pos remembers the last tapped doctor. A RefreshEvent from the event bus reloads
 * that doctor's records and removes the row when none remain. EventBus registration in init is
 * paired with unregistration in onDestroy.
 */
package com.pelvilia.CharacterClient.head.home;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseSearchFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.model.TrainStudentListEntity;
import com.pelvilia.CharacterClient.head.model.TrainUserListEntity;
import com.pelvilia.CharacterClient.head.trainmanage.adapter.TrainStudentExpandAdapter;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.examinedept.CKFormActivity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadExamineDeptFragment extends BaseSearchFragment {

    /**
     * Set in onAttach; every request reads the search text through it.
     */
    private HeadExamineDeptActivity activity;
    private TrainStudentExpandAdapter adapter;
    /**
     * Adapter position of the last tapped doctor row; -1 until one is tapped, which makes
     * onRefreshEvent do nothing.
     */
    private int pos = -1;//最近一次点击的医生项位置

    public static HeadExamineDeptFragment getInstance() {
        HeadExamineDeptFragment fragment = new HeadExamineDeptFragment();
        return fragment;
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be HeadExamineDeptActivity; any other host throws
        // ClassCastException on attach.
        activity = (HeadExamineDeptActivity) context;
    }

    @Override
    protected void init() {
        // Registered after base setup; onDestroy unregisters, otherwise the bus would keep
        // delivering to a destroyed fragment.
        super.init();
        //注册EventBus事件总线
        EventBus.getDefault().register(this);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; rows arrive through the callback in requestData.
        adapter = new TrainStudentExpandAdapter(null, getContext());
        return adapter;
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Session values come from SPUtil and filter values from the base class. The tag ties the
        // request to this fragment so it can be cancelled by tag.
        OkGo.<TrainUserListEntity>post(HttpConfig.BASEURL + "/kzr/afterUserList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("seachStr", activity.getSearchStr())//搜索
                .params("trainingTypeId", getCurrentTrainType())//培训类型
                .params("trainingSpeId", getCurrentDept())//科室
                .params("doctorTypeId", getCurrentDcotorType())//类别
                .params("sessionNumber", getCurrentGrade())//年级
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TrainUserListEntity>(swipeRefreshLayout, adapter, pageIndex, this) {

                    @Override
                    protected List getSuccessList(Response<TrainUserListEntity> response) {
                        return response.body().doctorList;
                    }
                });

    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // getData is the flat list shown on screen, including expanded children, so position can
        // point to either kind of row.
        final MultiItemEntity entity = (MultiItemEntity) ((TrainStudentExpandAdapter) adapter).getData().get(position);
        // Type 0 rows are cast to doctor beans, type 1 rows to record beans.
        switch (entity.getItemType()) {
            case 0:
                // Stored before the request, so both the callback and later refresh events use
                // this row.
                pos = position;
                final TrainUserListEntity.DoctorListBean doctorEntity = (TrainUserListEntity.DoctorListBean) entity;
                // An expanded doctor collapses locally with no request; only a collapsed one
                // fetches records.
                if (doctorEntity.isExpanded())
                    adapter.collapse(pos);
                else {
                    OkGo.<TrainStudentListEntity>post(HttpConfig.BASEURL + "/kzr/afterAuditList")
                            .tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("roleId", SPUtil.getRoleId())
                            .params("doctorFlow", doctorEntity.doctorFlow)//医生id
                            .params("seachStr", activity.getSearchStr())
                            .params("trainingTypeId", getCurrentTrainType())
                            .params("trainingSpeId", getCurrentDept())
                            .params("doctorTypeId", getCurrentDcotorType())
                            .params("sessionNumber", getCurrentGrade())
                            .params("pageIndex", pageIndex)
                            .params("pageSize", pageSize)
                            .execute(new DialogJsonCallback<TrainStudentListEntity>(getContext()) {

                                @Override
                                public void onSuccess(Response<TrainStudentListEntity> response) {
                                    List<TrainStudentListEntity.DatasBean> dataList = response.body().datas;
                                    // The existing child list is cleared and refilled, so
                                    // expanding again replaces records. Example: a second expand
                                    // returning 3 records leaves 3 children, not 6. A null result
                                    // leaves the list empty.
                                    List<TrainStudentListEntity.DatasBean> subItems = doctorEntity.getSubItems();
                                    if (subItems == null)
                                        subItems = new ArrayList<>();
                                    subItems.clear();
                                    if (dataList != null)
                                        subItems.addAll(dataList);
                                    doctorEntity.setSubItems(subItems);
                                    adapter.expand(pos);
                                }
                            });
                }
                break;
            case 1:
                TrainStudentListEntity.DatasBean entity1 = (TrainStudentListEntity.DatasBean) entity;
                // Passes the record's five flow ids to the form screen in this order.
                CKFormActivity.startActivity(
                        getContext(),
                        entity1.afterRecFlow,
                        entity1.docFlow,
                        entity1.processFlow,
                        entity1.recordFlow,
                        entity1.deptFlow
                );
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        if (pos == -1) return;
        // Reads the doctor row tapped last; its records are fetched again with the current
        // filters.
        final TrainUserListEntity.DoctorListBean entity = (TrainUserListEntity.DoctorListBean) adapter.getData().get(pos);
        //刷新该条数据
        OkGo.<TrainStudentListEntity>post(HttpConfig.BASEURL + "/kzr/afterAuditList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("doctorFlow", entity.doctorFlow)
                .params("seachStr", activity.getSearchStr())
                .params("trainingTypeId", getCurrentTrainType())
                .params("trainingSpeId", getCurrentDept())
                .params("doctorTypeId", getCurrentDcotorType())
                .params("sessionNumber", getCurrentGrade())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new DialogJsonCallback<TrainStudentListEntity>(getContext()) {

                    @Override
                    public void onSuccess(final Response<TrainStudentListEntity> response) {
                        List<TrainStudentListEntity.DatasBean> dataList = response.body().datas;
                        // With no records left, the doctor row is collapsed, then itself removed
                        // from the data and the removal announced. Example: the last record was
                        // handled, so the doctor disappears from the list.
                        if (dataList == null || dataList.size() == 0) {
                            adapter.collapse(pos);
                            getAdapter().getData().remove(pos);
                            getAdapter().notifyItemRemoved(pos);

                        } else {
                            //collapse并置空子项
                            adapter.collapse(pos);
                            // The count is stored as a string; 2 returned records give qty "2".
                            entity.qty = "" + dataList.size();
                            List<TrainStudentListEntity.DatasBean> subItems = entity.getSubItems();
                            if (subItems == null)
                                subItems = new ArrayList<>();
                            subItems.clear();
                            subItems.addAll(dataList);
                            entity.setSubItems(subItems);
                            adapter.expand(pos);
                        }
                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消EventBus注册
        EventBus.getDefault().unregister(this);
    }
}
