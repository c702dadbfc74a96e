/*
 * Lists the teaching activities that are up for evaluation for the current user, page by page
 * through the base list fragment, and lets the user view, submit or withdraw from them.
 * requestData posts /findActivityList filtered by the department chosen in the host
 * TeachingExerciseActivity, and each response rebuilds depts with an extra first entry. A tap
 * either starts EvaluateActivity for a fixed set of activity types or loads details from
 * /showDocEval into EvaluateDialogFragment, whose answers come back through onActivityResult and
 * are posted to /saveEvalInfo. The tapped position is kept in currentPosition so that a successful
 * save, or a MsgEvent whose msg is "EvaluateActivity", flips only that row to ShowEvaluate.
 */
package com.pelvilia.CharacterClient.student.exercise.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.exercise.activity.EvaluateActivity;
import com.pelvilia.CharacterClient.student.exercise.activity.TeachingExerciseActivity;
import com.pelvilia.CharacterClient.student.exercise.adapter.ExerciseEvaluateAdapter;
import com.pelvilia.CharacterClient.student.model.EvaluateDetailEntity;
import com.pelvilia.CharacterClient.student.model.ExerciseEntity;
import com.pelvilia.CharacterClient.teacher.examinedata.event.MsgEvent;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 通知实践，主要针对评价功能
 */
public class ExerciseEvaluateFragment extends BaseRecycleViewFragment {
	// 记录点击评价的item位置，评价返回后仅需更新该item，无需刷新整个列表
    private int currentPosition = -1;
    /**
     * Department choices rebuilt on each successful load; index 0 is the inserted entry with an
     * empty deptFlow, which is why host position 0 is sent as isCurrent=Y. Null until the first
     * response arrives.
     */
    public List<ExerciseEntity.DeptsBean> depts;
    private String operIdMark;// 根据operId来判断当前item所处的状态（显示/查看评价）
    /**
     * Passed to setTargetFragment so the dialog's result reaches onActivityResult here and leads
     * to submit.
     */
    public static final int REQUEST_CODE_EVALUATE = 1;
    /**
     * Holds the most recently shown dialog so submit can dismiss it after a successful save.
     */
    private EvaluateDialogFragment evaluateDialogFragment;

	public static ExerciseEvaluateFragment getInstance() {
		return new ExerciseEvaluateFragment();
	}

    @Override
    public void initViews(View v) {
        super.initViews(v);
        // Needed for onMsgEvent to receive events; undone in onDestroy.
        EventBus.getDefault().register(this);
    }
	
	@Override
    public boolean isSetDivider() {
        return false;
    }

	@Override
	public BaseQuickAdapter setAdapter() {
		return new ExerciseEvaluateAdapter(getContext(), null);
	}

