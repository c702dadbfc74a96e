/*
 * Provides a base list screen with three dropdown filters above a paged, pull-to-refresh
 * RecyclerView: grade, a doctor-type category, and a two-level picker of train type and dept.
 * Subclasses supply the adapter and requestData, and the base class manages page numbers and calls
 * requestData on refresh, on load-more and whenever a filter changes. Filter options come from a
 * SearchDataUtil built in init from SPUtil data. Each popup is built on its first open and reused
 * after that. Committed filter values sit in fields that subclasses read through the getters, and
 * every change goes through onRefresh so the list restarts at page 1.
 */
package com.pelvilia.CharacterClient.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.adapter.DeptAdapter;
import com.pelvilia.CharacterClient.teacher.adapter.DoctorTypeAdapter;
import com.pelvilia.CharacterClient.teacher.adapter.GradeAdapter;
import com.pelvilia.CharacterClient.teacher.model.SearchEntity;
import com.pelvilia.CharacterClient.util.CustomPopupWindow;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.SearchDataUtil;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        RecycleViewCallBack.OnLoadMoreFailListener {


    /**
     * View fields are filled by BaseSearchFragment_ViewBinding and set back to null on unbind, so
     * they are only usable between those two calls.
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
    private CustomPopupWindow gradePopupWindow;
    private CustomPopupWindow doctorTypePopupWindow;
    private CustomPopupWindow trainTypePopupWindow;
    private GradeAdapter gradeAdapter;
    /**
     * Stays -1 until a grade is first picked, so the first open of the grade popup leaves the
     * adapter's own default highlight alone.
     */
    private int gradeCurrentPos = -1;
    /**
     * One-based page number: onRefresh resets it to 1, load-more raises it and loadMoreFail lowers
     * it again.
     */
    protected int pageIndex = 1;
    protected int pageSize = 10;
    private DoctorTypeAdapter studentTypeAdapter;//学员类型适配器
    private DeptAdapter deptAdapter;//专业适配器
    private DoctorTypeAdapter doctorTypeAdapter;//专业大类适配器
    /**
     * Committed filter values; an empty string means no filter, which is also their starting
     * value.
     */
    private String currentGrade = "";
    private String currentDoctorType = "";
    private String currentTrainType = "";
    /**
     * The *Temp fields hold the train type browsed in the left list. They are copied into
     * the committed fields only when a dept is picked, so picking a type and then
     * dismissing leaves the active filter unchanged.
     */
    private String currentTrainTypeTemp = "";
    private String upperLeverTypeTemp = "";
    private String upperLeverType="";
    private String currentTrainTypeName = "";
    private String currentTrainTypeNameTemp = "";
    private String currentDept = "";
    private SearchDataUtil searchUtils;
    private List<SearchEntity.DatasBeanX> doctorTypes;//专业大类数据
    private List<SearchEntity.DatasBeanX> trainTypes;//培养类型数据
    private List<SearchEntity.DatasBeanX.DictsBean> currentDepts;
    private List<SearchEntity.DatasBeanX.DictsBean> currentDeptsTemp;
    /**
     * Only compared with -1 to learn whether a category was ever picked; the highlight itself is
     * restored from currentDoctorType.
     */
    private int doctorTypeCurrentPos = -1;
    private BaseQuickAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_head_search;
    }

    @Override
    protected void init() {
        // Options for all three popups come from this one SearchDataUtil, so it must exist before
        // onViewClicked runs.
        List<SearchEntity> searchData = SPUtil.getSearchData();
        searchUtils = new SearchDataUtil(searchData);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        initSwipeRefreshLayout();
        initRecycleView();
    }

    /**
     * Relies on adapter having been created in initRecycleView, so initViews must run before this
     * method.
     */
    @Override
    public void initListener() {
        super.initListener();
        // When refresh is turned off only the gesture is disabled; onRefresh still runs from
        // lazyLoad and from filter changes.
        if (canRefresh()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(null);
        }
        if (canLoadMore()) {
            adapter.setOnLoadMoreListener(this, recycleView);
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.main_tone));
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (isSetDivider()) {
            if (isThinDivider()) {
                recycleView.addItemDecoration(DividerUtil.getThinDivider(getContext()));
            } else {
                recycleView.addItemDecoration(DividerUtil.getThickDivider(getContext()));
            }
        }
        // Dividers are added before the adapter is bound, and the empty and load-more views are
        // set only after the bind.
        adapter = setAdapter();
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * The first lazy load is simply a refresh, so it fetches page 1 with the spinner showing.
     */
    @Override
    public void lazyLoad() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The base class never hides this spinner itself, so requestData has to end it once the
        // load finishes.
        swipeRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }


    @Override
    public void onLoadMoreRequested() {
        // Example: with page 2 shown, this asks for page 3; if that fails, loadMoreFail puts the
        // index back to 2, so the next request asks for page 3 again.
        pageIndex += 1;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    public abstract BaseQuickAdapter setAdapter();

    /**
     * Gets the page to load along with the two views it must update; this class loads no data
     * itself.
     */
    public abstract void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter);

    public boolean isSetDivider() {
        return true;
    }

    protected boolean isThinDivider() {
        return true;
    }

    protected boolean canLoadMore() {
        return true;
    }

    protected boolean canRefresh() {
        return true;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * Rolls back the increment from onLoadMoreRequested so a retry asks for the page that failed.
     */
    @Override
    public void loadMoreFail() {
        pageIndex--;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_grade://搜索栏点击年级
                // The list is fetched on every open, but the item listener keeps the list captured
                // on the first open.
                final ArrayList<String> grades = searchUtils.getGrades();
                if (gradePopupWindow == null) {
                    gradePopupWindow = new CustomPopupWindow.Builder(getActivity())
                            .setContentView(R.layout.popup_grade)
                            .setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
                            .setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
                            .builder();
                    RecyclerView gradeRecycler = (RecyclerView) gradePopupWindow.findViewById(R.id.recycleView);
                    gradeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    gradeRecycler.addItemDecoration(DividerUtil.getThinDivider(getContext(), R.color.white));
                    // A tap on the popup's root layout, outside the list, closes it without
                    // changing the filter.
                    gradePopupWindow.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gradePopupWindow.dismiss();
                        }
                    });
                    gradeAdapter = new GradeAdapter(getContext(), grades);
                    gradeAdapter.bindToRecyclerView(gradeRecycler);
                    gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            gradeCurrentPos = position;
                            // Row 0 clears the grade filter. A refresh runs only when the value
                            // really changes, so picking the current choice again just closes the
                            // popup.
                            if (position == 0) {
                                if (!"".equals(currentGrade)) {
                                    currentGrade = "";
                                    tvGrade.setText("年级");
                                    onRefresh();
                                }
                            } else {
                                if (!grades.get(position).equals(currentGrade)) {
                                    currentGrade = grades.get(position);
                                    tvGrade.setText(grades.get(position));
                                    onRefresh();
                                }
                            }
                            gradePopupWindow.dismiss();
                        }
                    });
                }
                // Restores the last picked row each time the popup is reopened.
                if (gradeCurrentPos != -1) {
                    gradeAdapter.setCurrentSelectedPos(gradeCurrentPos);
                }
                gradePopupWindow.showAsDropDown(viewDivider, true, 0, 0);
                break;
            case R.id.ll_doctor_type://培养专业大类
                doctorTypes = searchUtils.getDoctorTypes();
                if (doctorTypePopupWindow == null) {
                    doctorTypePopupWindow = new CustomPopupWindow.Builder(getActivity())
                            .setContentView(R.layout.popup_grade)
                            .setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
                            .setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
                            .builder();
                    RecyclerView doctorTypeRecycler = (RecyclerView) doctorTypePopupWindow.findViewById(R.id.recycleView);
                    doctorTypeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    doctorTypeRecycler.addItemDecoration(DividerUtil.getThinDivider(getContext(), R.color.white));
                    doctorTypePopupWindow.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doctorTypePopupWindow.dismiss();
                        }
                    });
                    doctorTypeAdapter = new DoctorTypeAdapter(getContext(), doctorTypes);
                    doctorTypeAdapter.bindToRecyclerView(doctorTypeRecycler);
                    doctorTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            doctorTypeCurrentPos = position;
                            if (position == 0) {
                                if (!"".equals(currentDoctorType)) {
                                    currentDoctorType = "";
                                    tvDoctorType.setText("培训类别");
                                    onRefresh();
                                }
                            } else {
                                // A category is matched by dictId, while the label shows dictName.
                                SearchEntity.DatasBeanX datasBeanX = doctorTypes.get(position);
                                if (!currentDoctorType.equals(datasBeanX.dictId)) {
                                    currentDoctorType = datasBeanX.dictId;
                                    tvDoctorType.setText(datasBeanX.dictName);
                                    onRefresh();
                                }
                            }
                            doctorTypePopupWindow.dismiss();
                        }
                    });
                }
                if (doctorTypeCurrentPos != -1) {
                    // Highlights by id rather than by position, so the highlight follows the
                    // committed value.
                    doctorTypeAdapter.setCurrentType(currentDoctorType);
                }
                doctorTypePopupWindow.showAsDropDown(viewDivider, true, 0, 0);
                break;
            case R.id.ll_train_type://选择学员类型
                trainTypes = searchUtils.getTrainTypes();
                if (trainTypePopupWindow == null) {
                    trainTypePopupWindow = new CustomPopupWindow.Builder(getActivity())
                            .setContentView(R.layout.popup_train_type)
                            .setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
                            .setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
                            .builder();
                    RecyclerView trainTypeRecycler = (RecyclerView) trainTypePopupWindow.findViewById(R.id.rv_student_type);
                    trainTypeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    trainTypeRecycler.addItemDecoration(DividerUtil.getThinDivider(getContext(), R.color.white));
                    RecyclerView deptRecycler = (RecyclerView) trainTypePopupWindow.findViewById(R.id.rv_dept_name);
                    deptRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    deptRecycler.addItemDecoration(DividerUtil.getThinDivider(getContext(), R.color.white));
                    trainTypePopupWindow.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            trainTypePopupWindow.dismiss();
                        }
                    });
                    // The left list shows train types and the right list shows the depts of the
                    // type being browsed, starting with the list from getDept.
                    studentTypeAdapter = new DoctorTypeAdapter(getContext(), trainTypes);
                    studentTypeAdapter.bindToRecyclerView(trainTypeRecycler);
                    currentDepts = searchUtils.getDept();
                    currentDeptsTemp = currentDepts;
                    deptAdapter = new DeptAdapter(getContext(), currentDepts);
                    // Lets DeptAdapter check a type id against the committed upperLeverType rather
                    // than the browsed one.
                    deptAdapter.setOnSelectListener(new DeptAdapter.onSelectListener() {
                        @Override
                        public boolean onSelect(String upperLeverType) {
                            if (upperLeverType.equals(BaseSearchFragment.this.upperLeverType)) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                    deptRecycler.setAdapter(deptAdapter);
                    studentTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Browsing a type only fills the Temp fields and swaps the right list.
                            // Nothing is committed and no refresh runs until a dept is picked.
                            SearchEntity.DatasBeanX typeBean = trainTypes.get(position);
                            currentTrainTypeTemp = typeBean.dictId;
                            currentDeptsTemp = typeBean.dicts;
                            upperLeverTypeTemp = typeBean.dictId;
                            deptAdapter.setUpperLeverType(typeBean.dictId);
                            deptAdapter.setNewData(typeBean.dicts);
                            currentTrainTypeNameTemp = typeBean.dictName;
                            studentTypeAdapter.setCurrentType(typeBean.dictId);
                        }
                    });
                    deptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            SearchEntity.DatasBeanX.DictsBean dictsBean = deptAdapter.getData().get(position);
                            // If the same dept under the same type is picked again, the popup just
                            // closes without a refresh.
                            if (currentDept.equals(dictsBean.id) && currentTrainType.equals(currentTrainTypeTemp)) {

                            } else {
                                currentTrainType = currentTrainTypeTemp;
                                currentDepts = currentDeptsTemp;
                                upperLeverType = upperLeverTypeTemp;
                                currentTrainTypeName = currentTrainTypeNameTemp;
                                currentDept = dictsBean.id;
                                // The label falls back to the placeholder only when both ids are
                                // empty. Otherwise it reads as type name and dept name, for
                                // example TypeA(DeptX).
                                if (TextUtils.isEmpty(currentTrainType) && TextUtils.isEmpty(currentDept)) {
                                    tvTrainType.setText("培训类别");
                                } else {
                                    tvTrainType.setText(currentTrainTypeName + "(" + dictsBean.name + ")");
                                }
                                onRefresh();
                            }
                            trainTypePopupWindow.dismiss();
                        }
                    });
                } else {
                    // On every reopen after the first, the Temp fields and both lists are reset to
                    // the committed state, so a type browsed last time without picking a dept is
                    // dropped.
                    currentTrainTypeTemp = currentTrainType;
                    currentDeptsTemp = currentDepts;
                    upperLeverTypeTemp = upperLeverType;
                    currentTrainTypeNameTemp = currentTrainTypeName;
                    studentTypeAdapter.setCurrentType(currentTrainType);
                    deptAdapter.setNewData(currentDepts);
                    deptAdapter.setUpperLeverType(upperLeverType);
                    deptAdapter.setCurrentType(currentDept);
                }
                trainTypePopupWindow.showAsDropDown(viewDivider, true, 0, 0);
                break;
        }
    }

    /**
     * Filter getters return an empty string while no value is committed.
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
}
