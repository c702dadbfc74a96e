/*
 * Binds each record to `item_record_list` with a single text line built from its two name fields.
 */
package com.pelvilia.CharacterClient.student.recruit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.RecordListEntity;

import java.util.List;

public class TrainRecordListAdapter extends BaseQuickAdapter<RecordListEntity.DatasBean, BaseViewHolder> {


    public TrainRecordListAdapter(List<RecordListEntity.DatasBean> data) {
        super(R.layout.item_record_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordListEntity.DatasBean item) {
        // The text takes the form catSpeName(speName): fields "A" and "B" show "A(B)". A null
        // field becomes the text "null" through string concatenation.
        helper.setText(R.id.textView,item.catSpeName + "("+item.speName+")");
    }
}
