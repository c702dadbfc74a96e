/*
 * Shows the teacher's skill evaluation screen as two tabs, pending review and reviewed, on top of
 * CommonDropdownActivity. The base class takes its title, fragments and tab titles from the
 * overrides here.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.content.Context;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.CommonDropdownActivity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.fragment.SkillEvaluationFragment;

import java.util.ArrayList;
import java.util.List;

public class SkillEvaluationActivity extends CommonDropdownActivity {
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SkillEvaluationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getTitleString() {
        return R.string.title_skill_evaluation;
    }

    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        List<BaseLazyLoadFragment> fragments = new ArrayList<>();
        // The true instance sits at the same position as the first tab title, 待审核 (pending
        // review), and false pairs with 已审核 (reviewed), so reordering one list means reordering
        // the other.
        SkillEvaluationFragment fragment1 = SkillEvaluationFragment.getInstance(true);
        SkillEvaluationFragment fragment2 = SkillEvaluationFragment.getInstance(false);
        fragments.add(fragment1);
        fragments.add(fragment2);
        return fragments;
    }

    @Override
    public String[] getTabTitle() {
        return new String[]{"待审核","已审核"};
    }
}
