/*
 * Renders a flat list of grade-detail section rows and their item rows, choosing between the two
 * item_grade_detail layouts by item type. Section rows show a label and score; item rows add
 * evlScore as an average, each wrapped by score_with_bracket.
 */
package com.pelvilia.CharacterClient.head.evaluation.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.EvaluationDetailEntity;

import java.util.List;

public class EvaluationDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_LIST = 2;
    /**
     * Used only to resolve the score_with_bracket string resource when binding rows.
     */
    private Context context;

    public EvaluationDetailAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_grade_detail_title);
        addItemType(TYPE_LIST, R.layout.item_grade_detail_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE:
                // Relies on TYPE_TITLE rows being TitlesBean instances; a mismatched class throws
                // ClassCastException.
                EvaluationDetailEntity.TitlesBean bean = (EvaluationDetailEntity.TitlesBean) item;
                helper.setText(R.id.tv_title, bean.label)
                        .setText(R.id.tv_score, context.getString(R.string.score_with_bracket, bean.score));
                break;
            case TYPE_LIST:
                // ItemsBean rows fill three views, so their layout must contain tv_average_score
                // as well as tv_title and tv_score.
                EvaluationDetailEntity.TitlesBean.ItemsBean listBean = (EvaluationDetailEntity.TitlesBean.ItemsBean) item;
                helper.setText(R.id.tv_title, listBean.label)
                        .setText(R.id.tv_score, context.getString(R.string.score_with_bracket, listBean.score))
                        .setText(R.id.tv_average_score, context.getString(R.string.score_with_bracket, listBean.evlScore));
                break;
        }
    }
}
