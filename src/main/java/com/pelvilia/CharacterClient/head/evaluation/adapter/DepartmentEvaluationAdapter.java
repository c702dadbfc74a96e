/*
 * Renders a flat list that mixes section rows and the item rows under them, choosing the layout
 * for each row from its item type. DepartmentEvaluationFragment builds that list by placing each
 * section directly before its own items. Every score shown is formatted through the
 * score_with_bracket string resource with the held context.
 */
package com.pelvilia.CharacterClient.head.evaluation.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.DepartmentEvaluationEntity;

import java.util.List;

public class DepartmentEvaluationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_LIST = 2;
    /**
     * Needed only to resolve the score_with_bracket string; the adapter gets no other context.
     */
    private Context context;

    public DepartmentEvaluationAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_department_evalution_title);
        addItemType(TYPE_LIST, R.layout.item_department_evalution_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE:
                // The cast assumes every row that reports TYPE_TITLE is a TitlesBean; any other
                // class with that type would throw ClassCastException here.
                DepartmentEvaluationEntity.TitlesBean bean = (DepartmentEvaluationEntity.TitlesBean) item;
                helper.setText(R.id.tv_title, bean.label)
                        .setText(R.id.tv_score, context.getString(R.string.score_with_bracket, bean.score));
                break;
            case TYPE_LIST:
                // Item rows carry a third value, evlScore, which goes into tv_average_score next
                // to the row's own score.
                DepartmentEvaluationEntity.TitlesBean.ItemsBean listBean = (DepartmentEvaluationEntity.TitlesBean.ItemsBean) item;
                helper.setText(R.id.tv_title, listBean.label)
                        .setText(R.id.tv_score, context.getString(R.string.score_with_bracket, listBean.score))
                        .setText(R.id.tv_average_score, context.getString(R.string.score_with_bracket, listBean.evlScore));
                break;
        }
    }
}
