/*
 * Base screen for a paged list whose title bar can switch into a search box, with subclasses
 * supplying the title, the adapter and the network request. initViews sets up the refresh spinner,
 * the list and the title; initListener wires the keyboard search key, pull-to-refresh, load-more
 * and item clicks; initData starts the first load through onRefresh. onRefresh captures the query
 * and restarts at page 1, onLoadMoreRequested advances the inherited pageIndex, and loadMoreFail
 * steps it back. Each load passes the page, query, refresh layout and adapter to requestData, so
 * the request callback can update the list and spinner.
 */
package com.pelvilia.CharacterClient.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;

/**
 * 标题栏能搜索的列表页面
 */

public abstract class CommonSearchTitleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, RecycleViewCallBack.OnLoadMoreFailListener {

    /**
     * Trimmed text of the search box. It is read on every refresh, and load-more reuses it, so all
     * pages of a result set belong to the same query.
     */
    private String searchStr;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.clearEditText)
    ClearEditText clearEditText;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    protected RecyclerView recycleView;

    /**
     * Created once by setAdapter in initRecycleView; initListener and every requestData call use
     * it, so they depend on initViews having run first.
     */
    private BaseQuickAdapter adapter;
    @BindView(R.id.iv_sub)
    protected ImageView iv_sub;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commonsearchtitle;
    }

    @Override
    protected void initViews() {
        initSwipeRefreshLayout();
        initRecycleView();
        initTitle();
    }

    private void initTitle() {
        titleTv.setText(setPageTitle());
        // The extra icon stays hidden unless a subclass overrides isNeedSubIv to return true.
        if (isNeedSubIv()) {
            iv_sub.setVisibility(View.VISIBLE);
        }else {
            iv_sub.setVisibility(View.GONE);
        }
    }

    protected boolean isNeedSubIv(){
        return false;
    }

    /**
     * The value is passed to TextView.setText(int), so it must be a string resource id rather than
     * literal text.
     */
    protected abstract int setPageTitle();

    /**
     * 初始化SwipeRefreshLayout
     */
    private void initSwipeRefreshLayout() {
        // The spinner is turned on before any data exists, so it shows while the first request
        // started by initData is in flight.
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        //进页面自动刷新
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        //设置分割线
        if (needDivider()) {
            if (isThinDivider()) {
                recycleView.addItemDecoration(DividerUtil.getThinDivider(this));
            } else {
                recycleView.addItemDecoration(DividerUtil.getThickDivider(this));
            }
        }
        // Empty-view and load-more settings are applied only after the adapter is bound to this
        // RecyclerView.
        adapter = setAdapter();
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * 是否需要分割线
     *
     * @return true-需要 ， false-不需要
     */
    protected boolean needDivider() {
        return true;
    }

    /**
     * 是否是细的分割线
     *
     * @return true-细的分割线 ，false-铺满的分割线
     */
    protected boolean isThinDivider() {
        return true;
    }

    @OnClick({R.id.search_iv, R.id.cancel_tv, R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_iv:
                // Tapping the search icon swaps the title bar for the search bar, then makes the
                // field focusable again, focuses it and opens the keyboard.
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                clearEditText.setText("");
                // Reloads only if the last submitted query was non-empty. Because the field was
                // just cleared, onRefresh reads an empty query and fetches the unfiltered list;
                // cancelling an unused search box causes no request.
                if (!TextUtils.isEmpty(searchStr)) {
                    onRefresh();
                }
                clearEditText.clearFocus();
                // The field is made unfocusable again, so it cannot take focus while the search
                // bar is hidden.
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }


    @Override
    protected void initListener() {
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘搜索键触发搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                    UiUtils.hideKeyboard(CommonSearchTitleActivity.this);
                    return true;
                }
                return false;
            }
        });

        //下拉刷新
        if (canRefresh()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            // With pull-to-refresh disabled, onRefresh still runs from initData, the search key
            // and cancel.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(null);
        }

        // 根据是否支持上拉加载更多
        if (canLoadMore()) {
            // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
            adapter.setOnLoadMoreListener(this, recycleView);
        } else {
            // 关闭表示不允许加载更多
            adapter.setEnableLoadMore(false);
        }

        // 设置Item上带有的子View点击事件
        adapter.setOnItemChildClickListener(this);
        // 设置整个Item的点击事件
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        onRefresh();

    }


    protected boolean canRefresh() {
        return true;// 默认支持下拉刷新
    }

    protected boolean canLoadMore() {
        return true;// 默认支持上拉加载更多
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * The query is read from the box only here. For example, typing " abc " and pressing search
     * stores "abc" and requests page 1.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        searchStr = clearEditText.getText().toString().trim();
        pageIndex = 1;
        requestData(pageIndex, searchStr, swipeRefreshLayout, adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the stored searchStr rather than the current box text, so edits not yet submitted
        // never mix into the pages already loaded.
        pageIndex++;
        requestData(pageIndex, searchStr, swipeRefreshLayout, adapter);
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment from onLoadMoreRequested. For example, a failed page 3 sets
        // pageIndex back to 2, so the next load-more asks for page 3 again.
        pageIndex--;
    }

    /**
     * 请求数据
     */
    public abstract void requestData(int pageIndex, String searchStr, SwipeRefreshLayout swipeRefreshLayout,
                                     BaseQuickAdapter adapter);

    /**
     * 设置适配器
     *
     * @return BaseQuickAdapter
     */
    public abstract BaseQuickAdapter setAdapter();

    /**
     * Null until initRecycleView has run.
     */
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }
}
