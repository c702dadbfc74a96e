/*
 * Shows a paged list of doctors from the teacher userList endpoint, filtered by the host
 * ExamineDeptActivity's current search text, department, grade and training type. Tapping a doctor
 * row (type 0) fetches that doctor's students from studentList and expands them beneath it as
 * child rows. Tapping a student row (type 1) opens CKFormActivity. The adapter position of the
 * last tapped doctor is kept in pos, and a RefreshEvent received over EventBus reloads that
 * doctor's students, updating its count or dropping the row when none remain. The fragment
 * registers with EventBus in init and unregisters in onDestroy.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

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

public class ExamineDeptFragment extends BaseRecycleViewFragment {

    /**
     * The same instance that setAdapter returns; onRefreshEvent reads doctor rows from it by
     * position.
     */
    private ExamineDataExpandAdapter adapter;
    /**
     * Replaced by the recTypeList of every successful studentList response.
     */
    private List<StudentListEntity.RecTypeListBean> recTypeList;
    /**
     * Adapter position of the last tapped doctor row; -1 means none, which makes onRefreshEvent
     * return without a request.
     */
    private int pos = -1;
    public ExamineDeptFragment() {
    }

    public static ExamineDeptFragment getInstance() {
        return new ExamineDeptFragment();
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with null data; rows are filled in by RecycleViewCallBack when requestData
        // succeeds.
        adapter = new ExamineDataExpandAdapter(null, getContext());
        return adapter;
    }

    @Override
    protected void init() {
        super.init();
        // Needed for the @Subscribe method onRefreshEvent to receive events; paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout mSwipeLayout, final BaseQuickAdapter adapter) {
        // The host must be an ExamineDeptActivity, or this cast throws ClassCastException.
        ExamineDeptActivity deptActivity = (ExamineDeptActivity) getActivity();
        // Filters are read from the activity on every call, so each page or pull-to-refresh uses
        // the current selections; the callback receives pageIndex and places the doctorList from
        // getSuccessList into the adapter.
        OkGo.<ExamineDataEntity>post(HttpConfig.BASEURL + "/teacher/userList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("studentName", deptActivity.getCurrentSearchStr())
                .params("trainingSpeId", deptActivity.getCurrentDept())
                .params("sessionNumber", deptActivity.getCurrentGrade())
                .params("biaoJi", "Y")
                .params("trainingTypeId", deptActivity.getCurrentTrainType())
                .params("dataType", "after")
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ExamineDataEntity>(mSwipeLayout, adapter, pageIndex, this) {
            @Override
            protected List getSuccessList(Response<ExamineDataEntity> response) {
                return response.body().doctorList;
            }
        });
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        // Type 0 rows are DoctorListBean and type 1 rows are DatasBean, as the casts below
        // require.
        MultiItemEntity entity = (MultiItemEntity) ((ExamineDataExpandAdapter) adapter).getData().get(position);
        int itemType = entity.getItemType();
        switch (itemType) {
            case 0: {
                // Set before the asynchronous request, so the success callback expands whatever
                // position pos holds when the response arrives.
                pos = position;
                final ExamineDataEntity.DoctorListBean entity1 = (ExamineDataEntity.DoctorListBean) entity;
                // An expanded doctor collapses with no request; a collapsed one fetches its
                // students again on every expand.
                if (entity1.isExpanded()) {
                    adapter.collapse(pos);
                } else {
                    OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                            .tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("doctorFlow", entity1.doctorFlow)
                            .params("roleId", SPUtil.getRoleId())
                            .params("biaoJi", "Y")
                            .params("dataType", "after")
                            .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                                @Override
                                public void onSuccess(Response<StudentListEntity> response) {
                                    List<StudentListEntity.DatasBean> datas = response.body().datas;
                                    recTypeList = response.body().recTypeList;
                                    // The existing child list is reused: cleared, then refilled,
                                    // so repeated expands don't duplicate students; null datas
                                    // leaves it empty and the row expands with no children.
                                    List subItems = entity1.getSubItems();
                                    if (subItems == null) {
                                        subItems = new ArrayList();
                                    }
                                    subItems.clear();
                                    if (datas != null) {
                                        subItems.addAll(datas);
                                    }
                                    entity1.setSubItems(subItems);
                                    adapter.expand(pos);
                                }
                            });
                }
            }
            break;

            case 1: {
                StudentListEntity.DatasBean bean = (StudentListEntity.DatasBean) entity;
                CKFormActivity.startActivity(getActivity(), bean);
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onRefreshEvent(RefreshEvent event) {
        if (pos == -1) {
            return;
        }
        // Repeats the same studentList request as a doctor tap, for the doctor at pos.
        final ExamineDataEntity.DoctorListBean entity = (ExamineDataEntity.DoctorListBean) adapter.getData().get(pos);
        OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", entity.doctorFlow)
                .params("roleId", SPUtil.getRoleId())
                .params("biaoJi", "Y")
                .params("dataType", "after")
                .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                    @Override
                    public void onSuccess(Response<StudentListEntity> response) {
                        List<StudentListEntity.DatasBean> datas = response.body().datas;
                        recTypeList = response.body().recTypeList;
                        // The doctor has no students left, so any shown child rows are collapsed
                        // first and then the doctor row at pos is removed and pos cleared.
                        if (datas == null || datas.size() == 0) {
                            adapter.collapse(pos);
                            getAdapter().getData().remove(pos);
                            getAdapter().notifyItemRemoved(pos);
                            pos = -1;
                        } else {
                            // Collapsing first takes the old child rows out before the child list
                            // is replaced and expanded again.
                            adapter.collapse(pos);
                            // The doctor's shown count becomes the new student count as text, e.g.
                            // 3 students gives "3".
                            entity.qty = "" + datas.size();
                            List subItems = entity.getSubItems();
                            if (subItems == null) {
                                subItems = new ArrayList();
                            }
                            subItems.clear();
                            subItems.addAll(datas);
                            entity.setSubItems(subItems);
                            adapter.expand(pos);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the EventBus default instance would keep a reference to the destroyed
        // fragment and keep delivering events.
        EventBus.getDefault().unregister(this);
    }
}
