/*
 * Binds ManagerEntity items into manager_item, showing mainTitle and subTitle. Taps on the bt_see
 * button go to the adapter's item-child click listener rather than to the row click.
 */
package com.pelvilia.CharacterClient.city.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.city.bean.ManagerEntity;

import java.util.List;

public class ManagerTrainAdapter extends BaseQuickAdapter<ManagerEntity,BaseViewHolder>  {
    public ManagerTrainAdapter(  List<ManagerEntity> data) {
        super(R.layout.manager_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerEntity item) {
        helper.setText(R.id.item_main_title, item.mainTitle);
        helper.setText(R.id.item_sub_title,item.subTitle);
        helper.addOnClickListener(R.id.bt_see);
    }
}
