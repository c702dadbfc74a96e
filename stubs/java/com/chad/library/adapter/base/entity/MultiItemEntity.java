package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): an item whose row type a
 * BaseMultiItemQuickAdapter reads to pick the layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
