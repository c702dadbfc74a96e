/*
 * Sets up a two-tab screen where a CustomCheckButton and a ViewPager stay in sync. Tab clicks move
 * the pager, and page changes move the tab highlight. Subclasses supply the tab titles and the
 * fragments.
 */
package com.pelvilia.CharacterClient.base;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.lecture.adapter.StudentFragmentPagerAdapter;
import com.pelvilia.CharacterClient.widget.CustomCheckButton;

import java.util.List;

public abstract class BaseViewPagerActivity extends CommonTitleActivity implements CustomCheckButton.OnSelectedListener, ViewPager.OnPageChangeListener {


    @BindView(R.id.customCheckButton)
    protected CustomCheckButton customCheckButton;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.iv_right_icon)
    protected ImageView ivRightIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecture_info;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // getTabTitle is called twice and must return at least two titles.
        customCheckButton.setTabTitle(getTabTitle()[0], getTabTitle()[1]);
        viewPager.addOnPageChangeListener(this);
        // The listener is added before the adapter is set, so page changes from the start are
        // seen.
        viewPager.setAdapter(new StudentFragmentPagerAdapter(this, getFragmentList()));
    }

    @Override
    protected void initListener() {
        customCheckButton.setOnSelectedListener(this);
    }

    @Override
    public void onSelected(int position) {
        // Jumps to the page without a smooth scroll.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in step when the user swipes between pages.
        customCheckButton.setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public abstract String[] getTabTitle();

    public abstract List<BaseLazyLoadFragment> getFragmentList();


}
