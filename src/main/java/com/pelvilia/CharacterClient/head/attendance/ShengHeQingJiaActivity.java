/*
 * Hosts two pages of approval lists, one pending and one already handled, switched either by
 * swiping or by a pair of radio buttons. initViewPage creates both ShenHeQJListFragment instances
 * with their arguments and hands them to PageFragmentAdapter. The radio group moves the pager, and
 * onPageSelected checks the matching radio button in return. initData hooks each fragment's count
 * callback to its own tab label, so it depends on initView having created both fragments first.
 * onActivityResult records in isResumeRefresh whether a returning screen reported a saved
 * decision.
 */
package com.pelvilia.CharacterClient.head.attendance;

import android.content.Context;
import android.content.Intent;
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
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ShengHeQingJiaActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private RadioGroup vgroup;
    private ViewPager vcontent;
    private RadioButton vzuixin;
    private RadioButton vlishi;
    private List<Fragment> fragmentList = new ArrayList<>();
    private PageFragmentAdapter adapter = null;
    private TextView titleTextView;
    private ImageView iReturn;
    public boolean isResumeRefresh = false;//是否需要刷新数据

    /**
     * fragmentN feeds the first tab and fragmentY the second. Both exist only after initViewPage
     * has run.
     */
    private ShenHeQJListFragment fragmentN, fragmentY;
    private String agreeFlag;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ShengHeQingJiaActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with result 1 sets the flag, and any other result clears it. A
        // detail screen closed without a decision after a saved one therefore resets it to false.
        if (requestCode == 2 && resultCode == 1) {
            isResumeRefresh = true;
        } else {
            isResumeRefresh = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sheng_he_qing_jia;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        initView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Dereferences fragmentN and fragmentY, so it throws NullPointerException unless initView
        // has already run.
        fragmentN.setChangeTitleListener(new ShenHeQJListFragment.ChangeTitleListener() {
            @Override
            public void changeTitle(int n, int y) {
                // Each page reports only its own count, so each listener writes only its own
                // tab label.
                vzuixin.setText("待我审批的(" + n + ")");
            }
        });
        fragmentY.setChangeTitleListener(new ShenHeQJListFragment.ChangeTitleListener() {
            @Override
            public void changeTitle(int n, int y) {
                // If the handled page reports y = 4, the second tab label ends with "(4)". The n
                // argument is ignored here.
                vlishi.setText("我已审批的(" + y + ")");
            }
        });
    }

    private void initView() {
        vzuixin = (RadioButton) findViewById(R.id.wei_pingjia);
        vlishi = (RadioButton) findViewById(R.id.yi_pingjai);
        vgroup = (RadioGroup) findViewById(R.id.radio_group);
        vcontent = (ViewPager) findViewById(R.id.content_fragment_huodong);

        titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText("待我审批的");
        iReturn = (ImageView) findViewById(R.id.iv_back);
        iReturn.setImageResource(R.drawable.backjiantou);
        iReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Checking a radio button updates the title and moves the pager to page 0 or 1. Any other
        // id is ignored.
        vgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.wei_pingjia:
                        titleTextView.setText("待我审批的");
                        vcontent.setCurrentItem(0);
                        break;
                    case R.id.yi_pingjai:
                        titleTextView.setText("我已审批的");
                        vcontent.setCurrentItem(1);
                        break;
                }

            }
        });

        vcontent.addOnPageChangeListener(this);
        initViewPage();
        // Starts on the pending page with its radio button checked, matching the title set above.
        vcontent.setCurrentItem(0);
        vzuixin.setChecked(true);
    }

    private void initViewPage() {
        fragmentN = new ShenHeQJListFragment();
        Bundle bundleN = new Bundle();
        // The pending page's status filter depends on the stored role id. Exactly "Teacher" gets
        // the first pair of statuses, and every other value, null included, gets the head pair.
        if ("Teacher".equals(SPUtil.getRoleId())) {
            bundleN.putString("statusId", "Auditing,RevokeAuditing");
        } else {
            bundleN.putString("statusId", "HeadAuditing,RevokeHeadAuditing");
        }
        // The empty flag marks the pending page. The handled page gets "Y" and no statusId.
        bundleN.putString("agreeFlag", "");

        fragmentN.setArguments(bundleN);
        fragmentY = new ShenHeQJListFragment();
        Bundle bundleY = new Bundle();
        bundleY.putString("agreeFlag", "Y");
        fragmentY.setArguments(bundleY);

        fragmentList.add(fragmentN);
        fragmentList.add(fragmentY);
        adapter = new PageFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vcontent.setAdapter(adapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        setTab(position);
    }

    /**
     * Assumes the radio buttons are the group's first two children, in page order. Checking one
     * fires the group listener, which also updates the title.
     */
    private void setTab(int position) {
        ((RadioButton) vgroup.getChildAt(position)).setChecked(true);
    }

    public class PageFragmentAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        private List<Fragment> fragmentList;

        public PageFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // With two fragments, the modulo leaves positions 0 and 1 unchanged, because getCount
            // never reports more pages than the list holds.
            int index = position % fragmentList.size();
            return fragmentList.get(index);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so pages are looked up again through getItem.
            return POSITION_NONE;
        }
    }
}
