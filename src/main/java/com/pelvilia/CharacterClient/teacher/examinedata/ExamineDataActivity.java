/*
 * Hosts a single ExamineDataFragment page inside the shared CommonDropdownActivity screen, titled
 * with R.string.examinedata; startActivity passes the chosen data type as the "dataType" extra.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.app.Activity;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.CommonDropdownActivity;

import java.util.ArrayList;
import java.util.List;

public class ExamineDataActivity extends CommonDropdownActivity{
    public static void startActivity(Activity context, String datatype) {
        Intent intent = new Intent(context, ExamineDataActivity.class);
        intent.putExtra("dataType",datatype);
        context.startActivity(intent);

    }


    @Override
    protected void init() {
        super.init();
        getIntent().getStringExtra("dataType");
    }

    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        // A new list with one freshly built fragment is returned on each call.
        List<BaseLazyLoadFragment> listFragment=new ArrayList<>();

        listFragment.add(ExamineDataFragment.getInstance());

        return listFragment;
    }


    @Override
    public int getTitleString() {
        // Returns a string resource id rather than text; the base class resolves it.
        return R.string.examinedata;
    }


}
