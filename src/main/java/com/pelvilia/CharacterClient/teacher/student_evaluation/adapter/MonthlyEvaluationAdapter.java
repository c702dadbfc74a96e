/*
 * Binds each monthly evaluation period to a list row, showing only its start and end time through
 * a formatted string resource.
 */
package com.pelvilia.CharacterClient.teacher.student_evaluation.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.MonthlyEvaluationEntity;

import java.util.List;

public class MonthlyEvaluationAdapter extends BaseQuickAdapter<MonthlyEvaluationEntity.EvalsBean, BaseViewHolder> {
    /**
     * Kept only to resolve the time-range string resource while binding rows.
     */
    private Context context;

    public MonthlyEvaluationAdapter(Context context, List<MonthlyEvaluationEntity.EvalsBean> data) {
        super(R.layout.item_monthly_evaluation, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, MonthlyEvaluationEntity.EvalsBean item) {
        // Both times are passed as format arguments to start_end_time, so their order must match
        // the resource's placeholders.
        helper.setText(R.id.tv_time, context.getString(R.string.start_end_time, item.startTime, item.endTime));

    }
}
