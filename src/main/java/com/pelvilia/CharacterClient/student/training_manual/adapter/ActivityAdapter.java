/*
 * Binds each table row, held as a map from column id to cell text, into a three-cell item layout.
 * The column ids come from the head list passed to setHead, and rows show no text until it is
 * called.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.DataListListEntity;

import java.util.List;
import java.util.Map;

public class ActivityAdapter extends BaseQuickAdapter<Map<String,String>,BaseViewHolder> {

    /**
     * Replaces the column ids and rebinds every row, because convert reads them on each bind.
     */
    public void setHead(List<DataListListEntity.HeadEntity> heads) {
        this.heads = heads;
        notifyDataSetChanged();
    }

    List<DataListListEntity.HeadEntity> heads;

    public ActivityAdapter(List<Map<String,String>> data) {
        super(R.layout.item_subcategoryprogress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        // Until heads is set, every row stays blank. After that, the first three heads pick the
        // position, name and number cells, so the head list needs at least three entries.
        if (heads != null) {
            helper.setText(R.id.tv_position, item.get(heads.get(0).headId))
                    .setText(R.id.tv_name, item.get(heads.get(1).headId))
                    .setText(R.id.tv_no, item.get(heads.get(2).headId));
        }
    }
}
