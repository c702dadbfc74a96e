/*
 * Shows table rows stored as maps from head id to cell text, filling three columns. setHead
 * supplies the column heads and refreshes the list. The headId values of the first three heads
 * pick which map entries fill tv_position, tv_name and tv_no.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.DataListListEntity;

import java.util.List;
import java.util.Map;

/**
 * 功能：详细资料（前三后四）
 */
public class SubCategoryProgressAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public void setHead(List<DataListListEntity.HeadEntity> heads) {
        this.heads = heads;
        notifyDataSetChanged();
    }

    List<DataListListEntity.HeadEntity> heads;

    public SubCategoryProgressAdapter(List<Map<String,String>> data) {
        super(R.layout.item_subcategoryprogress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        // Until setHead is called, rows are bound with nothing set; once heads are given they must
        // hold at least three entries.
        if (heads == null) {
            return;
        }
        helper.setText(R.id.tv_position, item.get(heads.get(0).headId))
                .setText(R.id.tv_name, item.get(heads.get(1).headId))
                .setText(R.id.tv_no, item.get(heads.get(2).headId));
    }
}
