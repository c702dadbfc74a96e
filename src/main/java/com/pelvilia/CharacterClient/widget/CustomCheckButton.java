/*
 * A two-half toggle control built from an inflated layout, where tapping a half selects it.
 * Selecting a half swaps the backgrounds, text colours and indicator visibility of both halves and
 * reports position 0 (left) or 1 (right) to an optional listener. The isLeftSelected flag is the
 * only state, and every visual change is gated on it. The constructor applies no styling, so the
 * starting look comes from the layout itself.
 */
package com.pelvilia.CharacterClient.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;

/**
 * 个人定义双TabRb
 */
public class CustomCheckButton extends LinearLayout implements View.OnClickListener {

    private TextView tvLeft;
    private TextView tvRight;
    private View layoutLeft;
    private View layoutRight;
    private View leftIndicator;
    private View rightIndicator;

    /**
     * Starts true, so the left half counts as selected before any click, and setLeftSelected does
     * nothing until the right half has been chosen once.
     */
    private boolean isLeftSelected = true;
    /**
     * Optional; while null, selection changes are applied without notification.
     */
    private OnSelectedListener onSelectedListener;

    public CustomCheckButton(Context context) {
        this(context, null);
    }

    public CustomCheckButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCheckButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this LinearLayout itself, so the findViewById lookups below search the new
        // children and must run after this call.
        inflate(getContext(), R.layout.layout_custom_rb, this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        layoutLeft = findViewById(R.id.layout_left);
        layoutRight = findViewById(R.id.layout_right);
        leftIndicator = findViewById(R.id.view_left_indicator);
        rightIndicator = findViewById(R.id.view_right_indicator);
        // Both halves report to onClick, which tells them apart by view id.
        layoutLeft.setOnClickListener(this);
        layoutRight.setOnClickListener(this);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                setLeftSelected();
                break;
            case R.id.layout_right:
                setRightSelected();
                break;
        }
    }

    private void setRightSelected() {
        // Selecting the half that is already selected neither restyles nor calls the listener.
        if (isLeftSelected) {
            this.isLeftSelected = false;
            layoutLeft.setBackgroundResource(R.drawable.bg_custom_left_normal);
            layoutRight.setBackgroundResource(R.drawable.bg_custom_right_selected);
            tvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_selected));
            tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            leftIndicator.setVisibility(View.INVISIBLE);
            rightIndicator.setVisibility(View.VISIBLE);
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(1);
            }
        }
    }

    private void setLeftSelected() {
        if (!isLeftSelected) {
            this.isLeftSelected = true;
            layoutLeft.setBackgroundResource(R.drawable.bg_custom_left_selected);
            layoutRight.setBackgroundResource(R.drawable.bg_custom_right_normal);
            tvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_selected));
            leftIndicator.setVisibility(View.VISIBLE);
            rightIndicator.setVisibility(View.INVISIBLE);
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(0);
            }
        }
    }

    /**
     * Any value other than 0, such as 1 or -1, selects the right half, and asking for the current
     * position fires nothing.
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
     * Called with 0 or 1 only when the selection actually changes, whether from a click or from
     * setSelectedPosition.
     */
    public interface OnSelectedListener {
        void onSelected(int position);
    }
}
