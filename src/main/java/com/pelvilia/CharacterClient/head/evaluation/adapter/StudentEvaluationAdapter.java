/*
 * Shows students as expandable rows, each followed by their evaluation records once expanded.
 * StudentEvaluationFragment attaches each student's evals as sub items, and tapping a student row
 * calls expand or collapse at its current position, which adds or removes those record rows.
 * Level-0 rows carry two alternative views whose visibility is driven by the student's expanded
 * state.
 */
package com.pelvilia.CharacterClient.head.evaluation.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.head.model.StudentEvaluationEntity;

import java.util.List;

public class StudentEvaluationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public StudentEvaluationAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_student_evaluation_level_0);
        addItemType(TYPE_LEVEL_1, R.layout.item_student_evaluation_level_1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_LEVEL_0:
                // Name, grade and specialty are written twice, once into the collapsed view and
                // once into its _exp twin, so both show the same data whichever is visible.
                final StudentEvaluationEntity.DatasBean bean = (StudentEvaluationEntity.DatasBean) item;
                helper.setText(R.id.tv_name, bean.userName).setText(R.id.tv_name_exp, bean.userName)
                        .setText(R.id.tv_grade, bean.sessionNumber + "级").setText(R.id.tv_grade_exp, bean.sessionNumber + "级")
                        .setText(R.id.tv_train_spe, bean.speName).setText(R.id.tv_train_spe_exp, bean.speName)
                        .setGone(R.id.rl_cos, !bean.isExpanded())
                        .setGone(R.id.rl_expand, bean.isExpanded());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing rows above this one shifts where it sits.
                        int pos = helper.getAdapterPosition();
                        if (bean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                StudentEvaluationEntity.DatasBean.EvalsBean evalBean = (StudentEvaluationEntity.DatasBean.EvalsBean) item;
                // Resources come from the App instance because the adapter holds no context; start
                // and end times are filled into the start_end_time format.
                helper.setText(R.id.tv_time, App.getInstance().getResources().getString(R.string.start_end_time, evalBean.startTime, evalBean.endTime));
                break;
        }
    }
}
