/*
 * Shows a day-by-day list in which each DaysBean fills one row with its day name, address and
 * content.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.EducationEntity;

import java.util.List;

public class FixedAcademicAdapter extends BaseQuickAdapter<EducationEntity.DaysBean, BaseViewHolder> {

    public FixedAcademicAdapter(List<EducationEntity.DaysBean> data) {
        super(R.layout.item_fixedacademic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  EducationEntity.DaysBean item) {
        // dayName goes into tv_time, address into tv_address and content into tv_content, with no
        // formatting.
        helper.setText(R.id.tv_time,item.dayName)
                .setText(R.id.tv_address,item.address)
                .setText(R.id.tv_content,item.content);
    }
}
