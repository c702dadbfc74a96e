/*
 * Lists teachers for a drop-down choice, one item_selinfo row each with teacherName as the title.
 * The iv_icon mark appears only on rows whose isSel is true, and the caller is responsible for
 * updating isSel and refreshing.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.SelTeacherEntity;

import java.util.List;

/**
 * 功能：填写请假审批-下拉老师
 */
public class SelTeacherAdapter extends BaseQuickAdapter<SelTeacherEntity.SelTeacherData, BaseViewHolder> {

    public SelTeacherAdapter(List<SelTeacherEntity.SelTeacherData> data) {
        super(R.layout.item_selinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelTeacherEntity.SelTeacherData item) {
        helper.setText(R.id.tv_title, item.teacherName);

        View ivIcon = helper.getView(R.id.iv_icon);
        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or not
        // the mark shows.
        ivIcon.setVisibility(item.isSel?View.VISIBLE:View.INVISIBLE);
    }
}
