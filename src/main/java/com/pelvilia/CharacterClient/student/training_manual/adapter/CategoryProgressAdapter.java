/*
 * Fills one row per category with its required count, finished count and title. Each value is
 * copied straight from the data entity into the matching text view of item_categoryprogress, and
 * the rows follow the order of the given list.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.CategoryProgressListEntity;

import java.util.List;

public class CategoryProgressAdapter extends BaseQuickAdapter<CategoryProgressListEntity.CategoryProgressData, BaseViewHolder> {

    public CategoryProgressAdapter(List<CategoryProgressListEntity.CategoryProgressData> data) {
        super(R.layout.item_categoryprogress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryProgressListEntity.CategoryProgressData item) {
        // tv_required takes neededNum and tv_finished takes finishedNum; no formatting or checks
        // are applied.
        helper.setText(R.id.tv_required, item.neededNum)
                .setText(R.id.tv_finished, item.finishedNum)
                .setText(R.id.tv_dept, item.title);
    }
}
