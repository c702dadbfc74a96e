/*
 * Binds each department member to an item_introductionmoments row, filling the post, name, phone
 * and title text views from the MembersBean fields.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.EducationEntity;

import java.util.List;

/**
 * 功能：人物介绍-科室信息 界面：科室成员适配器
 */
public class IntroductionMomentAdapter extends BaseQuickAdapter<EducationEntity.MembersBean, BaseViewHolder> {

    public IntroductionMomentAdapter(List<EducationEntity.MembersBean> data) {
        super(R.layout.item_introductionmoments, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationEntity.MembersBean item) {
        // All four fields are written on every bind, so a recycled row never keeps the previous
        // member's text.
        helper.setText(R.id.tv_job, item.memberPostName)
                .setText(R.id.tv_name, item.memberName)
                .setText(R.id.tv_phone, item.memberPhone)
                .setText(R.id.tv_position, item.memberTitleName);
    }
}
