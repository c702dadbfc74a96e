/*
 * Shows one row per entry with its docName and gradeScore in item_dept_evaluation_detail; no other
 * field is displayed.
 */
package com.pelvilia.CharacterClient.head.evaluation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.TotalEvaluationEntity;

import java.util.List;

public class TotalEvaluationAdapter extends BaseQuickAdapter<TotalEvaluationEntity.DatasBean, BaseViewHolder> {

    public TotalEvaluationAdapter( List<TotalEvaluationEntity.DatasBean> data) {
        super(R.layout.item_dept_evaluation_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalEvaluationEntity.DatasBean item) {
        helper.setText(R.id.tv_student_name,item.docName)
        .setText(R.id.tv_evaluate_score,item.gradeScore);
    }
}
