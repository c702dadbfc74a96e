/*
 * Defers a fragment's data load until its view exists and it is visible to the user. lazyLoad runs
 * at most once per view lifetime. onViewCreated and setUserVisibleHint both call isCanLoadData,
 * and either may come first.
 */
package com.pelvilia.CharacterClient.base;

import android.os.Bundle;
import android.view.View;

/**
 * ViewPager+Fragment懒加载基类
 */

public abstract class BaseLazyLoadFragment extends BaseFragment {

    //标示子类的View是否初始化完成，若初始化完成（即触发了onViewCreate方法）为true，否则为false
    protected boolean isInit = false;
    //标示是否已经加载完毕，防止懒加载的重复加载
    protected boolean isLoaded = false;

    public abstract void lazyLoad();//定义子类的懒加载方法

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //当View创建完成后isInit=true
        isInit = true;
        /*初始化的时候去加载数据*/
        isCanLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * 如果是与ViewPager一起使用，调用的是setUserVisibleHint
     */
    public void isCanLoadData() {
        //此判断防止setUserVisibleHint在onViewCreate()方法调用前调用，防止空指针异常
        if (!isInit) {
            return;
        }
        // A fragment that is visible but already loaded is skipped. isLoaded is set after lazyLoad
        // returns.
        if (getUserVisibleHint() && !isLoaded) {
            lazyLoad();
            isLoaded = true;
        }
    }

    /**
     * 当前Fragment被回收时会走这个方法
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are reset so that a recreated view loads again.
        isInit = false;
        isLoaded = false;
    }

    /**
     * 设置是否已加载
     */
    public void setLoaded(boolean isSetUnloaded) {
        // Passing false lets the next visibility check call lazyLoad again.
        isLoaded = isSetUnloaded;
    }
}
