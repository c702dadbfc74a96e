/*
 * Lists teachers with their averages under a fixed header, paged by pageIndex and pageSize and
 * filtered by the host's search text sent as teaName. The host must be EvaluationQueryActivity,
 * since onAttach casts to it and requestData reads its search string. Each returned DatasBean also
 * carries the gradeList that TeacherEvaluationAdapter shows in its nested grid.
 */
package com.pelvilia.CharacterClient.head.evaluation.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.evaluation.activity.EvaluationQueryActivity;
import com.pelvilia.CharacterClient.head.evaluation.adapter.TeacherEvaluationAdapter;
import com.pelvilia.CharacterClient.head.model.TeacherEvaluationEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/*
 *  评价查询页面
 * */
public class TeacherEvaluationFragment extends BaseRecycleViewFragment {
    private EvaluationQueryActivity activity;
    private View headerView;

    public static TeacherEvaluationFragment getInstance() {
        return new TeacherEvaluationFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host makes this cast throw ClassCastException.
        activity = (EvaluationQueryActivity) context;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        TeacherEvaluationAdapter adapter = new TeacherEvaluationAdapter(getContext(), null);
        headerView = View.inflate(getContext(), R.layout.header_teacher_evaluation, null);
        // This header shifts every teacher row down by one adapter position, which is why
        // TeacherEvaluationAdapter's serial numbers start at 1.
        adapter.addHeaderView(headerView);
        return adapter;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<TeacherEvaluationEntity>post(HttpConfig.BASEURL + "/kzr/teacherGradeList")
                .params("userFlow", SPUtil.getUserFlow())
                .params("teaName", activity.getSearchStr())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TeacherEvaluationEntity>(refreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TeacherEvaluationEntity> response) {
                        // The data list is handed over as is; expansion state lives on each
                        // DatasBean, so a fresh page starts with rows collapsed unless the
                        // response sets the flag.
                        return response.body().datas;
                    }
                });

    }




}
