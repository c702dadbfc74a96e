/*
 * Shows the evaluation results of one activity as a paged list and lets the teacher toggle whether
 * a result counts. Each page is fetched with the search text and activity flow read from the host
 * ExerciseScoreActivity, which onAttach casts the context to. Tapping a row's save layout opens a
 * confirm dialog targeted at this fragment. The dialog's answer returns through onActivityResult,
 * which posts the flipped flag and, on success, patches that one row in place.
 */
package com.pelvilia.CharacterClient.teacher.exercise.fragment;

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
import com.pelvilia.CharacterClient.teacher.exercise.activity.ExerciseScoreActivity;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.ScoreDetailAdapter;
import com.pelvilia.CharacterClient.teacher.model.ScoreDetailEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * Description: 练习打分 -> 详情
 */
public class ScoreDetailFragment extends BaseRecycleViewFragment {
    /**
     * Request code that ties the confirm dialog's result back to this fragment in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_DIALOG = 1;
    private ExerciseScoreActivity activity;
    public static ScoreDetailFragment getInstance() {
        return new ScoreDetailFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that requestData and onActivityResult can read the search text and activity flow
        // from the host.
        activity = (ExerciseScoreActivity) context;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new ScoreDetailAdapter(getContext(), null);
    }

    @Override
    public void requestData(final int p, final SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        // Page p of size pageSize is requested; tag(this) marks the request with this fragment so
        // OkGo can cancel it by tag.
        OkGo.<ScoreDetailEntity>post(HttpConfig.BASEURL + "/teacher/activityEvalList").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("searchStr", activity.getSearchText())
                .params("activityFlow", activity.getActivityFlow())
                .params("pageSize", pageSize).params("pageIndex", p)
                .execute(new RecycleViewCallBack<ScoreDetailEntity>(refreshLayout, adapter, p, this) {
                    @Override
                    protected List getSuccessList(Response<ScoreDetailEntity> response) {
                        // The datas list of the response body supplies the rows for this page.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemChildClick(adapter, view, position);
        // The row's resultFlow, current isEffective and position are handed to the dialog, which
        // sends them back in its result intent.
        ScoreDetailEntity.DatasBean bean = (ScoreDetailEntity.DatasBean) adapter.getData().get(position);
        if (view.getId() == R.id.layout_save) {
            ExerciseConfirmDialog instance = ExerciseConfirmDialog.getInstance(bean.resultFlow, bean.isEffective, position);
            // Making this fragment the target routes the dialog's result to onActivityResult with
            // REQUEST_CODE_DIALOG.
            instance.setTargetFragment(this, REQUEST_CODE_DIALOG);
            instance.show(getFragmentManager(),TAG);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an intent there is no resultFlow or position to act on, so no request is sent.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_DIALOG) {
            final String resultFlow = data.getStringExtra("resultFlow");
            String isEffective = data.getStringExtra("isEffective");
            final int position = data.getIntExtra("position", -1);
            // The server is sent the opposite of the current flag: "Y" becomes "N", while "N" or
            // any other value, null included, becomes "Y".
            final String finalIsEffective = "Y".equals(isEffective) ? "N" : "Y";

            OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/effectiveResult").tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("roleId", SPUtil.getRoleId())
                    .params("activityFlow", activity.getActivityFlow())
                    .params("resultFlow", resultFlow)
                    .params("isEffective", finalIsEffective)
                    .execute(new DialogJsonCallback<BaseEntity>(getContext()) {
                        @Override
                        public void onSuccess(Response<BaseEntity> response) {
                            ToastUtil.showToast("修改成功！");
                            // The adapter is read from the fragment when the response arrives, and
                            // the row is found again by the position the dialog returned.
                            ScoreDetailAdapter recyAdapter = (ScoreDetailAdapter) ScoreDetailFragment.this.getAdapter();
                            ScoreDetailEntity.DatasBean datasBean = (ScoreDetailEntity.DatasBean) recyAdapter.getData().get(position);
                            // Writing the new flag into the local row and notifying only that
                            // position redraws it without reloading the page.
                            datasBean.isEffective = finalIsEffective;
                            recyAdapter.notifyItemChanged(position);
                        }
                    });
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_score_detail;
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }
}
