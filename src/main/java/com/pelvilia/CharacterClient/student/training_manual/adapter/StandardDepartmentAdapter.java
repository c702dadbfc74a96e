/*
 * Binds each training department to an item_standarddepartment row with name, stage, planned
 * months, actual days, note and progress text, and registers tv_detail for child clicks. The
 * progress string also drives a ring chart, blue when it reaches 100 and orange below. tv_sign
 * marks the current department.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.DeptEntity;
import com.pelvilia.CharacterClient.widget.DonutProgress;

import java.util.List;

/**
 * 功能：规培科室
 */
public class StandardDepartmentAdapter extends BaseQuickAdapter<DeptEntity, BaseViewHolder> {

    public StandardDepartmentAdapter(List<DeptEntity> data) {
        super(R.layout.item_standarddepartment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptEntity item) {
        helper.setText(R.id.tv_dept, item.deptName)
                .setText(R.id.tv_state, item.stageName)
                .setText(R.id.tv_round_time, item.schMonth+"月")
                .setText(R.id.tv_real_round_time, item.realMonth+"天")
                .setText(R.id.tv_ps, item.deptNote)
                .setText(R.id.tv_round_percent, item.progress)
                .addOnClickListener(R.id.tv_detail);
        DonutProgress donutProgress = helper.getView(R.id.donut_progress);
        // Here progress must be a numeric string, because there is no fallback for empty or
        // non-numeric text.
        float data = Float.parseFloat(item.progress);
        donutProgress.setProgress(data);
        // Example: 60 gives an orange ring on a pale track; 100 gives an all-blue ring.
        if (data < 100) {
            donutProgress.setFinishedStrokeColor(UNFINISH_COLOR_FULL);
            donutProgress.setUnfinishedStrokeColor(UNFINISH_COLOR_UNFULL);
        } else {
            donutProgress.setFinishedStrokeColor(FINISH_COLOR_FULL);
            donutProgress.setUnfinishedStrokeColor(FINISH_COLOR_FULL);
        }

        TextView tvSign = helper.getView(R.id.tv_sign);
        // Any non-empty isCurrent value shows the sign, and its content is not checked.
        tvSign.setVisibility(TextUtils.isEmpty(item.isCurrent)?View.INVISIBLE:View.VISIBLE);
    }

    public static final int FINISH_COLOR_FULL = 0xFF5BA7FF; //进度已完成
    public static final int UNFINISH_COLOR_FULL = 0xFFFFB844; //进度未完成
    public static final int UNFINISH_COLOR_UNFULL = 0xFFFFECCC;
}
