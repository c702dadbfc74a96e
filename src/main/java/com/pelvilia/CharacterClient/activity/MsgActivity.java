/*
 * Shows lecture information in two swipeable pages, a latest list and a history list, kept in step
 * with a two-button radio group. Checking a button moves the pager to page 0 or 1. Selecting a
 * page checks the radio group child at the same index. For this to work, the buttons' order in the
 * layout must match the fragment order.
 */
package com.pelvilia.CharacterClient.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.fragment.NewFragment;
import com.pelvilia.CharacterClient.fragment.OldFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 讲座信息Activity
 */

public class MsgActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    private RadioButton vzuixin;
    private RadioButton vlishi;
    private RadioGroup vgroup;
    private ViewPager vcontent;
    private ImageView iReturn;
    private TextView vTitle;
    /**
     * The same list instance is handed to the adapter, so the pager's pages are exactly these
     * entries in insertion order.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private PageFragmentAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        initView();
    }

    private void initView() {
        vzuixin = (RadioButton) findViewById(R.id.zuixin_rb);
        vlishi = (RadioButton) findViewById(R.id.lishi_rb);
        vgroup = (RadioGroup) findViewById(R.id.radio_group);
        vcontent = (ViewPager) findViewById(R.id.content_fragment);
        iReturn = (ImageView) findViewById(R.id.iv_icon);
        vTitle = (TextView) findViewById(R.id.title_txt);

        vTitle.setText("讲座信息");
        iReturn.setImageResource(R.drawable.backjiantou);
        iReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.zuixin_rb://最新
                        vcontent.setCurrentItem(0);
                        break;
                    case R.id.lishi_rb://历史
                        vcontent.setCurrentItem(1);
                        break;
                }
            }
        });
        vcontent.setOnPageChangeListener(this);
        initViewPage();
        // Page 0 and the first button are set explicitly so both start on the latest list.
        vcontent.setCurrentItem(0);
        vzuixin.setChecked(true);
    }

    private void initViewPage() {
        NewFragment newFragment=new NewFragment();
        OldFragment oldFragment=new OldFragment();
        // Insertion order fixes page indices: 0 is the latest list and 1 the history, matching the
        // radio cases above and setTab.
        fragmentList.add(newFragment);
        fragmentList.add(oldFragment);
        adapter = new PageFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vcontent.setAdapter(adapter);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        setTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public class PageFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private FragmentManager fm;

        public PageFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int idx) {
            // Positions from the pager stay below getCount, so the modulo leaves them unchanged;
            // with two fragments, idx 1 gives 1 % 2 = 1.
            return fragmentList.get(idx % fragmentList.size());
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the adapter is
            // notified, so pages are rebuilt rather than kept.
            return POSITION_NONE;
        }
    }

    private void setTab(int index) {
        // Assumes the radio group's children are exactly the two buttons in page order; index 1
        // checks the history button, whose listener then points the pager at the page already
        // shown.
        RadioButton rb = (RadioButton) vgroup.getChildAt(index);
        rb.setChecked(true);
    }
}
