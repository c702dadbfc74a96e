/*
 * Fills an activity row in the evaluation list with its name, speaker, type, time range, address
 * and description. It also sets up one action button whose label comes from the item and whose
 * background depends on the operation id. The button's click is registered with the adapter, so
 * the host handles it through the adapter's child-click listener. The attachment area appears only
 * when the item names a file.
 */
package com.pelvilia.CharacterClient.student.exercise.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.ExerciseEntity;
import com.pelvilia.CharacterClient.util.AlignTextUtil;

import java.util.List;

/**
 * 课程评价
 */
public class ExerciseEvaluateAdapter extends BaseQuickAdapter<ExerciseEntity.DatasBean, BaseViewHolder> {
    private Context context;

    public ExerciseEvaluateAdapter(Context context, List<ExerciseEntity.DatasBean> data) {
        super(R.layout.item_exercise_evaluate, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExerciseEntity.DatasBean item) {
        helper.setText(R.id.tv_exercise_title, item.activityName)
                .setText(R.id.tv_main_speaker, item.userName)
                .setText(R.id.tv_exercise_type, item.activityTypeName)
                .setText(R.id.tv_title_main_speaker, AlignTextUtil.alignStrWithColon("主讲人", 4))
                .setText(R.id.tv_exercise_time, context.getString(R.string.start_end_time, item.startTime, item.endTime))
                .setText(R.id.tv_exercise_address, item.activityAddress)
                .setText(R.id.tv_exercise_introduction, item.activityRemark)
                .setText(R.id.tv_evaluate, item.operName).addOnClickListener(R.id.tv_evaluate);
        // Each of the three known operation ids shows the button with its own background. Any
        // other id, including null, leaves the label set but makes the button invisible, so it
        // still takes its space in the row.
        if ("Evaluate".equals(item.operId)) {
            helper.setVisible(R.id.tv_evaluate, true);
            helper.setBackgroundRes(R.id.tv_evaluate, R.drawable.bg_exercise_to_evaluate);
        } else if ("ShowEvaluate".equals(item.operId)) {
            helper.setVisible(R.id.tv_evaluate, true);
            helper.setBackgroundRes(R.id.tv_evaluate, R.drawable.bg_exercise_show_evaluate);
        } else if ("CannelRegiest".equals(item.operId)) {
            helper.setVisible(R.id.tv_evaluate, true);
            helper.setBackgroundRes(R.id.tv_evaluate, R.drawable.bg_exercise_sign);
        } else {
            helper.setVisible(R.id.tv_evaluate, false);
        }
        // An empty or null file name hides both the attachment row and its dotted separator;
        // otherwise both are shown with a fixed view-attachment label.
        if (TextUtils.isEmpty(item.fileName)) {
            helper.setGone(R.id.layout_attachment, false).setGone(R.id.dotted_line_attachment, false);
        } else {
            helper.setGone(R.id.layout_attachment, true)
                    .setText(R.id.tv_exercise_attachment, context.getString(R.string.view_attachment))
                    .setGone(R.id.dotted_line_attachment, true);
        }
    }
}
