/*
 * Shows graduation results in two tabs, scores first and certificate second. BaseViewPagerActivity
 * takes the fragment list and the matching tab titles.
 */
package com.pelvilia.CharacterClient.student.graduation.activity;

import android.content.Context;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.BaseViewPagerActivity;
import com.pelvilia.CharacterClient.student.graduation.fragment.GraduationCertifyFragment;
import com.pelvilia.CharacterClient.student.graduation.fragment.GraduationScoreFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 结业查询
 */
public class GraduationQueryActivity extends BaseViewPagerActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GraduationQueryActivity.class));
    }

    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        // The list is built in tab order, so position 0 is the score fragment and position 1 the
        // certificate fragment.
        List list = new ArrayList<BaseLazyLoadFragment>();
        list.add(GraduationScoreFragment.getInstance());

        // 结业证书
        list.add(GraduationCertifyFragment.getInstance());
        return list;
    }

    @Override
    public String[] getTabTitle() {
        // The titles must keep the same count and order as getFragmentList, since title i labels
        // fragment i.
        String[] tabPager = {"结业成绩", "结业证书"};
        return tabPager;
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_graduation_query;
    }

}
