/*
 * Renders each department exam row in one of two looks, start or retake, chosen by the item's
 * score. The shared fields are bound first: name, dates and the tv_examine click. Then one branch
 * sets the score text, name color, button text and background, state icon and tv_error visibility.
 * Both branches hide tv_examine when canJoinExam is "N".
 */
package com.pelvilia.CharacterClient.student.examine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.ExamineEntity;

import java.util.List;

public class ExamineAdapter extends BaseQuickAdapter<ExamineEntity.DeptsBean, BaseViewHolder> {
 /**
  * Needed for the color and string resources looked up in convert.
  */
 private Context context;

 public ExamineAdapter(Context context, List<ExamineEntity.DeptsBean> datas) {
  super(R.layout.item_examine, datas);
  this.context = context;
 }

 @Override
 protected void convert(BaseViewHolder helper, ExamineEntity.DeptsBean item) {
   helper.setText(R.id.tv_dept_name, item.schDeptName)
          .setText(R.id.tv_start_time, item.schStartDate)
          .setText(R.id.tv_end_time, item.schEndDate)
          .addOnClickListener(R.id.tv_examine);
  // Only a score of exactly "--" takes the start look, which shows the score verbatim and hides
  // tv_error. Any other value, including null, takes the retake look and is formatted through
  // R.string.score.
  if ("--".equals(item.schScore)) {
   helper
           .setText(R.id.tv_score, item.schScore)
           .setTextColor(R.id.tv_dept_name, ContextCompat.getColor(context, R.color.start_examine))
           .setText(R.id.tv_examine, context.getString(R.string.start_examine))
           .setBackgroundRes(R.id.tv_examine, R.drawable.shape_start_examine)
           .setImageResource(R.id.view_state, R.drawable.ic_ksks)
             .setVisible(R.id.tv_error,false)
           .setVisible(R.id.tv_examine, !"N".equals(item.canJoinExam))
           .addOnClickListener(R.id.tv_error);
  } else {
   helper
           .setText(R.id.tv_score, context.getString(R.string.score, item.schScore))
           .setTextColor(R.id.tv_dept_name, ContextCompat.getColor(context, R.color.main_tone))
           .setText(R.id.tv_examine, context.getString(R.string.restart_examine))
           .setBackgroundRes(R.id.tv_examine, R.drawable.shape_restart_examine)
           .setImageResource(R.id.view_state, R.drawable.ic_cxks)
           .setVisible(R.id.tv_error,true)
           .setVisible(R.id.tv_examine, !"N".equals(item.canJoinExam))
          .addOnClickListener(R.id.tv_error);
  }
 }
}
