/*
 * Shows department names in a selection grid and highlights at most one cell, the one whose
 * adapter position matches the stored selection.
 */
package com.pelvilia.CharacterClient.student.exercise.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.ExerciseEntity;

import java.util.List;

/**
 * 弹窗选择所属机构的GridView
 */

public class SelectGridAdapter extends BaseQuickAdapter<ExerciseEntity.DeptsBean, BaseViewHolder> {

    private Context context;
    /**
     * Starts at 0, so the first cell is highlighted before any choice is made; -1 means no cell is
     * highlighted.
     */
    private int currentSelectedPos = 0;

    public SelectGridAdapter(Context context, List<ExerciseEntity.DeptsBean> data) {
        super(R.layout.item_select, data);
        this.context = context;
    }

    public void setCurrentSelectedPos(int currentSelectedPos) {
        this.currentSelectedPos = currentSelectedPos;
        // Rebinding every row clears the old highlight as well as drawing the new one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExerciseEntity.DeptsBean item) {
        // For example, with the selection at 2, only the cell at adapter position 2 gets the blue
        // text and the selected background.
        boolean isSelect = currentSelectedPos != -1 && currentSelectedPos == helper.getAdapterPosition();
        int textColor = isSelect ? ContextCompat.getColor(context, R.color.blue_txt) : ContextCompat.getColor(context, R.color.txt_color_3);
        int res = isSelect ? R.drawable.selected_item_bg : R.drawable.select_item_bg;
        helper.setText(R.id.select_item, item.deptName)
                .setTextColor(R.id.select_item, textColor)
                .setBackgroundRes(R.id.select_item, res);
    }
}
