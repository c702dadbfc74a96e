/*
 * Lists rotation data in two layouts picked by each entry's item type. One is a titled group that
 * nests its own list of rotation entries, and the other is a summary row that shows four text
 * fields.
 */
package com.pelvilia.CharacterClient.student.apply.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.GraduationApplyEntity;

import java.util.List;

public class RotationAdapter extends BaseMultiItemQuickAdapter<GraduationApplyEntity.DataListBean, BaseViewHolder> {

    /**
     * Type constants; each maps to a layout in the constructor.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_AFTER = 1;
    private Context context;

    public RotationAdapter(List<GraduationApplyEntity.DataListBean> data, Context context) {
        super(data);
        addItemType(TYPE_TEXT, R.layout.item_graduation_rotation);
        addItemType(TYPE_AFTER, R.layout.item_graduation_after);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GraduationApplyEntity.DataListBean item) {
        switch (item.getItemType()) {
            case TYPE_TEXT:
                helper.setText(R.id.title, item.rotationType);
                // Each bind of a group row gives the nested RecyclerView a new LinearLayoutManager
                // and a new RotationDescAdapter over item.rotationList, so a recycled view shows
                // the current group's entries.
                RecyclerView recycleView = helper.getView(R.id.recycleView);
                recycleView.setLayoutManager(new LinearLayoutManager(context));
                RotationDescAdapter rotationDescAdapter = new RotationDescAdapter(item.rotationList, context);
                rotationDescAdapter.bindToRecyclerView(recycleView);
                break;
            case TYPE_AFTER:
                // Summary values are shown as given, with no formatting.
                helper.setText(R.id.allSchMonth, item.allSchMonth)
                        .setText(R.id.avgAuditBiAvg, item.avgAuditBiAvg)
                        .setText(R.id.completeBiAvg, item.completeBiAvg)
                        .setText(R.id.outCompleteBiAvg, item.outCompleteBiAvg);
                break;
            default:
                break;
        }
    }
}
