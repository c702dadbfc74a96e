/*
 * Backs a tabbed pager with a fixed list of lazy-loading fragments and a parallel array of tab
 * titles. Both are looked up by the same position.
 */
package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;

import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseLazyLoadFragment> fragments;
    /**
     * Indexed by the same positions as fragments, so it must be at least as long as the fragment
     * list, or getPageTitle throws.
     */
    private String[] tabTitles;

    public SimpleFragmentPagerAdapter(FragmentManager fm, String[] tabTitles, List<BaseLazyLoadFragment> fragments) {
        super(fm);
        this.tabTitles = tabTitles;
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        // With a null list getCount reports 0, so the pager should never ask for an item in that
        // case.
        if (fragments == null) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null array yields an empty title for every tab.
        return tabTitles == null ? "" : tabTitles[position];
    }

}
