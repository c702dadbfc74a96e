/*
 * Shows two paged pull-to-refresh lists: the teachers of the user's current department and the
 * students of the selected teacher. The teacher list loads on create. The first successful
 * non-empty load selects the first teacher and loads that teacher's students, and after that the
 * student list reloads only when a different teacher is tapped. Each list keeps its own page
 * counter, which goes back to its old value when a request fails, and pull-up stays enabled while
 * the server's total exceeds the rows requested so far. When more than one department is stored, a
 * drop-down lets the user switch, which rewrites the department in the shared user info and
 * restarts the screen as on entry.
 */
package com.pelvilia.HeadClient.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.entity.UserInfoData;
import com.pelvilia.CharacterClient.entity.UserInfoEntity;
import com.pelvilia.CharacterClient.utils.SPUtil;
import com.pelvilia.HeadClient.adapter.DeptSelectAdapter;
import com.pelvilia.HeadClient.entity.DeptStudentEntity;
import com.pelvilia.HeadClient.entity.DeptTeacherEntity;
import com.pelvilia.widget.CustomPopupWindow;

import java.util.HashMap;
import java.util.List;

public class DepartmentPersonnelActivity extends BaseFragmentActivity implements View.OnClickListener {

    private AQuery aQuery;
    private TextView tvTitle;
    private TextView tvTotalTeacher;
    private TextView tvTotalTrain;
    private PullToRefreshListView lvTeacher;
    private View llSelectDept;
    /**
     * Teacher page number, counted from 1; pageSize is the number of rows per page for both lists.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * The student list's own page, so that paging one list does not move the other's.
     */
    private int studentPageIndex = 1;
    private List<DeptTeacherEntity.DatasBean> teacherList;
    /**
     * An empty value means no teacher is chosen yet, and TeacherAdapter then highlights row 0.
     */
    private String currentTeacherFlow = "";//当前选中的老师UID
    private int currentTeacherPos = 0;

    List<DeptStudentEntity.DatasBean> studentList;

