/*
 * Lays out one equal-width TextView per title in a horizontal row, listens to the ViewPager passed
 * to init, and paints a bar under the titles after the children are drawn. init must run before
 * any page event, since it builds the titles, registers the listener and selects the starting
 * page. The fields position and offset are shared state: onPageScrolled moves the bar by updating
 * them, and select (via onPageSelected) recolours the titles and puts the bar back on a whole
 * page.
 */
package com.pelvilia.HeadClient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;

import java.util.List;

/**
 * Tab titles above a ViewPager: a tap on a title turns to its page, the current page's title is
 * highlighted and a bar under the titles follows the swipe.
 */
public class CaterpillarIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;
    private ViewPager viewPager;
    private int position;
    private float offset;

    public CaterpillarIndicator(Context context) {
        this(context, null);
    }

    public CaterpillarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        paint.setColor(ContextCompat.getColor(context, R.color.indictor_bg));
        // Bar height is 3 dp in pixels, truncated toward zero: density 2.0 gives 6 px, density 1.5
        // gives 4.5 and so 4 px.
        barHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Builds one title per entry and starts on page selected.
     */
    public void init(int selected, List<TitleInfo> titles, ViewPager viewPager) {
        this.viewPager = viewPager;
        // Clearing first means a second call to init replaces the titles instead of appending to
        // them.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // A final copy of the loop index is needed because the click listener captures it, and
            // i keeps changing.
            final int page = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles.get(i).name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(15);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CaterpillarIndicator.this.viewPager.setCurrentItem(page);
                }
            });
            // Zero width with weight 1 gives every title the same share of the row, which the bar
            // width in dispatchDraw assumes.
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(this);
        // select is called directly so the colours and bar are set even when this page is already
        // current and no page-change callback fires.
        viewPager.setCurrentItem(selected);
        select(selected);
    }

    private void select(int selected) {
        position = selected;
        offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == selected ? R.color.indictor_bg : R.color.black));
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Without this guard the width division below would divide by zero before init has added
        // any titles.
        if (getChildCount() == 0) {
            return;
        }
        // Integer division, so any remainder is dropped: 900 px over 3 titles gives 300; at
        // position 1 with offset 0.5 the bar spans 450 to 750.
        int width = getWidth() / getChildCount();
        float left = (position + offset) * width;
        canvas.drawRect(left, getHeight() - barHeight, left + width, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe this is the page at the left edge, with offset as the fraction moved
        // toward the next page.
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The title of one tab.
     */
    public static class TitleInfo {
        String name;

        public TitleInfo(String name) {
            this.name = name;
        }
    }
}
