/*
 * Presents teacher, department and student evaluations as swipeable tabs with a shared search box.
 * initViews builds the fragment list and the tab titles together from the departments saved in
 * SPUtil. One department gets its evaluation page directly, several get a department list, and
 * none drops the middle tab, so titles and fragments stay aligned by index. onPageSelected tracks
 * the visible tab, and searching or cancelling reloads only that fragment. Other code can read the
 * query through getSearchStr.
 */
package com.pelvilia.CharacterClient.head.evaluation.activity;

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
import com.pelvilia.CharacterClient.head.evaluation.fragment.DepartmentEvaluationFragment;
import com.pelvilia.CharacterClient.head.evaluation.fragment.DepartmentListFragment;
import com.pelvilia.CharacterClient.head.evaluation.fragment.StudentEvaluationFragment;
import com.pelvilia.CharacterClient.head.evaluation.fragment.TeacherEvaluationFragment;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.SimpleFragmentPagerAdapter;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class EvaluationQueryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.clear_edit_text)
    ClearEditText clearEditText;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    /**
     * Holds the tab fragments in the same order as the title array; getCurrentFragment indexes it
     * by the selected position.
     */
    private ArrayList<BaseLazyLoadFragment> fragmentList;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, EvaluationQueryActivity.class));
    }

    /**
     * Starts at 0, the teacher tab, and changes only in onPageSelected.
     */
    private int currentFragmentPosition;

    /**
     * The query from the last search-triggered load; it is empty when no search is applied, which
     * tells cancel whether a reload is needed.
     */
    private String lastQuery = "";

    @Override
    protected void initViews() {
        fragmentList = new ArrayList<>();
        // Three titles by default; the middle entry is renamed or removed below to match the
        // fragments.
        String[] titleArray = new String[]{"带教评价", "科室评价", "学员评价"};
        fragmentList.add(TeacherEvaluationFragment.getInstance());

        List<LoginEntity.DeptBean> depts = SPUtil.getDepts();
        // A null or empty department list falls to the else branch, leaving two tabs.
        if (depts != null && depts.size() > 0) {
            if (depts.size() == 1) {
                //直接跳转至科室页面
                String deptFlow = depts.get(0).deptFlow;
                fragmentList.add(DepartmentEvaluationFragment.getInstance(deptFlow));
            } else {
                //跳转至科室列表页面
                fragmentList.add(DepartmentListFragment.getInstance());
                // With several departments the middle tab becomes a list to pick from, so its
                // title changes too.
                titleArray[1] = "科室列表";
            }
        }else{
            //没有科室,删除科室 评价
            titleArray=new String[]{"带教评价", "学员评价"};
        }

        // The student tab is always last: index 2, or index 1 when there are no departments.
        fragmentList.add(StudentEvaluationFragment.getInstance());
        SimpleFragmentPagerAdapter viewPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager()
                , titleArray
                , fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit equal to the tab count keeps every tab's fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setupWithViewPager(viewPager);
        titleTv.setText(R.string.title_evaluation_query);

        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_query;
    }

    @Override
    protected void initListener() {
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload; other actions return false
                // so their default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshCurrentFragment();
                    UiUtils.hideKeyboard(clearEditText);
                    return true;
                }
                return false;
            }
        });
        viewPager.addOnPageChangeListener(this);
    }

    private void refreshCurrentFragment() {
        // Saved before the reload so cancel can later tell that a filtered load is showing.
        lastQuery = getSearchStr();
        BaseLazyLoadFragment currentFragment = getCurrentFragment();
        // Calling setLoaded(false) and then isCanLoadData() is the sequence used to make the
        // current tab load again with the new query.
        currentFragment.setLoaded(false);
        currentFragment.isCanLoadData();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back_iv, R.id.search_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                // Swaps the title bar for the search bar and focuses the input so the keyboard
                // opens on it.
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
                //搜索框内有字或上次按搜索内容加载，则刷新页面
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())
                        || !TextUtils.isEmpty(lastQuery)) {
                    // Emptying the box first means the reload below runs with an empty query and
                    // resets lastQuery to empty.
                    clearEditText.setText("");
                    refreshCurrentFragment();
                }
                clearEditText.clearFocus();
                // Making the input unfocusable again keeps it from taking focus while hidden; the
                // search button restores focusability.
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
        }
    }

    /**
     * Public so other code can read the query currently in the box.
     */
    public String getSearchStr() {
        return EtUtil.getETStr(clearEditText);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentFragmentPosition = position;
        // Position 1 is the department tab when departments exist, but the student tab when there
        // are none: only the department tab has no search.
        if (position == 1 && !(fragmentList.get(position) instanceof StudentEvaluationFragment)) {
            searchIv.setVisibility(View.GONE);
        } else {
            searchIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Relies on the list order matching the pager positions, as built in initViews.
     */
    public BaseLazyLoadFragment getCurrentFragment() {
        return fragmentList.get(currentFragmentPosition);
    }
}