    private PullToRefreshListView lvStudent;
    private TeacherAdapter teacherAdapter;
    private StudentAdapter studentAdapter;
    private CustomPopupWindow deptPopupWindow;//科室选择列表
    private ListView deptSelectList;
    private View toolBar;
    private DeptSelectAdapter deptSelectAdapter;
    private List<UserInfoData.DeptsEntity> depts;
    /**
     * Set back to true on a department switch. It also stays true when a load returns no teachers,
     * so the next successful non-empty load still selects a teacher on its own.
     */
    private boolean autoLoadStudentData = true;//进入时，选择第一个老师后自动加载学生数据，后面都需要手动选择
    private View llLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_department_personnel);
        initView();
        // Starts as a refresh (mode -1), which loads page 1.
        initTeacherData(-1);
    }

    private void initView() {
        aQuery = new AQuery(this);
        tvTitle = (TextView) findViewById(R.id.title_txt);
        tvTitle.setText(app.getUserInfoEntity().getDeptName());
        tvTotalTeacher = (TextView) findViewById(R.id.tv_total_teacher);
        tvTotalTrain = (TextView) findViewById(R.id.tv_total_train);
        llSelectDept = findViewById(R.id.ll_select_dept);
        findViewById(R.id.ll_select_dept).setOnClickListener(this);//选择科室
        findViewById(R.id.iv_icon).setOnClickListener(this);//返回

        lvTeacher = (PullToRefreshListView) findViewById(R.id.lv_teacher);//老师列表
        View emptyView = View.inflate(this, R.layout.empty_view2, null);
        // Each list gets its own empty-state view instance, since one view cannot have two
        // parents.
        lvTeacher.setEmptyView(emptyView);
        lvStudent = (PullToRefreshListView) findViewById(R.id.lv_student);//学生列表
        lvStudent.setEmptyView(View.inflate(this, R.layout.empty_view2, null));

        toolBar = findViewById(R.id.toolbar);
        llLoading = findViewById(R.id.ll_loading);
        llLoading.setVisibility(View.GONE);
        // The student area stays hidden until a teacher is selected and the first student response
        // calls setRefreshView(false).
        lvStudent.setVisibility(View.GONE);

        lvTeacher.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initTeacherData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initTeacherData(1);
            }
        });

        lvTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter position is shifted by one because the pull-to-refresh list puts a
                // header row before the adapter's items, so the first teacher arrives as position
                // 1.
                DeptTeacherEntity.DatasBean bean = teacherList.get(position - 1);
                // Tapping the teacher already selected does nothing. Otherwise the highlight
                // moves, students reload from page 1, and the loading view covers the student list
                // until the response arrives.
                if (!currentTeacherFlow.equals(bean.teacherFlow)) {
                    currentTeacherFlow = bean.teacherFlow;
                    teacherAdapter.setCurrentFlow(currentTeacherFlow);
                    initStudentData(-1);
                    setRefreshView(true);
                }
            }
        });

        lvStudent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initStudentData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initStudentData(1);
            }
        });
        teacherAdapter = new TeacherAdapter(this, null);
        lvTeacher.setAdapter(teacherAdapter);

        studentAdapter = new StudentAdapter(this, null);
        lvStudent.setAdapter(studentAdapter);

        depts = SPUtil.getDepts(this);
        // The department picker only appears when two or more departments are stored; with none or
        // one there is nothing to switch to.
        if (depts == null ||depts.size()<=1) {
           llSelectDept.setVisibility(View.GONE);
        } else {
            llSelectDept.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 初始化老师数据
     */
    private void initTeacherData(final int mode) {
        //mode = -1刷新,1=加载更多
        final int lastIndex = pageIndex;
        // Any non-negative mode counts as load-more. lastIndex keeps the page from before the
        // change so that a failed request can restore it.
        if (mode < 0) {
            //刷新从第一页开始
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String url = Url.BASEURL + "/kzr/deptUsers";
        HashMap<String, String> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("deptFlow", app.getUserInfoEntity().getDeptFlow());
        params.put("seachStr", "");
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);

        AjaxCallback<DeptTeacherEntity> cb = new AjaxCallback<DeptTeacherEntity>() {
            @Override
            public void callback(String url, DeptTeacherEntity responseData, AjaxStatus status) {
                super.callback(url, responseData, status);
                // Stops the pull indicator first, whatever the outcome.
                lvTeacher.onRefreshComplete();
                if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                    // A refresh replaces the list with the response's own list object; load-more
                    // appends the response's rows to the existing one.
                    if (mode < 0) {
                        teacherList = responseData.datas;
                    } else {
                        teacherList.addAll(responseData.datas);
                    }
                    // More pages remain while the server total exceeds the rows requested so far.
                    // With 23 teachers and pageSize 10, page 2 gives 23 > 20, so pull-up stays
                    // enabled (BOTH). Page 3 gives 23 > 30, which is false, leaving only
                    // pull-down.
                    if (responseData.getDataCount() > pageSize * pageIndex) {
                        lvTeacher.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        lvTeacher.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    tvTotalTeacher.setText(responseData.getDataCount() + "");
                    tvTotalTrain.setText(responseData.doccount);

                    if (autoLoadStudentData) {
                        //第一次加载时自动加载下面的学生,但是刷新时不自动加载学生
                        if (teacherList != null && teacherList.size() > 0) {
                            // Selecting the first teacher here works like a tap: it loads page 1
                            // of that teacher's students, covers the student area and highlights
                            // the row.
                            currentTeacherFlow = teacherList.get(0).teacherFlow;
                            initStudentData(-1);
                            autoLoadStudentData = false;//只自动加载一次
                            setRefreshView(true);
                            teacherAdapter.setCurrentFlow(currentTeacherFlow);
                        }
                    }
                    // This runs on every success, refresh or load-more, so the adapter always
                    // points at the current teacherList.
                    teacherAdapter.setList(teacherList);

                } else {
                    // On any failure the page number goes back to its previous value, so a failed
                    // load-more asks for the same page next time. A null body gives no toast.
                    pageIndex = lastIndex;
                    if (responseData != null) {
                        Toast.makeText(DepartmentPersonnelActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                    }
                }

            }
        };
        // Teacher requests are sent as POST (method 1) with a 10-second timeout and a modal
        // progress dialog.
        cb.url(url).params(params).type(DeptTeacherEntity.class).method(1).progress(Utils.createDialog(this, "加载中", R.style.dialog)).timeout(10000);


        aQuery.transformer(t).ajax(app.createNoHead(cb));
    }

    /**
     * 初始化学生种数据
     */
    private void initStudentData(final int mode) {
        // This uses the same paging scheme as initTeacherData but on studentPageIndex. The request
        // is keyed by currentTeacherFlow, which is sent as it stands even when it is empty.
        final int lastIndex = studentPageIndex;
        if (mode < 0) {
            studentPageIndex = 1;
        } else {
            studentPageIndex++;
        }
        String url = Url.BASEURL + "/kzr/deptTeacherUsers";
        HashMap<String, String> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("deptFlow", app.getUserInfoEntity().getDeptFlow());
        params.put("teacherFlow", currentTeacherFlow);
        params.put("seachStr", "");
        params.put("pageIndex", "" + studentPageIndex);
        params.put("pageSize", "" + pageSize);

        AjaxCallback<DeptStudentEntity> cb = new AjaxCallback<DeptStudentEntity>() {
            @Override
            public void callback(String url, DeptStudentEntity responseData, AjaxStatus status) {
                super.callback(url, responseData, status);
                lvStudent.onRefreshComplete();
                // The loading cover is lifted on every response, success or failure, so the
                // student list reappears even when the request fails.
                setRefreshView(false);
                if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                    if (mode < 0) {
                        studentList = responseData.datas;
                    } else {
                        studentList.addAll(responseData.datas);
                    }

                    // Uses the same remaining-pages test as the teacher list, but with the student
                    // page number; for example 15 students at page 2 gives 15 > 20, which is
                    // false, so only pull-down remains.
                    if (responseData.getDataCount() > pageSize * studentPageIndex) {
                        lvStudent.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        lvStudent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    studentAdapter.setList(studentList);

                } else {
                    // A failed student request restores the student page number only; the teacher
                    // page number is left unchanged.
                    studentPageIndex = lastIndex;
                    if (responseData != null) {
                        Toast.makeText(DepartmentPersonnelActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                    }
                }

            }
        };
        // Student requests have no progress dialog; the llLoading view set by setRefreshView is
        // shown instead.
        cb.url(url).params(params).type(DeptStudentEntity.class).method(1).timeout(10000);


        aQuery.transformer(t).ajax(app.createNoHead(cb));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon:
                finish();
                break;
            case R.id.ll_select_dept:
                // The popup and its list are built on the first tap and then reused; later taps
                // only show the popup again below the toolbar.
                if (deptPopupWindow == null) {
                    deptPopupWindow = new CustomPopupWindow.Builder(this)
                            .setContentView(R.layout.popup_grade)
                            .builder();
                    deptSelectList = (ListView) deptPopupWindow.getItemView(R.id.listView);//选择框
                    // Tapping the popup's root area closes it without changing department.
                    deptPopupWindow.getItemView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deptPopupWindow.dismiss();
                        }
                    });

                    deptSelectAdapter = new DeptSelectAdapter(this, depts);
                    deptSelectAdapter.setCurrentDeptName(app.getUserInfoEntity().getDeptName());
                    deptSelectList.setAdapter(deptSelectAdapter);
                    deptSelectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //选择了另一个科室
                            UserInfoData.DeptsEntity bean = depts.get(position);
                            UserInfoEntity userInfoEntity = app.getUserInfoEntity();
                            // Only a different department starts a reload. The change is written
                            // into the shared user info, and since both loaders read deptFlow and
                            // the title reads deptName from there, every later request targets the
                            // new department.
                            if (!userInfoEntity.getDeptFlow().equals(bean.getDeptFlow())) {
                                //该科室和当前选中的科室不同
                                userInfoEntity.setDeptFlow(bean.getDeptFlow());
                                userInfoEntity.setDeptName(bean.getDeptName());
                                app.setUserInfoEntity(userInfoEntity);
                                //标题显示为科室名称
                                tvTitle.setText(bean.getDeptName());
                                deptSelectAdapter.setCurrentDeptName(bean.getDeptName());

                                //重新加载数据
                                autoLoadStudentData = true;
                                // Clearing the teacher flow and the student list puts the screen
                                // back in its entry state. TeacherAdapter highlights row 0 until
                                // the reload selects the first teacher, and autoLoadStudentData
                                // lets that reload fetch the teacher's students.
                                currentTeacherFlow = "";
                                studentList = null;
                                studentAdapter.setList(studentList);
                                initTeacherData(-1);

                            }

                            //不论选中的科室是否相同，都隐藏列表
                            deptPopupWindow.dismiss();
                        }
                    });
                }
                deptPopupWindow.showAsDropDown(toolBar, 0, 0);
                break;
        }
    }

    /**
     * 列表刷新时隐藏掉列表，显示加载中的动画
     *
     * @param isRefresh
     */
    private void setRefreshView(boolean isRefresh) {
        // INVISIBLE keeps the student list's space in the layout while the loading view shows;
        // afterwards GONE removes the loading view from the layout entirely.
        if (isRefresh) {
            llLoading.setVisibility(View.VISIBLE);
            lvStudent.setVisibility(View.INVISIBLE);
        } else {
            llLoading.setVisibility(View.GONE);
            lvStudent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds each student row to the student's userName, the schStartDate ~ schEndDate range in
     * full-width brackets, the sessionNumber and the speName.
     */
    private class StudentAdapter extends BaseAdapter {
        private Context context;
        private List<DeptStudentEntity.DatasBean> list;

        public void setList(List<DeptStudentEntity.DatasBean> list) {
            // Replaces the list reference and redraws. A null list is allowed and shows as zero
            // rows, which is how a department switch empties the student list.
            this.list = list;
            notifyDataSetChanged();
        }

        public StudentAdapter(Context context, List<DeptStudentEntity.DatasBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StudentViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dept_personnel_student, parent, false);
                holder = new StudentViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tvGrade = (TextView) convertView.findViewById(R.id.tv_grade);
                holder.tvProfession = (TextView) convertView.findViewById(R.id.tv_profession);
                convertView.setTag(holder);
            } else {
                holder = (StudentViewHolder) convertView.getTag();
            }
            // list is never null here, because getCount returns 0 for a null list and no row is
            // then requested.
            DeptStudentEntity.DatasBean bean = list.get(position);
            holder.tvName.setText(bean.userName);
            holder.tvTime.setText("（" + bean.schStartDate + " ~ " + bean.schEndDate + "）");
            holder.tvGrade.setText(bean.sessionNumber);
            holder.tvProfession.setText(bean.speName);

            return convertView;
        }

        class StudentViewHolder {
            TextView tvName, tvTime, tvGrade, tvProfession;
        }
    }

    private class TeacherAdapter extends BaseAdapter {
        private Context context;
        private List<DeptTeacherEntity.DatasBean> list;
        private String currentFlow = "";

        public void setList(List<DeptTeacherEntity.DatasBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public TeacherAdapter(Context context, List<DeptTeacherEntity.DatasBean> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Changing the selection redraws every visible row so that the old highlight clears.
         */
        public void setCurrentFlow(String currentFlow) {
            this.currentFlow = currentFlow;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TeacherViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dept_personnel_teacher, parent, false);
                holder = new TeacherViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.tv);
                holder.llRoot = (LinearLayout) convertView.findViewById(R.id.ll_root);
                convertView.setTag(holder);
            } else {
                holder = (TeacherViewHolder) convertView.getTag();
            }
            DeptTeacherEntity.DatasBean bean = list.get(position);
            boolean isSelected = false;
            // A row is highlighted when its teacherFlow matches currentFlow, or, while currentFlow
            // is empty, when it is the first row.
            if ((TextUtils.isEmpty(currentFlow) && (position == 0)) || currentFlow.equals(bean.teacherFlow)) {
                isSelected = true;
            }

            // The text colour and background are both set on every bind in both branches, so a
            // recycled row never keeps another row's highlight.
            holder.tv.setTextColor(isSelected ? ContextCompat.getColor(context, R.color.drop_down_selected) : ContextCompat.getColor(context, R.color.common_tv_content));
            holder.llRoot.setBackgroundColor(isSelected ? ContextCompat.getColor(context, R.color.list_bg) : ContextCompat.getColor(context, R.color.white));
            holder.tv.setText(bean.userName);
            return convertView;
        }

        class TeacherViewHolder {
            TextView tv;
            LinearLayout llRoot;
        }

    }
}
