/*
 * Fills a row in the latest-activity list with the same activity details as the evaluation list,
 * plus a sign-up button whose text and background follow the item's operation id. The button's
 * click goes through the adapter's child-click listener, and the attachment row and its dotted
 * line show only when a file name is present.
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

public class LatestExerciseAdapter extends BaseQuickAdapter<ExerciseEntity.DatasBean, BaseViewHolder> {
    private Context context;

    public LatestExerciseAdapter(Context context, List<ExerciseEntity.DatasBean> data) {
        super(R.layout.item_latest_exercise, data);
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
                .addOnClickListener(R.id.tv_sign);
        // TextUtils.isEmpty treats null and "" alike, so both hide the attachment row.
        if (TextUtils.isEmpty(item.fileName)) {
            helper.setGone(R.id.layout_attachment, false).setGone(R.id.dotted_line_attachment, false);
        } else {
            helper.setGone(R.id.layout_attachment, true)
                    .setText(R.id.tv_exercise_attachment, context.getString(R.string.view_attachment))
                    .setGone(R.id.dotted_line_attachment, true);
        }
        // Regiest-报名请选择  CannelRegiest-取消报名  其他-已报名
        if ("Regiest".equals(item.operId)) {
            // Both open states share one background and differ only in their label.
            helper.setText(R.id.tv_sign, context.getString(R.string.sign_up)).setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_sign);
        } else if ("CannelRegiest".equals(item.operId)) {
            helper.setText(R.id.tv_sign, context.getString(R.string.un_sign_up)).setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_sign);
        } else {
            // Every operation id other than "Regiest" and "CannelRegiest", null included, lands
            // here and shows the already-signed label with its own background.
            helper.setText(R.id.tv_sign, context.getString(R.string.has_sign_up)).setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_has_sign);
        }
    }
}
