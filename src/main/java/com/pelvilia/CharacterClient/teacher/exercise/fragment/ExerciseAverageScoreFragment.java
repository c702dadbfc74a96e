/*
 * Shows average evaluation scores for one activity in a single list with no paging. The host
 * ExerciseScoreActivity, captured in onAttach, supplies the activity flow for the request. The
 * success callback then replaces the adapter's data and ends loading more.
 */
package com.pelvilia.CharacterClient.teacher.exercise.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.exercise.activity.ExerciseScoreActivity;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.AverageScoreAdapter;
import com.pelvilia.CharacterClient.teacher.model.AverageScoreEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ExerciseAverageScoreFragment extends BaseRecycleViewFragment {

    private ExerciseScoreActivity activity;

    public static ExerciseAverageScoreFragment getInstance() {
        ExerciseAverageScoreFragment fragment = new ExerciseAverageScoreFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so requestData can read getActivityFlow; a host of another type throws
        // ClassCastException.
        this.activity = (ExerciseScoreActivity) context;

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        AverageScoreAdapter adapter = new AverageScoreAdapter(null);
        return adapter;
    }

    @Override
    public void requestData(int page, SwipeRefreshLayout swipe_refresh, BaseQuickAdapter adapter) {
		// No page parameters are sent, so every call loads the whole result whatever page is
		// passed.
		OkGo.<AverageScoreEntity>post(HttpConfig.BASEURL +"/teacher/activityEval")
			.params("userFlow", SPUtil.getUserFlow())
			.params("roleId",SPUtil.getRoleId())
			.params("activityFlow", activity.getActivityFlow())
			.tag(this)
			.execute(new RecycleViewCallBack<AverageScoreEntity>(swipe_refresh,adapter,page,this) {
				@Override
				public void onSuccess(Response<AverageScoreEntity> response) {
					// Overrides RecycleViewCallBack's success handling: setNewData replaces the
					// rows instead of appending, then loadMoreEnd(true) ends load-more and hides
					// its end view.
					getAdapter().setNewData(response.body().datas);
					getAdapter().loadMoreEnd(true);
				}
			});
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }
}
