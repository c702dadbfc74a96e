/*
 * Supplies the pages of a ViewPager from a list of lazy-loading fragments, where page i is element
 * i of the list. The adapter keeps the list reference it was given. It uses the activity's support
 * fragment manager.
 */
package com.pelvilia.CharacterClient.student.lecture.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;

import java.util.List;

/**
 * 标签页的 Fragment 适配器：一页一个懒加载 Fragment，按列表顺序排列。
 */
public class StudentFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseLazyLoadFragment> fragments;

    public StudentFragmentPagerAdapter(FragmentActivity activity, List<BaseLazyLoadFragment> fragments) {
        super(activity.getSupportFragmentManager());
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be within the list; the pager only asks for positions below getCount().
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing rather than failing.
        return fragments == null ? 0 : fragments.size();
    }
}
