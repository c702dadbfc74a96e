/*
 * Lists doctor entries from the temporaryOutAuditSearch endpoint and sends pass or fail audit
 * decisions for them. requestData fetches pages using the host activity's search text and the
 * filter getters from the base class. A tap on a decision control of a type-0 row stores its
 * position in pos and asks for confirmation. The decision then goes out through getExam, which
 * reloads the list on success. A RefreshEvent from EventBus refetches the remaining records of the
 * doctor at pos, then removes that row or rebuilds its child rows. The fragment must be attached
 * to HeadTemporaryDeptActivity.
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

public class HeadTemporaryDeptFragment extends BaseSearchFragment {

    /**
     * Adapter position of the doctor row last tapped. It stays -1 until a tap, and while it is -1
     * onRefreshEvent does nothing.
     */
    private int pos = -1;

    private HeadTemporaryDeptActivity activity;
    private TrainOutDeptAdapter adapter;

    public static HeadTemporaryDeptFragment getInstance() {
        return new HeadTemporaryDeptFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host activity makes this cast throw ClassCastException. requestData and
        // onRefreshEvent both read the search text through this field.
        activity = (HeadTemporaryDeptActivity) context;
    }


    @Override
    protected void init() {
        super.init();
        // Paired with the unregister in onDestroy. Without it the bus would keep delivering
        // RefreshEvent to a destroyed fragment.
        EventBus.getDefault().register(this);

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data. The field keeps the concrete type so onRefreshEvent can call
        // collapse and expand on it.
        adapter = new TrainOutDeptAdapter(null, getContext());
        return adapter;
    }

    @Override
    public void requestData(final int pageIndex, SwipeRefreshLayout mSwipeRefreshLayout, BaseQuickAdapter adapter) {
        // Sends user and role, the search text, the four filter values and paging. getSuccessList
        // hands the response's doctorList to RecycleViewCallBack as this page's rows.
        OkGo.<TrainUserListEntity>post(HttpConfig.BASEURL + "/kzr/temporaryOutAuditSearch")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("seachStr", activity.getSearchStr())
                .params("trainingTypeId", getCurrentTrainType())
                .params("trainingSpeId", getCurrentDept())
                .params("doctorTypeId", getCurrentDcotorType())
                .params("sessionNumber", getCurrentGrade())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TrainUserListEntity>(mSwipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TrainUserListEntity> response) {
                        return response.body().doctorList;
                    }
                });
    }


    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) ((TrainOutDeptAdapter) adapter).getData().get(position);
        // Only type-0 entries are treated as DoctorListBean. Taps on any other item type do
        // nothing.
        if (item.getItemType() == 0) {
            // pos is stored before the dialog opens, so it points at this row even if the user
            // then cancels.
            pos = position;
            final TrainUserListEntity.DoctorListBean entity = (TrainUserListEntity.DoctorListBean) item;
            switch (view.getId()) {
                case R.id.tv_pass:
                    final String tb = "通过审核";
                    // Only the confirm button's listener is supplied. Confirming sends "Passed"
                    // for this row's processFlow; cancelling sends nothing.
                    DialogUtil.shoTipDialog(getActivity(), "提示", tb, "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            getExam(entity.processFlow,"Passed");
                        }
                    });
                    break;
                case R.id.tv_train_spe:
                    final String tbLose = "不通过审核";

                    // The tv_train_spe control sends "NotPassed" once confirmed.
                    DialogUtil.shoTipDialog(getActivity(), "提示", tbLose, "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            getExam(entity.processFlow,"NotPassed");
                        }
                    });



                    break;
            }

        }

    }


    /**
     * GETs the decision with the user's flow, the record's processFlow and the status value. On
     * success it toasts the returned resultType and calls onRefresh to reload the list.
     */
    private void getExam(String processFlow, String exam){
        OkGo.<BaseEntity>get(HttpConfig.BASEURL + "/kzr/temporaryOutAudit").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("processFlow", processFlow)
                .params("auditStatusId",exam)
                .execute(new DialogJsonCallback<BaseEntity>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(response.body().resultType);
                        onRefresh();
                    }
                });
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        if (pos == -1) return;
        // pos is the position stored at the last tap, and the cast assumes that position still
        // holds a doctor entry.
        final TrainUserListEntity.DoctorListBean entity = (TrainUserListEntity.DoctorListBean) adapter.getData().get(pos);
        // Fetches this doctor's remaining records, using the same filters and paging fields as the
        // list request.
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
                        List datas = response.body().datas;

                        if (datas == null || datas.size() == 0) {

                            // nothing left for this doctor: collapse its child rows, then drop the entry
                            adapter.collapse(pos);
                            getAdapter().getData().remove(pos);
                            getAdapter().notifyItemRemoved(pos);
                        } else {

                            // Collapsing first removes the old child rows, so expand redraws from
                            // the new list. For example, 5 children replaced by 3 records gives
                            // qty "3".
                            adapter.collapse(pos);
                            entity.qty = datas.size() + "";
                            List subItems = entity.getSubItems();
                            // getSubItems may return null, and a new list is used in that case.
                            if (subItems == null) {
                                subItems = new ArrayList<>();
                            }
                            // clear then addAll replaces the children in place when the entry
                            // already had a list.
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
        EventBus.getDefault().unregister(this);

    }
}
