/*
 * Binds each department record to one row of the item_admindeptlist layout, showing its name and
 * three head counts, each with 人 appended.
 */
package com.pelvilia.CharacterClient.admin.roundstudent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.AdminDeptEntity;

import java.util.List;

public class DeptListAdapter extends BaseQuickAdapter<AdminDeptEntity.DeptsBean, BaseViewHolder> {
    public DeptListAdapter(List<AdminDeptEntity.DeptsBean> data) {
        super(R.layout.item_admindeptlist,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminDeptEntity.DeptsBean item) {
            // The three counts are joined to 人 as given, so a count of 5 shows as "5人" and a null
            // field shows as "null人".
            helper.setText(R.id.tv_department,item.deptName)
                  .setText(R.id.tv_bylz,item.monthCurrent+"人")
                  .setText(R.id.tv_byck,item.monthSch+"人")
                  .setText(R.id.tv_xyrk,item.waitSch+"人");
    }
}
