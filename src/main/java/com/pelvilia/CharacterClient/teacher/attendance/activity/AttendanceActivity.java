/*
 * Daily attendance screen built on CommonDropdownActivity. It supplies the page title and a
 * fragment list holding a single AttendanceFragment. startActivity puts a dataType extra on the
 * intent, and init reads it back.
 */
package com.pelvilia.CharacterClient.teacher.attendance.activity;

import android.app.Activity;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.CommonDropdownActivity;
import com.pelvilia.CharacterClient.teacher.attendance.fragment.AttendanceFragment;

import java.util.ArrayList;
import java.util.List;

public class AttendanceActivity extends CommonDropdownActivity {

    /**
     * dataType travels as an intent extra under the key "dataType".
     */
    public static void startActivity(Activity activity, String dataType) {
        Intent intent = new Intent(activity, AttendanceActivity.class);
        intent.putExtra("dataType", dataType);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();

        String dataType = getIntent().getStringExtra("dataType");
    }


    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        List<BaseLazyLoadFragment> fragmentList = new ArrayList<>();
        // The list holds exactly one fragment, created fresh on each call.
        fragmentList.add(AttendanceFragment.getInstance());
        return fragmentList;
    }

    @Override
    public int getTitleString() {
        return R.string.title_daily_attendance;
    }
}
