/*
 * Lists one teacher's per-student grades; each cell shows the student name through the colon
 * format and the score through with_score. Tapping a cell opens EvaluationDetailActivity with that
 * grade's recFlow and the fixed "TeacherGrade" label.
 */
package com.pelvilia.CharacterClient.head.evaluation.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.evaluation.activity.EvaluationDetailActivity;
import com.pelvilia.CharacterClient.head.model.TeacherEvaluationEntity;

import java.util.List;

public class StudentScoreAdapter extends BaseQuickAdapter<TeacherEvaluationEntity.DatasBean.GradeListBean, BaseViewHolder> {
    /**
     * Used both to format the two string resources and to start the detail activity.
     */
    private Context context;

    public StudentScoreAdapter(Context context, List<TeacherEvaluationEntity.DatasBean.GradeListBean> data) {
        super(R.layout.item_student_score, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeacherEvaluationEntity.DatasBean.GradeListBean item) {
        helper.setText(R.id.tv_name, context.getString(R.string.colon, item.docName))
                .setText(R.id.tv_score, context.getString(R.string.with_score, item.gradeScore));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is final so this click handler can read its recFlow after convert
                // returns.
                EvaluationDetailActivity.startActivity(context, item.recFlow, "TeacherGrade");
            }
        });
    }
}
