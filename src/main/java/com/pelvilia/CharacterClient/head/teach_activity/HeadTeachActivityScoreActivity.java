/*
 * Shows the ratings of one teaching activity on two tabs: average scores and per-rater score
 * details. The activity id arrives as the "activityFlow" extra and is exposed through
 * getActivityFlow. Only the details tab offers search. Submitting the search key stores the text
 * in lastQuery and refreshes that tab, and getSearchText exposes the live field text. Cancelling
 * restores the title bar and reloads unfiltered results only when a filter was typed or was last
 * applied. A one-time guide dialog appears the first time the details tab is reached, tracked by a
 * stored preference.
 */
package com.pelvilia.CharacterClient.head.teach_activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.head.teach_activity.fragment.HeadExerciseAverageScoreFragment;
import com.pelvilia.CharacterClient.head.teach_activity.fragment.HeadScoreDetailFragment;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.SimpleFragmentPagerAdapter;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.GuideDialog;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 科室管理
 * 教学活动-评价查询
 */

public class HeadTeachActivityScoreActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.clearEditText)
    ClearEditText clearEditText;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private GuideDialog dialog;

    /**
     * Text of the last submitted search; empty means the details list was last loaded unfiltered.
     * Cancel uses it to decide whether a reload is needed.
     */
    private String lastQuery = "";
    /**
     * Kept so that search and cancel can refresh the details tab directly.
     */
    private HeadScoreDetailFragment scoreDetailFragment;
    private String activityFlow;

    public static void startActivity(Context context, String activityFlow) {

        // The id is read back in init; a missing extra leaves activityFlow null.
        Intent intent = new Intent(context, HeadTeachActivityScoreActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        context.startActivity(intent);
    }

    @Override
    protected void init() {

        activityFlow = getIntent().getStringExtra("activityFlow");
    }

    @Override
    protected void initViews() {
        titleTv.setText(R.string.title_exercise_score);
        // Index 0 is averages and index 1 is details; canSearch and showGuide hard-code these two
        // positions.
        List<BaseLazyLoadFragment> list = new ArrayList<>();
        list.add(HeadExerciseAverageScoreFragment.getInstance());
        scoreDetailFragment = HeadScoreDetailFragment.getInstance();
        list.add(scoreDetailFragment);
        String titlesList[] = {"评价均分", "评分详情"};
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), titlesList, list);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // setupWithViewPager ties tabs and pages together, so a single change can reach both
        // listeners. Running the pair twice is harmless, because canSearch only sets visibility
        // and showGuide checks dialog first.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                showGuide(position);
                canSearch(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                showGuide(position);
                canSearch(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled. Returning false for other actions leaves them
                // to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // The text is recorded even when it is blank, and a blank submission then
                    // counts as no active filter.
                    lastQuery = getSearchText();
                    scoreDetailFragment.onRefresh();
                    UiUtils.hideKeyboard(HeadTeachActivityScoreActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Any position other than 0 or 1 leaves the search icon as it was.
     */
    private void canSearch(int position) {

        switch (position) {

            case 0:
                searchIv.setVisibility(View.GONE);
                break;
            case 1:
                searchIv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The guide appears only on the details tab, and only while the preference is true, which
     * defaults to true when unset. It appears at most once per screen instance, because dialog
     * stays non-null afterwards. The flag is saved as false right after showing, so later launches
     * skip the guide.
     */
    private void showGuide(int position) {
        //进入评分详情说明
        if (position == 1 && SPUtil.getBoolean("is_first_score_detail",true)) {

            if (dialog == null) {
                dialog = new GuideDialog();
                dialog.show(getSupportFragmentManager(), TAG);
                SPUtil.put("is_first_score_detail",false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_score;
    }

    public String getActivityFlow() {
        return activityFlow;
    }

    /**
     * Returns the current field text, which can differ from lastQuery when the user has typed but
     * not submitted.
     */
    public String getSearchText() {

        return EtUtil.getETStr(clearEditText);
    }

    @OnClick({R.id.back_iv,R.id.search_iv,R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                // Swaps the title bar for the search bar. Focusability is enabled here because
                // cancel turns it off, then focus and the keyboard are requested.
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                //刷新
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())
                        || !TextUtils.isEmpty(lastQuery)) {

                    // The text is cleared before the refresh so the fragment reloads unfiltered
                    // results. If the field was already blank and the list was not last loaded
                    // with a query, nothing is reloaded.
                    clearEditText.setText("");
                    lastQuery = "";
                    scoreDetailFragment.onRefresh();
                }
                // Making the field unfocusable stops it from taking focus again until the search
                // icon is pressed.
                clearEditText.clearFocus();
                clearEditText.setFocusable(false);

                UiUtils.hideKeyboard(this);
                break;
        }
    }
}
