/*
 * Lists the RecruitsBean choices, one row each, showing the rotation name and the getSpeName value
 * in item_dept_select.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.RecruitsBean;

import java.util.List;

public class DeptSelectAdapter extends BaseQuickAdapter<RecruitsBean,BaseViewHolder>{
    public DeptSelectAdapter(List<RecruitsBean> data) {
        super(R.layout.item_dept_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitsBean item) {
        // The rotation name goes into tv_round_time and the getSpeName value into tv_ps.
        helper.setText(R.id.tv_round_time, item.getRotationName())
                .setText(R.id.tv_ps, item.getSpeName());
    }
}
