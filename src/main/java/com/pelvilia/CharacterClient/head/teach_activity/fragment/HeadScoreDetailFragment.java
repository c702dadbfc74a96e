/*
 * Pages through one activity's evaluation results, filtered by the search text and activity flow
 * taken from the hosting HeadTeachActivityScoreActivity. Tapping a row's save area opens
 * ExerciseConfirmDialog with this fragment as its target. The dialog's result returns through
 * onActivityResult, which sends the opposite isEffective value to the server. On success it
 * updates that single row in place.
 */
package com.pelvilia.CharacterClient.head.teach_activity.fragment;

import android.content.Context;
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
import com.pelvilia.CharacterClient.head.teach_activity.HeadTeachActivityScoreActivity;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.ScoreDetailAdapter;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.ExerciseConfirmDialog;
import com.pelvilia.CharacterClient.teacher.model.ScoreDetailEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HeadScoreDetailFragment extends BaseRecycleViewFragment {


    private HeadTeachActivityScoreActivity activity;
    /**
     * This request code is given to the confirm dialog through setTargetFragment. onActivityResult
     * checks it to recognise the dialog's result.
     */
    private static final int REQUEST_CODE_DIALOG = 1;

    public static HeadScoreDetailFragment getInstance() {
        return new HeadScoreDetailFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_score_detail;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both server calls read the activity flow from this activity, and the list request also
        // reads the search text. The host must be HeadTeachActivityScoreActivity or this cast
        // throws.
        activity = (HeadTeachActivityScoreActivity) context;
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new ScoreDetailAdapter(getContext(), null);
    }

    @Override
    public void requestData(final int pageIndex, SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // The search text is read each time a page is requested, so a refresh uses whatever text
        // the activity holds at that moment.
        OkGo.<ScoreDetailEntity>post(HttpConfig.BASEURL + "/kzr/activityEvalList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("searchStr", activity.getSearchText())
                .params("activityFlow", activity.getActivityFlow())
                .params("pageSize", pageSize)
                .params("pageIndex", pageIndex)
                .execute(new RecycleViewCallBack<ScoreDetailEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ScoreDetailEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemChildClick(adapter, view, position);
        final ScoreDetailEntity.DatasBean scoreDetailEntity = (ScoreDetailEntity.DatasBean) ((ScoreDetailAdapter) adapter).getData().get(position);
        switch (view.getId()) {
            case R.id.layout_save:
                // The dialog gets the row's result flow, current flag and position.
                // onActivityResult later reads them as the "resultFlow", "isEffective" and
                // "position" extras.
                final ExerciseConfirmDialog exerciseConfirmDialog = ExerciseConfirmDialog.getInstance(scoreDetailEntity.resultFlow, scoreDetailEntity.isEffective, position);
                exerciseConfirmDialog.setTargetFragment(this, REQUEST_CODE_DIALOG);
                exerciseConfirmDialog.show(getFragmentManager(), TAG);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any resultCode passes. The update needs only a non-null Intent and the matching request
        // code.
        if (data != null && requestCode == REQUEST_CODE_DIALOG) {
            final String resultFlow = data.getStringExtra("resultFlow");
            String isEffective = data.getStringExtra("isEffective");
            final int position = data.getIntExtra("position", -1);
            // Toggle the effective flag
            final String finalIsEffective;
            // Only "Y" becomes "N". Any other value, including "N" or null, becomes "Y".
            if ("Y".equals(isEffective)) {
                finalIsEffective = "N";
            } else {
                finalIsEffective = "Y";
            }
            OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/kzr/effectiveResult")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("roleId", SPUtil.getRoleId())
                    .params("activityFlow", activity.getActivityFlow())
                    .params("resultFlow", resultFlow)
                    .params("isEffective", finalIsEffective)
                    .execute(new DialogJsonCallback<BaseEntity>(getContext()) {
                        @Override
                        public void onSuccess(Response<BaseEntity> response) {
                            ToastUtil.showToast("修改成功！");
                            ScoreDetailAdapter adapter = (ScoreDetailAdapter) getAdapter();
                            ((ScoreDetailEntity.DatasBean) adapter.getData().get(position)).isEffective = finalIsEffective;
                            adapter.notifyItemChanged(position);
                        }
                    });
        }
    }

}
