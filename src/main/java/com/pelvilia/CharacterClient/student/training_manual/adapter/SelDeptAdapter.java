/*
 * Lists departments for a drop-down choice, one item_selinfo row each with sysDeptName as the
 * title. The iv_icon mark appears only on rows whose isSel is true, and the caller updates isSel
 * and refreshes.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.SelDeptEntity;

import java.util.List;

/**
 * 功能：填写请假审批-下拉科室
 */
public class SelDeptAdapter extends BaseQuickAdapter<SelDeptEntity.SelDeptData, BaseViewHolder> {

    public SelDeptAdapter(List<SelDeptEntity.SelDeptData> data) {
        super(R.layout.item_selinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelDeptEntity.SelDeptData item) {
        helper.setText(R.id.tv_title, item.sysDeptName);

        View ivIcon = helper.getView(R.id.iv_icon);
        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or not
        // the mark shows.
        ivIcon.setVisibility(item.isSel?View.VISIBLE:View.INVISIBLE);
    }
}
