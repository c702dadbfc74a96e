/*
 * Binds each RecruitBean into item_manager by copying order, orgName, sessionNumber and num into
 * four text views, with no other logic.
 */
package com.pelvilia.CharacterClient.city.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.city.bean.RecruitBean;

import java.util.List;

public class ManagerItemAdapter extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {

    public ManagerItemAdapter(List<RecruitBean> data) {
        super(R.layout.item_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitBean item) {

        // Each bind rewrites all four texts, so a reused holder shows nothing left over from an
        // earlier row.
        helper.setText(R.id.tv_order,item.order)
                .setText(R.id.tv_orgName,item.orgName)
                .setText(R.id.tv_sessionNumber,item.sessionNumber)
                .setText(R.id.tv_num,item.num);
    }
}
