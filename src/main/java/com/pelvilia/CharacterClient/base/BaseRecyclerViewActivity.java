/*
 * Base for an activity that shows a titled, pull-to-refresh list with paging.
 * BaseActivity.onCreate calls initViews before initListener, so the adapter from setAdapter()
 * exists when listeners attach to it. initData triggers onRefresh right away, unlike the lazy
 * fragment version. pageIndex is inherited from BaseActivity. Refresh resets it to 1, load-more
 * raises it, and loadMoreFail lowers it. Each request is handed to the subclass's requestData with
 * the swipe layout and adapter.
 */
package com.pelvilia.CharacterClient.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;

/**
 * 含有recyclerView的activity基类
 */
public abstract class BaseRecyclerViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, RecycleViewCallBack.OnLoadMoreFailListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.recycle_view)
    protected RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    protected ImageView ivRightIcon;
    private BaseQuickAdapter adapter;

    /**
     * setPageTitle is called twice; a result of 0 keeps the title from the layout.
     */
    private void initTitle() {
        if (setPageTitle() != 0) {
            tvTitle.setText(setPageTitle());
        }
    }

    @Override
    protected void initViews() {
        initSwipeRefreshLayout();
        initRecycleView();
        initTitle();
    }

    @Override
    protected void initListener() {

        // The back icon behaves like the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (canRefresh()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(null);
        }

        // With load-more off, only refresh requests data, and always page 1.
        if (canLoadMore()) {
            adapter.setOnLoadMoreListener(this, recycleView);
        } else {
            adapter.setEnableLoadMore(false);
        }

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Click, child-click and long-click handlers all default to this activity's empty or
        // false-returning methods.
        adapter.setOnItemLongClickListener(this);
    }

    /**
     * The first load happens in onCreate, after listeners are attached.
     */
    @Override
    protected void initData() {
        onRefresh();
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main_tone));
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        if (needDivider()) {
            if (isThinDivider()) {
                recycleView.addItemDecoration(DividerUtil.getThinDivider(this));
            } else {
                recycleView.addItemDecoration(DividerUtil.getThickDivider(this));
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

    @Override
    public void onRefresh() {
        // Shows the spinner and restarts paging at page 1; requestData is expected to stop the
        // spinner.
        swipeRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }

    /**
     * 加载更多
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
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void loadMoreFail() {
        // Undoes the load-more increment after a failure, so a retry asks for the same page.
        pageIndex--;
    }

    /**
     * 是否需要加载更多
     */
    protected boolean canLoadMore() {
        return true;
    }

    /**
     * 是否需要下拉刷新
     */
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_recycler_view;
    }

    /**
     * Called once from initRecycleView; it must return a non-null adapter.
     */
    public abstract BaseQuickAdapter setAdapter();

    //是否需要加载分隔符
    protected boolean needDivider(){
        return true;
    }

    //是否加载薄的分隔符
    protected boolean isThinDivider(){
        return true;
    }

    //请求数据方法
    public abstract void requestData(int page, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter);


    //返回值若为0则不设置标题
    public abstract int setPageTitle();

}
