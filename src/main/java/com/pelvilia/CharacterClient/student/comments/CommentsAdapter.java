/*
 * Fills each comments row from one DeptsBean: the department name, a start–end range built from
 * the start_end_time string resource, the teacher name and score, plus a status badge and an
 * indicator icon. The two evaluate views are registered as child click targets, so their taps go
 * to the adapter's child-click listener rather than to the row click.
 */
package com.pelvilia.CharacterClient.student.comments;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.EvaluateEntity;

import java.util.List;

public class CommentsAdapter extends BaseQuickAdapter<EvaluateEntity.DeptsBean, BaseViewHolder> {

    private Context context;

    public CommentsAdapter(Context context, List<EvaluateEntity.DeptsBean> data) {
        super(R.layout.item_comments, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateEntity.DeptsBean item) {
        helper.setText(R.id.tv_department, item.subDeptName)
                .setText(R.id.tv_start_end_time, context.getString(R.string.start_end_time, item
                        .startDate, item.endDate))
                .setText(R.id.tv_teacher, item.teacherName)
                .setText(R.id.tv_teacher_score, item.teacherScore)
                .addOnClickListener(R.id.tv_evaluate_teacher)
                .addOnClickListener(R.id.tv_evaluate_department);

        TextView textView = helper.getView(R.id.bt_comment);
        ImageView imageView = helper.getView(R.id.iv_indicator);
        // Only the exact text 未评价 counts as not evaluated; null or any other value, including a
        // numeric score, shows as 已评价.
        if ("未评价".equals(item.teacherScore)) {
            textView.setText(item.teacherScore);
            textView.setBackgroundColor(getRecyclerView().getResources().getColor(R.color.exercise_sign));
            imageView.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.ic_indicator_yellow));
        }else{
            textView.setText("已评价");
            textView.setBackgroundColor(getRecyclerView().getResources().getColor(R.color.main_tone));
            imageView.setBackground(getRecyclerView().getResources().getDrawable(R.drawable.ic_indicator));
        }
    }
}
