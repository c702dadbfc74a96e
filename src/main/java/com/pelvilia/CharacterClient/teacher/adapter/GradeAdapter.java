/*
 * Shows plain strings in item_grade rows and marks the row at currentSelectedPos with the icon and
 * the primary color. setCurrentSelectedPos moves the mark and redraws every row.
 */
package com.pelvilia.CharacterClient.teacher.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

public class GradeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    /**
     * Starts at 0, so the first row is marked until changed. -1 means no row is marked.
     */
    private int currentSelectedPos = 0;

    public GradeAdapter(Context context, List<String> data) {
        super(R.layout.item_grade, data);
        this.context = context;
    }

    public void setCurrentSelectedPos(int currentSelectedPos) {
        this.currentSelectedPos = currentSelectedPos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The explicit -1 check keeps a row whose holder reports RecyclerView.NO_POSITION (-1)
        // from being treated as selected.
        boolean isSelected = currentSelectedPos == -1?false:currentSelectedPos==helper.getAdapterPosition();
        int color = isSelected ? ContextCompat.getColor(context, R.color.colorPrimary) : ContextCompat.getColor(context, R.color.txt_content);
        helper.setVisible(R.id.iv, isSelected)
                .setText(R.id.tv, item)
                .setTextColor(R.id.tv,color);
    }
}
