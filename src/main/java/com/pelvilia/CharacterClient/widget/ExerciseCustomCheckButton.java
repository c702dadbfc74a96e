/*
 * A two-half toggle control that adds a right-side arrow icon to the selected half. Tapping the
 * unselected half switches selection, restyles both halves and reports 0 or 1 through onSelected.
 * Tapping the half that is already selected flips its arrow between the up and down icons and
 * reports the new state through onLeftTypeShow or onRightTypeShow. The flags isLeftTypeShow and
 * isRightTypeShow record which arrow points down. A switch of selection or either public setter
 * leaves at most one of them true. Every arrow is a drawable given 17 by 10 bounds and padding
 * from UiUtils.px2dp(8).
 */
package com.pelvilia.CharacterClient.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.UiUtils;

/**
 * 个人定义双TabRb
 */
public class ExerciseCustomCheckButton extends LinearLayout implements View.OnClickListener {

    private TextView tvLeft;
    private TextView tvRight;
    private View layoutLeft;
    private View layoutRight;
    private View leftIndicator;
    private View rightIndicator;

    /**
     * Starts true, matching the constructor giving only the left text its arrow.
     */
    private boolean isLeftSelected = true;
    private OnSelectedListener onSelectedListener;
    /**
     * 左边类型是否显示
     */
    protected boolean isLeftTypeShow = false;
    /**
     * 右边类型是否显示
     */
    protected boolean isRightTypeShow = false;

    public ExerciseCustomCheckButton(Context context) {
        this(context, null);
    }

