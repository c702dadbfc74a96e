/*
 * A base screen that shows a ViewPager of lazy-loading pages below a title bar, which can switch
 * to a keyword search field, and above two dropdown filters: a grade list and a two-level picker
 * of training type and department. Subclasses supply the pages, the title and optional tab titles,
 * and public getters expose the keyword and filters. Any change of keyword, grade or confirmed
 * type and department goes through refresh(). refresh() marks every page as unloaded and asks the
 * visible page to load. Both popups are built on first open and then reused. In the type popup,
 * taps first set pending Temp fields, which become the active filter only when a department is
 * tapped.
 */
package com.pelvilia.CharacterClient.base;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.lecture.adapter.StudentFragmentPagerAdapter;
import com.pelvilia.CharacterClient.teacher.adapter.DeptAdapter;
import com.pelvilia.CharacterClient.teacher.adapter.DoctorTypeAdapter;
import com.pelvilia.CharacterClient.teacher.adapter.GradeAdapter;
import com.pelvilia.CharacterClient.teacher.model.SearchEntity;
import com.pelvilia.CharacterClient.util.CustomPopupWindow;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.SearchDataUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;
import com.pelvilia.CharacterClient.widget.CustomCheckButton;

import java.util.List;

public abstract class CommonDropdownActivity extends BaseActivity implements CustomCheckButton.OnSelectedListener, ViewPager.OnPageChangeListener {

    ImageView backIv;
    TextView titleTv;
    ImageView searchIv;
    RelativeLayout titleLayout;
    ClearEditText clearEditText;
    TextView cancelTv;
    LinearLayout searchLayout;
    TextView tvGrade;
    ImageView ivGrade;
    LinearLayout llGrade;
    TextView tvTrainType;
    ImageView ivTrainType;
    LinearLayout llTrainType;
    View viewDivider;
    CustomCheckButton customCheckButton;
    ViewPager viewPager;

