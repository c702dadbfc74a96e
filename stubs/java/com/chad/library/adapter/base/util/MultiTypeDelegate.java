package com.chad.library.adapter.base.util;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): maps each item to a row type
 * (getItemType) and each row type to the layout registered for it.
 */
public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** Row type of an item, for the adapter. */
    public final int typeOf(T t) {
        return getItemType(t);
    }

    /** Layout registered for a row type, for the adapter. */
    public final int layoutOf(int type) {
        return layouts.get(type);
    }
}
