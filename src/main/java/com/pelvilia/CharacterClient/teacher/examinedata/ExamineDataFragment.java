/*
 * Shows a paged list of doctor rows from /teacher/userList, filtered by the values the host
 * CommonDropdownActivity holds at request time. Tapping a collapsed doctor row loads that doctor's
 * students from /teacher/studentList and expands them as child rows. Tapping a student row opens
 * ExamineDataFunlistActivity with that student and the most recent recTypeList. A RefreshEvent,
 * such as the one ExamineDataMrDetailActivity posts after an audit, reloads the students of the
 * last clicked doctor. The reload either replaces that doctor's children or, when none remain,
 * removes the doctor row. The EventBus subscription lasts from init until onDestroy.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.content.Intent;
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
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamineDataFragment extends BaseRecycleViewFragment {

    /**
     * Request code for opening the student's function list; onActivityResult here has an empty
     * body, so list updates arrive through RefreshEvent instead.
     */
    public static final int REQUEST_DATA=0;

    private ExamineDataExpandAdapter adapter;

    /**
     * Taken from whichever studentList response arrived last, from either onItemClick or
     * onRefreshEvent, and handed on when a student row is clicked.
     */
    private List<StudentListEntity.RecTypeListBean> recTypeList;

    /**
     * Index of the last clicked doctor row, or -1 until one is clicked. Set in onItemClick and
     * looked up again from clickedDoctor before a reload, since rows may have shifted.
     */
    private int pos=-1;

    /**
     * Kept as an object rather than a row index, so onRefreshEvent can find the doctor again with
     * indexOf after rows have been inserted or removed.
     */
    private ExamineDataEntity.DoctorListBean clickedDoctor;

    public static ExamineDataFragment getInstance(){
        return new ExamineDataFragment();
    }

    @Override
    protected void init() {
        super.init();
        // Paired with the unregister call in onDestroy, so EventBus stops delivering RefreshEvent
        // once the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data and is filled page by page through requestData; the
        // typed field gives access to expand and collapse.
        adapter=new ExamineDataExpandAdapter(null,getContext());
        return adapter;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // No doctor row has been clicked yet, so there is nothing to reload.
        if (pos==-1){
            return;
        }
        // The last clicked doctor, looked up again by its current row when the response arrives.
        final ExamineDataEntity.DoctorListBean entity = clickedDoctor;
        if (entity==null){
            return;
        }
        //再次请求数据刷新数据
        GetRequest<StudentListEntity> params = OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", entity.doctorFlow)
                .params("roleId", SPUtil.getRoleId())
                .params("biaoJi", "Y")
                .params("dataType", "fiveData");
        // The parameters match the request in onItemClick, so the reload returns the same doctor's
        // current student set.
        params.execute(new DialogJsonCallback<StudentListEntity>(getContext()) {

            @Override
            public void onSuccess(final Response<StudentListEntity> response) {
                // pos is recomputed because rows may have moved since the click; if indexOf finds
                // no match, the response is ignored and pos stays -1.
                pos = adapter.getData().indexOf(entity);
                if (pos==-1){
                    return;
                }
                List<StudentListEntity.DatasBean> studentList = response.body().datas;
                recTypeList = response.body().recTypeList;
                // When no students are left, the doctor row is collapsed so its student rows
                // leave the adapter, and then the doctor row itself is dropped.
                if(studentList==null||studentList.size()==0){
                    //没有子项目需要删除父item
                    adapter.collapse(pos);
                    getAdapter().getData().remove(pos);
                    getAdapter().notifyItemRemoved(pos);
                }else {
                    // The row is collapsed before its sub-items are replaced, so the old child
                    // rows leave the adapter under the old list; expand then inserts the new ones.
                    // For example, 3 old students and 2 new ones means 3 rows out and 2 rows in.
                    adapter.collapse(pos);
                    // The count is stored as a string, so 2 students gives "2".
                    entity.qty=""+studentList.size();
                    List< StudentListEntity.DatasBean> entitys = entity.getSubItems();
                    if(entitys==null){
                        entitys=new ArrayList< StudentListEntity.DatasBean>();
                    }
                    entitys.clear();
                    entitys.addAll(studentList);
                    entity.setSubItems(entitys);
                    adapter.expand(pos);
                }
            }

        });
    }


    @Override
    public void requestData(final int index, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // The cast requires the host to be a CommonDropdownActivity; the search text, dept, train
        // type and grade are read fresh on each page request.
        final CommonDropdownActivity activity = (CommonDropdownActivity) getActivity();
        PostRequest<ExamineDataEntity> params = OkGo.<ExamineDataEntity>post(HttpConfig.BASEURL + "/teacher/userList")
                .tag(this)
                .params("userFlow",SPUtil.getUserFlow())
                .params("deptFlow",SPUtil.getUserInfo().deptFlow)
                .params("studentName",activity.getCurrentSearchStr())
                .params("trainingSpeId",activity.getCurrentDept())
                .params("trainingTypeId",activity.getCurrentTrainType())
                .params("sessionNumber",activity.getCurrentGrade())
                .params("biaoJi","Y")
                .params("dataType","fiveData")
                .params("pageIndex",index)
                .params("pageSize",pageSize);
        // RecycleViewCallBack handles page and refresh state using index; this subclass only pulls
        // doctorList out of the body.
        params.execute(new RecycleViewCallBack<ExamineDataEntity>(swipeRefreshLayout,adapter,index,this) {
            @Override
            protected List getSuccessList(Response<ExamineDataEntity> response) {
                return response.body().doctorList;
            }
        });

    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Item type 0 is a doctor row and type 1 is a student row; other types fall through the
        // switch with no action.
        MultiItemEntity entity = (MultiItemEntity) ((ExamineDataExpandAdapter)adapter).getData().get(position);
        int itemType = entity.getItemType();
        switch (itemType) {
            case 0:
                // pos and clickedDoctor are stored before any request, so the success callback
                // below and a later RefreshEvent can both find this row.
                pos=position;
                final ExamineDataEntity.DoctorListBean doctorEntity = (ExamineDataEntity.DoctorListBean) entity;
                clickedDoctor = doctorEntity;
                // An expanded row is collapsed locally, with no network call.
                if (doctorEntity.isExpanded()){
                    adapter.collapse(pos);
                }else {

                    GetRequest<StudentListEntity> params = OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                            .tag(this)
                            .params("userFlow",SPUtil.getUserFlow())
                            .params("doctorFlow",doctorEntity.doctorFlow)
                            .params("roleId",SPUtil.getRoleId())
                            .params("biaoJi","Y")
                            .params("dataType","fiveData");
                    params.execute(new DialogJsonCallback<StudentListEntity>(getContext()) {

                        @Override
                        public void onSuccess(final Response<StudentListEntity> response) {
                            List<StudentListEntity.DatasBean> studentList = response.body().datas;
                            recTypeList = response.body().recTypeList;
                            List< StudentListEntity.DatasBean> entitys = doctorEntity.getSubItems();
                            if(entitys==null){
                                entitys=new ArrayList< StudentListEntity.DatasBean>();
                            }
                            entitys.clear();
                            // A null datas leaves the sub-item list empty; the row is still
                            // expanded, showing no children.
                            if(studentList!=null){
                                entitys.addAll(studentList);
                            }
                            doctorEntity.setSubItems(entitys);
                            // expand uses the pos field, not the position argument.
                            adapter.expand(pos);
                        }

                    });
                }
                break;
            case 1:
                StudentListEntity.DatasBean datasBean = (StudentListEntity.DatasBean) entity;
                ExamineDataFunlistActivity.startActivity(getActivity(),datasBean,recTypeList,REQUEST_DATA);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isSetDivider() {
        // Rows are drawn with no divider.
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
