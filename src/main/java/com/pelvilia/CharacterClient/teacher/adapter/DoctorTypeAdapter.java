/*
 * Shows top-level dictionary groups in item_grade rows and marks the group whose dictId equals
 * currentType with the icon and the primary color. setCurrentType replaces the selection and
 * redraws every row.
 */
package com.pelvilia.CharacterClient.teacher.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.SearchEntity;

import java.util.List;

public class DoctorTypeAdapter extends BaseQuickAdapter<SearchEntity.DatasBeanX, BaseViewHolder> {

    private List<SearchEntity.DatasBeanX> list;
    private Context context;

    /**
     * Compared against each row's dictId in convert, and replaced only through setCurrentType.
     */
    private String currentType = "";

    public DoctorTypeAdapter(Context context, List<SearchEntity.DatasBeanX> data) {
        super(R.layout.item_grade, data);
        this.context = context;
    }

    public void setCurrentType(String currentDoctorType) {
        this.currentType = currentDoctorType;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchEntity.DatasBeanX item) {
        // dictId must be non-null for each item, because equals is called on it.
        boolean isSelected = item.dictId.equals(currentType);
        int color = isSelected ? ContextCompat.getColor(context, R.color.colorPrimary) : ContextCompat.getColor(context, R.color.txt_content);
        helper.setVisible(R.id.iv, isSelected)
                .setTextColor(R.id.tv, color)
                .setText(R.id.tv, item.dictName);

    }
}
