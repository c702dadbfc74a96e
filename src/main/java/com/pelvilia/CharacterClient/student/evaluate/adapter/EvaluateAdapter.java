/*
 * Binds each DeptsBean row of the evaluation list, showing the department name, rotation dates,
 * teacher, head and both scores. It registers the two evaluate buttons as child clicks, which
 * EvaluateActivity handles in onItemChildClick.
 */
package com.pelvilia.CharacterClient.student.evaluate.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.EvaluateEntity;
import com.pelvilia.CharacterClient.util.AlignTextUtil;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateEntity.DeptsBean, BaseViewHolder> {

    private Context context;

    public EvaluateAdapter(Context context, List<EvaluateEntity.DeptsBean> data) {
        super(R.layout.item_evaluate, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateEntity.DeptsBean item) {
        // The date line comes from the start_end_time format string filled with startDate and
        // endDate, which is why the adapter keeps a Context. The head's label comes from
        // AlignTextUtil.alignStrWithColon with width 4.
        helper.setText(R.id.tv_department, item.subDeptName)
                .setText(R.id.tv_start_end_time, context.getString(R.string.start_end_time, item.startDate, item.endDate))
                .setText(R.id.tv_teacher, item.teacherName)
                .setText(R.id.tv_head, item.headName)
                .setText(R.id.tv_teacher_score, item.teacherScore)
                .setText(R.id.tv_department_score, item.deptScore)
                .addOnClickListener(R.id.tv_evaluate_teacher)
                .addOnClickListener(R.id.tv_evaluate_department)
                .setText(R.id.title_head, AlignTextUtil.alignStrWithColon("科主任", 4));
    }
}
