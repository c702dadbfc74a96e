/*
 * Binds LeaveTypesEntity items to item_select rows that show each type name. The row whose adapter
 * position equals currentSelectedPos gets blue text and the selected background; the other rows
 * get the plain ones.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

public class SelectGridAdapterQingjia extends BaseQuickAdapter<LeaveTypesEntity, BaseViewHolder> {

    private Context context;
    /**
     * Starts at 0, so the first type shows as selected before any choice is made; -1 clears the
     * highlight.
     */
    private int currentSelectedPos = 0;


    public SelectGridAdapterQingjia(Context context, List<LeaveTypesEntity> data) {
        super(R.layout.item_select, data);
        this.context = context;
    }

    public void setCurrentSelectedPos(int currentSelectedPos) {
        this.currentSelectedPos = currentSelectedPos;
        // Redraws every row because the previously highlighted row must be repainted as well.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveTypesEntity item) {

        boolean selected = currentSelectedPos != -1 && currentSelectedPos == helper.getAdapterPosition();

        int textColor = selected ?
                ContextCompat.getColor(context, R.color.blue_txt) : ContextCompat.getColor(context, R.color.txt_color_3);

        int backcolor = selected ? R.drawable.selected_item_bg : R.drawable.select_item_bg;

        helper.setText(R.id.select_item, item.getTypeName())
                .setTextColor(R.id.select_item, textColor).setBackgroundRes(R.id.select_item, backcolor);
    }
}
