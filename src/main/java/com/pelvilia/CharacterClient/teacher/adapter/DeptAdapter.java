/*
 * Shows dictionary entries in item_grade rows and marks the entry whose id equals currentType with
 * the icon and the primary color. The mark is shown only when the registered listener accepts
 * upperLeverType. setCurrentType redraws every row, but setUpperLeverType does not, so set the
 * upper-level type first or it takes effect only on the next redraw.
 */
package com.pelvilia.CharacterClient.teacher.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.SearchEntity;

import java.util.List;

public class DeptAdapter extends BaseQuickAdapter<SearchEntity.DatasBeanX.DictsBean, BaseViewHolder> {

    private Context context;
    private onSelectListener onSelectListener;
    private String upperLeverType = "";
    private String currentType = "";

    public DeptAdapter(Context context, List<SearchEntity.DatasBeanX.DictsBean> data) {
        super(R.layout.item_grade, data);
        this.context = context;
    }

    public void setCurrentType(String currentDoctorType) {
        this.currentType = currentDoctorType;
        notifyDataSetChanged();
    }

    public void setUpperLeverType(String doctorId){
        this.upperLeverType = doctorId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchEntity.DatasBeanX.DictsBean item) {
        // With no listener, canSelect is false and no row is marked. The listener is called once
        // for each bound row, always with the same upperLeverType.
        boolean canSelect = onSelectListener == null ? false : onSelectListener.onSelect(upperLeverType);
        // item.id must be non-null. A row is marked only when its id matches and the listener
        // allowed selection.
        boolean isSelected = item.id.equals(currentType) && canSelect;
        int color = isSelected ? ContextCompat.getColor(context, R.color.colorPrimary) : ContextCompat.getColor(context, R.color.txt_content);
        helper.setVisible(R.id.iv, isSelected)
                .setTextColor(R.id.tv, color)
                .setText(R.id.tv, item.name);

    }

    public void setOnSelectListener(DeptAdapter.onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * The implementer decides whether a selection mark may be shown for a given upper-level type.
     */
    public interface onSelectListener {
        boolean onSelect(String type);
    }
}
