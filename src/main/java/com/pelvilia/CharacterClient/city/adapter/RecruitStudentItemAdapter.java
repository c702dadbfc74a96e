/*
 * Binds the detailNum entries of a RecruitBeanCopy as sub-rows of item_recruit_sub, each showing
 * speName2 and num2. ManagerProcessItemAdapter and RecruitStudentQueryAdapterCopy create one of
 * these for each bound row and use it as the adapter of the nested list.
 */
package com.pelvilia.CharacterClient.city.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.city.bean.RecruitBeanCopy;

import java.util.List;

public class RecruitStudentItemAdapter extends BaseQuickAdapter<RecruitBeanCopy.DetailNumBean, BaseViewHolder> {

    public RecruitStudentItemAdapter(List<RecruitBeanCopy.DetailNumBean> data) {
        super(R.layout.item_recruit_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitBeanCopy.DetailNumBean item) {

        helper.setText(R.id.tv_speName, item.speName2)
                .setText(R.id.tv_num, item.num2);
    }
}
