/*
 * Shows teachers with their average score and a serial number, each row able to unfold a nested
 * two-column grid of student grades built with StudentScoreAdapter. The isExpanded flag on each
 * DatasBean is the only state: it picks the arrow icon, label text and colour, and whether the
 * grid is shown. Tapping the row flips the flag and rebinds just that row.
 */
package com.pelvilia.CharacterClient.head.evaluation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.TeacherEvaluationEntity;

import java.util.List;

public class TeacherEvaluationAdapter extends BaseQuickAdapter<TeacherEvaluationEntity.DatasBean, BaseViewHolder> {
    private Context context;

    public TeacherEvaluationAdapter(Context context, List<TeacherEvaluationEntity.DatasBean> datas) {
        super(R.layout.item_teacher_evaluation, datas);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TeacherEvaluationEntity.DatasBean item) {
        int arrowResId,textColor;
        String txt;
        // Expanded rows get the down arrow and main_tone colour, collapsed rows the more icon and
        // txt_title colour, each with its own fixed label.
        if (item.isExpanded) {
            arrowResId = R.drawable.ic_arrow_blue_down;
            textColor = ContextCompat.getColor(context,R.color.main_tone);
            txt ="展开";
        } else {
            arrowResId = R.drawable.ic_more;
            textColor = ContextCompat.getColor(context,R.color.txt_title);
            txt = "详情";
        }
        // The adapter position counts header views, so with TeacherEvaluationFragment's one header
        // the first teacher gets serial number 1, the second 2.
        final int position = helper.getAdapterPosition();
        helper.setGone(R.id.recycleView, item.isExpanded)
                .setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_score, item.avg)
                .setText(R.id.tv_serial_num, position + "")
                .setText(R.id.tv_detail, txt)
                .setTextColor(R.id.tv_detail,textColor)
                .setImageResource(R.id.iv, arrowResId);
        RecyclerView recyclerView = helper.getView(R.id.recycleView);
        // A new GridLayoutManager and StudentScoreAdapter are made on every bind, so a recycled
        // view always shows the current teacher's gradeList.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        StudentScoreAdapter adapter = new StudentScoreAdapter(context, item.gradeList);
        adapter.bindToRecyclerView(recyclerView);
        helper.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isExpanded = !item.isExpanded;
                // Rebinding this row makes convert reapply the flag, toggling the grid's
                // visibility together with the icon, colour and text.
                notifyItemChanged(position);
            }
        });
    }
}
