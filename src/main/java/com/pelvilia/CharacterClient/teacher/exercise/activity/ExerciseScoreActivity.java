/*
 * Hosts two pages for an activity's scoring, ExerciseAverageScoreFragment and ScoreDetailFragment,
 * in a ViewPager linked to a TabLayout. The activityFlow intent extra and the current search text
 * are exposed through public getters. Selecting the second page, by tab or by swipe, shows the
 * search icon and, the first time only, a GuideDialog; the first page hides the icon. Submitting a
 * search, or cancelling one when the box or lastQuery holds text, calls
 * scoreDetailFragment.onRefresh to reload the detail list.
 */
package com.pelvilia.CharacterClient.teacher.exercise.activity;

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
import com.pelvilia.CharacterClient.teacher.exercise.adapter.SimpleFragmentPagerAdapter;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.ExerciseAverageScoreFragment;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.GuideDialog;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.ScoreDetailFragment;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 活动评分：评价均分与评分详情
 */
public class ExerciseScoreActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.clear_edit_text)
    ClearEditText clearEditText;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String activityFlow;

    /**
     * Non-null once shown, so showGuide never creates a second guide during this activity's life.
     */
    private GuideDialog dialog;
    /**
     * Kept so the search actions in this activity can make the detail page reload.
     */
    private ScoreDetailFragment scoreDetailFragment;
    /**
     * Holds the text of the last submitted search, or "" when there is none.
     */
    private String lastQuery = "";

    public static void startActivity(Context context, String activityFlow) {
        Intent intent = new Intent(context, ExerciseScoreActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_score;
    }

    @Override
    protected void init() {
        activityFlow = getIntent().getStringExtra("activityFlow");
    }

    @Override
    protected void initViews() {
        titleTv.setText(R.string.title_exercise_score);

        List<BaseLazyLoadFragment> fragments = new ArrayList<>();
        // Adding order fixes the page indexes, 0 for the average and 1 for the detail page;
        // canSearch and showGuide rely on these numbers.
        fragments.add(ExerciseAverageScoreFragment.getInstance());
        fragments.add(scoreDetailFragment = ScoreDetailFragment.getInstance());
        String[] titles = {"评价均分", "评分详情"};
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The tab listener and the page listener both call showGuide and canSearch, so one change
        // may run them twice; the dialog check and the stored flag still keep the guide to a
        // single showing.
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

        // 设置搜索框搜索按钮监听
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The query is stored before the refresh so that cancel can later tell the
                        // list was filtered. Returning true consumes the search action, and other
                        // actions return false for default handling.
                        lastQuery = getSearchText();
                        scoreDetailFragment.onRefresh();
                        UiUtils.hideKeyboard(ExerciseScoreActivity.this);
                        return true;
                }
                return false;
            }
        });
    }

    private void canSearch(int position) {
        // Only these two indexes change the icon; any other position leaves it as it was.
        if (position == 0) {
            searchIv.setVisibility(View.GONE);
        } else if (position == 1) {
            searchIv.setVisibility(View.VISIBLE);
        }
    }

    private void showGuide(int position) {
        if (position == 1) {
            // The flag defaults to true and is stored as false right after the first show, so the
            // guide does not appear again while that preference is kept.
            if (SPUtil.getBoolean("is_first_score_detail", true)) {
                if (dialog == null) {
                    dialog = new GuideDialog();
                    dialog.show(getSupportFragmentManager(), TAG);
                    SPUtil.put("is_first_score_detail", false);
                }
            }
        }
    }

    public String getActivityFlow() {
        return activityFlow;
    }

    public String getSearchText() {
        return EtUtil.getETStr(clearEditText);
    }

    @OnClick({R.id.back_iv, R.id.search_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                // Swaps the title bar for the search bar and makes the box focusable again, since
                // cancel turns focusability off, then opens the keyboard.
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
                // The list reloads only when the box held text or the list was last loaded with a
                // query; otherwise cancelling leaves the list as it is.
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())
                        || !TextUtils.isEmpty(lastQuery)) {
                    clearEditText.setText("");
                    lastQuery = "";
                    scoreDetailFragment.onRefresh();
                }
                // Clearing focus and making the box unfocusable stops the hidden box from taking
                // focus; the search icon turns focusability back on.
                clearEditText.clearFocus();
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
        }
    }
}
