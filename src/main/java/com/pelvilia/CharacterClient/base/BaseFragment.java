package com.pelvilia.CharacterClient.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：加载布局、绑定视图，再依次调用 init、initViews、initListener、initData
 */
public abstract class BaseFragment extends Fragment {

    public final String TAG = this.getClass().getSimpleName();

    private Unbinder unbinder;

    /**
     * 返回该Fragment对应的布局资源id
     */
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Bound before the hooks, so the views they use already exist; BaseLazyLoadFragment's first
        // load in onViewCreated comes after all four hooks.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        initViews(rootView);
        initListener();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //初始化：参数、视图、事件、数据；子类按需重写
    protected void init() {
    }

    protected void initViews(View rootView) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * Receives RefreshEvent on the main thread, like BaseActivity; empty here so that subclasses
     * can override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
    }
}
