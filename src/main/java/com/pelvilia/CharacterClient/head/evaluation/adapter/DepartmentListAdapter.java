/*
 * Shows one row per department, writing only its deptName into the tv view of
 * item_department_list.
 */
package com.pelvilia.CharacterClient.head.evaluation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.LoginEntity;

import java.util.List;

public class DepartmentListAdapter extends BaseQuickAdapter<LoginEntity.DeptBean, BaseViewHolder> {
    public DepartmentListAdapter( List<LoginEntity.DeptBean> data) {
        super(R.layout.item_department_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginEntity.DeptBean item) {
        helper.setText(R.id.tv,item.deptName);
    }
}
