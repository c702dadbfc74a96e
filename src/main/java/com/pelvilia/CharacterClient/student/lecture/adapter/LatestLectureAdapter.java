/*
 * Binds upcoming lectures to rows with the same detail fields as the history list. Each row also
 * has a sign-up button whose text and background follow the row's registration operId, and a type
 * icon picked from the type name.
 */
package com.pelvilia.CharacterClient.student.lecture.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.LectureEntity;
import com.pelvilia.CharacterClient.util.AlignTextUtil;

import java.util.List;

public class LatestLectureAdapter extends BaseQuickAdapter<LectureEntity.DataBean, BaseViewHolder> {

    private Context context;

    public LatestLectureAdapter(Context context, List<LectureEntity.DataBean> list) {
        super(R.layout.item_latest_lecture, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LectureEntity.DataBean item) {
        // The speaker label is built through AlignTextUtil with a width of 4 rather than set as
        // plain text, the same as in the history rows.
        helper.setText(R.id.tv_lecture_title, item.lectureContent)
                .setText(R.id.tv_main_speaker, item.lectureTeacherName)
                .setText(R.id.tv_title_main_speaker, AlignTextUtil.alignStrWithColon("主讲人", 4))
                .setText(R.id.tv_lecture_time, context.getString(R.string.lecture_start_end_time, item.lectureTrainDate, item.lectureStartTime, item.lectureEndTime))
                .setText(R.id.tv_lecture_address, item.lectureTrainPlace)
                .setText(R.id.tv_comment, item.lectureDesc)
                .addOnClickListener(R.id.tv_sign);
        //报名状态
        if ("IsSign".equals(item.operId)) {
            // IsSign shows the already-signed-up label on its own background; NoScan and any other
            // operId share the bg_exercise_sign background but differ in label.
            helper.setText(R.id.tv_sign, context.getString(R.string.has_sign_up))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_has_sign);
        } else if ("NoScan".equals(item.operId)) {
            helper.setText(R.id.tv_sign, context.getString(R.string.un_sign_up))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_sign);
        } else {
            // Every branch sets both text and background, so a recycled row never keeps the
            // previous lecture's state; unlike the history list, this button is never hidden.
            helper.setText(R.id.tv_sign, context.getString(R.string.sign_up))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_sign);
        }

        if ("理论".equals(item.lectureTypeName)) {
            helper.setImageResource(R.id.iv_type, R.drawable.ic_ll);
        } else {
            helper.setImageResource(R.id.iv_type, R.drawable.ic_sy);
        }
    }
}
