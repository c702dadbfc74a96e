/*
 * Drives a searchable, paged list with three filter dropdowns: grade, doctor type, and train type
 * paired with a department. Subclasses supply the list adapter through setAdapter and fetch pages
 * in requestData, reading the keyword and committed filters through the getters. onRefresh
 * captures the keyword and restarts at page 1, onLoadMoreRequested advances pageIndex, and
 * loadMoreFail steps it back. Each filter popup is built on its first click and reused afterwards,
 * and any choice that changes a filter calls onRefresh. The train-type popup stages choices in the
 * Temp fields and commits them only when a department row is tapped.
 */
package com.pelvilia.CharacterClient.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.adapter.DeptAdapter;
import com.pelvilia.CharacterClient.teacher.adapter.DoctorTypeAdapter;
import com.pelvilia.CharacterClient.teacher.adapter.GradeAdapter;
import com.pelvilia.CharacterClient.teacher.model.SearchEntity;
import com.pelvilia.CharacterClient.util.CustomPopupWindow;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.SearchDataUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the refresh, load-more, item-click and load-more-failure listener, so
 * initListener registers this same instance on the SwipeRefreshLayout and the adapter.
 */
public abstract class BaseSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, RecycleViewCallBack.OnLoadMoreFailListener {

    /**
     * These view fields are package-private so the binding class in this package can assign them,
     * and they stay null until ButterKnife.bind runs in onCreate.
     */
    TextView tvGrade;
    ImageView ivGrade;
    LinearLayout llGrade;
    TextView tvDoctorType;
    LinearLayout llDoctorType;
    TextView tvTrainType;
    LinearLayout llTrainType;
    View viewDivider;
    RecyclerView recycleView;
    SwipeRefreshLayout swipeRefreshLayout;
    private BaseQuickAdapter adapter;
    private CustomPopupWindow gradePopupWindow;
    /**
     * Stays -1 until a grade row is tapped, which tells the grade click handler there is no
     * highlight to restore.
     */
    private int gradeCurrentPos = -1;
    private GradeAdapter gradeAdapter;
    private CustomPopupWindow doctorTypePopupWindow;
    private DoctorTypeAdapter doctorTypeAdapter;
    private SearchDataUtil searchUtils;
    /**
     * Reassigned from searchUtils on every doctor-type click, and the item listener reads this
     * field rather than a captured copy.
     */
    private List<SearchEntity.DatasBeanX> doctorTypes;
    private CustomPopupWindow trainTypePopupWindow;
    private DoctorTypeAdapter studentTypeAdapter;
    private List<SearchEntity.DatasBeanX> trainTypes;
    private DeptAdapter deptAdapter;
    /**
     * currentDepts is the committed department list for the train-type popup; currentDeptsTemp is
     * the list shown while a train type is only staged.
     */
    private List<SearchEntity.DatasBeanX.DictsBean> currentDepts;
    private List<SearchEntity.DatasBeanX.DictsBean> currentDeptsTemp;
    /**
     * Pages are 1-based; onRefresh resets pageIndex to 1 and load more increments it before each
     * request.
     */
    protected int pageIndex = 1;
    protected int pageSize = 10;
    private String currentGrade = "";//保存到全局变量中
    private String currentDoctorType = "";//保存到全局变量中
    private String currentTrainType = "";//保存到全局变量中
    private String currentTrainTypeTemp = "";//中间参数
    private String upperLeverTypeTemp = "";//父id
    /**
     * Committed parent id; DeptAdapter's onSelect callback compares against this value, not the
     * staged upperLeverTypeTemp.
     */
    private String upperLeverType = "";//父id
    private String currentTrainTypeName = "";
    private String currentTrainTypeNameTemp = "";
    private String currentDept = "";//保存到全局变量中
    /**
     * Keyword of the last refresh; load more reuses it, so all pages belong to the same query.
     */
    private String searchStr = "";
    /**
     * Stays -1 until a doctor-type row is tapped; after that the popup restores its highlight from
     * currentDoctorType.
     */
    private int doctorTypeCurrentPos = -1;
    ImageView backIv;
    public TextView titleTv;
    ImageView ivSub;
    ImageView searchIv;
    public RelativeLayout titleLayout;
    public ClearEditText clearEditText;
    TextView cancelTv;
    public LinearLayout searchLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_search;
    }

    /**
     * SearchDataUtil wraps the cached search data and supplies the grade, doctor-type, train-type
     * and department lists that the filter popups show.
     */
    @Override
    public void init() {
        //从本地获取搜索模块数据
        List<SearchEntity> searchData = SPUtil.getSearchData();
        searchUtils = new SearchDataUtil(searchData);
    }

    @Override
    protected void initViews() {
        // initRecycleView creates the adapter, so it must run before initListener, which registers
        // listeners on that adapter.
        initSwipeRefreshLayout();
        initRecycleView();
    }

    @Override
    public void initListener() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The IME search key starts a refresh, which reads the keyword from this edit text.
        // Returning true consumes the action, and other actions return false so default handling
        // continues.
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                    UiUtils.hideKeyboard(clearEditText);
                    return true;
                }

                return false;
            }
        });

        // With refresh disabled, the listener is cleared so swipes never reach onRefresh, though
        // initData still calls onRefresh directly for the first load.
        if (canRefresh()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(null);
        }
        // Load more is bound to recycleView when allowed; otherwise it is switched off so the
        // adapter never asks for a further page.
        if (canLoadMore())
            adapter.setOnLoadMoreListener(this, recycleView);
        else
            adapter.setEnableLoadMore(false);
        LogUtil.d(TAG, "xxxxxxxxxxxxxxxxxxx");
        // Item and child clicks reach the empty overrides below, which subclasses replace.
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }


    /**
     * Subclass hooks; initRecycleView and initListener read them once, so changing the result
     * later has no effect.
     */
    public boolean isSetDivider() {
        return true;
    }

    //默认细分割线
    protected boolean isThinDivider() {
        return true;
    }

    protected boolean canLoadMore() {
        return true;
    }

    protected boolean canRefresh() {
        return true;
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main_tone));
    }

    /**
     * setAdapter is called only here, once per activity.
     */
    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        if (isSetDivider()) {
            if (isThinDivider()) {
                recycleView.addItemDecoration(DividerUtil.getThinDivider(this));
            } else {
                recycleView.addItemDecoration(DividerUtil.getThickDivider(this));
            }
        }
        adapter = setAdapter();
        // The adapter is bound before setEmptyView because the empty view is inflated by layout id
        // against the bound RecyclerView.
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through BaseSearchActivity_ViewBinding and routes the filter,
        // search-icon and cancel clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    public abstract BaseQuickAdapter setAdapter();

    /**
     * Receives pageIndex 1 on refresh and 2, 3 and so on for load more. Implementations get the
     * refresh layout and adapter so they can end refreshing and report load-more results. On a
     * failed page they should call loadMoreFail, or the next load more skips that page.
     */
    public abstract void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter);

    @Override
    protected void initData() {
        // First load when the screen opens, using the empty keyword and no filters.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The spinner is shown even when the refresh comes from code, such as a filter change or
        // the IME search key.
        swipeRefreshLayout.setRefreshing(true);
        searchStr = EtUtil.getETStr(clearEditText);
        pageIndex = 1;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: after page 1 is shown this requests page 2 with pageIndex already 2, and
        // if loadMoreFail then runs, pageIndex drops back to 1 so the retry asks for page 2 again.
        int currentIndex = ++pageIndex;
        requestData(currentIndex, swipeRefreshLayout, adapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment from onLoadMoreRequested so the failed page is requested again.
        pageIndex--;
    }

    public String getSearchStr() {
        return searchStr;
    }

    /**
     * The filter getters return committed ids, and an empty string means no filter for that
     * category.
     */
    public String getCurrentTrainType() {
        return currentTrainType;
    }

    public String getCurrentDcotorType() {
        return currentDoctorType;
    }

    public String getCurrentDept() {
        return currentDept;
    }

    public String getCurrentGrade() {
        return currentGrade;
    }

    /**
     * Receives the bound clicks on the filter bars, the search icon and the cancel text,
     * dispatching on view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.cancel_tv:
                // Cancel swaps back from the search bar to the title bar.
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // The list is refetched only if a keyword was searched; otherwise the shown
                // results already have no keyword.
                clearEditText.setText("");
                if (!TextUtils.isEmpty(searchStr)) {
                    onRefresh();
                }
                //设置搜索框不可编辑
                clearEditText.clearFocus();
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
            case R.id.search_iv:
                // The search icon shows the search bar and makes the edit text focusable again,
                // since cancel turned focus off.
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);
                break;
            case R.id.ll_grade: {
                // The adapter and the listener below keep the list fetched on the first click,
                // because the popup is built only once. The cast requires getGrades to return an
                // ArrayList.
                final ArrayList<String> grades = (ArrayList<String>) searchUtils.getGrades();
                // Built on the first click only; later clicks reuse the same window, adapter and
                // listener.
                if (gradePopupWindow == null) {
                    gradePopupWindow = new CustomPopupWindow.Builder(this)
                            .setContentView(R.layout.popup_grade)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                            .builder();
                    RecyclerView recyclerView = (RecyclerView) gradePopupWindow.findViewById(R.id.recycleView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.addItemDecoration(DividerUtil.getThinDivider(this, R.color.white));
                    // Tapping the popup's root, outside the list rows, dismisses it without
                    // changing the filter.
                    View rootView = gradePopupWindow.findViewById(R.id.ll_root);
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gradePopupWindow.dismiss();
                        }
                    });
                    gradeAdapter = new GradeAdapter(this, grades);
                    gradeAdapter.bindToRecyclerView(recyclerView);
                    gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            gradeCurrentPos = position;
                            // Row 0 is the clear-filter entry: it resets the grade to empty and
                            // restores the default label. Either branch refreshes only when the
                            // value changes, so picking the current grade again just closes the
                            // popup.
                            if (position == 0) {
                                if (!"".equals(currentGrade)) {
                                    currentGrade = "";
                                    tvGrade.setText("年级");
                                    onRefresh();
                                }
                            } else {
                                String currentGrade1 = grades.get(position);
                                if (!currentGrade1.equals(currentGrade)) {
                                    currentGrade = grades.get(position);
                                    tvGrade.setText(grades.get(position));
                                    onRefresh();
                                }
                            }
                            gradePopupWindow.dismiss();
                        }
                    });
                }
                // Restores the highlight of the last tapped row each time the popup reopens.
                if (gradeCurrentPos != -1) {
                    gradeAdapter.setCurrentSelectedPos(gradeCurrentPos);
                }

                // Opens below viewDivider, which sits under the filter bar.
                gradePopupWindow.showAsDropDown(viewDivider, true, 0, 0);
                break;
            }
            case R.id.ll_doctor_type: {
                // Refetched on each click. The adapter keeps the list from the first build, but
                // the listener indexes this field.
                doctorTypes = searchUtils.getDoctorTypes();
                if (doctorTypePopupWindow == null) {
                    doctorTypePopupWindow = new CustomPopupWindow.Builder(this)
                            .setContentView(R.layout.popup_grade)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                            .builder();
                    RecyclerView recyclerView = (RecyclerView) doctorTypePopupWindow.findViewById(R.id.recycleView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.addItemDecoration(DividerUtil.getThinDivider(this, R.color.white));
                    View rootView = doctorTypePopupWindow.findViewById(R.id.ll_root);
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doctorTypePopupWindow.dismiss();
                        }
                    });
                    doctorTypeAdapter = new DoctorTypeAdapter(this, doctorTypes);
                    doctorTypeAdapter.bindToRecyclerView(recyclerView);
                    doctorTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            doctorTypeCurrentPos = position;
                            // Row 0 clears the filter. Other rows compare and store the entry's
                            // dictId and show its dictName, so a repeat pick of the same id skips
                            // the refresh.
                            if (position == 0) {
                                if (!"".equals(currentDoctorType)) {
                                    currentDoctorType = "";
                                    tvDoctorType.setText("培训类别");
                                    onRefresh();
                                }
                            } else {
                                SearchEntity.DatasBeanX bean = doctorTypes.get(position);
                                if (!currentDoctorType.equals(bean.dictId)) {
                                    currentDoctorType = bean.dictId;
                                    tvDoctorType.setText(bean.dictName);
                                    onRefresh();
                                }
                            }
                            doctorTypePopupWindow.dismiss();
                        }
                    });
                }
                // The highlight is restored by id through setCurrentType, not by row position.
                if (doctorTypeCurrentPos != -1) {
                    doctorTypeAdapter.setCurrentType(currentDoctorType);
                }
                doctorTypePopupWindow.showAsDropDown(viewDivider, true, 0, 0);
                break;
            }
            case R.id.ll_train_type: {
                // Refetched on each click and read by the train-type listener below, while
                // studentTypeAdapter keeps the list given at build time.
                trainTypes = searchUtils.getTrainTypes();
                if (trainTypePopupWindow == null) {
                    trainTypePopupWindow = new CustomPopupWindow.Builder(this)
                            .setContentView(R.layout.popup_train_type)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                            .builder();
                    // The popup holds two lists: train types in rv_student_type and the
                    // departments of the chosen type in rv_dept_name.
                    RecyclerView rvStudentType = (RecyclerView) trainTypePopupWindow.findViewById(R.id.rv_student_type);
                    rvStudentType.setLayoutManager(new LinearLayoutManager(this));
                    rvStudentType.addItemDecoration(DividerUtil.getThinDivider(this, R.color.white));
                    RecyclerView rvDeptName = (RecyclerView) trainTypePopupWindow.findViewById(R.id.rv_dept_name);
                    rvDeptName.setLayoutManager(new LinearLayoutManager(this));
                    rvDeptName.addItemDecoration(DividerUtil.getThinDivider(this, R.color.white));
                    View rootView = trainTypePopupWindow.findViewById(R.id.ll_root);
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            trainTypePopupWindow.dismiss();
                        }
                    });
                    studentTypeAdapter = new DoctorTypeAdapter(this, trainTypes);
                    studentTypeAdapter.bindToRecyclerView(rvStudentType);
                    // Before any train type is picked, the department list comes from
                    // searchUtils.getDept, and the committed and staged fields share that list.
                    currentDepts = searchUtils.getDept();
                    currentDeptsTemp = currentDepts;
                    deptAdapter = new DeptAdapter(this, currentDepts);
                    // A department row counts as selected only when the adapter's parent id equals
                    // the committed upperLeverType, so browsing another train type shows no
                    // selected department.
                    deptAdapter.setOnSelectListener(new DeptAdapter.onSelectListener() {
                        @Override
                        public boolean onSelect(String upperLeverType) {
                            if (upperLeverType.equals(BaseSearchActivity.this.upperLeverType)) {
                                return true;
                            }
                            return false;
                        }
                    });
                    rvDeptName.setAdapter(deptAdapter);
                    studentTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Tapping a train type only stages it: it swaps the department list,
                            // sets the parent id and highlights the row, with no refresh until a
                            // department is tapped.
                            SearchEntity.DatasBeanX bean = trainTypes.get(position);
                            currentTrainTypeTemp = bean.dictId;
                            currentDeptsTemp = bean.dicts;//暂存
                            upperLeverTypeTemp = bean.dictId;
                            deptAdapter.setUpperLeverType(bean.dictId);
                            deptAdapter.setNewData(bean.dicts);
                            currentTrainTypeNameTemp = bean.dictName;
                            studentTypeAdapter.setCurrentType(bean.dictId);
                        }
                    });
                    deptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                            // The cast is needed because getData is used through a raw adapter
                            // type.
                            SearchEntity.DatasBeanX.DictsBean dept = (SearchEntity.DatasBeanX.DictsBean) deptAdapter.getData().get(position);
                            // The same department under the same committed train type changes
                            // nothing, so the popup closes without a refresh.
                            if (currentDept.equals(dept.id) && currentTrainType.equals(currentTrainTypeTemp)) {
                                trainTypePopupWindow.dismiss();
                                return;
                            }
                            // Commits every staged value together so the label, the department
                            // list and the parent id stay consistent.
                            currentTrainType = currentTrainTypeTemp;
                            currentDepts = currentDeptsTemp;
                            upperLeverType = upperLeverTypeTemp;
                            currentTrainTypeName = currentTrainTypeNameTemp;
                            currentDept = dept.id;
                            // Both empty is the "all" entry and gets the default label. Otherwise
                            // the label reads "type(department)", using the committed type name.
                            if (TextUtils.isEmpty(currentTrainType) && TextUtils.isEmpty(currentDept)) {
                                tvTrainType.setText("培训类别");
                            } else {
                                tvTrainType.setText(currentTrainTypeName + "(" + dept.name + ")");
                            }
                            onRefresh();
                            trainTypePopupWindow.dismiss();
                        }
                    });
                } else {
                    // On reopening, any staging left by a dismissed popup is discarded: the Temp
                    // fields get the committed values and both adapters are reset to the committed
                    // type, departments and selection.
                    currentTrainTypeTemp = currentTrainType;
                    currentDeptsTemp = currentDepts;
                    upperLeverTypeTemp = upperLeverType;
                    currentTrainTypeNameTemp = currentTrainTypeName;
                    studentTypeAdapter.setCurrentType(currentTrainType);
                    deptAdapter.setNewData(currentDepts);
                    deptAdapter.setUpperLeverType(upperLeverType);
                    deptAdapter.setCurrentType(currentDept);
                }
                // Shown from viewDivider like the other two filter popups.
                trainTypePopupWindow.showAsDropDown(viewDivider, true, 0, 0);
                break;
            }
        }
    }

}
