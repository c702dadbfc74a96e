/*
 * Binds a two-level list in which each level-0 row summarizes one doctor's rotation and each
 * level-1 row shows one rotation record with a donut progress ring and a coloured status badge.
 * The constructor maps each view type to its layout, and convert switches on the row's view type
 * and casts the item to the matching entity class. The data list must therefore hold
 * DoctorListBean items for type 0 and DatasBean items for type 1. A doctor's expanded flag decides
 * which of its two panels is shown.
 */
package com.pelvilia.CharacterClient.head.trainmanage.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.TrainStudentListEntity;
import com.pelvilia.CharacterClient.head.model.TrainUserListEntity;
import com.pelvilia.CharacterClient.widget.DonutProgress;

import java.util.List;

/**
 * 带有一级二级
 */
public class TrainTemporaryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View type for doctor rows. TrainStudentListFragment also switches on these two constants
     * when a row is tapped.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Used only to load the status badge drawables.
     */
    private final Context mContext;

    public TrainTemporaryAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        mContext = context;
        addItemType(TYPE_LEVEL_0, R.layout.item_train_temporary);
        addItemType(TYPE_LEVEL_1, R.layout.item_train_student);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {


        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // This cast holds only while every item whose view type is 0 is a DoctorListBean.
                final TrainUserListEntity.DoctorListBean doctor = (TrainUserListEntity.DoctorListBean) item;
                // Exactly one of rl_cos and rl_expand is visible, swapping with the doctor's
                // expanded state. Taps on tv_train_spe and tv_pass go to the adapter's child-click
                // listener rather than the row click.
                helper.setText(R.id.tv_name, "姓名 : " + doctor.doctorName)
                        .setText(R.id.tv_name_exp, doctor.doctorName)
                        .setText(R.id.tv_grade, "年级 : " + doctor.sessionNumber + "级")
                        .setText(R.id.tv_dept, "轮转科室 : " + doctor.schDeptName)
                        .setText(R.id.tv_time, "轮转时间 : " + doctor.schStartDate + "~" + doctor.schEndDate)
                        .setText(R.id.tv_num_exp, doctor.qty)
                        .setGone(R.id.rl_cos, !doctor.isExpanded())
                        .setGone(R.id.rl_expand, doctor.isExpanded())
                        .addOnClickListener(R.id.tv_train_spe)
                        .addOnClickListener(R.id.tv_pass);

                break;
            case TYPE_LEVEL_1:
                TrainStudentListEntity.DatasBean data = (TrainStudentListEntity.DatasBean) item;
                helper.setText(R.id.tv_start_time, data.schStartDate + " 至 ")
                        .setText(R.id.tv_end_time, data.schEndDate)
                        .setText(R.id.tv_round_dept, data.schDeptName)
                        .setText(R.id.tv_round_percent, data.per)
                        .setText(R.id.tv_score, TextUtils.isEmpty(data.schScore) ? "暂无" : data.schScore)
                        .setText(R.id.tv_sign, data.schStatus);

                DonutProgress donutProgress = helper.getView(R.id.donut_progress);
                // per must be a numeric string. For example, "85.5" gives 85.5. A null value or a
                // non-numeric value throws before the ring is updated.
                float progress = Float.parseFloat(data.per);
                donutProgress.setProgress(progress);
                // Below 100 the ring is drawn in orange on a pale track. At 100 or above, both
                // strokes are blue, so the ring reads as a full blue circle.
                if (progress < 100) {
                    donutProgress.setFinishedStrokeColor(0xffffb844);
                    donutProgress.setUnfinishedStrokeColor(0xffffeccc);
                } else {
                    donutProgress.setFinishedStrokeColor(0xff5ba7ff);
                    donutProgress.setUnfinishedStrokeColor(0xff5ba7ff);
                }
                TextView tvSign = helper.getView(R.id.tv_sign);
                // Switching on a String throws NullPointerException when schStatus is null. Any
                // status not listed gets the same badge as 已出科.
                switch (data.schStatus) {
                    case "已出科":
                        tvSign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_ck));
                        break;
                    case "未入科":
                        tvSign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_notck));
                        break;
                    case "轮转中":
                        tvSign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_roungding));
                        break;
                    default:
                        tvSign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_ck));
                        break;
                }

                break;
        }
    }
}
