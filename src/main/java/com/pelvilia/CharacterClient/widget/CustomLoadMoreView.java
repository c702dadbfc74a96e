/*
 * Gives BaseRecyclerViewAdapterHelper its list footer: one layout plus the ids of the loading,
 * failed and end views inside it, of which the library shows the one that fits the current load
 * state.
 */
package com.pelvilia.CharacterClient.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pelvilia.CharacterClient.R;

/**
 * 列表底部加载更多：加载中、加载失败（点击重试）、没有更多
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        // Each id returned below must exist in this layout.
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
