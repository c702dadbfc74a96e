/*
 * Renders one row per rotation-progress category, with title, progress text, label, a ring
 * progress chart and a category icon. The category string item.dataType picks the icon from picmap
 * and decides which of the label, ring and percent views are visible. The progress text is parsed
 * to a float that fills the ring and picks its colors: blue at 100 or more, orange below.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.RoundDataEntity;
import com.pelvilia.CharacterClient.widget.DonutProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：实习情况-轮转资料 adapter
 */
public class RoundDataAdapter extends BaseQuickAdapter<RoundDataEntity.GlobalProgressListData, BaseViewHolder> {

    /**
     * Maps dataType keys to icon drawables; it is filled once in the constructor and only read
     * afterwards.
     */
    private Map<String,Integer> picmap = new HashMap<>();

    public RoundDataAdapter(List<RoundDataEntity.GlobalProgressListData> data) {
        super(R.layout.item_rounddata, data);
        picmap.put("enterSubDept", R.drawable.ic_inputdept);
        picmap.put("inProcessInfoList", R.drawable.ic_entryeducation);
        picmap.put("mr", R.drawable.ic_illnesscase);
        picmap.put("disease", R.drawable.ic_disease);
        picmap.put("skill", R.drawable.ic_skill);
        picmap.put("operation", R.drawable.ic_operation);
        picmap.put("activity", R.drawable.ic_activity);
        picmap.put("uploadExitForm", R.drawable.ic_ckform);
        picmap.put("languageTeaching", R.drawable.language);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoundDataEntity.GlobalProgressListData item) {
        helper.setText(R.id.tv_typename, item.title)
                .setText(R.id.tv_round_percent, item.progress)
                .setText(R.id.tv_lable, item.label);
        FrameLayout flProgress = helper.getView(R.id.fl_progress);
        DonutProgress donutProgress = helper.getView(R.id.donut_progress);
        // The progress frame keeps its space in the layout but is hidden when there is no progress
        // text.
        flProgress.setVisibility(TextUtils.isEmpty(item.progress)?View.INVISIBLE:View.VISIBLE);
        float data;
        try {
            // Empty or non-numeric progress, such as "-", counts as 0, so the ring shows empty and
            // orange instead of the bind throwing.
            data = TextUtils.isEmpty(item.progress) ? 0 : Float.parseFloat(item.progress);
        } catch (NumberFormatException e) {
            data = 0;
        }
        donutProgress.setProgress(data);

        // Example: "85.5" gives 85.5 and an orange ring on a pale track; "100" or more gives an
        // all-blue ring, since both strokes use the finished color.
        if (data < 100) {
            donutProgress.setFinishedStrokeColor(UNFINISH_COLOR_FULL);
            donutProgress.setUnfinishedStrokeColor(UNFINISH_COLOR_UNFULL);
        } else {
            donutProgress.setFinishedStrokeColor(FINISH_COLOR_FULL);
            donutProgress.setUnfinishedStrokeColor(FINISH_COLOR_FULL);
        }


        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // An unknown or null dataType falls back to the disease icon.
        if (picmap.containsKey(item.dataType)) {
            ivIcon.setImageResource(picmap.get(item.dataType));
        } else {
            ivIcon.setImageResource(R.drawable.ic_disease);
        }

        TextView tvLable = helper.getView(R.id.tv_lable);
        // The label is shown only for activity and uploadExitForm; both branches set visibility
        // because recycled rows may carry the other state.
        if ("activity".equals(item.dataType) || "uploadExitForm".equals(item.dataType)) {
            tvLable.setVisibility(View.VISIBLE);
        } else {
            tvLable.setVisibility(View.GONE);
        }

        TextView tvRoundPercent = helper.getView(R.id.tv_round_percent);
        TextView tvPercent = helper.getView(R.id.tv_percent);
        // These three types show no ring or percentage at all; for the others, a progress of "-"
        // hides only tv_percent while the progress text itself stays visible.
        if ("inProcessInfoList".equals(item.dataType)||"activity".equals(item.dataType)||"uploadExitForm".equals(item.dataType)) {
            donutProgress.setVisibility(View.GONE);
            tvRoundPercent.setVisibility(View.GONE);
            tvPercent.setVisibility(View.GONE);
        } else {

            donutProgress.setVisibility(View.VISIBLE);
            tvRoundPercent.setVisibility(View.VISIBLE);
            if("-".equals(item.progress)){
                tvPercent.setVisibility(View.GONE);
            }else{
                tvPercent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * ARGB colors for the ring: the first fills a complete ring, and the other two mark the filled
     * and unfilled parts of an incomplete one.
     */
    public static final int FINISH_COLOR_FULL = 0xFF5BA7FF; //进度已完成
    public static final int UNFINISH_COLOR_FULL = 0xFFFFB844; //进度未完成
    public static final int UNFINISH_COLOR_UNFULL = 0xFFFFECCC;
}