    public ExerciseCustomCheckButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExerciseCustomCheckButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.layout_custom_rb, this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        layoutLeft = findViewById(R.id.layout_left);
        layoutRight = findViewById(R.id.layout_right);
        leftIndicator = findViewById(R.id.view_left_indicator);
        rightIndicator = findViewById(R.id.view_right_indicator);
        layoutLeft.setOnClickListener(this);
        layoutRight.setOnClickListener(this);
        // Left starts selected, and setLeftSelected is a no-op in that state, so the initial up
        // arrow must be placed here.
        Drawable drawable=getResources().getDrawable(R.drawable.ic_arrow_white_up);
        // setCompoundDrawables draws the drawable with the bounds it already has, so bounds must
        // be set before attaching it.
        drawable.setBounds(0, 0,17, 10);//设置边界
        tvLeft.setCompoundDrawables(null, null, drawable, null);//画在右边
        tvLeft.setCompoundDrawablePadding(UiUtils.px2dp(8));
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * 左边类型是否显示
     *
     * @param isLeftTypeShow 是否显示
     */
    public void setLeftTypeShow(boolean isLeftTypeShow) {
        // Does not check which half is selected and fires no callback. true puts the down arrow on
        // the left and false puts the up arrow there, and in both cases the right flag and right
        // drawable are cleared.
        this.isLeftTypeShow = isLeftTypeShow;
        if (isLeftTypeShow) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_white_down);
            drawable.setBounds(0, 0, 17, 10);//设置边界
            tvLeft.setCompoundDrawables(null, null, drawable, null);//画在右边
            tvLeft.setCompoundDrawablePadding(UiUtils.px2dp(8));
            isRightTypeShow = false;
            tvRight.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable=getResources().getDrawable(R.drawable.ic_arrow_white_up);
            drawable.setBounds(0, 0,17, 10);//设置边界
            tvLeft.setCompoundDrawables(null, null, drawable, null);//画在右边
            tvLeft.setCompoundDrawablePadding(UiUtils.px2dp(8));
            isRightTypeShow = false;
            tvRight.setCompoundDrawables(null,null,null,null);
        }
    }
    /**
     * 右边类型是否显示
     *
     * @param isRightTypeShow 是否显示
     */
    public void setRightTypeShow(boolean isRightTypeShow) {
        // Mirror of setLeftTypeShow. true puts the down arrow on the right and false the up arrow,
        // and both branches clear the left flag and left drawable without any callback.
        this.isRightTypeShow = isRightTypeShow;
        if (isRightTypeShow) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_white_down);
            drawable.setBounds(0, 0, 17, 10);//设置边界
            tvRight.setCompoundDrawables(null, null, drawable, null);//画在右边
            tvRight.setCompoundDrawablePadding(UiUtils.px2dp(8));
            isLeftTypeShow = false;
            tvLeft.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable=getResources().getDrawable(R.drawable.ic_arrow_white_up);
            drawable.setBounds(0, 0,17, 10);//设置边界
            tvRight.setCompoundDrawables(null, null, drawable, null);//画在右边
            tvRight.setCompoundDrawablePadding(UiUtils.px2dp(8));
            isLeftTypeShow = false;
            tvLeft.setCompoundDrawables(null,null,null,null);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                // Runs only for a repeat click on the selected left half. From false, a click sets
                // true with the down arrow and calls onLeftTypeShow(true), and the next click goes
                // back to the up arrow and false.
                if (isLeftSelected){
                    if (isLeftTypeShow){
                        isLeftTypeShow = false;
                        Drawable drawable=getResources().getDrawable(R.drawable.ic_arrow_white_up);
                        drawable.setBounds(0, 0,17, 10);//设置边界
                        tvLeft.setCompoundDrawables(null, null, drawable, null);//画在右边
                        tvLeft.setCompoundDrawablePadding(UiUtils.px2dp(8));
                    } else {
                        isLeftTypeShow = true;
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_white_down);
                        drawable.setBounds(0, 0, 17, 10);//设置边界
                        tvLeft.setCompoundDrawables(null, null, drawable, null);//画在右边
                        tvLeft.setCompoundDrawablePadding(UiUtils.px2dp(8));
                    }
                    if (onSelectedListener != null){
                        onSelectedListener.onLeftTypeShow(isLeftTypeShow);
                    }
                }
                // When left was already selected, this call does nothing. When it was not, the
                // toggle block was skipped, so a first click only selects the half and a later
                // click flips its arrow.
                setLeftSelected();
                break;
            case R.id.layout_right:
                // Same toggle for a repeat click on the selected right half, reported through
                // onRightTypeShow.
                if (!isLeftSelected) {
                    if (isRightTypeShow){
                        isRightTypeShow = false;
                        Drawable drawable=getResources().getDrawable(R.drawable.ic_arrow_white_up);
                        drawable.setBounds(0, 0,17, 10);//设置边界
                        tvRight.setCompoundDrawables(null, null, drawable, null);//画在右边
                        tvRight.setCompoundDrawablePadding(UiUtils.px2dp(8));
                    } else {
                        isRightTypeShow = true;
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_white_down);
                        drawable.setBounds(0, 0, 17, 10);//设置边界
                        tvRight.setCompoundDrawables(null, null, drawable, null);//画在右边
                        tvRight.setCompoundDrawablePadding(UiUtils.px2dp(8));
                    }
                    if (onSelectedListener != null){
                        onSelectedListener.onRightTypeShow(isRightTypeShow);
                    }
                }
                // When right was not selected, this call switches to it and resets both flags.
                // onRightTypeShow is not called for that reset.
                setRightSelected();
                break;
        }
    }

    private void setRightSelected() {
        if (isLeftSelected) {
            this.isLeftSelected = false;
            //切换是设置选择一个是不显示
            this.isLeftTypeShow = false;
            this.isRightTypeShow = false;
            layoutLeft.setBackgroundResource(R.drawable.bg_custom_left_normal);
            layoutRight.setBackgroundResource(R.drawable.bg_custom_right_selected);
            tvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_selected));
            tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            // The newly selected right half gets the up arrow and the left text loses its
            // drawable, so only the selected half shows an arrow.
            Drawable drawable=getResources().getDrawable(R.drawable.ic_arrow_white_up);
            drawable.setBounds(0, 0,17, 10);//设置边界
            tvRight.setCompoundDrawables(null, null, drawable, null);//画在右边
            tvRight.setCompoundDrawablePadding(UiUtils.px2dp(8));
            tvLeft.setCompoundDrawables(null,null,null,null);
            leftIndicator.setVisibility(View.INVISIBLE);
            rightIndicator.setVisibility(View.VISIBLE);
            // Fires only when the selection actually changes, because the whole body is guarded by
            // isLeftSelected.
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(1);
            }
        }
    }

    private void setLeftSelected() {
        if (!isLeftSelected) {
            this.isLeftSelected = true;
            //切换是设置选择一个是不显示
            this.isLeftTypeShow = false;
            this.isRightTypeShow = false;
            layoutLeft.setBackgroundResource(R.drawable.bg_custom_left_selected);
            layoutRight.setBackgroundResource(R.drawable.bg_custom_right_normal);
            tvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_selected));
            // The newly selected left half gets the up arrow and the right text loses its
            // drawable.
            Drawable drawable=getResources().getDrawable(R.drawable.ic_arrow_white_up);
            drawable.setBounds(0, 0,17, 10);//设置边界
            tvLeft.setCompoundDrawables(null, null, drawable, null);//画在右边
            tvLeft.setCompoundDrawablePadding(UiUtils.px2dp(8));
            tvRight.setCompoundDrawables(null,null,null,null);
            leftIndicator.setVisibility(View.VISIBLE);
            rightIndicator.setVisibility(View.INVISIBLE);
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(0);
            }
        }
    }

    /**
     * Any non-zero value selects the right half. A real switch resets both flags and fires
     * onSelected, but neither type callback.
     */
    public void setSelectedPosition(int position) {
        if (position == 0) {
            setLeftSelected();
        } else {
            setRightSelected();
        }
    }

    public void setTabTitle(String leftTabTitle, String rightTabTitle) {
        tvLeft.setText(leftTabTitle);
        tvRight.setText(rightTabTitle);
    }

    /**
     * onSelected receives 0 or 1 on a selection change. The two type callbacks receive the flag's
     * new value after a repeat click on the selected half and are never called by setLeftTypeShow
     * or setRightTypeShow.
     */
    public interface OnSelectedListener {
        void onSelected(int position);
        //左边的是否显示
        void onLeftTypeShow(boolean isLeftTypeShow);
        //右边的是否显示
        void onRightTypeShow(boolean isRightTypeShow);
    }
}
