/*
 * Opens the shared dropdown screen, titled by R.string.examinedept, with ExamineDeptFragment's
 * instance as its only page. startActivity sends a dataType extra and does not wait for a result.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.CommonDropdownActivity;

import java.util.ArrayList;
import java.util.List;

public class ExamineDeptActivity extends CommonDropdownActivity {

    public static void startActivity(Activity context, String dataType) {
        Intent intent = new Intent(context, ExamineDeptActivity.class);
        intent.putExtra("dataType", dataType);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        getIntent().getStringExtra("dataType");
    }

    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        List<BaseLazyLoadFragment> list = new ArrayList<>();
        list.add(ExamineDeptFragment.getInstance());
        return list;
    }


    @Override
    public int getTitleString() {
        return R.string.examinedept;
    }
}
