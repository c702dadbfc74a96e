/*
 * Lists rotation department entries, one row each, copying the department name, start and end
 * dates, teacher and head name into item_rounddept.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.EducationDeptListEntity;

import java.util.List;

public class EducationDeptListAdapter extends BaseQuickAdapter<EducationDeptListEntity.EducationDeptListData, BaseViewHolder> {

    public EducationDeptListAdapter(List<EducationDeptListEntity.EducationDeptListData> data) {
        super(R.layout.item_rounddept, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationDeptListEntity.EducationDeptListData item) {
        helper.setText(R.id.tv_dept,item.schDeptName)
                .setText(R.id.tv_start_time,item.schStartDate)
                .setText(R.id.tv_teacher,item.teacherName)
                .setText(R.id.tv_end_time,item.schEndDate)
                .setText(R.id.tv_head,item.headName)
                .setGone(R.id.tv_out_dept,false);
    }
}
