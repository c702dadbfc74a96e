/*
 * Binds past lectures to rows showing the title, speaker, time span, place and description. Each
 * row also has an action button whose label, background and visibility follow the row's operId,
 * and a type icon chosen from its type name.
 */
package com.pelvilia.CharacterClient.student.lecture.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.LectureEntity;
import com.pelvilia.CharacterClient.util.AlignTextUtil;

import java.util.List;

public class HistoryLectureAdapter extends BaseQuickAdapter<LectureEntity.DataBean, BaseViewHolder> {

    private Context context;

    public HistoryLectureAdapter(Context context, List<LectureEntity.DataBean> list) {
        super(R.layout.item_history_lecture, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LectureEntity.DataBean item) {
        // The tv_sign click is registered on every row and is delivered to the item child click
        // listener that the host sets on the adapter.
        helper.setText(R.id.tv_lecture_title, item.lectureContent)
                .setText(R.id.tv_main_speaker, item.lectureTeacherName)
                .setText(R.id.tv_title_main_speaker, AlignTextUtil.alignStrWithColon("主讲人", 4))
                .setText(R.id.tv_lecture_time, context.getString(R.string.lecture_start_end_time, item.lectureTrainDate, item.lectureStartTime, item.lectureEndTime))
                .setText(R.id.tv_lecture_address, item.lectureTrainPlace)
                .setText(R.id.tv_comment, item.lectureDesc)
                .addOnClickListener(R.id.tv_sign);
        //是否可评价
        if ("ShowLecture".equals(item.operId)) {
            helper.setText(R.id.tv_sign, context.getString(R.string.view_lecture_evaluate))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_show_evaluate)
                    .setVisible(R.id.tv_sign, true);
        } else if ("Evaluate".equals(item.operId)) {
            helper.setText(R.id.tv_sign, context.getString(R.string.lecture_evaluate))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_has_sign)
                    .setVisible(R.id.tv_sign, true);
        } else {
            // Any operId other than ShowLecture or Evaluate hides the button; the visible branches
            // set it back explicitly because a recycled row may arrive hidden.
            helper.setVisible(R.id.tv_sign, false);
        }

        // Only a type name exactly equal to "理论" gets the ic_ll icon; every other name, including
        // null, falls back to ic_sy.
        if ("理论".equals(item.lectureTypeName)) {
            helper.setImageResource(R.id.iv_type, R.drawable.ic_ll);
        } else {
            helper.setImageResource(R.id.iv_type, R.drawable.ic_sy);
        }
    }
}
