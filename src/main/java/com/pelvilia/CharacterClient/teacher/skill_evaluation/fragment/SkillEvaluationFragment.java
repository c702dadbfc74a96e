/*
 * Shows a two-level list for skill evaluation: doctors are loaded page by page from
 * /teacher/userList, and each doctor expands into its students fetched from /teacher/studentList.
 * Tapping a doctor either collapses it or loads and expands its students, while tapping a student
 * opens SkillEvaluationListActivity with that student's flow ids. The row position of the last
 * tapped doctor is kept in pos, so a RefreshEvent received between init and onDestroy can reload
 * that doctor's students in place. Every request sends the same biaoJi value, which is "Y" when
 * the fragment was created for waiting audit and empty otherwise.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.fragment;

import android.content.Intent;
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
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.SkillEvaluationListActivity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkillEvaluationFragment extends BaseRecycleViewFragment {


    private static final int REQUEST_DATA = 0;

    private ExamineDataExpandAdapter adapter;
    /**
     * Adapter index of the doctor row last tapped. The value -1 means no doctor is chosen, and
     * onRefreshEvent then does nothing. It is an index into the flat list of doctor and student
     * rows as it stood at tap time.
     */
    private int pos = -1;
    private List<StudentListEntity.RecTypeListBean> recTypeList;
    /**
     * Sent as the biaoJi parameter of every request and passed on to SkillEvaluationListActivity.
     * Only init changes it, setting it to "Y" when isWaitingAudit is true.
     */
    private String biaoJi="";

    /**
     * Stores the waiting-audit flag in the arguments, where init reads it with getArguments(), so
     * the fragment is expected to be created through this method.
     */
    public static SkillEvaluationFragment getInstance(boolean isWaitingAudit){
        SkillEvaluationFragment fragment = new SkillEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isWaitingAudit", isWaitingAudit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        // Registered here and unregistered in onDestroy, so RefreshEvent is delivered only while
        // the fragment lives between those two calls.
        EventBus.getDefault().register(this);
        boolean isWaitingAudit = getArguments().getBoolean("isWaitingAudit");
        if(isWaitingAudit){
            biaoJi="Y";
        }
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data, since rows arrive later from requestData. The field keeps the typed
        // adapter so the event handler can collapse, remove and expand rows.
        adapter = new ExamineDataExpandAdapter(null, getContext());
        return adapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event){
        if(pos==-1) {
            return;
        }
        // The row at pos is cast to a doctor bean; this holds because pos is only set from a
        // type-0 row in onItemClick.
        ExamineDataEntity.DoctorListBean entity = (ExamineDataEntity.DoctorListBean) adapter.getData().get(pos);
        // Uses the same query as the expand path in onItemClick, so the refreshed students match
        // what was first shown under that doctor.
        OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
            .tag(this)
            .params("userFlow", SPUtil.getUserFlow())
            .params("doctorFlow", entity.doctorFlow)
            .params("roleId", SPUtil.getRoleId())
            .params("biaoJi", biaoJi)
            .params("deptFlow", SPUtil.getUserInfo().deptFlow)
            .params("dataType", "skill")
            .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                @Override
                public void onSuccess(final Response<StudentListEntity> response) {
                    List<StudentListEntity.DatasBean> datas = response.body().datas;
                    recTypeList = response.body().recTypeList;
                    // If no students are left, the doctor's student rows are collapsed away, the
                    // doctor row itself is removed, and pos is cleared so no later event uses it.
                    if(datas==null || datas.size()==0){
                        //移除集合中医生和他对应的学生数据
                        adapter.collapse(pos);
                        adapter.remove(pos);
                        pos = -1;
                        return;
                    }
                    // Collapsing first takes the old student rows out of the flat list. The
                    // children are then replaced, and expanding at the same pos inserts the new
                    // rows. qty becomes the new student count, so three students give "3".
                    adapter.collapse(pos);
                    entity.qty=""+datas.size();
                    List subItems = entity.getSubItems();
                    if(subItems==null){
                        subItems=new ArrayList();
                    }
                    subItems.clear();
                    subItems.addAll(datas);
                    entity.setSubItems(subItems);
                    adapter.expand(pos);
                }
            });
    }


    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        CommonDropdownActivity activity = (CommonDropdownActivity) getActivity();
        // The filters come from the host CommonDropdownActivity's current search text, training
        // type, dept and grade, so the fragment has to be hosted by that activity or this cast
        // fails.
        OkGo.<ExamineDataEntity>post(HttpConfig.BASEURL+"/teacher/userList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("studentName", activity.getCurrentSearchStr())
                .params("trainingTypeId", activity.getCurrentTrainType())
                .params("trainingSpeId", activity.getCurrentDept())
                .params("sessionNumber", activity.getCurrentGrade())
                .params("biaoJi", biaoJi)
                .params("dataType","skill")
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ExamineDataEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ExamineDataEntity> response) {
                        // Only doctorList is handed back to RecycleViewCallBack as this page's
                        // rows.
                        return response.body().doctorList;
                    }
                });
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        MultiItemEntity entity = (MultiItemEntity) ((ExamineDataExpandAdapter) adapter).getData().get(position);
        // Type 0 rows are doctor beans and type 1 rows are student beans, which the casts in each
        // branch rely on.
        switch (entity.getItemType()){
            case 0:
                // Saved before the request, so that onSuccess and any later RefreshEvent act on
                // this doctor's row.
                pos = position;
                final ExamineDataEntity.DoctorListBean eBean = (ExamineDataEntity.DoctorListBean) entity;
                if(eBean.isExpanded()){
                    adapter.collapse(pos);
                }else{
                    OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                            .tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                            .params("doctorFlow", eBean.doctorFlow)
                            .params("roleId", SPUtil.getRoleId())
                            .params("biaoJi", biaoJi)
                            .params("dataType", "skill")
                            .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                                @Override
                                public void onSuccess(final Response<StudentListEntity> response) {
                                    List<StudentListEntity.DatasBean> datas = response.body().datas;
                                    recTypeList = response.body().recTypeList;
                                    // The existing child list is reused and cleared, so expanding
                                    // again replaces the earlier students instead of adding
                                    // duplicates. A null datas still expands, just with no
                                    // children.
                                    List subItems = eBean.getSubItems();
                                    if(subItems==null){
                                        subItems=new ArrayList();
                                    }
                                    subItems.clear();
                                    if(datas!=null){
                                        subItems.addAll(datas);
                                    }
                                    eBean.setSubItems(subItems);
                                    adapter.expand(pos);
                                }
                            });
                }
                break;

            case 1:
                StudentListEntity.DatasBean datasBean = (StudentListEntity.DatasBean) entity;
                // Passes this student's flow ids, plus the fragment's biaoJi, so the next screen
                // can query the same student and audit state.
                SkillEvaluationListActivity.startActivity(getContext(),datasBean.docFlow, datasBean.dopsRecFlow, datasBean.miniCexRecFlow, datasBean.recordFlow, datasBean.processFlow, datasBean.deptFlow, datasBean.schResultFlow, biaoJi);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
