/*
 * Binds table rows, held as maps from column id to text, into a layout that shows a row number and
 * two cells. setHead supplies the column ids and rebinds all rows.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.DataListListEntity;

import java.util.List;
import java.util.Map;

public class IllnessCaseAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    List<DataListListEntity.HeadEntity> heads;

    public void setHead(List<DataListListEntity.HeadEntity> heads) {
        this.heads = heads;
        notifyDataSetChanged();
    }

    public IllnessCaseAdapter(List<Map<String,String>> data) {
        super(R.layout.item_illnesscase, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // The number cell shows the layout position unchanged, so a row at position 0 shows 0.
        int layoutPosition = helper.getLayoutPosition();
        String name="";
        String no="";
        // With no heads or a null row, both cells show empty text. Otherwise the first two heads
        // pick the name and number, so the head list needs at least two entries.
        if (heads!= null &&item!=null){
            name = item.get(heads.get(0).headId);
            no = item.get(heads.get(1).headId);
        }
        helper.setText(R.id.tv_position,String.valueOf(layoutPosition));
        helper.setText(R.id.tv_name,name);
        helper.setText(R.id.tv_no,no);
    }
}
