/*
 * Shows two tabbed pages of students, moved in and moved out, for one session number passed by
 * Intent. startActivity puts the session number in the extras; init reads it and hands it to both
 * fragments in a shared Bundle. initViews then wires a FragmentStatePagerAdapter over the
 * fragments list to the TabLayout.
 */
package com.pelvilia.CharacterClient.admin.statistic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.statistic.fragment.InStudentFragment;
import com.pelvilia.CharacterClient.admin.statistic.fragment.OutStudentFragment;
import com.pelvilia.CharacterClient.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 基地变更
 */
public class JDBGActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_rightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String sessionNumber;
    /**
     * Callers must pass the session number here; init reads the same "sessionNumber" key, so the
     * two strings must match.
     */
    public static void startActivity(Activity activity,String sessionNumber){
        Intent intent=new Intent(activity, JDBGActivity.class);
        intent.putExtra("sessionNumber",sessionNumber);
        activity.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jdbg;
    }

    @Override
    protected void init() {
        sessionNumber=getIntent().getStringExtra("sessionNumber");
        // One Bundle instance is set as arguments on both fragments, so each receives the same
        // sessionNumber entry.
        Bundle bundle=new Bundle();
        bundle.putString("sessionNumber",sessionNumber);
        InStudentFragment inStudentFragment = new InStudentFragment();
        OutStudentFragment outStudentFragment = new OutStudentFragment();
        inStudentFragment.setArguments(bundle);
        outStudentFragment.setArguments(bundle);
        fragments.add(inStudentFragment);
        fragments.add(outStudentFragment);
    }

    @Override
    protected void initViews() {
        // The adapter reads fragments and titles by position, so init must have filled the list
        // before the pager asks for pages.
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
        });
        // setupWithViewPager builds one tab per page and takes each tab label from getPageTitle.
        tablayout.setupWithViewPager(viewpager);
        tvTitle.setText(R.string.JDBG);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Index-aligned with fragments: position 0 is InStudentFragment under 转入学员 and position 1 is
     * OutStudentFragment under 转出学员. Adding a page needs a title here, or getPageTitle runs past
     * the array.
     */
    String[] titles = {"转入学员", "转出学员"};

    private List<Fragment> fragments = new ArrayList<>();
}
