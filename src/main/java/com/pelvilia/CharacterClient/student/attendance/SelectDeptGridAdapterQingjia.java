/*
 * Binds ProcessesEntity items to item_select rows that show each department name. The row at the
 * selected position gets blue text on the selected background, and all other rows get the plain
 * colour and background. Selection starts at position 0, so the first item is highlighted before
 * any call. setCurrentSelectedPos redraws every row, and passing -1 leaves no row highlighted.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

public class SelectDeptGridAdapterQingjia extends BaseQuickAdapter<ProcessesEntity, BaseViewHolder> {

    private Context context;
    private int currentSelectedPos = 0;

    public SelectDeptGridAdapterQingjia(Context context, List<ProcessesEntity> data) {
        super(R.layout.item_select, data);
        this.context = context;
    }

    public void setCurrentSelectedPos(int currentSelectedPos) {
        this.currentSelectedPos = currentSelectedPos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessesEntity item) {

        // Compares against the holder's adapter position, so the highlight follows the position,
        // not the item, when the list changes.
        boolean selected = currentSelectedPos != -1 && currentSelectedPos == helper.getAdapterPosition();

        int textColor = selected ?
                ContextCompat.getColor(context, R.color.blue_txt) : ContextCompat.getColor(context, R.color.txt_color_3);

        int backcolor = selected ? R.drawable.selected_item_bg : R.drawable.select_item_bg;

        helper.setText(R.id.select_item, item.getSchDeptName())
                .setTextColor(R.id.select_item, textColor).setBackgroundRes(R.id.select_item, backcolor);
    }
}