	@Override
	public void requestData(final int pageIndex,
							final SwipeRefreshLayout refreshLayout,
                            final BaseQuickAdapter mAdapter) {
		// Example: host position 0 sends isCurrent=Y and depts.get(0).deptFlow, which is "" (also
		// "" while depts is null); position 2 sends isCurrent=N and depts.get(2).deptFlow from the
		// list built by the previous response.
		OkGo.<ExerciseEntity>post(HttpConfig.BASEURL + "/findActivityList")
				.params("userFlow", SPUtil.getUserFlow())
				.params("typeId", "isEval")
				.params("isCurrent", ((TeachingExerciseActivity)getActivity()).typeCurrentPosRight == 0? "Y":"N")
				.params("deptFlow", depts ==null ? "" : depts.get(
						((TeachingExerciseActivity) getActivity()).typeCurrentPosRight).deptFlow)
				.params("pageIndex", pageIndex)
				.params("pageSize", pageSize)
				.tag(this)
                .execute(new RecycleViewCallBack<ExerciseEntity>
                		(refreshLayout, mAdapter,pageIndex, this){
					@Override
					protected List getSuccessList(Response<ExerciseEntity> response) {
						// The server's list gets one entry prepended, so the host's positions line
						// up with it shifted by one; a response without depts sets it back to
						// null.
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
	 * 评价
	 */
	@Override
	public void onItemChildClick(BaseQuickAdapter mAdapter,
								 View view, final int position) {
		// The Intent is built for every tap but only started for the seven activity types listed
		// below.
		final ExerciseEntity.DatasBean datasBean =
				((ExerciseEvaluateAdapter) mAdapter).getData().get(position);
		Intent intent = new Intent(getActivity(), EvaluateActivity.class);
        String activityTypeName = datasBean.activityTypeName;
        switch (view.getId()) {
			case R.id.tv_evaluate://评价
				// Both operId branches send the same seven activity types to EvaluateActivity and
				// differ only in hasSubmit (false to view, true to evaluate); other types use the
				// dialog.
				if ("ShowEvaluate".equals(datasBean.operId)) {//查看评价
					if ("入院教育".equals(activityTypeName)
							|| "教学病例讨论".equals(activityTypeName) //不提交，扔进外层评价页面
							|| "入轮转科室教育".equals(activityTypeName)
							|| "临床文献研读会".equals(activityTypeName)
							|| "教学阅片".equals(activityTypeName)
							|| "门诊教学".equals(activityTypeName)
							|| "入专业基地教育".equals(activityTypeName)){
                        // Remembered so onMsgEvent can update this row when the evaluation comes
                        // back.
                        operIdMark = datasBean.operId;
                        currentPosition = position;
						intent.putExtra("resultFlow",datasBean.resultFlow);
						intent.putExtra("activityTypeName",datasBean.activityTypeName);
						intent.putExtra("hasSubmit", false);
						startActivity(intent);
					} else {
                    	// Read-only dialog: hasSubmit is false and currentPosition is left
                    	// unchanged.
                    	showEvaluateDetail(datasBean.resultFlow,false);
					}

				} else if ("Evaluate".equals(datasBean.operId)) {//显示评价
					//入院教育
					//教学病例讨论
					if ("入院教育".equals(activityTypeName)
							|| "教学病例讨论".equals(activityTypeName)//评价内容提交
							|| "入轮转科室教育".equals(activityTypeName)
							|| "临床文献研读会".equals(activityTypeName)
							|| "教学阅片".equals(activityTypeName)
							|| "门诊教学".equals(activityTypeName)
							|| "入专业基地教育".equals(activityTypeName)){
                        operIdMark = datasBean.operId;
                        currentPosition = position;
						intent.putExtra("resultFlow",datasBean.resultFlow);
						intent.putExtra("activityTypeName",datasBean.activityTypeName);
						intent.putExtra("hasSubmit", true);
						startActivity(intent);
					} else {
                        // Stored before the asynchronous detail request so submit's success
                        // handler can mark this row.
                        currentPosition = position;
                        showEvaluateDetail(datasBean.resultFlow,true);
					}
				} else if ("CannelRegiest".equals(datasBean.operId)) {//取消报名
					// After withdrawing, the whole list is reloaded through onRefresh instead of
					// editing the row.
					OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/cannelRegiest")
							.params("userFlow", SPUtil.getUserFlow())
							.params("activityFlow", datasBean.activityFlow)
							.tag(this)
							.execute(new DialogJsonCallback<BaseEntity>(getContext()) {
								@Override
								public void onSuccess(Response<BaseEntity> response) {
									ToastUtil.showToast("取消报名成功");
									onRefresh();
								}
							});
				}
				break;
		}
	}

	/**
	 * 显示评价详情
     */
	private void showEvaluateDetail(final String resultFlow,final boolean hasSubmit) {
		 // The dialog opens only once this response arrives, from the success handler.
		 OkGo.<EvaluateDetailEntity>post(HttpConfig.BASEURL + "/showDocEval")
		 .params("userFlow", SPUtil.getUserFlow())
		 .params("resultFlow", resultFlow)
		 .tag(this)
		 .execute(new DialogJsonCallback<EvaluateDetailEntity>(getContext()) {
			@Override
			public void onSuccess(Response<EvaluateDetailEntity> response) {
				showEvaluateDetailDialog(response, resultFlow, hasSubmit);
			}
		});
	}

	/**
	 * 显示评价详情dialog
	 */
	private void showEvaluateDetailDialog(Response<EvaluateDetailEntity> response, final String resultFlow,final boolean hasSubmit) {
		ArrayList<EvaluateDetailEntity.DatasBean> datas = (ArrayList<EvaluateDetailEntity.DatasBean>) response.body().datas;
		// A null or empty item list shows no dialog, so the tap has no visible effect.
		if (datas != null && datas.size() != 0) {
			evaluateDialogFragment = EvaluateDialogFragment.getInstance(datas,resultFlow,hasSubmit);
			// Makes the dialog's result arrive at this fragment's onActivityResult with
			// REQUEST_CODE_EVALUATE.
			evaluateDialogFragment.setTargetFragment(this,REQUEST_CODE_EVALUATE);
			evaluateDialogFragment.show(getActivity().getSupportFragmentManager(), TAG);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; any non-null data with this request code leads to a submit.
		switch (requestCode) {
			case REQUEST_CODE_EVALUATE:
				if (data != null) {
					submit(data.getStringExtra("resultFlow"), data.getStringExtra("evaluateStr"));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 提交评价
     */
	private void submit(final String resultFlow, String evaluateStr) {
		// Only the success handler is overridden here; it updates the stored row and then closes
		// the dialog.
		OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/saveEvalInfo")
				.params("userFlow", SPUtil.getUserFlow())
				.params("resultFlow", resultFlow)
				.params("evals", evaluateStr)
				.tag(this)
				.execute(new DialogJsonCallback<BaseEntity>(getContext()) {
					@Override
					public void onSuccess(Response<BaseEntity> response) {
						// -1 means no row has been stored since the fragment was created.
						if (currentPosition != -1) {
							ExerciseEvaluateAdapter adapter = (ExerciseEvaluateAdapter) getAdapter();
							ExerciseEntity.DatasBean datasBean = adapter.getData().get(currentPosition);
							if (!"ShowEvaluate".equals(datasBean.operId)) {//说明不是由查看评价转的评价
								datasBean.operId = "ShowEvaluate";
								datasBean.operName = "查看评价";
								adapter.notifyItemChanged(currentPosition);//只刷新改变item
							}
						}
						dismissEvaluateDetailDialog();//提交成功后关闭窗口
					}
				});
	}

	/**
	 * 关闭详情dialog
	 */
	private void dismissEvaluateDetailDialog() {
		// Null until a detail dialog has been shown.
		if (evaluateDialogFragment != null)
			evaluateDialogFragment.dismiss();
	}


	/**
	 * 接收EventBus通知
     */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMsgEvent(MsgEvent msgEvent) {
		// Performs the same single-row update as submit's success handler; ThreadMode.MAIN
		// delivers it on the main thread, where the adapter can be changed.
		if ("EvaluateActivity".equals(msgEvent.msg)) {
			if (currentPosition != -1) {
				ExerciseEvaluateAdapter adapter = (ExerciseEvaluateAdapter) getAdapter();
				ExerciseEntity.DatasBean datasBean = adapter.getData().get(currentPosition);
				if (!"ShowEvaluate".equals(datasBean.operId)) {//说明不是由查看评价转的评价
					datasBean.operId = "ShowEvaluate";
					datasBean.operName = "查看评价";
					adapter.notifyItemChanged(currentPosition);//只刷新改变item
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends delivery of MsgEvent after destruction, pairing with the register call in
		// initViews.
		EventBus.getDefault().unregister(this);
	}
}
