/*
 * Shows two tabs of students for one activity, the activity chosen by the activityFlow extra
 * passed to startActivity. Each tab is a lazily loaded fragment in a ViewPager, and the fragments
 * can read getActivityFlow and getSearchText from this activity. The search icon swaps the title
 * bar for a search field; the keyboard's search action, or cancelling a search that had text,
 * calls Refresh. Refresh records the query, marks every fragment as not loaded and asks only the
 * visible page to load, so the others are flagged to load again.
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
import com.pelvilia.CharacterClient.teacher.exercise.fragment.ActivityEnterStuFragment;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.ActivitySignedStuFragment;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class ActivityStuListActivity extends BaseActivity {
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.clear_edit_text)
    ClearEditText clearEditText;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.back_iv)
    ImageView backIv;
    /**
     * Holds the enrolled-students fragment at index 0 and the signed-in-students fragment at index
     * 1; Refresh indexes it with currentFragmentPosition.
     */
    private List<BaseLazyLoadFragment> fragmentList;
    /**
     * Starts at 0, the ViewPager's first page, and changes only in onPageSelected.
     */
    private int currentFragmentPosition;
    /**
     * Search text used by the last Refresh; empty until the first search, and checked on cancel to
     * decide whether a reload is needed.
     */
    private String lastQuery = "";
    public String activityFlow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_score;
    }

    /**
     * Puts activityFlow in the Intent extras, where init reads it back.
     */
    public static void startActivity(Context context, String activityFlow) {
        Intent mIntent = new Intent(context, ActivityStuListActivity.class);
        mIntent.putExtra("activityFlow", activityFlow);
        context.startActivity(mIntent);
    }

    @Override
    protected void init() {
        // Null if the Intent carries no activityFlow extra.
        activityFlow = getIntent().getStringExtra("activityFlow");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        titleTv.setText(R.string.show_stu);
        fragmentList = new ArrayList<>();
        fragmentList.add(ActivityEnterStuFragment.getInstance());
        fragmentList.add(ActivitySignedStuFragment.getInstance());
        // Tab titles are given in the same order as fragmentList.
        String[] title = new String[]{"报名学员", "签到学员"};
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), title, fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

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
                // Tracks the visible page so Refresh knows which fragment to load.
                currentFragmentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false and keeps its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Refresh();
                    UiUtils.hideKeyboard(ActivityStuListActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    public String getActivityFlow() {
        return activityFlow;
    }

    public String getSearchText() {
        // Reads the field's current text on each call, not lastQuery.
        return EtUtil.getETStr(clearEditText);
    }

    @OnClick({R.id.back_iv, R.id.search_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv: {
                finish();
            }
            break;

            case R.id.search_iv: {
                // Hides the title bar, shows the search bar and focuses the field with the
                // keyboard open.
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);

            }
            break;

            case R.id.cancel_tv: {
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // A reload happens only if there was text to clear or the list was last loaded with
                // a query, so cancelling an empty search causes no request.
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())
                        || !TextUtils.isEmpty(lastQuery)) {
                    clearEditText.setText("");
                    Refresh();
                }
                clearEditText.clearFocus();
                // Keeps the field from taking focus again until the search icon makes it
                // focusable.
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
            }
            break;
        }
    }

    private void Refresh() {
        // For example, searching "li" while on the second tab sets lastQuery to "li", marks both
        // fragments unloaded, then calls isCanLoadData on fragmentList.get(1).
        lastQuery = getSearchText();
        for (BaseLazyLoadFragment fragment : fragmentList) {
            fragment.setLoaded(false);
        }
        fragmentList.get(currentFragmentPosition).isCanLoadData();
    }
}