    /**
     * Pages supplied by the subclass; refresh() walks all of them and getCurrentFragment() indexes
     * into this list.
     */
    private List<BaseLazyLoadFragment> fragmentList;
    /**
     * Index of the visible page, updated by onPageSelected; it starts at 0, the first page.
     */
    private int currentFragmentPosition;
    /**
     * Keyword as of the last refresh, not the live field text; cancel uses it to decide whether a
     * refresh is needed.
     */
    private String searchStr = "";
    // 年级
    private GradeAdapter gradeAdapter;
    private CustomPopupWindow gradePopupWindow;
    // 专业类型
    private DoctorTypeAdapter studentTypeAdapter;
    private DeptAdapter deptAdapter;
    private CustomPopupWindow trainTypePopupWindow;
    private SearchDataUtil searchUtils;
    private List<SearchEntity.DatasBeanX> trainTypes;
    private List<SearchEntity.DatasBeanX.DictsBean> currentDepts;
    /**
     * Last tapped row in the grade list; -1 means none yet, so the adapter's highlight is left
     * alone when the popup opens.
     */
    private int gradeCurrentPos = -1;
    private BaseQuickAdapter adapter;
    /**
     * Empty means no grade filter, which the first row of the grade list selects.
     */
    private String currentGrade = "";
    // 当前选择的专业类型
    private String currentTrainType = "";
    /**
     * The Temp fields hold what the type popup shows while the user browses. They are copied into
     * the active fields only when a department is tapped, and reset from them when the popup
     * reopens.
     */
    private String currentTrainTypeTemp = "";
    private String upperLeverTypeTemp = "";
    private String upperLeverType = ""; // 上级专业类型
    private String currentTrainTypeName = "";
    private String currentTrainTypeNameTemp = "";
    // 当前选择的科室
    private String currentDept = "";
    /**
     * Department list of the pending type; it becomes currentDepts on confirmation.
     */
    private List<SearchEntity.DatasBeanX.DictsBean> currentDeptsTemp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commondropdown;
    }

    @Override
    protected void initViews() {
        // A value of 0 means no title resource, so the layout's own title text stays.
        if (getTitleString() != 0) {
            titleTv.setText(getTitleString());
        }
        initDropdownTab();
        fragmentList = getFragmentList();
        // With two or more pages the switch stays visible, but titles are applied only when at
        // least two are given, and only the first two are used.
        if (fragmentList == null || fragmentList.size() == 1) {
            customCheckButton.setVisibility(android.view.View.GONE);
        } else {
            String[] tabTitle = getTabTitle();
            if (tabTitle != null && tabTitle.length > 1) {
                customCheckButton.setTabTitle(tabTitle[0], tabTitle[1]);
            }
        }
        // onPageSelected keeps currentFragmentPosition and the tab switch in step with swipes.
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new StudentFragmentPagerAdapter(this, fragmentList));
    }

    private void initDropdownTab() {
        // Filter options for both popups come from this stored search data through searchUtils.
        List<SearchEntity> searchData = SPUtil.getSearchData();
        searchUtils = new SearchDataUtil(searchData);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action refreshes; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refresh();
                    UiUtils.hideKeyboard(CommonDropdownActivity.this);
                    return true;
                }
                return false;
            }
        });
        customCheckButton.setOnSelectedListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Called by the view binding for the back, search, cancel, grade and type views.
     */
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                titleLayout.setVisibility(android.view.View.GONE);
                searchLayout.setVisibility(android.view.View.VISIBLE);
                // Focus is turned back on here because cancel turns it off.
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Refresh only when a keyword was searched. Clearing it otherwise would not
                // change the query.
                clearEditText.setText("");
                if (!TextUtils.isEmpty(searchStr)) {
                    refresh();
                }
                // The field loses focus and focusability, so it does not take the keyboard until
                // the search icon is tapped again.
                clearEditText.clearFocus();
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
            case R.id.ll_grade:
                // Row 0 of this list stands for all grades and maps to an empty currentGrade;
                // other rows set their text as the grade.
                final List<String> grades = searchUtils.getGrades();
                // Built only on first open; the adapter and the listeners below are reused on
                // every later open.
                if (gradePopupWindow == null) {
                    gradePopupWindow = new CustomPopupWindow.Builder(this)
                            .setContentView(R.layout.popup_grade)
                            .setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT)
                            .builder();
                    RecyclerView recycleView = (RecyclerView) gradePopupWindow.findViewById(R.id.recycleView);
                    recycleView.setLayoutManager(new LinearLayoutManager(this));
                    recycleView.addItemDecoration(DividerUtil.getThinDivider(this, R.color.white));
                    // Tapping the popup's root layout closes it without changing the filter.
                    gradePopupWindow.findViewById(R.id.ll_root).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            gradePopupWindow.dismiss();
                        }
                    });
                    gradeAdapter = new GradeAdapter(this, grades);
                    gradeAdapter.bindToRecyclerView(recycleView);
                    gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                            gradeCurrentPos = position;
                            // Tapping the row that is already active skips the refresh. For
                            // example, row 0 while currentGrade is "", or the same grade twice,
                            // only dismisses the popup.
                            if (position == 0) {
                                if (!"".equals(currentGrade)) {
                                    currentGrade = "";
                                    tvGrade.setText("年级");
                                    refresh();
                                }
                            } else {
                                if (!grades.get(position).equals(currentGrade)) {
                                    currentGrade = grades.get(position);
                                    tvGrade.setText(grades.get(position));
                                    refresh();
                                }
                            }
                            gradePopupWindow.dismiss();
                        }
                    });
                }
                // Restores the highlight of the last tapped row before showing the popup again.
                if (gradeCurrentPos != -1) {
                    gradeAdapter.setCurrentSelectedPos(gradeCurrentPos);
                }
                // The popup drops down from the divider under the filter bar.
                gradePopupWindow.showAsDropDown(viewDivider, true, 0, 0);
                break;
            case R.id.ll_train_type:
                // Refreshed on each open; the type click handler indexes into this field.
                trainTypes = searchUtils.getTrainTypes();
                if (trainTypePopupWindow == null) {
                    trainTypePopupWindow = new CustomPopupWindow.Builder(this)
                            .setContentView(R.layout.popup_train_type)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                            .builder();
                    RecyclerView rvStudentType = (RecyclerView) trainTypePopupWindow.findViewById(R.id.rv_student_type);
                    rvStudentType.setLayoutManager(new LinearLayoutManager(this));
                    rvStudentType.addItemDecoration(DividerUtil.getThinDivider(this, R.color.white));
                    RecyclerView rvDeptName = (RecyclerView) trainTypePopupWindow.findViewById(R.id.rv_dept_name);
                    rvDeptName.setLayoutManager(new LinearLayoutManager(this));
                    rvDeptName.addItemDecoration(DividerUtil.getThinDivider(this, R.color.white));
                    trainTypePopupWindow.findViewById(R.id.ll_root).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            trainTypePopupWindow.dismiss();
                        }
                    });


                    studentTypeAdapter = new DoctorTypeAdapter(CommonDropdownActivity.this, trainTypes);
                    studentTypeAdapter.bindToRecyclerView(rvStudentType);
                    // Departments shown before any type is tapped.
                    currentDepts = searchUtils.getDept();
                    currentDeptsTemp = currentDepts;
                    // Finds the display name of the pending type so that a confirmation without a
                    // type tap still has a name for the label.
                    if (trainTypes != null) {
                        for (SearchEntity.DatasBeanX type : trainTypes) {
                            if (currentTrainTypeTemp.equals(type.dictId)) {
                                currentTrainTypeNameTemp = type.dictName;
                                break;
                            }
                        }
                    }
                    deptAdapter = new DeptAdapter(CommonDropdownActivity.this, currentDepts);
                    // DeptAdapter asks with a parent type id; the answer is true only when it
                    // equals the confirmed upperLeverType.
                    deptAdapter.setOnSelectListener(new DeptAdapter.onSelectListener() {
                        @Override
                        public boolean onSelect(String upperLeverType) {
                            if (upperLeverType.equals(CommonDropdownActivity.this.upperLeverType)) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                    rvDeptName.setAdapter(deptAdapter);

                    // A type tap only stages the choice: it fills the Temp fields and swaps in
                    // that type's departments, and nothing is refreshed.
                    studentTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                            SearchEntity.DatasBeanX datasBean = trainTypes.get(position);
                            currentTrainTypeTemp = datasBean.dictId;
                            currentDeptsTemp = datasBean.dicts;
                            upperLeverTypeTemp = datasBean.dictId;
                            deptAdapter.setUpperLeverType(datasBean.dictId);
                            deptAdapter.setNewData(datasBean.dicts);
                            currentTrainTypeNameTemp = datasBean.dictName;
                            studentTypeAdapter.setCurrentType(datasBean.dictId);
                            // 点击此处 不关闭弹框
                        }
                    });
                    deptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                            SearchEntity.DatasBeanX.DictsBean dictsBean = (SearchEntity.DatasBeanX.DictsBean) deptAdapter.getData().get(position);
                            // Commits when the department or the type differs. For example, with
                            // type A and department X active, tapping type B and then X commits
                            // and refreshes. Tapping X under A again only closes the popup.
                            if (!currentDept.equals(dictsBean.id) || !currentTrainType.equals(currentTrainTypeTemp)) { //现在选的跟之前一样，不做操作
                                currentTrainType = currentTrainTypeTemp;
                                currentDepts = currentDeptsTemp;
                                upperLeverType = upperLeverTypeTemp;
                                currentTrainTypeName = currentTrainTypeNameTemp;
                                currentDept = dictsBean.id;
                                if (TextUtils.isEmpty(currentTrainType) && TextUtils.isEmpty(currentDept)) { // 此处表示 专业类型和科室全部都选的全部时候
                                    tvTrainType.setText("专业");
                                } else {
                                    // The label reads the pending type's name followed by the
                                    // department name in parentheses.
                                    tvTrainType.setText(currentTrainTypeName + "(" + dictsBean.name + ")");
                                }
                                refresh();
                            }
                            trainTypePopupWindow.dismiss();
                        }
                    });
                } else {
                    // On reopening, both lists show the committed type and department again, and a
                    // type that was tapped but never confirmed with a department is dropped.
                    currentTrainTypeTemp = currentTrainType;
                    currentDeptsTemp = currentDepts;
                    upperLeverTypeTemp = upperLeverType;
                    currentTrainTypeNameTemp = currentTrainTypeName;
                    // The adapters are brought back to the confirmed state, since a staged type
                    // tap may have changed them.
                    studentTypeAdapter.setCurrentType(currentTrainType);
                    deptAdapter.setNewData(currentDepts);
                    deptAdapter.setUpperLeverType(upperLeverType);
                    deptAdapter.setCurrentType(currentDept);
                }
                trainTypePopupWindow.showAsDropDown(viewDivider, true, 0, 0);
                break;

            default:
                break;
        }
    }


    /**
     * The keyword of the last refresh, so every page of a result set belongs to the same query.
     */
    public String getCurrentSearchStr() {
        return searchStr;
    }

    /**
     * Confirmed type id, taken from dictId; empty when none has been confirmed.
     */
    public String getCurrentTrainType() {
        return currentTrainType;
    }

    /**
     * Confirmed department id; empty until a department is tapped.
     */
    public String getCurrentDept() {
        return currentDept;
    }

    /**
     * 获取年级
     */
    public String getCurrentGrade() {
        return currentGrade;
    }


    /**
     * 刷新
     */
    private void refresh() {
        // The keyword is read only here, so typing without a search action does not change the
        // query.
        searchStr = EtUtil.getETStr(clearEditText);
        // Every page is marked unloaded so each reloads with the new filters when it is next
        // shown, while only the visible page is asked to load now.
        for (BaseLazyLoadFragment fragment : fragmentList) {
            fragment.setLoaded(false);
        }
        getCurrentFragment().isCanLoadData();
    }

    /**
     * 加载的Fragment列表，为空或只有一个时不显示切换按钮
     */
    public abstract List<BaseLazyLoadFragment> getFragmentList();

    /**
     * 配置标题
     */
    public abstract int getTitleString();

    /**
     * 配置Fragment Tab的文字，不足两个则不设置
     */
    public String[] getTabTitle() {
        // The default null keeps the switch's own labels.
        return null;
    }


    private int getCurrentFragmentPosition() {
        return this.currentFragmentPosition;
    }

    private BaseLazyLoadFragment getCurrentFragment() {
        // Indexes with the position recorded by onPageSelected.
        return fragmentList.get(currentFragmentPosition);
    }

    @Override
    public void onSelected(int position) {
        // Jumps without animation; onPageSelected then records the new position.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.currentFragmentPosition = position;
        // Keeps the switch's highlight in step when the page changes by swiping.
        customCheckButton.setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
