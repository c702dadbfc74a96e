/*
 * Draws one expandable score card per student, with each card nesting its own list of per-target
 * star ratings. Colours, icons, margins and visibility come from two flags: whether the record is
 * effective and whether the card is expanded. Tapping the card flips the record's isExpand and
 * re-binds that one position, so expand state lives in the data list and survives view recycling.
 * The save button appears only for expanded cards whose record carries at least one action.
 */
package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.ScoreDetailEntity;
import com.pelvilia.CharacterClient.util.DividerUtil;

import java.util.List;

public class ScoreDetailAdapter extends BaseQuickAdapter<ScoreDetailEntity.DatasBean, BaseViewHolder> {

    /**
     * Used for colours, dimensions and the nested list's layout manager and divider.
     */
    private Context context;

    public ScoreDetailAdapter(Context context, List<ScoreDetailEntity.DatasBean> data) {
        super(R.layout.item_t_score_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ScoreDetailEntity.DatasBean item) {
        //分数详情RecyclerView
        RecyclerView recyclerView = helper.getView(R.id.recycleView);
        // Replaced on every bind because the nested RecyclerView's view is recycled along with the
        // card.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The tag marks a recycled RecyclerView that already has its divider. Without this check,
        // every rebind would stack another dashed divider.
        if (recyclerView.getTag(R.id.recycleView) == null) {
            recyclerView.addItemDecoration(DividerUtil.getDashDivider(context));
            recyclerView.setTag(R.id.recycleView, Boolean.TRUE);
        }
        // A new child adapter is made for each bind over this record's targets list, replacing
        // whatever the recycled view showed before.
        ScoreStarAdapter scoreStarAdapter = new ScoreStarAdapter(item.targets);
        scoreStarAdapter.bindToRecyclerView(recyclerView);
        //是否有效
        boolean isValid = "Y".equals(item.isEffective);
        //是否有权限提交
        boolean hasAction = item.action != null && item.action.size() >= 1;
        // Left unassigned so the compiler's definite-assignment check forces every branch below to
        // set every value.
        int colorId, nameColor, specialtyColor, saveIcon, rightIcon, scoreUpColor,
                totalScoreColor, indicatorSrc, scoreFrameUpSrc, scoreFrameDownSrc;
        if (isValid) {
            saveIcon = R.drawable.ic_brk;
        } else {
            saveIcon = R.drawable.ic_rk;
        }
        //卡片底部margin
        int bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_25);
        // Collapsed cards, and expanded cards without a save button, use this smaller margin.
        int bottomMarginRef = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        //卡片
        View cardRef = helper.getView(R.id.layout_card);
        //用于控制卡片及星星栏展开margin
        View starDetailPadding = helper.getView(R.id.layout_star_detail);
        // This cast requires the card's parent to give it margin-capable layout params; otherwise
        // a ClassCastException is thrown here.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardRef.getLayoutParams();

        // Example: an effective record, expanded, with one action gets a white background and
        // main_tone name and totals. Its card margin and star-panel bottom padding are both dp_25,
        // and the save button is shown.
        if (item.isExpand) { //展开
            scoreUpColor = ContextCompat.getColor(context, R.color.main_tone);
            /*
                hasAction有权限时展示 layout_save 按钮，需留出更大的底部间距
             */
            if (hasAction) {
                // The matching bottom padding on the star panel leaves room for the save button.
                layoutParams.bottomMargin = bottomMargin;
                starDetailPadding.setPadding(0, 0, 0, bottomMargin);
            } else {
                layoutParams.bottomMargin = bottomMarginRef;
                starDetailPadding.setPadding(0, 0, 0, 0);
            }

            // A non-effective expanded card inverts the scheme: a grey (color_b7) background with
            // white name, specialty and arrow.
            if (isValid) { //有效
                colorId = ContextCompat.getColor(context, R.color.white);
                nameColor = ContextCompat.getColor(context, R.color.main_tone);
                specialtyColor = ContextCompat.getColor(context, R.color.color_4a);
                totalScoreColor = ContextCompat.getColor(context, R.color.main_tone);
                saveIcon = R.drawable.ic_brk;
                rightIcon = R.drawable.ic_arrow_blue_down;
                indicatorSrc = R.drawable.shape_dot_blue;
                scoreFrameUpSrc = R.drawable.shape_score_blue;
                scoreFrameDownSrc = R.drawable.shape_score_blue;
            } else {
                //无效
                colorId = ContextCompat.getColor(context, R.color.color_b7);
                nameColor = ContextCompat.getColor(context, R.color.white);
                specialtyColor = ContextCompat.getColor(context, R.color.white);
                totalScoreColor = ContextCompat.getColor(context, R.color.color_b7);
                saveIcon = R.drawable.ic_rk;
                rightIcon = R.drawable.ic_arrow_white_down;
                scoreFrameDownSrc = R.drawable.shape_score_gray;
                indicatorSrc = R.drawable.shape_dot_white;
                scoreFrameUpSrc = R.drawable.shape_score_blue;
            }
        } else { //收起
            layoutParams.bottomMargin = bottomMarginRef;
            starDetailPadding.setPadding(0, 0, 0, 0);
            // A collapsed card always has a white background and main_tone totals. Only name,
            // specialty, upper score colour and frames vary by validity.
            colorId = ContextCompat.getColor(context, R.color.white);
            totalScoreColor = ContextCompat.getColor(context, R.color.main_tone);
            if (isValid) {
                //有效
                nameColor = ContextCompat.getColor(context, R.color.main_tone);
                specialtyColor = ContextCompat.getColor(context, R.color.color_4a);
                scoreUpColor = ContextCompat.getColor(context, R.color.main_tone);
                indicatorSrc = R.drawable.shape_dot_blue;
                scoreFrameUpSrc = R.drawable.shape_score_blue;
                scoreFrameDownSrc = R.drawable.shape_score_blue;
            } else { //无效
                // Example: a non-effective collapsed record shows its name in txt_title, the upper
                // score in color_b7 and a grey upper frame.
                nameColor = ContextCompat.getColor(context, R.color.txt_title);
                specialtyColor = ContextCompat.getColor(context, R.color.txt_title);
                scoreUpColor = ContextCompat.getColor(context, R.color.color_b7);
                indicatorSrc = R.drawable.shape_dot_blue;
                scoreFrameUpSrc = R.drawable.shape_score_gray;
                scoreFrameDownSrc = R.drawable.shape_score_blue;
            }
            rightIcon = R.drawable.ic_more;
            saveIcon = R.drawable.ic_rk;
        }
        // Writing the params back makes the view request a layout, so the changed bottom margin
        // takes effect.
        cardRef.setLayoutParams(layoutParams);
        // With setGone semantics, the star panel and indicator show only when expanded, and the
        // upper score frame only when collapsed. Both score texts show the same evalScore. The two
        // click registrations feed the adapter's child-click listener.
        helper.setText(R.id.tv_name, item.userName)
                .setTextColor(R.id.tv_name, nameColor)
                .setText(R.id.tv_specialty, item.speName)
                .setTextColor(R.id.tv_specialty, specialtyColor)
                .setText(R.id.tv_sign_time, item.siginTime)
                .setTextColor(R.id.tv_sign_time, specialtyColor)
                .setText(R.id.tv_score_up, item.evalScore)
                .setTextColor(R.id.tv_score_up, scoreUpColor)
                .setText(R.id.tv_score_down, item.evalScore)
                .setTextColor(R.id.tv_score_down, totalScoreColor)
                .setGone(R.id.layout_star_detail, item.isExpand)
                .setImageResource(R.id.iv_save, saveIcon)
                .setGone(R.id.indicator, item.isExpand)
                .setBackgroundRes(R.id.indicator, indicatorSrc)
                .setGone(R.id.frame_score_up, !item.isExpand)
                .setBackgroundRes(R.id.frame_score_up, scoreFrameUpSrc)
                .setBackgroundColor(R.id.layout_item, colorId)
                .setImageResource(R.id.iv_right_icon, rightIcon)
                .setBackgroundRes(R.id.frame_score_down, scoreFrameDownSrc)
                .setTextColor(R.id.tv_total_score, totalScoreColor)
                .addOnClickListener(R.id.layout_save)
                .addOnClickListener(R.id.layout_item);
        // Both conditions must hold: a collapsed card never shows the save button, even when the
        // user may submit.
        helper.setGone(R.id.layout_save, hasAction && item.isExpand);
        helper.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data item is mutated directly, so the next convert for this position reads
                // the new state. Re-binding only this position keeps other cards' expand state
                // unchanged.
                item.isExpand = !item.isExpand;
                int position = helper.getAdapterPosition();
                notifyItemChanged(position);
                // Scrolls toward the toggled card so newly expanded content is brought into view.
                getRecyclerView().smoothScrollToPosition(position);
            }
        });
    }
}
