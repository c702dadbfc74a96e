/*
 * Lists doctors for daily attendance review. It pages them from /teacher/userList, using the
 * search and filter values read from the hosting AttendanceActivity. Tapping a doctor row fetches
 * that doctor's records from /teacher/studentList and expands them under the row. Tapping a record
 * row opens AttendanceAuditActivity. The field pos remembers which doctor row was last tapped.
 * When a RefreshEvent arrives on the EventBus, that row's records are fetched again and the row is
 * either re-expanded or removed. The fragment registers on the EventBus in init and unregisters in
 * onDestroy.
 */
package com.pelvilia.CharacterClient.teacher.attendance.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.attendance.activity.AttendanceActivity;
import com.pelvilia.CharacterClient.teacher.attendance.activity.AttendanceAuditActivity;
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

public class AttendanceFragment extends BaseRecycleViewFragment{

    /**
     * Created in setAdapter and kept so that onRefreshEvent can reach the expandable adapter; in
     * requestData and onItemClick a parameter of the same name hides it.
     */
    private ExamineDataExpandAdapter adapter;

    /**
     * Each call builds a new fragment with no arguments; all filter state is read from the host
     * activity when a request is made.
     */
    public static AttendanceFragment getInstance() {
        return new AttendanceFragment();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; rows arrive through the paging callback in requestData.
        adapter = new ExamineDataExpandAdapter(null,getContext());
        return adapter;
    }

    @Override
    public void requestData(final int page, final SwipeRefreshLayout swipe, final BaseQuickAdapter adapter) {

        // The cast requires the host to be an AttendanceActivity, and the filters are read from it
        // again on every page request, so a changed search or filter applies from the next request
        // on.
        AttendanceActivity activity= (AttendanceActivity) getActivity();
        // Tagging the request with the fragment lets OkGo cancel it by tag; dataType "dayAttend"
        // and biaoJi "Y" select the attendance list, and page and pageSize drive the paging.
        OkGo.<ExamineDataEntity>post(HttpConfig.BASEURL + "/teacher/userList")
                .tag(this)
                .params("userFlow",SPUtil.getUserFlow())
                .params("deptFlow",SPUtil.getUserInfo().deptFlow)
                .params("studentName",activity.getCurrentSearchStr())
                .params("trainingSpeId",activity.getCurrentDept())
                .params("sessionNumber",activity.getCurrentGrade())
                .params("biaoJi","Y")
                .params("trainingTypeId",activity.getCurrentTrainType())
                .params("dataType","dayAttend")
                .params("pageIndex",page)
                .params("pageSize",pageSize)
                .execute(new RecycleViewCallBack<ExamineDataEntity>(swipe,adapter,page,this){
                    // Hands the body's doctorList to RecycleViewCallBack, which was given the
                    // page, swipe layout and adapter to apply it.
                    @Override
                    protected List getSuccessList(Response<ExamineDataEntity> response) {
                        return response.body().doctorList;
                    }
                });
    }

    /**
     * Adapter position of the doctor row last tapped; the async callbacks and onRefreshEvent read
     * it when they run, and -1 means there is no row to refresh.
     */
    private int pos;
    /**
     * Filled from the recTypeList of the latest refresh response.
     */
    private List<StudentListEntity.RecTypeListBean> recTypeList;
    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Rows are MultiItemEntity values in an ExamineDataExpandAdapter, so the item type tells a
        // doctor row (0) from a record row (1).
        MultiItemEntity itemEntity= (MultiItemEntity) ((ExamineDataExpandAdapter) adapter).getData().get(position);

        switch (itemEntity.getItemType()){
            case 0:
                // Saved before the request so that the success callback and later refresh events
                // know which row to expand; the callback uses whatever pos holds when it returns.
                pos=position;
                final ExamineDataEntity.DoctorListBean doctorListBean= (ExamineDataEntity.DoctorListBean) itemEntity;

                // An expanded row just collapses locally; only a collapsed row triggers a network
                // fetch.
                if(doctorListBean.isExpanded()){
                    adapter.collapse(pos);
                }else{
                    OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                            .tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("doctorFlow", doctorListBean.doctorFlow)
                            .params("roleId", SPUtil.getRoleId())
                            .params("biaoJi", "Y")
                            .params("dataType", "dayAttend")
                            .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                                @Override
                                public void onSuccess(Response<StudentListEntity> response) {
                                    List<StudentListEntity.DatasBean> examines=response.body().datas;

                                    // Reuses the row's existing sub-item list if it has one,
                                    // clears it, and fills it with the fresh records; a null datas
                                    // gives an empty list, so the row expands with no children.
                                    List tmpList=doctorListBean.getSubItems();
                                    if(tmpList==null){
                                        tmpList=new ArrayList();
                                    }
                                    tmpList.clear();
                                    if(examines!=null){
                                        tmpList.addAll(examines);
                                    }
                                    doctorListBean.setSubItems(tmpList);
                                    // Expanding after setSubItems inserts the new record rows
                                    // directly below the doctor row.
                                    adapter.expand(pos);
                                }
                            });
                }
                break;
            case 1:
                StudentListEntity.DatasBean datasBean= (StudentListEntity.DatasBean) itemEntity;
                // Opens the audit screen with the record's docFlow, schResultFlow and processFlow
                // and the flag "Y".
                AttendanceAuditActivity.startActivity(getContext(),datasBean.docFlow,datasBean.schResultFlow,datasBean.processFlow,"Y");
                break;
        }
    }

    /**
     * Runs on the main thread because it changes adapter data; ExamineDataAcitivtyDetailAcitvity
     * posts a RefreshEvent after a successful audit.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        if(pos==-1){
            return;
        }
        // The cast assumes that the row at pos is still a doctor row, which holds while collapse
        // and expand keep that index on the parent.
        ExamineDataEntity.DoctorListBean itemEntity= (ExamineDataEntity.DoctorListBean) adapter.getData().get(pos);
        OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", itemEntity.doctorFlow)
                .params("roleId", SPUtil.getRoleId())
                .params("biaoJi", "Y")
                .params("dataType", "dayAttend")
                .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                    @Override
                    public void onSuccess(Response<StudentListEntity> response) {
                        List<StudentListEntity.DatasBean> examines=response.body().datas;
                        recTypeList = response.body().recTypeList;
                        // With no records left, the doctor's record rows are collapsed away, the
                        // doctor row is removed and pos is cleared so no later event uses it.
                        if(examines==null||examines.size()==0){
                            //消失
                            adapter.collapse(pos);
                            // Collapsing first removes the child rows, so index pos then holds
                            // only the doctor row, which is removed from the data and announced to
                            // the RecyclerView.
                            getAdapter().getData().remove(pos);
                            getAdapter().notifyItemRemoved(pos);
                            pos=-1;
                        }else{
                            // Collapsing before swapping the list removes the old child rows, so
                            // re-expanding inserts only the new ones; qty becomes the record count
                            // as text, for example 3 records gives "3".
                            adapter.collapse(pos);
                            itemEntity.qty=examines.size()+"";
                            List tmpList=itemEntity.getSubItems();
                            if(tmpList==null){
                                tmpList=new ArrayList();
                            }
                            tmpList.clear();
                            tmpList.addAll(examines);
                            itemEntity.setSubItems(tmpList);
                            adapter.expand(pos);
                        }
                    }
                });
    }

    @Override
    public boolean isSetDivider() {
        // Turns off the base class's list divider for this screen.
        return false;
    }

    @Override
    protected void init() {
        super.init();

        // Registered after the base init; paired with the unregister in onDestroy, so events stop
        // once the fragment is destroyed.
        EventBus.getDefault().register(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
