/*
 * Shows three student lists for one department in a non-swipe pager, with a custom tab strip whose
 * titles carry head counts passed in by the caller. onCreate reads the department id and the three
 * counts, replacing empty counts with "0", and builds three fragments sharing one argument bundle.
 * initview links the pager and the MagicIndicator both ways: pager events are forwarded to the
 * indicator, and tapping a title sets the pager's item. selposition, updated on each page change,
 * decides which fragment a search or a search reset is sent to. The search bar and the bar it
 * replaces toggle visibility through onClick.
 */
package com.pelvilia.AdminClient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilia.AdminClient.fragment.BYCKFragment;
import com.pelvilia.AdminClient.fragment.BYLZFragment;
import com.pelvilia.AdminClient.fragment.XYRKFragment;
import com.pelvilia.AdminClient.view.CantScrollViewPager;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.HeadClient.view.CaterpillarIndicator;
import com.pelvilia.CharacterClient.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class LZXYActivity extends BaseFragmentActivity implements View.OnClickListener {

    private MagicIndicator magicIndicator;
    private CantScrollViewPager vp;
    private List<Fragment> fragments;
    private ArrayList<CaterpillarIndicator.TitleInfo> titleInfos;
    private BYLZFragment bylzFragment;
    private XYRKFragment xyrkFragment;
    private BYCKFragment byckFragment;
    private String deptFlow;
    private String monthCurrent;
    private String monthSch;
    private String waitSch;
    /**
     * Title text by tab index; getTitleView reads entry i for tab i, so this array needs at least
     * as many entries as fragments.
     */
    private String[] strings = {"本月轮转学员","本月出科学员","下月入科学员"};
    private ClearEditText et;
    private Button bt_search;
    private ImageView close;
    private ImageView iv_search;
    private LinearLayout search_ll;
    private View rl_search;
    /**
     * Index of the selected page, 0 until onPageSelected first fires; used in onClick to route
     * searches to the matching fragment.
     */
    private int selposition;
    private TextView title_tv;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lzxy);
        Intent intent = getIntent();
        deptFlow = intent.getStringExtra("deptFlow");
        monthCurrent = intent.getStringExtra("monthCurrent");
        monthSch = intent.getStringExtra("monthSch");
        waitSch = intent.getStringExtra("waitSch");
        // A missing or empty count becomes "0", so the tab label reads "0人" instead of "null人" or
        // a bare "人".
        if (TextUtils.isEmpty(monthCurrent)){
            monthCurrent="0";
        }
        if (TextUtils.isEmpty(monthSch)){
            monthSch="0";
        }
        if (TextUtils.isEmpty(waitSch)){
            waitSch="0";
        }
        // The same bundle, holding only deptFlow, goes to all three fragments.
        Bundle bundle= new Bundle();
        bundle.putString("deptFlow",deptFlow);
        fragments = new ArrayList<Fragment>();
        byckFragment = new BYCKFragment();
        byckFragment.setArguments(bundle);
        bylzFragment = new BYLZFragment();
        bylzFragment.setArguments(bundle);
        xyrkFragment = new XYRKFragment();
        xyrkFragment.setArguments(bundle);
        // List order sets page order: byckFragment is page 0, bylzFragment page 1, xyrkFragment
        // page 2, which is also the order onClick uses when routing by selposition.
        fragments.add(byckFragment);
        fragments.add(bylzFragment);
        fragments.add(xyrkFragment);
        initview();


    }

    private void initview() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        vp = (CantScrollViewPager) findViewById(R.id.vp);
        // With three pages and a limit of 2, every page stays within range of the current one, so
        // none of them is torn down while the user switches pages.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // MagicIndicator does not watch the pager by itself here, so each pager callback is passed
        // through to keep the tab highlight in step with the page.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Stored before notifying the indicator, so a search issued right after a page
                // change targets the new page.
                selposition=position;
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });


        // The navigator builds one title view per fragment and reports selection changes back to
        // each view through its title change listener.
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(LZXYActivity.this);
                commonPagerTitleView.setContentView(R.layout.viewpagerinditor);
                final  LinearLayout ll= (LinearLayout) commonPagerTitleView.findViewById(R.id.ll);
                final TextView title_top = (TextView) commonPagerTitleView.findViewById(R.id.tv_title_top);
                final TextView person_num = (TextView) commonPagerTitleView.findViewById(R.id.tv_person_num);
                title_top.setText(strings[i]);
                if (i==0){
                    person_num.setText(monthCurrent+"人");
                }if (i==1){
                    person_num.setText(monthSch+"人");
                }if (i==2){
                    person_num.setText(waitSch+"人");
                }
                // Tapping a title only moves the pager; the indicator is then updated through the
                // page change listener registered above.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(i);
                    }
                });

                // Selection is shown by swapping colors: the selected tab gets the indicator
                // background with white text, and the others get white with dark text.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        ll.setBackgroundColor(ContextCompat.getColor(LZXYActivity.this,R.color.indictor_bg));
                        title_top.setTextColor(ContextCompat.getColor(LZXYActivity.this,R.color.white));
                        person_num.setTextColor(ContextCompat.getColor(LZXYActivity.this,R.color.white));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        ll.setBackgroundColor(ContextCompat.getColor(LZXYActivity.this,R.color.white));
                        title_top.setTextColor(ContextCompat.getColor(LZXYActivity.this,R.color.black));
                        person_num.setTextColor(ContextCompat.getColor(LZXYActivity.this,R.color.indictor_text_bg));
                    }

                    // Left empty, so colors switch at once on select or deselect instead of
                    // blending while swiping.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                return commonPagerTitleView;
            }

            // Returning null means no sliding indicator is drawn under the titles; the color swap
            // alone marks the current tab.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        // Adjust mode spreads the titles to fill the navigator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);

        et = (ClearEditText) findViewById(R.id.et);
        bt_search = (Button) findViewById(R.id.search_btn);
        close = (ImageView) findViewById(R.id.close);
        title_tv = (TextView) findViewById(R.id.title_tv);
        iv_search = (ImageView) findViewById(R.id.search);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);
        rl_search = findViewById(R.id.rl_search);

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        bt_search.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            // Sends the typed text, with -1 as the first argument, to the fragment of the current
            // page only; the other two keep their previous results.
            case R.id.search_btn:
                if (selposition==0){
                    byckFragment.initdata(-1,et.getText().toString());
                }
                if (selposition==1){
                    bylzFragment.initdata(-1,et.getText().toString());
                }
                if (selposition==2){
                    xyrkFragment.initdata(-1,et.getText().toString());
                }
                // Hides the soft keyboard after a search so the refreshed list is not covered.
                InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                break;
            // Closing the search restores the title bar, clears the text, and reloads the current
            // page with the now-empty query.
            case R.id.close:
                search_ll.setVisibility(View.GONE);
                rl_search.setVisibility(View.VISIBLE);
                et.setText("");
                if (selposition==0){
                    byckFragment.initdata(-1,et.getText().toString());
                }
                if (selposition==1){
                    bylzFragment.initdata(-1,et.getText().toString());
                }
                if (selposition==2){
                    xyrkFragment.initdata(-1,et.getText().toString());
                }
                break;
            // The search icon only swaps which bar is visible; no query is sent until search_btn
            // is tapped.
            case R.id.search:
                search_ll.setVisibility(View.VISIBLE);
                rl_search.setVisibility(View.GONE);
                break;
        }
    }
}
