/*
 * Binds each yearly exam entry to an item_yeartest row: a year label, the score, an action view
 * tv_error and a status icon view_state. The branches are checked in order: not started, then
 * ended, otherwise open. A click listener is registered only for open exams, and that click is
 * what YearTestActivity.onItemChildClick receives.
 */
package com.pelvilia.CharacterClient.student.year_test.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.YearTestEntity;

import java.util.List;

public class YearTestAdapter extends BaseQuickAdapter<YearTestEntity.YearTestBean, BaseViewHolder> {

    public YearTestAdapter(List<YearTestEntity.YearTestBean> data) {
        super(R.layout.item_yeartest, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YearTestEntity.YearTestBean item) {
        // The year gets the suffix "年度" (year), so 2019 becomes "2019年度".
        helper.setText(R.id.tv_dept_name, item.assessmentYear + "年度")
                .setText(R.id.tv_score, item.examScore);
        if ("Y".equals(item.isNoStart)) {
            helper.setVisible(R.id.tv_error, true);
            helper.setBackgroundRes(R.id.tv_error, R.drawable.shape_end_examine)
                    .setText(R.id.tv_error, "考试未开始")
                    .setImageDrawable(R.id.view_state, null);
            // Rows are recycled, so a disabled action view stays disabled until the open branch
            // enables it again.
            helper.getView(R.id.tv_error).setEnabled(false);
        } else if ("Y".equals(item.isEnd)) {
            helper.setVisible(R.id.tv_error, true);
            helper.setBackgroundRes(R.id.tv_error, R.drawable.shape_end_examine)
                    .setText(R.id.tv_error, "考试结束")
                    .setImageDrawable(R.id.view_state, null);
            helper.getView(R.id.tv_error).setEnabled(false);

        } else {
            helper.getView(R.id.tv_error).setEnabled(true);
            // In the open branch the action view shows only when canExam is "Y"; its text and
            // listener are still set either way.
            helper.setVisible(R.id.tv_error, "Y".equals(item.canExam));

            //判断是否有分数，有分数重新考试，没有分数开始考试
            if ("-".equals(item.examScore)) {
                // A score of "-" means no result yet, so the row offers a first attempt with the
                // start icon.
                helper.setBackgroundRes(R.id.tv_error, R.drawable.shape_start_examine)
                        .setImageResource(R.id.view_state, R.drawable.ic_ksks)
                        .setText(R.id.tv_error, "开始考试")
                        .addOnClickListener(R.id.tv_error);
            } else {
                // Any other score, such as "85", offers a retake with the restart background and
                // icon.
                helper.setText(R.id.tv_error, "重新考试")
                        .setBackgroundRes(R.id.tv_error, R.drawable.shape_restart_examine)
                        .addOnClickListener(R.id.tv_error)
                        .setImageResource(R.id.view_state, R.drawable.ic_cxks);
            }
        }

    }
}
