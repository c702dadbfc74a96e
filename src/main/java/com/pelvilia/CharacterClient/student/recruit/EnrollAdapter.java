/*
 * Binds each recruitment plan to the item_enroll layout by writing its plan total, organisation
 * name, year and organisation type into four text views. It does no click handling; EnrollActivity
 * reacts to taps on the rows.
 */
package com.pelvilia.CharacterClient.student.recruit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.SignEntity;

import java.util.List;

public class EnrollAdapter extends BaseQuickAdapter<SignEntity.DatasBean, BaseViewHolder> {
    public EnrollAdapter(List<SignEntity.DatasBean> data) {
        super(R.layout.item_enroll, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignEntity.DatasBean item) {

        // Each setText returns the helper, which lets the four bindings chain into one statement.
        helper.setText(R.id.tv_assignPlanSum, item.assignPlanSum)
                .setText(R.id.tv_orgName, item.orgName)
                .setText(R.id.tv_assignYear, item.assignYear)
                .setText(R.id.tv_orgType, item.orgType);

    }
}
