/*
 * Base for a fragment holding a pull-to-refresh list with paging. initViews sets up the swipe
 * colour and the list, and gets the adapter from setAdapter(). initListener then wires refresh,
 * load-more and clicks according to the canRefresh and canLoadMore hooks, so it relies on the
 * adapter already existing. The first visible lazy load triggers onRefresh. Refresh and load-more
 * both go to requestData with a page number and the swipe layout and adapter, which subclasses use
 * to finish the request.
 */
package com.pelvilia.CharacterClient.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;

/**
 * 含有recyclerView的Fragment基类
 */
public abstract class BaseRecycleViewFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, RecycleViewCallBack.OnLoadMoreFailListener {

    @BindView(R.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last page requested; onRefresh sets it to 1 and load-more moves it.
     */
    protected int pageIndex = 1;  //提供控制分页的属性，子类可以根据该属性控制分页
    protected int pageSize = 10;  //提供控制分页的属性，子类可以根据该属性控制分页
    private BaseQuickAdapter adapter;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        initSwipeRefreshLayout();
        initRecycleView();
    }


    @Override
    public void initListener() {
        super.initListener();
        if (canRefresh()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(null);
        }

        // With load-more off, the adapter never asks for further pages, so pageIndex stays at 1.
        if (canLoadMore()) {
            adapter.setOnLoadMoreListener(this, recycleView);
        } else {
            adapter.setEnableLoadMore(false);
        }

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.main_tone));
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (isSetDivider()) {
            if (isThinDivider()) {
                recycleView.addItemDecoration(DividerUtil.getThinDivider(getContext()));
            } else {
                recycleView.addItemDecoration(DividerUtil.getThickDivider(getContext()));
            }
        }
        // The adapter is bound to the list before the empty view is set from a layout id, since
        // that overload inflates against the bound RecyclerView.
        adapter = setAdapter();
        adapter.bindToRecyclerView(recycleView);
        //EmptyView
        adapter.setEmptyView(R.layout.empty_layout);
        //LoadMoreView
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * The first lazy load is a normal refresh of page 1.
     */
    @Override
    public void lazyLoad() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Shows the spinner and restarts paging at page 1; requestData is expected to stop the
        // spinner.
        swipeRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        requestData(1, swipeRefreshLayout, adapter);
    }

    /**
     * 加载更多 override
     */
    @Override
    public void onLoadMoreRequested() {
        // Counts up before the request. If pages 1 and 2 are loaded, this asks for 3.
        pageIndex++;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment after a failed page. For example, a failure on page 3 sets
        // pageIndex back to 2, so the retry asks for 3 again.
        pageIndex--;
    }

    /**
     * Both hooks are read once in initListener, so changing their result later has no effect.
     */
    protected boolean canLoadMore() {
        return true;
    }

    protected boolean canRefresh() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycle_view;
    }

    /**
     * Called once from initRecycleView; it must return a non-null adapter.
     */
    public abstract BaseQuickAdapter setAdapter();

    //是否加载分隔符
    public boolean isSetDivider(){
        return true;
    }

    //是否薄分隔符
    protected boolean isThinDivider(){
        return true;
    }

    //请求数据方法
    public abstract void requestData(int page, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter);

}
