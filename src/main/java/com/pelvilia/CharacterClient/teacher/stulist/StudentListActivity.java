/*
 * Opens a dropdown-filtered student list screen whose only page is a single StulistFragment and
 * whose title comes from a string resource. The fragment reads this activity's current search
 * text, department, grade and training type when it loads.
 */
package com.pelvilia.CharacterClient.teacher.stulist;

import android.app.Activity;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.CommonDropdownActivity;

import java.util.ArrayList;
import java.util.List;

public class StudentListActivity extends CommonDropdownActivity {
    /**
     * Puts the caller's data type string into the Intent under "dataType", which init reads back.
     */
    public static void startActivity(Activity context, String dataType) {
        Intent intent = new Intent(context, StudentListActivity.class);
        intent.putExtra("dataType", dataType);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        String dataType = getIntent().getStringExtra("dataType");
    }



    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        List<BaseLazyLoadFragment> fragmentList = new ArrayList<>();
        fragmentList.add(StulistFragment.getInstance());
        return fragmentList;
    }

    @Override
    public int getTitleString() {
        return R.string.title_student_list;
    }


}
