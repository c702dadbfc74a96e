/*
 * Dropdown tab screen with two tabs, pending and done evaluations, each a
 * StudentEvaluationFragment chosen by a boolean flag.
 */
package com.pelvilia.CharacterClient.teacher.student_evaluation.activity;

import android.content.Context;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.CommonDropdownActivity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.fragment.StudentEvaluationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 学员考评（待考评、已考评）
 */
public class StudentEvaluationActivity extends CommonDropdownActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StudentEvaluationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        // Tabs are matched by position: the fragment built with true sits under the first title
        // and the one built with false under the second, so reordering one list without the other
        // swaps them.
        List<BaseLazyLoadFragment> list = new ArrayList<>();
        list.add(StudentEvaluationFragment.getInstance(true));
        list.add(StudentEvaluationFragment.getInstance(false));
        return list;
    }

    @Override
    public String[] getTabTitle() {
        return new String[]{"待考评", "已考评"};
    }

    @Override
    public int getTitleString() {
        return R.string.title_student_evaluation;
    }
}
