/*
 * Adapter for a two-level list of trainees and their rotation records. Level 0 rows show a
 * trainee's name, grade, training specialty and count, and the same values appear in both the
 * collapsed and the expanded sections. Level 1 rows show one rotation: dates, department,
 * completion percent, score and status. The item's view type selects its layout and the class
 * convert casts it to. per drives the progress ring's value and colours, and schStatus drives the
 * badge background.
 */
package com.pelvilia.CharacterClient.head.trainmanage.adapter;

import android.content.Context;
import android.graphics.Color;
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
 * Describe: 科长负责-轮转计划和出科督导--的适配器
 */
public class TrainStudentExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These must match the item types the list entries report, because addItemType maps each one
     * to its layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Used only to load the status badge drawables.
     */
    private final Context mContext;

    public TrainStudentExpandAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        mContext = context;
        this.addItemType(TYPE_LEVEL_0, R.layout.item_train_user);
        this.addItemType(TYPE_LEVEL_1, R.layout.item_train_student);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // Any item reporting type 0 must be a DoctorListBean, or the cast throws
                // ClassCastException.
                final TrainUserListEntity.DoctorListBean lv0 = (TrainUserListEntity.DoctorListBean) item;
                // Each value is written to both sections, so the row shows the same data whether
                // collapsed or expanded.
                helper.setText(R.id.tv_name, lv0.doctorName)
                        .setText(R.id.tv_name_exp, lv0.doctorName)
                        .setText(R.id.tv_grade, lv0.sessionNumber + "级")
                        .setText(R.id.tv_grade_exp, lv0.sessionNumber + "级")
                        .setText(R.id.tv_train_spe, lv0.trainingSpeName)
                        .setText(R.id.tv_train_spe_exp, lv0.trainingSpeName)
                        .setText(R.id.tv_num, lv0.qty)
                        .setText(R.id.tv_num_exp, lv0.qty)
                        .setGone(R.id.rl_cos, !lv0.isExpanded())
                        .setGone(R.id.rl_expand, lv0.isExpanded());
                break;
            case TYPE_LEVEL_1:
                final TrainStudentListEntity.DatasBean lv1 = (TrainStudentListEntity.DatasBean) item;
                helper.setText(R.id.tv_start_time, lv1.schStartDate + " 至 ")
                        .setText(R.id.tv_end_time, lv1.schEndDate)
                        .setText(R.id.tv_round_dept, lv1.schDeptName)
                        .setText(R.id.tv_round_percent, lv1.per)
                        .setText(R.id.tv_score, TextUtils.isEmpty(lv1.schScore)?"暂无":lv1.schScore)
                        .setText(R.id.tv_sign, lv1.schStatus);
                DonutProgress donutProgress = helper.getView(R.id.donut_progress);
                // Float.parseFloat throws on null or non-numeric text. For example, "100" parses
                // to 100.0, which is not below 100, so the else branch paints both strokes blue.
                float per = Float.parseFloat(lv1.per);
                donutProgress.setProgress(per);
                // Below 100, the finished and unfinished strokes use two amber shades, so the
                // remaining part of the ring stays visible.
                if (per < 100) {
                    donutProgress.setFinishedStrokeColor(Color.parseColor("#FFFFB844"));
                    donutProgress.setUnfinishedStrokeColor(Color.parseColor("#FFFFECCC"));
                } else {
                    donutProgress.setFinishedStrokeColor(Color.parseColor("#FF5BA7FF"));
                    donutProgress.setUnfinishedStrokeColor(Color.parseColor("#FF5BA7FF"));
                }

                TextView tv = helper.getView(R.id.tv_sign);
                // schStatus must not be null, since a switch on a null String throws
                // NullPointerException; unknown values fall to the default, which reuses the "已出科"
                // background.
                switch (lv1.schStatus) {
                    case "未入科":
                        tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_notck));
                        break;
                    case "已出科":
                        tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_ck));
                        break;
                    case "轮转中":
                        tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_roungding));
                        break;
                    default:
                        tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_ck));
                        break;
                }
                break;
        }
    }
}
