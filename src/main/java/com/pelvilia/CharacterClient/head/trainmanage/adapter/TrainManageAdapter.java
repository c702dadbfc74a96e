/*
 * Binds each training category row, showing the category name and its headcount followed by the
 * "人" unit.
 */
package com.pelvilia.CharacterClient.head.trainmanage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.TeachManageEntity;

import java.util.List;

/**
 * Describe: 轮转出科适配器
 */
public class TrainManageAdapter extends BaseQuickAdapter<TeachManageEntity.DatasBean, BaseViewHolder> {
    public TrainManageAdapter(List<TeachManageEntity.DatasBean> data) {
        super(R.layout.item_trainmanage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachManageEntity.DatasBean item) {
        // qty is joined with the unit text, so a qty of 12 shows as "12人".
        helper.setText(R.id.tv_type, item.typeName)
                .setText(R.id.tv_num, item.qty + "人");
    }
}
