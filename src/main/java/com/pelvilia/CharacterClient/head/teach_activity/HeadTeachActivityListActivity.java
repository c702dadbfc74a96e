/*
 * Shows teaching activities for one year-month on two pager tabs: the department's activities and
 * the user's own. It starts on the current month. init creates both list fragments with that
 * "yyyy-MM" string, and initViews puts them in a FragmentStatePagerAdapter. instantiateItem keeps
 * the two fragment fields pointing at the instances the fragment manager actually shows. Picking a
 * new month writes it into both fragments and reloads them. The add icon opens the detail screen
 * for a result, and a returned intent reloads the lists.
 */
package com.pelvilia.CharacterClient.head.teach_activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.head.teach_activity.fragment.DepartmentTeachActivityFragment;
import com.pelvilia.CharacterClient.head.teach_activity.fragment.MyTeachActivityFragment;
import com.pelvilia.CharacterClient.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 教学活动列表
 */

public class HeadTeachActivityListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * These fields are the targets that month changes and activity results push into;
     * instantiateItem reassigns them, so they can differ from the instances created in init.
     */
    private DepartmentTeachActivityFragment departmentteachactivityfragment;
    private MyTeachActivityFragment myteachactivityfragment;

    /**
     * Current filter month, formatted by simpleDateFormat as year-month; it is shown in tvTime and
     * handed to both fragments.
     */
    private String dateTime;

    /**
     * No extras are passed, so the screen always opens on the current month.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HeadTeachActivityListActivity.class));
    }

    /**
     * Page order must match titles: index 0 is the department list and index 1 is the user's own
     * list. instantiateItem relies on this order when it casts.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[]{"科室教学活动", "我的教学活动"};

    TimeUtil timeUtil = new TimeUtil();
    /**
     * One formatter produces the initial month, the picker result and the displayed text, so all
     * three use the same year-month form.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");


    @Override
    protected void init() {

        //初始化当前日期
        Date date = new Date();
        dateTime = simpleDateFormat.format(date);
        tvTime.setText(dateTime);
        // Both fragments start with the same month string.
        departmentteachactivityfragment = DepartmentTeachActivityFragment.getInstance(dateTime);
        fragments.add(departmentteachactivityfragment);
        myteachactivityfragment = MyTeachActivityFragment.getInstance(dateTime);
        fragments.add(myteachactivityfragment);
    }

    @Override
    protected void initViews() {
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                // Only two pages exist, so the else branch always means index 1, the user's own
                // list.
                if (position == 0) {
                    departmentteachactivityfragment = (DepartmentTeachActivityFragment) fragment;
                } else {
                    myteachactivityfragment = (MyTeachActivityFragment) fragment;
                }
                return fragment;
            }
        });

        // Tab labels come from getPageTitle, that is, from titles.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_headteachactivitylist;
    }

    @OnClick({R.id.iv_back, R.id.iv_date, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回上一页
            case R.id.iv_back:
                onBackPressed();
                break;
            //选择时间
            case R.id.iv_date:
                timeUtil.pickYearMonth(this, tvTime, simpleDateFormat, new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        // Each fragment's time field is assigned before its onRefresh call, so a
                        // refresh that reads the field sees the newly picked month.
                        dateTime = simpleDateFormat.format(date);
                        tvTime.setText(dateTime);
                        departmentteachactivityfragment.time = dateTime;
                        myteachactivityfragment.time = dateTime;
                        departmentteachactivityfragment.onRefresh();
                        myteachactivityfragment.onRefresh();
                    }
                });
                break;
            case R.id.iv_right_icon:
                // Request code 1 here is the code that onActivityResult checks before reloading.
                HeadTeachActivityDetailActivity.startActivityForResult(this,"", 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Lists reload only when the detail screen returns an intent. A plain back press with
            // no result data leaves them as they are. After a restore the pager has not yet
            // attached its pages here; the restored pages load their lists themselves, so only
            // added pages are refreshed.
            if (data != null) {
                if (departmentteachactivityfragment.isAdded()) departmentteachactivityfragment.onRefresh();
                if (myteachactivityfragment.isAdded()) myteachactivityfragment.onRefresh();
            }
        }
    }
}
