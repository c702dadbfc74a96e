/*
 * Shows two linked paged lists for the user's department: its teachers, and the students of the
 * selected teacher. Loading the first teacher page selects the first teacher and reloads the
 * students. Tapping a teacher changes the selection and reloads the students, and tapping a
 * student opens DeptDoctorListActivity with the selected teacher and that student. Both requests
 * read the search box when they are sent, so one query filters both lists. Each list keeps its own
 * page index: a refresh sets it to 1, load-more raises it before the request, and a fail listener
 * lowers it again.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.dept_student.adapter.StudentAdapter;
import com.pelvilia.CharacterClient.head.dept_student.adapter.TeacherAdapter;
import com.pelvilia.CharacterClient.head.model.DeptStudentEntity;
import com.pelvilia.CharacterClient.head.model.DeptUserEntity;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 科室教师/学员列表
 */
public class DepartmentPersonActivity extends BaseActivity {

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
    @BindView(R.id.tv_num_training)
    TextView tvNumTraining;
    @BindView(R.id.tv_num_teacher)
    TextView tvNumTeacher;
    @BindView(R.id.recycleView_teacher)
    RecyclerView recycleViewTeacher;
    @BindView(R.id.swipeRefreshLayout_teacher)
    SwipeRefreshLayout swipeRefreshLayoutTeacher;
    @BindView(R.id.recycleView_student)
    RecyclerView recycleViewStudent;
    @BindView(R.id.swipeRefreshLayout_student)
    SwipeRefreshLayout swipeRefreshLayoutStudent;

    private StudentAdapter studentAdapter;
    private TeacherAdapter teacherAdapter;

    /**
     * Holds the search text that was in the box the last time initData ran. Cancel uses it to tell
     * whether the lists on screen are filtered.
     */
    private String lastQuery = "";

    /**
     * One-based page number for the teachers. If a load-more of page 3 fails, teacherListener sets
     * it back to 2, so the next load-more asks for page 3 again.
     */
    private int teacherIndex = 1;
    private int teacherSize = 15;
    private int studentIndex = 1;
    private int studentSize = 15;

