/*
 * Lets a user search students and open the monthly evaluation behind a record. The host must be
 * EvaluationQueryActivity, which supplies the search text; the training type, specialty, doctor
 * type and grade filters come from BaseSearchFragment. requestData sends these with the page index
 * and size to /kzr/evalStudentList, and the callback attaches each student's evals as sub items so
 * StudentEvaluationAdapter can expand them. Only record rows react to taps.
 */
package com.pelvilia.CharacterClient.head.evaluation.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseSearchFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.evaluation.activity.EvaluationQueryActivity;
import com.pelvilia.CharacterClient.head.evaluation.adapter.StudentEvaluationAdapter;
import com.pelvilia.CharacterClient.head.model.StudentEvaluationEntity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.activity.MonthlyEvaluationDetailActivity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/*
 *  评价查询页面
 * */
public class StudentEvaluationFragment extends BaseSearchFragment {
    private EvaluationQueryActivity activity;

    public static StudentEvaluationFragment getInstance() {
        return new StudentEvaluationFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any other host throws ClassCastException here, and requestData depends on
        // this field for the search text.
        activity = (EvaluationQueryActivity) context;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new StudentEvaluationAdapter(null);
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        // The parameter names, including seachStr, are sent exactly as written, so they must match
        // what the endpoint reads.
        OkGo.<StudentEvaluationEntity>post(HttpConfig.BASEURL + "/kzr/evalStudentList")
                .params("userFlow", SPUtil.getUserFlow())
                .params("seachStr", activity.getSearchStr())
                .params("trainingTypeId", getCurrentTrainType())
                .params("trainingSpeId", getCurrentDept())
                .params("doctorTypeId", getCurrentDcotorType())
                .params("sessionNumber", getCurrentGrade())//学员年级
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<StudentEvaluationEntity>(refreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<StudentEvaluationEntity> response) {
                        List<StudentEvaluationEntity.DatasBean> datas = response.body().datas;
                        // Only level-0 students are returned; their evals stay hidden as sub items
                        // until a row is expanded, so the initial list holds one row per student.
                        for (StudentEvaluationEntity.DatasBean data : datas) {
                            data.setSubItems(data.evals);
                        }
                        return datas;

                    }
                });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        // Student rows fall through without action because the adapter already toggles them; only
        // record rows, present once a student is expanded, open a detail.
        MultiItemEntity data = ((StudentEvaluationAdapter) getAdapter()).getData().get(position);
        if (data.getItemType() == StudentEvaluationAdapter.TYPE_LEVEL_1) {
            StudentEvaluationEntity.DatasBean.EvalsBean evalBean = (StudentEvaluationEntity.DatasBean.EvalsBean) data;
            // A record whose statusName equals this fixed pending label has no evaluation yet, so
            // a toast is shown and no detail opens.
            if ("待考评".equals(evalBean.statusName)) {
                ToastUtil.showToast("带教老师暂未考评");
                return;
            }
            //跳转到评价详情
            MonthlyEvaluationDetailActivity.startActivityForResult(getActivity(), evalBean.doctorFlow, evalBean.recordFlow, evalBean.evalMonth, evalBean.processFlow);
        }
    }

    /**
     * Dividers are turned off for this list.
     */
    @Override
    public boolean isSetDivider() {
        return false;
    }
}
