/*
 * Binds each exercise entry to one fixed row layout: its name, its start and end times, a star
 * rating, click targets reported through the base adapter, and a status badge chosen by
 * activityStatus.
 */
package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.TeacherExerciseEntity;
import com.pelvilia.CharacterClient.widget.StarBar;

import java.util.List;

public class TeachingExerciseAdapter extends BaseQuickAdapter<TeacherExerciseEntity.DatasBean, BaseViewHolder> {


    public TeachingExerciseAdapter(List<TeacherExerciseEntity.DatasBean> data) {
        super(R.layout.item_teaching_exercise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherExerciseEntity.DatasBean item) {
        // setGone with true shows the view, so the delete button appears only when the item has a
        // non-empty action list.
        helper.setText(R.id.tv_exercise_name, item.activityName)
                .setText(R.id.tv_exercise_date, item.startTime + "--\n" + item.endTime)

                .setGone(R.id.bt_del, item.action != null && item.action.size() > 0);
        StarBar starBar =helper.getView(R.id.starBar);
        // evalScore is parsed from text, so it must hold a number such as "4.5".
        starBar.setStarMark(Float.parseFloat(item.evalScore));

        helper.addOnClickListener(R.id.tv_show_qr_code).addOnClickListener(R.id.tv_show_score).
                addOnClickListener(R.id.tv_show_stu).addOnClickListener(R.id.bt_del)
                .addOnClickListener(R.id.rootView);

        // Hidden first on every bind because rows are reused; only an item in audit status whose
        // audit is Y shows the button and registers its click.
        helper.setGone(R.id.audit, false);
        if ("audit".equals(item.activityStatus)) {//待审核的
            helper.setBackgroundRes(R.id.audit_status, R.drawable.audit_exercise);
            if ("Y".equals(item.audit)) {//有审核的权限
                helper.setGone(R.id.audit, true);
                helper.addOnClickListener(R.id.audit);
            } else {//没有权限就是等待审核
                helper.setGone(R.id.audit, false);
            }
        } else if ("pass".equals(item.activityStatus)) {//通过的
            helper.setBackgroundRes(R.id.audit_status, R.drawable.pass);
        } else if ("unpass".equals(item.activityStatus)) {//不通过即驳回
            helper.setBackgroundRes(R.id.audit_status, R.drawable.no_pass);
        } else if ("over".equals(item.activityStatus)) {//结束
            helper.setBackgroundRes(R.id.audit_status, R.drawable.over_exercise);
        }

    }
}
