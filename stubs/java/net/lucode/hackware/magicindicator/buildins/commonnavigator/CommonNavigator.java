/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): a scrolling
 * row of the adapter's title views, with the adapter's indicator (if any) behind them. In adjust
 * mode the titles share the width evenly and nothing scrolls. Page events from the MagicIndicator
 * select and deselect titles and are passed on to the indicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends HorizontalScrollView {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private IPagerIndicator mIndicator;
    private int mSelected;
    /** position + offset of the last scroll event, to tell the direction. */
    private float mLastScroll;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * The adapter is only stored here and is read by build, so setting it after setNavigator
     * changes nothing until build runs again. The library's CommonNavigator instead rebuilds when
     * an adapter is set on a navigator that is already attached.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /** Builds the titles and the indicator from the adapter; MagicIndicator.setNavigator calls it. */
    public void build() {
        removeAllViews();
        mTitles.clear();
        setFillViewport(mAdjustMode);
        FrameLayout content = new FrameLayout(getContext());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdapter == null) {
            return;
        }
        // The indicator here receives only page events and is never given the titles' positions,
        // unlike the library, which passes them through IPagerIndicator.onPositionDataProvide.
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator != null) {
            content.addView((View) mIndicator, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        LinearLayout titles = new LinearLayout(getContext());
        content.addView(titles, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            mTitles.add(title);
            titles.addView((View) title, mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < count; i++) {
            if (i == mSelected) {
                mTitles.get(i).onSelected(i, count);
            } else {
                mTitles.get(i).onDeselected(i, count);
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mTitles.size();
        float now = position + positionOffset;
        boolean leftToRight = now >= mLastScroll;
        mLastScroll = now;
        if (positionOffset > 0 && position + 1 < count) {
            if (leftToRight) {
                mTitles.get(position).onLeave(position, count, positionOffset, true);
                mTitles.get(position + 1).onEnter(position + 1, count, positionOffset, true);
            } else {
                mTitles.get(position + 1).onLeave(position + 1, count, 1 - positionOffset, false);
                mTitles.get(position).onEnter(position, count, 1 - positionOffset, false);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        int count = mTitles.size();
        if (position != mSelected && mSelected < count) {
            mTitles.get(mSelected).onDeselected(mSelected, count);
        }
        mSelected = position;
        if (position < count) {
            mTitles.get(position).onSelected(position, count);
            if (!mAdjustMode) {
                View title = (View) mTitles.get(position);
                smoothScrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
