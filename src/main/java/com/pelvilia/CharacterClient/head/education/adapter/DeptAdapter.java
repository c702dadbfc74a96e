/*
 * Binds each department entry to one row of the item_deptlist layout, showing its deptName in the
 * tv view, with the list handed in at construction.
 */
package com.pelvilia.CharacterClient.head.education.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.DeptListEntity;

import java.util.List;

public class DeptAdapter extends BaseQuickAdapter<DeptListEntity.DeptsBean, BaseViewHolder> {


    public DeptAdapter(List<DeptListEntity.DeptsBean> data) {
        super(R.layout.item_deptlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptListEntity.DeptsBean item) {
        // Called by the base adapter for each row; only the department name is displayed.
        helper.setText(R.id.tv, item.deptName);
    }

}
