/*
 * JSON callback that puts one page of results into a BaseQuickAdapter list. A page number of 1 or
 * less counts as a refresh: it replaces the data and stops the pull-to-refresh spinner. Higher
 * pages append to the list. After each success, the list size is compared with the server's total
 * in dataCount to decide whether paging is over. When a later page fails, the footer shows the
 * failure and the listener lets the screen roll back its page counter.
 */
package com.pelvilia.CharacterClient.base;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 遵守RecycleView的网络请求
 */

public abstract class RecycleViewCallBack<T> extends SimpleJsonCallBack<T> {

    private static final String TAG = RecycleViewCallBack.class.getSimpleName();

    /**
     * The page this request asked for, set by the constructor; it decides between the replace and
     * append paths.
     */
    private int index = 1; // 记录当前请求的页数

    private BaseQuickAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private OnLoadMoreFailListener onLoadMoreFailListener;

    public RecycleViewCallBack(SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter, int index,
                               OnLoadMoreFailListener onLoadMoreFailListener) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.adapter = adapter;
        this.index = index;
        this.onLoadMoreFailListener = onLoadMoreFailListener;
    }


    @Override
    public void onFinish() {
        if (index <= 1) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        // Subclasses override getSuccessList to pull the rows out of the parsed body; the default
        // returns null.
        List dataList = getSuccessList(response);
        if (index <= 1) {
            adapter.setNewData(dataList);
        } else {
            adapter.addData(dataList);
        }
        //判断adapter中的总数和服务器返回的总数成立的时候，消息列表已加载完毕
        boolean complete = adapter.getData().size() < this.dataCount ? false : true;
        if (complete) {
            //列表无需添加尾部
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        // A failed refresh needs nothing more here: the error toast comes from super, and onFinish
        // stops the spinner.
        if (index > 1) {
            adapter.loadMoreFail();
            // 加载更多失败时通知页面回退页数
            if (onLoadMoreFailListener != null) {
                onLoadMoreFailListener.loadMoreFail();
            }
        }
    }

    protected List getSuccessList(Response<T> response){
        return null;
    }

    /**
     * 上拉加载更多失败时回调
     */
    public interface OnLoadMoreFailListener {
        void loadMoreFail();
    }
}
