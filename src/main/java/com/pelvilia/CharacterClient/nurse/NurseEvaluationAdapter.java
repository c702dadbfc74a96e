/*
 * Binds a mixed list of student evaluation rows to a RecyclerView through a multi-item quick
 * adapter. Each item reports its own type through getItemType. The constructor maps type 0 to a
 * header layout and type 1 to a child layout. convert switches on the same type, casts the item to
 * the matching entity class and fills that layout's views; an item of any other type is left
 * unbound.
 */
package com.pelvilia.CharacterClient.nurse;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.head.model.StudentEvaluationEntity;

import java.util.List;

public class NurseEvaluationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public NurseEvaluationAdapter(List<MultiItemEntity> data) {
        super(data);
        // The values passed here must equal what the entities return from getItemType, because
        // convert switches on those same values.
        addItemType(TYPE_LEVEL_0, R.layout.item_student_evaluation_level_00);
        addItemType(TYPE_LEVEL_1, R.layout.item_student_evaluation_level_1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {

        switch (item.getItemType()) {
            case TYPE_LEVEL_0:
                // The cast assumes only DatasBean reports type 0; any other class with that type
                // would throw ClassCastException here.
                StudentEvaluationEntity.DatasBean bean = (StudentEvaluationEntity.DatasBean) item;
                // Name and grade are written to both the collapsed and the expanded views, with
                // "级" appended, so a sessionNumber of "2018" shows "2018级". The expanded training
                // field uses speName rather than trainingSpeName. setGone with false hides
                // rl_expand, so each header is bound collapsed.
                helper.setText(R.id.tv_name, bean.userName)
                        .setText(R.id.tv_name_exp, bean.userName)
                        .setText(R.id.tv_grade, bean.sessionNumber+"级")
                        .setText(R.id.tv_grade_exp, bean.sessionNumber+"级")
                        .setText(R.id.tv_train_spe, bean.trainingSpeName)
                        .setText(R.id.tv_train_spe_exp, bean.speName)
                        .setText(R.id.tv_state, bean.status)
                        .setText(R.id.dept_name, "轮转科室: "+bean.schDeptName)
                        .setText(R.id.start_end,"轮转时间: "+bean.schStartDate+"~"+bean.schEndDate)
                        .setGone(R.id.rl_expand, false);
                break;
            case TYPE_LEVEL_1:
                StudentEvaluationEntity.DatasBean.EvalsBean eb = (StudentEvaluationEntity.DatasBean.EvalsBean) item;
                // The start_end_time string resource takes startTime and endTime as its two format
                // arguments, and it is read through the application instance.
                helper.setText(R.id.tv_time, App.getInstance().getResources().getString(R.string.start_end_time, eb.startTime, eb.endTime));


                break;
        }
    }
}
