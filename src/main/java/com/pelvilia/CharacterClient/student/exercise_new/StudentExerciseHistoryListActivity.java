/*
 * Hosts a ViewPager of fragments under a common title layout. initViews creates one
 * StudentAllStudentFragment with flag "2" and supplies it through a FragmentStatePagerAdapter
 * backed by the fragments list. Page titles come from titles by position.
 */
package com.pelvilia.CharacterClient.student.exercise_new;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class StudentExerciseHistoryListActivity extends CommonTitleActivity {
    private List<Fragment> fragments =new ArrayList<>();
    /**
     * Indexed by page position. With one fragment in the list, getPageTitle is only asked for the
     * first title.
     */
    private   String[] titles=new String[]{"全部科室","当前轮转科室"};
    TextView title;
    TextView history;
    TabLayout tablayout;
    ViewPager viewPager;

    @Override
    protected int setPageTitle() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_exercise_history;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Flag "2" makes the fragment fill its sample rows with sign status "2".
        StudentAllStudentFragment allFragment = StudentAllStudentFragment.getInstance("2");
        fragments.add(allFragment);
        //创建adapter
        FragmentStatePagerAdapter adapter=new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
        };

        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }
}
