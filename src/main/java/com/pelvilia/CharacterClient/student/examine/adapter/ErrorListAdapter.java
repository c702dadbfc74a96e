/*
 * Binds each ErrorListBean to an item_errorlist row, showing soluName, the score, examTime and
 * submitTime, and registers tv_error as a child click so the host's item-child listener receives
 * taps on it.
 */
package com.pelvilia.CharacterClient.student.examine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.ErrorListEntity;

import java.util.List;

/**
 * 错题练习
 *
 */
public class ErrorListAdapter extends BaseQuickAdapter<ErrorListEntity.ErrorListBean, BaseViewHolder> {
 public ErrorListAdapter(List<ErrorListEntity.ErrorListBean> data) {
  super(R.layout.item_errorlist,data);
 }

 @Override
 protected void convert(BaseViewHolder helper, ErrorListEntity.ErrorListBean item) {
  // theoryScore is concatenated as-is with the unit suffix, with no formatting or rounding.
  helper.setText(R.id.tv_dept_name,item.soluName)
          .setText(R.id.tv_score, item.theoryScore + "分")
          .setText(R.id.tv_start_time, item.examTime)
          .setText(R.id.tv_end_time,item.submitTime)
          .addOnClickListener(R.id.tv_error);

 }
}
