/*
 * Binds a two-level list that mixes doctor rows (level 0, item_examinedata) with student rotation
 * rows (level 1, item_stulist), choosing the layout and the cast by each item's view type. Doctor
 * rows fill collapsed and expanded copies of the same fields and show one or the other depending
 * on isExpanded. Rotation rows show the dates, the department, the progress percentage in a donut
 * ring, the score, and a status tag. The tag's background is picked from the status text.
 */
package com.pelvilia.CharacterClient.teacher.examinedata.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.ExamineDataEntity;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.widget.DonutProgress;

import java.util.List;

public class ExamineDataExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type keys must match what each MultiItemEntity returns from getItemType, because
     * convert casts the item according to this value.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private final Context mContext;

    public ExamineDataExpandAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        mContext = context;
        // Registering both layouts in the constructor lets the base class inflate the right layout
        // by type before any bind.
        addItemType(TYPE_LEVEL_0, R.layout.item_examinedata);
        addItemType(TYPE_LEVEL_1, R.layout.item_stulist);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case ExamineDataExpandAdapter.TYPE_LEVEL_0:
                // The cast holds only while DoctorListBean is the item class reporting
                // TYPE_LEVEL_0.
                final ExamineDataEntity.DoctorListBean data = (ExamineDataEntity.DoctorListBean) item;
                // The session number gets 级 appended, so 15 shows as 15级. As in setGone(id,
                // visible), a collapsed row shows rl_cos and an expanded row shows rl_expand.
                helper.setText(R.id.tv_name, data.doctorName).setText(R.id.tv_name_exp, data.doctorName).setText(R.id.tv_grade, data.sessionNumber + "级").setText(R.id.tv_grade_exp, data.sessionNumber + "级").setText(R.id.tv_train_spe, data.trainingSpeName).setText(R.id.tv_train_spe_exp, data.trainingSpeName).setText(R.id.tv_num, data.qty).setText(R.id.tv_num_exp, data.qty).setGone(R.id.rl_cos, !data.isExpanded()).setGone(R.id.rl_expand, data.isExpanded());

                break;
            case ExamineDataExpandAdapter.TYPE_LEVEL_1:
                final StudentListEntity.DatasBean datasBean = (StudentListEntity.DatasBean) item;
                // The start date is followed by 至 so it reads together with the end date in the
                // next view. An empty or null score shows 暂无 instead.
                helper.setText(R.id.tv_start_time, datasBean.schStartDate+" 至 ").setText(R.id.tv_end_time, datasBean.schEndDate).setText(R.id.tv_round_dept, datasBean.schDeptName).setText(R.id.tv_round_percent, datasBean.per).setText(R.id.tv_score,TextUtils.isEmpty(datasBean.schScore) ?"暂无":datasBean.schScore).setText(R.id.tv_sign,datasBean.schStatus);

                final DonutProgress donutProgress = (DonutProgress) helper.getView(R.id.donut_progress);
                // per holds a numeric string. For example, "75" gives 75f, which sets the ring to
                // 75 and selects the first colour pair below.
                float progress = Float.parseFloat(datasBean.per);
                donutProgress.setProgress(progress);

                // Below 100, the finished and unfinished strokes get two different colours. At 100
                // or above, both strokes share one colour.
                if (progress < 100) {
                    donutProgress.setFinishedStrokeColor(0xffffb844);
                    donutProgress.setUnfinishedStrokeColor(0xffffeccc);
                } else {
                    donutProgress.setFinishedStrokeColor(0xff5ba7ff);
                    donutProgress.setUnfinishedStrokeColor(0xff5ba7ff);
                }

                TextView tvSign =  helper.getView(R.id.tv_sign);
                String label = datasBean.schStatus;
                // A switch on a String compares with equals. Any status other than the three
                // listed falls back to the same background as 已出科.
                switch (label){


                    case "已出科":
                        tvSign.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_view_ck));
                        break;

                    case "未入科":
                        tvSign.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_view_notck));
                        break;

                    case "轮转中":
                        tvSign.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_view_roungding));
                        break;

                    default:
                        tvSign.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_view_ck));
                        break;

                }

                break;
            default:
                break;
        }
    }
}
