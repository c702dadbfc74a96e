/*
 * Lists the user's roles for switching, one row per role showing only its roleName in tv_role;
 * click handling is left to whoever attaches listeners to the adapter.
 */
package com.pelvilia.CharacterClient.student.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.LoginEntity;

import java.util.List;

public class RoleSwitchAdapter extends BaseQuickAdapter<LoginEntity.RolesBean, BaseViewHolder> {

    public RoleSwitchAdapter(List<LoginEntity.RolesBean> data) {
        super(R.layout.item_role_switch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginEntity.RolesBean item) {
        helper.setText(R.id.tv_role, item.roleName);
    }
}
