/*
 * Lists the newest teaching activities for the current user and lets them sign up or withdraw from
 * each one. requestData posts /findActivityList with typeId "isNew", filtered by the department
 * position typeCurrentPosLeft in the host TeachingExerciseActivity, and rebuilds depts with an
 * added first entry the same way on every successful page. A tap on tv_sign shows a confirmation
 * dialog, then posts /joinActivity or /cannelRegiest depending on the row's operId. On success the
 * row's operId toggles between "Regiest" and "CannelRegiest" and only that row is redrawn, so the
 * button switches without reloading the list.
 */
package com.pelvilia.CharacterClient.student.exercise.fragment;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.exercise.activity.TeachingExerciseActivity;
import com.pelvilia.CharacterClient.student.exercise.adapter.LatestExerciseAdapter;
import com.pelvilia.CharacterClient.student.model.ExerciseEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * @description: 最新实践
 */
public class LatestExerciseFragment extends BaseRecycleViewFragment{
    /**
     * Department choices from the last response with an entry at index 0 whose deptFlow is empty;
     * null before the first response or when the server omits them.
     */
    public List<ExerciseEntity.DeptsBean> depts;

    public static LatestExerciseFragment getInstance() {
        return new LatestExerciseFragment();
    }
    
    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new LatestExerciseAdapter(getContext(), null);
    }

    @Override
    public void requestData(final int pageIndex,
                            final SwipeRefreshLayout refreshLayout,
                            final BaseQuickAdapter mAdapter) {
        // Example: left position 0 sends isCurrent=Y and an empty deptFlow; position 1 sends
        // isCurrent=N and the deptFlow of the first department the server returned, since the
        // inserted entry shifts the list by one.
        OkGo.<ExerciseEntity>post(HttpConfig.BASEURL + "/findActivityList")
                .params("userFlow", SPUtil.getUserFlow())
                .params("typeId", "isNew")
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .params("isCurrent", ((TeachingExerciseActivity)getActivity()).typeCurrentPosLeft == 0? "Y":"N")
                .params("deptFlow", depts ==null ? "" : depts.get(
                        ((TeachingExerciseActivity) getActivity()).typeCurrentPosLeft).deptFlow)
                .tag(this)
                .execute(new RecycleViewCallBack<ExerciseEntity>
                		(refreshLayout, mAdapter,pageIndex, this){
					@Override
					protected List getSuccessList(Response<ExerciseEntity> response) {
						// Inserting at index 0 is what keeps the host's position 0 meaning the
						// current rotation department.
						depts = response.body().depts;
						if (depts != null) {
							ExerciseEntity.DeptsBean deptsBean = new ExerciseEntity.DeptsBean();
							deptsBean.deptFlow = "";
							deptsBean.deptName = "当前轮转科室";
							depts.add(0,deptsBean);
						}
						return response.body().datas;
					}
				});
    }

    /**
     * 报名或取消报名
     */
    @Override
    public void onItemChildClick(final BaseQuickAdapter mAdapter, View view,
                           final int position) {
        // The row is captured as final so the dialog and network callbacks can update it later.
        final ExerciseEntity.DatasBean datasBean = ((LatestExerciseAdapter)mAdapter).getData().get(position);
        switch (view.getId()) {
            case R.id.tv_sign://报名或取消报名
                if ("Regiest".equals(datasBean.operId)) {//说明可以报名
                    // The request runs from the listener passed to DialogUtil.shoTipDialog; which
                    // button calls it is decided there, and the which argument is not checked
                    // here.
                    DialogUtil.shoTipDialog(getActivity(), "教学活动", "确定报名吗 ?", "确定","取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/joinActivity")
                                            .params("userFlow", SPUtil.getUserFlow())
                                            .params("activityFlow", datasBean.activityFlow)
                                            .tag(this)
                                            .execute(new DialogJsonCallback<BaseEntity>(getContext()) {
                                                @Override
                                                public void onSuccess(Response<BaseEntity> response) {
                                                    ToastUtil.showToast(R.string.sign_up_success);
                                                    // Only operId is changed; redrawing the row lets the
                                                    // adapter show the withdraw action.
                                                    datasBean.operId = "CannelRegiest";//更改状态
                                                    mAdapter.notifyItemChanged(position);
                                                }
                                            });
                                }
                            });
                } else if ("CannelRegiest".equals(datasBean.operId)) {//说明已报名可以取消报名
                    // Same flow as signing up, in reverse: confirm, post /cannelRegiest, then
                    // restore operId to "Regiest".
                    DialogUtil.shoTipDialog(getActivity(), "教学活动", "要取消报名吗 ?", "确定","取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/cannelRegiest")
                                            .params("userFlow", SPUtil.getUserFlow())
                                            .params("activityFlow", datasBean.activityFlow)
                                            .tag(this)
                                            .execute(new DialogJsonCallback<BaseEntity>(getContext()) {
                                                @Override
                                                public void onSuccess(Response<BaseEntity> response) {
                                                    ToastUtil.showToast("取消报名成功");
                                                    // Restoring "Regiest" lets the user sign up again
                                                    // from the same row without a reload.
                                                    datasBean.operId = "Regiest";//更改状态
                                                    mAdapter.notifyItemChanged(position);
                                                }
                                            });
                                }
                            });
                }
                // Taps on other child views and rows with any other operId do nothing.
                break;
        }
    }
}