    /**
     * Holds the flow of the selected teacher, sent with every student request and passed to the
     * student screen. It stays empty until the first teacher page arrives or a teacher is tapped.
     */
    private String currentTeacherFlow = "";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DepartmentPersonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_student;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        titleTv.setText(R.string.title_department_student);
        initTeacherSwipeRefreshLayout();
        initStudentSwipeRefreshLayout();
        initTeacherRecyclerView();
        initStudentRecyclerView();
    }

    private void initTeacherSwipeRefreshLayout() {
        swipeRefreshLayoutTeacher.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    private void initStudentSwipeRefreshLayout() {
        swipeRefreshLayoutStudent.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    private void initStudentRecyclerView() {
        recycleViewStudent.setLayoutManager(new LinearLayoutManager(this));
        // Only the student list is drawn on a software layer, and it is also the only list that
        // uses the dashed divider.
        recycleViewStudent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        recycleViewStudent.addItemDecoration(DividerUtil.getDashDivider(this));
        // The adapter starts with no data. It is bound to its RecyclerView before setEmptyView,
        // because that call inflates the layout id against the bound view.
        studentAdapter = new StudentAdapter(null);
        studentAdapter.bindToRecyclerView(recycleViewStudent);
        studentAdapter.setEmptyView(R.layout.empty_view);
        studentAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    private void initTeacherRecyclerView() {
        recycleViewTeacher.setLayoutManager(new LinearLayoutManager(this));
        recycleViewTeacher.addItemDecoration(DividerUtil.getThinDivider(this));
        teacherAdapter = new TeacherAdapter(this, null);

        teacherAdapter.bindToRecyclerView(recycleViewTeacher);
        teacherAdapter.setEmptyView(R.layout.empty_view);
        teacherAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void initListener() {
        // These listeners are set on the adapters, so initViews must have created the adapters
        // before this runs.
        initTeacherListener();
        initStudentListener();

        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key runs initData, which saves the query and reloads teachers from
                // page 1, and that in turn reloads the students. Returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    initData();
                    UiUtils.hideKeyboard(clearEditText);
                    return true;
                }
                return false;
            }
        });
    }

    private void initTeacherListener() {
        swipeRefreshLayoutTeacher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshTeacherList();
            }
        });

        teacherAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreTeacherList();
            }
        }, recycleViewTeacher);


        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped teacher is marked in the adapter and stored for student requests,
                // then the student list starts again at page 1 for that teacher.
                DeptUserEntity.DatasBean datasBean = teacherAdapter.getData().get(position);
                teacherAdapter.setCurrentFlow(datasBean.teacherFlow);
                currentTeacherFlow = datasBean.teacherFlow;
                refreshStudentList();
            }
        });
    }

    private void initStudentListener() {
        swipeRefreshLayoutStudent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshStudentList();
            }
        });

        studentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreStudentList();
            }
        }, recycleViewStudent);


        studentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeptStudentEntity.DatasBean datasBean = studentAdapter.getData().get(position);
                // The student screen gets the selected teacher along with the tapped student's
                // doctorFlow.
                DeptDoctorListActivity.startActivity(DepartmentPersonActivity.this, currentTeacherFlow, datasBean.doctorFlow);
            }
        });
    }

    @Override
    protected void initData() {
        // The query is saved before the reload so that cancel can later tell whether the lists
        // were loaded with a filter.
        lastQuery = EtUtil.getETStr(clearEditText);
        refreshTeacherList();
    }

    public void refreshTeacherList() {
        swipeRefreshLayoutTeacher.setRefreshing(true);
        teacherIndex = 1;
        loadTeacherList();
    }

    public void loadMoreTeacherList() {
        // The page is raised before the request. teacherListener lowers it if the load-more fails.
        teacherIndex++;
        loadTeacherList();
    }

    private void loadTeacherList() {

        // The live box text is sent, not lastQuery, so text typed after the last search already
        // filters a pull-to-refresh or a load-more.
        String seachStr = EtUtil.getETStr(clearEditText);

        OkGo.<DeptUserEntity>post(HttpConfig.BASEURL + "/kzr/deptUsers")
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)           //科室flow
                .params("seachStr", seachStr)  //搜索字符串老师
                .params("pageIndex", teacherIndex)
                .params("pageSize", teacherSize)
                .execute(new RecycleViewCallBack<DeptUserEntity>(swipeRefreshLayoutTeacher, teacherAdapter, teacherIndex, teacherListener) {
                    @Override
                    protected List getSuccessList(Response<DeptUserEntity> response) {
                        return response.body().datas;
                    }

                    @Override
                    public void onSuccess(Response<DeptUserEntity> response) {
                        super.onSuccess(response);

                        DeptUserEntity body = response.body();
                        //第一页请求成功，并且有老师数据时默认选中第一位老师
                        if (body.datas != null && body.datas.size() >= 1 && teacherIndex == 1) {
                            DeptUserEntity.DatasBean datasBean = body.datas.get(0);
                            teacherAdapter.setCurrentFlow(datasBean.teacherFlow);
                            currentTeacherFlow = datasBean.teacherFlow;
                            refreshStudentList();
                        }
                        // Both counts are reset from every successful teacher page, not just the
                        // first one.
                        tvNumTeacher.setText(body.tcount);
                        tvNumTraining.setText(body.doccount);
                    }
                });
    }

    public void refreshStudentList() {
        swipeRefreshLayoutStudent.setRefreshing(true);
        // The student page goes back to 1 on every refresh, including the refresh triggered by a
        // teacher selection.
        studentIndex = 1;
        loadStudentList();
    }

    public void loadMoreStudentList() {
        studentIndex++;
        loadStudentList();
    }

    public void loadStudentList() {
        String seachStr = EtUtil.getETStr(clearEditText);

        OkGo.<DeptStudentEntity>post(HttpConfig.BASEURL + "/kzr/deptTeacherUsers")
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)           //科室flow
                .params("teacherFlow", currentTeacherFlow)           //科室老师流水
                .params("seachStr", seachStr)
                .params("pageIndex", studentIndex)
                .params("pageSize", studentSize)
                .execute(new RecycleViewCallBack<DeptStudentEntity>(swipeRefreshLayoutStudent, studentAdapter, studentIndex, studentListener) {
                    @Override
                    protected List getSuccessList(Response<DeptStudentEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @OnClick({R.id.back_iv, R.id.search_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                // The search bar replaces the title bar. The box is made focusable again here
                // because cancel turns focus off.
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
                // Reload only if there was search text or the lists were last loaded with a query.
                // Clearing an already empty box would otherwise fetch the same lists again.
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())
                        || !TextUtils.isEmpty(lastQuery)) {
                    // The box is cleared before initData, so lastQuery becomes empty and both
                    // lists reload without a filter.
                    clearEditText.setText("");
                    initData();
                }
                clearEditText.clearFocus();
                // Turning focus off keeps the hidden box from taking focus or bringing the
                // keyboard back until search is tapped again.
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
        }
    }

    /**
     * Created when the activity is constructed, so it exists before any teacher request is sent.
     * It only undoes the page increment of a failed load-more.
     */
    private RecycleViewCallBack.OnLoadMoreFailListener teacherListener = new RecycleViewCallBack.OnLoadMoreFailListener() {
        @Override
        public void loadMoreFail() {
            teacherIndex--;
        }
    };

    private RecycleViewCallBack.OnLoadMoreFailListener studentListener = new RecycleViewCallBack.OnLoadMoreFailListener() {
        @Override
        public void loadMoreFail() {
            studentIndex--;
        }
    };
}
