/*
 * Hosts a two-tab pager for the student base change screen, where both tab fragments get the same
 * session number from the launching intent. onCreate builds the fragments and the title list in
 * matching order, then initview wires the back icon, a pager over the prebuilt fragment list, and
 * the indicator that labels and drives that pager. The fragment list and titleInfos must stay the
 * same length and order, because tab i is labelled by titleInfos entry i.
 */
package com.pelvilia.AdminClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelvilia.AdminClient.fragment.LCXYFragment;
import com.pelvilia.AdminClient.fragment.LRXYFragment;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.HeadClient.view.CaterpillarIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 学员基地变更界面
 */

public class JDBGActivity extends BaseFragmentActivity {
    private ViewPager vp;
    private CaterpillarIndicator inditor;
    private ArrayList<CaterpillarIndicator.TitleInfo> titleInfos;
    private LRXYFragment lrxyFragment;
    private LCXYFragment lcxyFragment;
    private List<Fragment> list;
    private String sessionNumber;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdbg_activity);

        Intent intent = getIntent();
        // Read without a null check, so a missing extra travels on as null in the bundle.
        sessionNumber = intent.getStringExtra("sessionNumber");
        // One Bundle instance is handed to both fragments, so both read the same session number
        // under the same key.
        Bundle bundle = new Bundle();
        bundle.putString("sessionNumber",sessionNumber);
        lrxyFragment = new LRXYFragment();
        lrxyFragment.setArguments(bundle);
        lcxyFragment = new LCXYFragment();
        lcxyFragment.setArguments(bundle);

        // Page order is fixed here: position 0 shows lrxyFragment and position 1 shows
        // lcxyFragment, matching the two titles added below.
        list = new ArrayList<>();
        list.add(lrxyFragment);
        list.add(lcxyFragment);
        titleInfos = new ArrayList<>();
        titleInfos.add(new CaterpillarIndicator.TitleInfo("转入学员"));
        titleInfos.add(new CaterpillarIndicator.TitleInfo("转出学员"));
        initview();


    }

    private void initview() {
        TextView title_txt = (TextView) findViewById(R.id.title_txt);
        title_txt.setText("基地变更");
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        inditor = (CaterpillarIndicator) findViewById(R.id.home_title_indicator);
        vp = (ViewPager) findViewById(R.id.vp);
        // With only two pages, a limit of 2 keeps the non-visible page alive, so swiping back does
        // not rebuild it.
        vp.setOffscreenPageLimit(2);
        // The adapter returns the instances built in onCreate instead of creating new ones.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
        // Passes start index 0, the titles and the pager to the indicator, so it opens on the
        // first tab.
        inditor.init(0,titleInfos, vp);
    }

}
