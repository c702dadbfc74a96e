/*
 * Lists doctors page by page from /teacher/userList, filtered by the hosting activity's current
 * search and dropdown choices. Tapping a collapsed doctor row loads that doctor's students from
 * /teacher/studentList and expands them under it, and tapping an expanded one collapses it.
 * Tapping a student row opens MonthlyEvaluationActivity. The last tapped doctor row is kept in
 * pos, so a RefreshEvent from EventBus can reload that doctor's students, updating the count or
 * removing the row when none are left. The biaoJi flag, "Y" for the waiting list and "N"
 * otherwise, is sent with every request.
 */
package com.pelvilia.CharacterClient.teacher.student_evaluation.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.CommonDropdownActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.adapter.ExamineDataExpandAdapter;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.ExamineDataEntity;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.activity.MonthlyEvaluationActivity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentEvaluationFragment extends BaseRecycleViewFragment{

    private static final int REQUEST_DATA = 0;

    private ExamineDataExpandAdapter adapter;

    /**
     * "Y" when created for data still waiting for evaluation, "N" otherwise; set in init and sent
     * as the biaoJi parameter on every request.
     */
    private String biaoJi;

    /**
     * Adapter position of the last tapped doctor row; -1 means none yet, or the row has since been
     * removed.
     */
    private int pos = -1;

    /**
     * Overwritten by each studentList response, whether it comes from a row tap or a refresh.
     */
    private List<StudentListEntity.RecTypeListBean> recTypeList;


    /**
     * The flag goes into the arguments Bundle so that init can read it back when the fragment is
     * created.
     */
    public static StudentEvaluationFragment getInstance(boolean isWaitingEvaluate) {
        StudentEvaluationFragment fragment = new StudentEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isWaitingEvaluate", isWaitingEvaluate);// 是否是待评核数据
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        // Paired with the unregister in onDestroy; until then, RefreshEvents reach onRefreshEvent
        // on the main thread.
        EventBus.getDefault().register(this);
        // getArguments() is non-null only for instances built through getInstance.
        if (getArguments().getBoolean("isWaitingEvaluate")) {
            biaoJi = "Y";
        } else {
            biaoJi = "N";
        }

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Created with no data and also kept in a typed field, so collapse and expand can be
        // called on it outside onItemClick.
        adapter = new ExamineDataExpandAdapter(null, getContext());
        return adapter;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(final RefreshEvent event) {
        // 重新获取当前点击医生下的学员数据
        if (pos == -1) {
            return;
        }
        // The cast assumes pos still points at a doctor row, not at one of its student rows.
        final ExamineDataEntity.DoctorListBean entity = (ExamineDataEntity.DoctorListBean) adapter.getData().get(pos);
        OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", entity.doctorFlow)
                .params("roleId", SPUtil.getRoleId())
                .params("biaoJi", biaoJi)
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("dataType", "docEval")
                .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {

                    @Override
                    public void onSuccess(final Response<StudentListEntity> response) {
                        List<StudentListEntity.DatasBean> datas = response.body().datas;
                        recTypeList = response.body().recTypeList;
                        // An empty or missing student list means the doctor no longer belongs in
                        // this tab.
                        if (datas == null || datas.size() == 0) {//没有数据，移除该条数据，否则更新医生下的数据
                            // Collapses the doctor's student rows away, removes the doctor row
                            // and clears pos so no later event uses it.
                            adapter.collapse(pos);
                            // The row is removed from the data and the removal is announced with
                            // the same position, keeping the list in step with the data.
                            getAdapter().getData().remove(pos);
                            getAdapter().notifyItemRemoved(pos);
                            pos = -1;
                        } else {
                            // Collapsing first and expanding after the swap makes the shown
                            // student rows come from the new list; qty becomes the count, so 3
                            // students give "3".
                            adapter.collapse(pos);
                            entity.qty = datas.size() + "";
                            // Reuses the doctor's existing sub-list when there is one and creates
                            // one otherwise, then replaces its contents.
                            List<StudentListEntity.DatasBean> subItem = entity.getSubItems();
                            if (subItem == null) {
                                subItem = new ArrayList<>();
                            }
                            subItem.clear();
                            subItem.addAll(datas);
                            entity.setSubItems(subItem);

                            adapter.expand(pos);
                        }
                    }
                });
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // The host must be a CommonDropdownActivity; its current search text, training type,
        // department and grade become the query filters.
        CommonDropdownActivity activity = (CommonDropdownActivity) getActivity();
        OkGo.<ExamineDataEntity>post(HttpConfig.BASEURL + "/teacher/userList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("studentName", activity.getCurrentSearchStr())
                .params("trainingTypeId", activity.getCurrentTrainType())
                .params("trainingSpeId", activity.getCurrentDept())
                .params("sessionNumber", activity.getCurrentGrade())
                .params("biaoJi", biaoJi)
                .params("dataType", "docEval")
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ExamineDataEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ExamineDataEntity> response) {
                        return response.body().doctorList;
                    }

                });
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        // The base handling runs first; the branches below act by row type.
        super.onItemClick(adapter, view, position);
        MultiItemEntity entity = ((ExamineDataExpandAdapter) adapter).getData().get(position);
        final int itemType = entity.getItemType();
        // Type 1 rows are students and type 0 rows are doctors, as the casts in each branch show.
        switch (itemType) {
            case 1:
                //跳转详情
                StudentListEntity.DatasBean e = (StudentListEntity.DatasBean) entity;
                // biaoJi is passed on so the detail screen knows which list it was opened from.
                MonthlyEvaluationActivity.startActivity(getContext(), e.docFlow, e.schResultFlow, e.processFlow, biaoJi);
                break;
            case 0:
                // Recorded before branching, so a later RefreshEvent targets this row even when
                // the tap only collapsed it.
                pos = position;
                final ExamineDataEntity.DoctorListBean data = (ExamineDataEntity.DoctorListBean) entity;
                // An expanded row is collapsed locally with no request; only a collapsed row
                // triggers a fetch.
                if (data.isExpanded()) {
                    adapter.collapse(pos);
                } else {

                    OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                            .tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("doctorFlow", data.doctorFlow)
                            .params("roleId", SPUtil.getRoleId())
                            .params("biaoJi", biaoJi)
                            .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                            .params("dataType", "docEval")
                            .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                                @Override
                                public void onSuccess(final Response<StudentListEntity> response) {
                                    List<StudentListEntity.DatasBean> datas = response.body().datas;
                                    recTypeList = response.body().recTypeList;

                                    List<StudentListEntity.DatasBean> subItem = data.getSubItems();
                                    if (subItem == null) {
                                        subItem = new ArrayList<>();
                                    }
                                    subItem.clear();
                                    // Unlike the refresh path, a null or empty result keeps the
                                    // doctor row and expands it with no student rows.
                                    if (datas != null) {
                                        subItem.addAll(datas);
                                    }
                                    data.setSubItems(subItem);
                                    adapter.expand(pos);
                                }
                            });
                }
                break;
        }


    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
