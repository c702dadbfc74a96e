/*
 * A ListView that reports the full height of all its items, so a parent ScrollView or list header
 * scrolls it as one block. Only onMeasure differs from ListView; every item is laid out, with no
 * view recycling off screen.
 */
package com.pelvilia.CharacterClient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开全部条目的ListView，用于ScrollView或列表头部中，自身不滚动
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest height a spec can carry, so every item is measured and shown.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits the 30 size bits beside the spec's 2-bit mode; the width
        // spec is used as given.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
