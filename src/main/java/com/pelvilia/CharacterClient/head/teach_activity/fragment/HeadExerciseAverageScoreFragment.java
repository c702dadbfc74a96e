/*
 * Lists average evaluation scores for the activity whose flow the hosting
 * HeadTeachActivityScoreActivity supplies. The request sends no paging values, so a single
 * response fills the whole list and load-more is ended at once.
 */
package com.pelvilia.CharacterClient.head.teach_activity.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.teach_activity.HeadTeachActivityScoreActivity;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.AverageScoreAdapter;
import com.pelvilia.CharacterClient.teacher.model.AverageScoreEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class HeadExerciseAverageScoreFragment extends BaseRecycleViewFragment {
    private HeadTeachActivityScoreActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be HeadTeachActivityScoreActivity. Any other host throws
        // ClassCastException on attach, and requestData needs this reference for the activity
        // flow.
        activity= (HeadTeachActivityScoreActivity) context;
    }

    public static HeadExerciseAverageScoreFragment getInstance(){
        return  new HeadExerciseAverageScoreFragment();
    }
    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new AverageScoreAdapter(null);
    }

    @Override
    public void requestData(final int pageIndex, SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<AverageScoreEntity>post(HttpConfig.BASEURL + "/kzr/activityEval")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activity.getActivityFlow())
                .tag(this)
                .execute(new RecycleViewCallBack<AverageScoreEntity>(swipeRefreshLayout, adapter, pageIndex, this) {

                    @Override
                    public void onSuccess(Response<AverageScoreEntity> response) {
                        getAdapter().setNewData(response.body().datas);
                        getAdapter().loadMoreEnd(true);

                    }
                });
    }

}
