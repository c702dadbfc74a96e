/*
 * Binds RecruitBean rows into item_recruit, filling order, orgName, speName, sessionNumber and
 * num. It shares its layout with the adapters that colour rows and nest a list, but it sets
 * neither the background nor the inner recycleView, so those views keep their layout defaults.
 */
package com.pelvilia.CharacterClient.city.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.city.bean.RecruitBean;

import java.util.List;

public class RecruitStudentQueryAdapter extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {

    public RecruitStudentQueryAdapter(List<RecruitBean> data) {
        super(R.layout.item_recruit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitBean item) {

        helper.setText(R.id.tv_order,item.order)
                .setText(R.id.tv_orgName,item.orgName)
                .setText(R.id.tv_speName,item.speName)
                .setText(R.id.tv_sessionNumber,item.sessionNumber)
                .setText(R.id.tv_num,item.num);
    }
}
