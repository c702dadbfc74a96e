/*
 * Shows a searchable, paged list of temporary out-of-department requests and lets the user pass or
 * reject each one. requestData posts the current filters to /kzr/temporaryOutSearch, and
 * RecycleViewCallBack receives each page's doctor rows. Tapping a button on a doctor row records
 * that row's position and asks for confirmation. On confirmation, getExam sends the audit result
 * and then calls onRefresh. A RefreshEvent from EventBus reloads the child rows for the recorded
 * position through /kzr/afterAuditList. The host must be a SeeTemporaryDeptActivity, and EventBus
 * registration in init is paired with unregistration in onDestroy.
 */
package com.pelvilia.CharacterClient.head.home;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseSearchFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.model.TrainStudentListEntity;
import com.pelvilia.CharacterClient.head.model.TrainUserListEntity;
import com.pelvilia.CharacterClient.head.trainmanage.adapter.TrainOutDeptAdapter;
import com.pelvilia.CharacterClient.head.trainmanage.adapter.TrainTemporaryAdapter;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeeTemporaryDeptFragment extends BaseSearchFragment {
    /**
     * Host activity cast in onAttach; requestData and onRefreshEvent read the search text from it,
     * so it must be set before any request is made.
     */
    private SeeTemporaryDeptActivity activity;
    /**
     * Same instance that setAdapter hands to the base class, kept typed so onRefreshEvent can call
     * collapse and expand on it directly.
     */
    private TrainTemporaryAdapter adapter;

    public static SeeTemporaryDeptFragment getInstance() {
        return new SeeTemporaryDeptFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        activity = (SeeTemporaryDeptActivity) context;
    }

    @Override
    protected void init() {
        super.init();
        // Registration here must match the unregister in onDestroy; without it onRefreshEvent
        // never receives RefreshEvent posts.
        EventBus.getDefault().register(this);

    }

    @Override
    public BaseQuickAdapter setAdapter() {

        // Starts with no data; pages arrive later through RecycleViewCallBack in requestData.
        return adapter = new TrainTemporaryAdapter(null, getContext());
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // Sends the user, role, search text and the base-class filter values (train type, dept,
        // doctor type, grade) together with pageIndex and pageSize, so each call fetches one page.
        OkGo.<TrainUserListEntity>post(HttpConfig.BASEURL + "/kzr/temporaryOutSearch")//
                .tag(this)//
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("seachStr", activity.getSearchStr())
                .params("trainingTypeId", getCurrentTrainType())
                .params("trainingSpeId", getCurrentDept())
                .params("doctorTypeId", getCurrentDcotorType())
                .params("sessionNumber", getCurrentGrade())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TrainUserListEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TrainUserListEntity> response) {
                        // Only the doctor list is handed back; the callback takes care of placing
                        // the page in the adapter.
                        return response.body().doctorList;
                    }

                });
    }

    /**
     * Adapter index of the doctor row whose pass or reject button was last tapped; -1 means none
     * yet, and onRefreshEvent then does nothing. Only onItemChildClick sets it.
     */
    private int pos = -1;//用于更新数据

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The list mixes doctor rows (type 0) with their expanded child rows (type 1), so taps on
        // child rows are ignored.
        MultiItemEntity entity = (MultiItemEntity) (((TrainTemporaryAdapter) adapter).getData().get(position));
        if (entity.getItemType() == 0) {
            // Recorded before the dialog appears, so it changes even if the user then cancels.
            pos = position;
            final TrainUserListEntity.DoctorListBean entity1 = (TrainUserListEntity.DoctorListBean) entity;
            // tv_pass sends "Passed" and tv_train_spe sends "NotPassed"; other child views fall
            // through and do nothing.
            switch (view.getId()) {
                case R.id.tv_pass:

                    DialogUtil.shoTipDialog(getActivity(), "提示", "通过审核", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // entity1 is final so the listener can read its processFlow after the
                            // dialog closes.
                            getExam(entity1.processFlow, "Passed");
                        }
                    });

                    break;
                case R.id.tv_train_spe:

                    DialogUtil.shoTipDialog(getActivity(), "提示", "不通过审核", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getExam(entity1.processFlow, "NotPassed");
                        }
                    });

                    break;
            }
        }
    }

    /**
     * Sends the audit decision for one request by processFlow. On success it toasts the server's
     * resultType and calls onRefresh, so the list is shown again after each decision.
     */
    private void getExam(String processFlow, final String exam) {
        OkGo.<BaseEntity>get(HttpConfig.BASEURL + "/kzr/temporaryOutAudit")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("processFlow", processFlow)
                .params("auditStatusId", exam) //通过为Passed,不通过为 NotPassed
                .execute(new DialogJsonCallback<BaseEntity>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(response.body().resultType);
                        onRefresh();
                    }
                });

    }

    /**
     * Delivered on the main thread because the handler changes adapter rows directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onRefreshEvent(RefreshEvent event) {
        if (pos == -1) {
            return;
        }
        // Reads the row at the recorded position in the adapter's current data; the row there must
        // be a DoctorListBean.
        final TrainUserListEntity.DoctorListBean entity = (TrainUserListEntity.DoctorListBean) (adapter.getData().get(pos));
        // Uses the same filters as requestData, plus the applicant's doctorFlow. pageIndex here is
        // the base-class field rather than a method argument.
        OkGo.<TrainStudentListEntity>post(HttpConfig.BASEURL + "/kzr/afterAuditList")//
                .tag(this)//
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("doctorFlow", entity.doctorFlow)//申请人的用户主键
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
                        List<TrainStudentListEntity.DatasBean> datas = response.body().datas;
                        if (datas == null || datas.size() == 0) {
                            // Collapses the doctor row so its child rows leave the list, then
                            // removes the doctor row itself and reports that single row.
                            adapter.collapse(pos);

                            getAdapter().getData().remove(pos);
                            getAdapter().notifyItemRemoved(pos);
                        } else {

                            // Collapsing first takes the old child rows out of the list before the
                            // sub-item list changes under them.
                            adapter.collapse(pos);
                            // qty becomes the number of children as text, e.g. 3 rows gives "3".
                            entity.qty = datas.size() + "";
                            List<TrainStudentListEntity.DatasBean> subItems = entity.getSubItems();
                            // A row that was never given children has no sub-item list, so a new
                            // one is created.
                            if (subItems == null) {
                                subItems = new ArrayList<>();
                            }
                            // Clears the list and refills it, so the children match the server
                            // reply exactly and none are duplicated.
                            subItems.clear();
                            subItems.addAll(datas);
                            entity.setSubItems(subItems);
                            // Expanding inserts the new children right after the doctor row at
                            // pos.
                            adapter.expand(pos);
                        }


                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isSetDivider() {
        // Returns false so the base class is told no divider is wanted.
        return false;
    }

}
