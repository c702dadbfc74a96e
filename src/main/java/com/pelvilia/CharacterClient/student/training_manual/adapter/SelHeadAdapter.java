/*
 * Lists department heads for a drop-down choice, one item_selinfo row each with headName as the
 * title. The iv_icon mark appears only on rows whose isSel is true, and the caller updates isSel
 * and refreshes.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.SelHeadEntity;

import java.util.List;

/**
 * 功能：填写请假审批-下拉科主任
 */
public class SelHeadAdapter extends BaseQuickAdapter<SelHeadEntity.selHeadData, BaseViewHolder> {

    public SelHeadAdapter(List<SelHeadEntity.selHeadData> data) {
        super(R.layout.item_selinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelHeadEntity.selHeadData item) {
        helper.setText(R.id.tv_title, item.headName);

        View ivIcon = helper.getView(R.id.iv_icon);
        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or not
        // the mark shows.
        ivIcon.setVisibility(item.isSel?View.VISIBLE:View.INVISIBLE);
    }
}
