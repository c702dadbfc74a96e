/*
 * Drives the home screen for the head role: a pull-to-refresh list with two headers, one for the
 * user's profile summary and one for a grid of feature modules, followed by up to MAX_NOTICE_SIZE
 * notices. A refresh fires the base-data and notice requests together, and the notice request's
 * completion then fires the unread-notice check. Each completion counts toward refreshState, and
 * the spinner stops after the third. The base-data response sets the permission flags that gate
 * several module taps, and the grid's click positions are tied to the order of getModuleData.
 * Tapping a notice fetches its detail URL and opens it as a web page, and a second back press
 * within the exit window closes the app.
 */
package com.pelvilia.CharacterClient.head.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.attendance.AttendanceActivity;
import com.pelvilia.CharacterClient.head.attendance.ShengHeQingJiaActivity;
import com.pelvilia.CharacterClient.head.dept_student.activity.DepartmentPersonActivity;
import com.pelvilia.CharacterClient.head.education.DeptListActivity;
import com.pelvilia.CharacterClient.head.education.EducationActivity;
import com.pelvilia.CharacterClient.head.evaluation.activity.EvaluationQueryActivity;
import com.pelvilia.CharacterClient.head.model.DeptListEntity;
import com.pelvilia.CharacterClient.head.model.HeadIndexEntity;
import com.pelvilia.CharacterClient.head.teach_activity.HeadTeachActivityListActivity;
import com.pelvilia.CharacterClient.head.trainmanage.TrainmanageActivity;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.home.activity.LiveInfoActivity;
import com.pelvilia.CharacterClient.student.home.adapter.LiveInfoAdapter;
import com.pelvilia.CharacterClient.student.home.adapter.StudentModuleAdapter;
import com.pelvilia.CharacterClient.student.lecture.activity.LectureInfoActivity;
import com.pelvilia.CharacterClient.student.model.NoticeDetailEntity;
import com.pelvilia.CharacterClient.student.model.NoticeEntity;
import com.pelvilia.CharacterClient.student.model.StudentModuleEntity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherNoticeActivity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherPersonCenterActivity;
import com.pelvilia.CharacterClient.teacher.model.SearchEntity;
import com.pelvilia.CharacterClient.teacher.model.TeacherNoticeEntity;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import butterknife.BindView;

/**
 * Serves as its own listener for header clicks, pull-to-refresh and taps on notice rows; these are
 * wired in initBaseDataHeader and initModuleHeader, initSwipeRefreshLayout and initListener.
 */
public class HeadHomeActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Request code matched in onActivityResult; the scanned text then goes to sign, which posts a
     * lecture sign-in.
     */
    private static final int REQUEST_CODE_SCAN = 1;
    /**
     * These five flags are copied from the /kzr/index response and stay false until it succeeds; a
     * null body resets them to false, so the gated modules only show the cannot_examine toast in
     * the meantime.
     */
    public boolean isActivity;
    public boolean isAttendance;
    public boolean jzxxgl;
    public boolean pxsjsh;
    public boolean sxpjcx;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Entry in the module header that is made visible only when dataCount exceeds 3 after the
     * notices load; tapping it opens LiveInfoActivity.
     */
    private View lookMoreLayout;
    /**
     * Dot in the base-data header that is shown when any system notice on the first page is
     * unread.
     */
    private View viewUnreadMessageTip;
    private boolean showUnReadTip;
    /**
     * Inflated in initBaseDataHeader; addTranslucentView inserts the status-bar spacer into its
     * rootView, so it must exist before handleStatusBar runs.
     */
    private View baseDataHeaderView;
    private ImageView ivHeader;
    private TextView tvCurrentTraining;
    private TextView tvSumTraining;
    private TextView tvTeacherName;
    /**
     * Main list adapter: its items are the notices, and both headers are attached to it.
     */
    private LiveInfoAdapter liveInfoAdapter;
    private static final int MAX_NET_WORK_SIZE = 3; //请求网络的次数（首页上需要三个请求结束后，才能停止刷新状态）
    private static final int MAX_NOTICE_SIZE = 3;   //最大公告数
    /**
     * Reset to 0 by startRefresh and incremented by endRefresh; the extra unread check from
     * onRestart can push it past 3, which leaves the spinner off.
     */
    private int refreshState = 0;           //刷新的状态
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_head;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initViews() {
        // Order matters here: initRecycleView creates baseDataHeaderView, which handleStatusBar
        // needs for its spacer.
        initSwipeRefreshLayout();
        initRecycleView();
        handleStatusBar();
    }

    /**
     * On API 21 and above the status bar becomes transparent with the app drawing behind it; on 19
     * and 20 it is made translucent. Below 19 the method returns before addTranslucentView, so no
     * spacer is added.
     */
    private void handleStatusBar()
    {
        // Android 4.4 以下不处理状态栏
        if(android.os.Build.VERSION.SDK_INT < 19){return;}
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Translucent status is cleared because setStatusBarColor has no effect while it is
            // set; the navigation bar is still made translucent.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        addTranslucentView();//设置半透明的View以获得状态栏空间
    }
    /**
     * Inserts an empty view as the first child of the header's rootView, as tall as the status
     * bar, so the header content starts below the bar that now overlaps the window.
     */
    private void addTranslucentView() {
        ViewGroup contentView = (ViewGroup) baseDataHeaderView.findViewById(R.id.rootView);
        int statusBarHeight = UiUtils.getStatusBarHeight(this);
        View statusBarView = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        contentView.addView(statusBarView, 0, params);
    }

    @Override
    protected void initListener() {
        liveInfoAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Starts the first load; the spinner is already showing, set in initSwipeRefreshLayout.
        startRefresh();
    }
    public static void startActivity(Context ctx) {
        Intent intent = new Intent(ctx, HeadHomeActivity.class);
        ctx.startActivity(intent);
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main_tone));
        // The spinner is turned on before initData's requests start, and endRefresh turns it off
        // after the third completion.
        swipeRefreshLayout.setRefreshing(true);//加载数据
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(this, R.color.divider_thick));
        // Created with no data; initNoticeList fills it later through setNewData.
        liveInfoAdapter = new LiveInfoAdapter(this, null);
        //设置空的header和footer，不然添加后无法显示
        liveInfoAdapter.setHeaderFooterEmpty(true, true);

        liveInfoAdapter.bindToRecyclerView(recycleView);//绑定到RecyclerView
        liveInfoAdapter.setEmptyView(R.layout.empty_view);//设置当列表为空时显示的view
        // 获取基础数据头
        initBaseDataHeader();
        // 获取功能模块头
        initModuleHeader();

        // Footer for the load-more state, which initNoticeList always closes with loadMoreEnd.
        liveInfoAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * 请求基础数据
     */
    private void initBaseData() {
        // Loads the profile summary and permissions for the current user; onFinish counts toward
        // the three completions whether the request succeeded or failed.
        OkGo.<HeadIndexEntity>post(HttpConfig.BASEURL + "/kzr/index")
                .params("userFlow", SPUtil.getUserFlow())
                .tag(this)
                .execute(new SimpleJsonCallBack<HeadIndexEntity>() {
                    @Override
                    public void onSuccess(Response<HeadIndexEntity> response) {
                        HeadIndexEntity headIndexEntity = response.body();
                        // A null body is only logged; the code below falls back to empty texts,
                        // false flags and an empty search list.
                        if (headIndexEntity == null){
                            LogUtil.e(TAG, "请求数据返回为null。");
                        }
                        String currentTraining = "";
                        String sumTraining = "";
                        String name = "";
                        String sex = "";
                        // Empty default, so setSearchData receives a list rather than null when
                        // the body is null.
                        List<SearchEntity> searchData = new ArrayList<>(0);
                        if (headIndexEntity != null) {
                            isActivity = headIndexEntity.isActivity;
                            isAttendance = headIndexEntity.isAttendance;
                            jzxxgl = headIndexEntity.jzxxgl;
                            pxsjsh = headIndexEntity.pxsjsh;
                            sxpjcx = headIndexEntity.sxpjcx;
                            searchData = headIndexEntity.searchData;
                            // The response's isCurrent value fills tvSumTraining, and isNotSch
                            // fills tvCurrentTraining.
                            sumTraining = headIndexEntity.isCurrent;
                            currentTraining = headIndexEntity.isNotSch;
                        } else {
                            isActivity = false;
                            isAttendance = false;
                            jzxxgl = false;
                            pxsjsh = false;
                            sxpjcx = false;
                        }
                        // Overwritten on every refresh, with an empty list when the body is null.
                        SPUtil.setSearchData(searchData);
                        tvSumTraining.setText(sumTraining);
                        tvCurrentTraining.setText(currentTraining);
                        HeadIndexEntity.UserInfoBean userInfoBean = headIndexEntity == null ? null : headIndexEntity.userInfo;
                        if (userInfoBean != null) {
                            sex = userInfoBean.userSex;
                            name = userInfoBean.userName;
                        }
                        // The default avatar depends on sex: "女" picks the women icon, and
                        // anything else, including an empty value, picks the man icon. It is
                        // passed to ImageLoadUtil together with a possibly null image URL.
                        int defaultHeaderId = "女".equals(sex) ? R.drawable.ic_header_women : R.drawable.ic_header_man;
                        ImageLoadUtil.showImage(HeadHomeActivity.this, userInfoBean == null ? null : userInfoBean.userHeadImg, ivHeader, defaultHeaderId);
                        // defaultString turns a null name into "", so the formatted welcome text
                        // never contains "null".
                        name = StringUtils.defaultString(name);
                        tvTeacherName.setText(getString(R.string.welcome_teacher, name));
                        tvTeacherName.invalidate();

                        // If the welcome text is still empty after formatting, a retry one second
                        // later sets a plain greeting; the Runnable reads userInfoBean only on
                        // this delayed path.
                        CharSequence text = tvTeacherName.getText();
                        if (text == null || text.length() == 0) {
                            tvTeacherName.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.d(TAG, "postDelayed 数据内容");
                                    CharSequence text = tvTeacherName.getText();
                                    if (text == null || text.length() == 0) {
                                        String name = StringUtils.defaultString(userInfoBean.userName);
                                        tvTeacherName.setText("您好，" + name);
                                    }
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Counts this request as one of the three that must finish before the
                        // spinner stops.
                        endRefresh();
                    }
                });
    }

    /**
     * 获取公告列表
     */
    private void initNoticeList() {
        // Requests the first page of notices for this user and role, with a page size of
        // MAX_NOTICE_SIZE (3).
        OkGo.<NoticeEntity>post(HttpConfig.BASEURL + "/getZhupeiNotices")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("pageIndex", 1)
                .params("pageSize", MAX_NOTICE_SIZE)
                .tag(this)
                .execute(new SimpleJsonCallBack<NoticeEntity>() {
                    @Override
                    public void onSuccess(Response<NoticeEntity> response) {
                        NoticeEntity noticeEntity = response.body();
                        // A null body clears the list, which shows the empty view.
                        liveInfoAdapter.setNewData(noticeEntity == null ? null : noticeEntity.datas);
                        // When dataCount is above 3, the look-more entry is shown and
                        // loadMoreEnd(true) hides the load-more footer. Otherwise the entry is
                        // hidden and the end footer stays visible. The list itself never loads
                        // another page.
                        if (dataCount > 3) {
                            lookMoreLayout.setVisibility(View.VISIBLE);
                            liveInfoAdapter.loadMoreEnd(true);
                        } else {
                            lookMoreLayout.setVisibility(View.GONE);
                            liveInfoAdapter.loadMoreEnd(false);
                        }
                        LogUtil.d(TAG, "/getZhupeiNotices>>>" + dataCount);
                    }

                    @Override
                    public void onFinish() {
                        // Chaining the unread check here makes it the third completion. For
                        // example, the notices finish (1), the base data finish (2), the unread
                        // check finishes (3) and the spinner stops; the first two can finish in
                        // either order.
                        super.onFinish();
                        endRefresh();
                        initUnreadMessageTip();
                    }
                });
    }

    /**
     * 是否显示通知的时候没有未读的tip
     */
    private void initUnreadMessageTip() {
        // Fetches the first page of system notices, using the pageSize field; it also runs on
        // every onRestart, so the dot is updated each time the activity comes back.
        OkGo.<TeacherNoticeEntity>post(HttpConfig.BASEURL + "/kzr/getSysNotice")
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", 1)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new SimpleJsonCallBack<TeacherNoticeEntity>() {
                    @Override
                    public void onSuccess(Response<TeacherNoticeEntity> response) {
                        TeacherNoticeEntity noticeEntity = response.body();
                        List<TeacherNoticeEntity.DatasBean> datas = noticeEntity == null ? null : noticeEntity.datas;
                        // Reset before the scan so that a page with no "N" entries hides the dot;
                        // the loop stops at the first unread notice.
                        showUnReadTip = false;
                        if (datas != null) {
                            for (TeacherNoticeEntity.DatasBean noticeBean : datas) {
                                if ("N".equals(noticeBean.isRead)) {
                                    showUnReadTip = true;
                                    break;
                                }
                            }
                        }
                        //不显示的时候设置成GONE
                        viewUnreadMessageTip.setVisibility(showUnReadTip ? View.VISIBLE : View.GONE);
                        LogUtil.d(TAG, "/teacher/getSysNotice>>>" + dataCount);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endRefresh();
                    }
                });
    }

    /**
     * Called from every request's onFinish. The >= test means extra completions, such as the
     * unread check from onRestart, keep the spinner off instead of toggling it.
     */
    private void endRefresh() {
        refreshState++;
        if (refreshState >= MAX_NET_WORK_SIZE) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Resets the counter and starts the two first-level requests; the third request starts from
     * the notice request's onFinish.
     */
    private void startRefresh() {
        refreshState = 0;
        initNoticeList();
        initBaseData();
    }

    /**
     * Refreshes only the unread dot, not the whole page; its onFinish still increments
     * refreshState.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initUnreadMessageTip();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 首页的功能模块
     */
    private void initModuleHeader() {
        // Reuses the student module header layout, then hides its graduation test entry and that
        // entry's line for this screen.
        View moduleHeader =  View.inflate(this, R.layout.header_paid_student_home_module, null);
        moduleHeader.findViewById(R.id.graduationTest).setVisibility(View.GONE);
        moduleHeader.findViewById(R.id.graduationTestLine).setVisibility(View.GONE);

        RecyclerView recyclerView = (RecyclerView) moduleHeader.findViewById(R.id.recycleView);
        lookMoreLayout = moduleHeader.findViewById(R.id.look_more_layout);
        lookMoreLayout.setOnClickListener(this);
        // Four columns, so the 10 or 11 modules fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        StudentModuleAdapter studentModuleAdapter = new StudentModuleAdapter(getModuleData());
        studentModuleAdapter.bindToRecyclerView(recyclerView);
        studentModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Positions follow the insertion order in getModuleData, so reordering that list
                // without updating these cases would open the wrong screens. Cases 2 and 10 both
                // check isAttendance, and a failed check returns right after the toast.
                switch (position)
                {
                    case 0:

                        TrainmanageActivity.startActivity(HeadHomeActivity.this);
                        break;


                    case 1:

                        DepartmentPersonActivity.startActivity(HeadHomeActivity.this);
                        break;

                    case 2:

                        if (!isAttendance) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }

                        AttendanceActivity.startActivity(HeadHomeActivity.this);
                        break;
                    case 3:

                        if (!isActivity) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        HeadTeachActivityListActivity.startActivity(HeadHomeActivity.this);
                        break;

                    case 4:

                        if (!sxpjcx) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        EvaluationQueryActivity.startActivity(HeadHomeActivity.this);
                        break;

                    case 5:

                        // Department list request whose result decides which screen opens;
                        // DialogJsonCallback is built with this activity as its context.
                        OkGo.<DeptListEntity>post(HttpConfig.BASEURL + "/kzr/deptList")
                                .tag(HeadHomeActivity.this)
                                .params("userFlow", SPUtil.getUserFlow())
                                .params("pageIndex", "1")
                                .params("pageSize", pageSize)
                                .execute(new DialogJsonCallback<DeptListEntity>(HeadHomeActivity.this) {
                                    @Override
                                    public void onSuccess(Response<DeptListEntity> response) {
                                        DeptListEntity deptListEntity = response.body();
                                        List<DeptListEntity.DeptsBean> depts = deptListEntity.depts;
                                        // Exactly one department opens its education page
                                        // directly, or shows a toast when canShowInfo is "N". Zero
                                        // departments, several departments or a null list open the
                                        // department list instead.
                                        if (depts != null && depts.size() == 1) {
                                            DeptListEntity.DeptsBean deptsBean = depts.get(0);
                                            if ("N".equals(deptsBean.canShowInfo)) {
                                                ToastUtil.showToast("该科室暂未维护入科教育信息");
                                            } else {
                                                EducationActivity.startActivity(HeadHomeActivity.this, deptsBean.deptFlow);
                                            }
                                        } else {
                                            DeptListActivity.startActivity(HeadHomeActivity.this);
                                        }
                                    }

                                });

                        break;


                    case 6:

                        if (!jzxxgl) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        LectureInfoActivity.startActivity(HeadHomeActivity.this);

                        break;


                    case 7:


                        if (!pxsjsh) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        HeadExamineDeptActivity.startActivity(HeadHomeActivity.this);
                        break;


                    case 8:


                        // Cases 8 and 9 open their screens without any permission flag check.
                        HeadTemporaryDeptActivity.startActivity(HeadHomeActivity.this);


                        break;




                    case 9:

                        SeeTemporaryDeptActivity.startActivity(HeadHomeActivity.this);


                        break;


                    case 10:


                        if (!isAttendance) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        ShengHeQingJiaActivity.startActivity(HeadHomeActivity.this);

                        break;



                    default:
                        break;
                }
            }
        });
        liveInfoAdapter.addHeaderView(moduleHeader);
    }

    /**
     * 首页顶部基础信息
     */
    private void initBaseDataHeader() {
        // Inflated without a parent; the views are looked up once here and reused by initBaseData
        // on every refresh.
        baseDataHeaderView = LayoutInflater.from(this).inflate(R.layout.header_head_home, null);
        baseDataHeaderView.findViewById(R.id.iv_person_info).setOnClickListener(this);
        baseDataHeaderView.findViewById(R.id.layout_message).setOnClickListener(this);
        viewUnreadMessageTip = baseDataHeaderView.findViewById(R.id.iv_unread_message_tip);
        ivHeader = (ImageView) baseDataHeaderView.findViewById(R.id.iv_header);
        tvCurrentTraining = (TextView) baseDataHeaderView.findViewById(R.id.tv_current_training);
        tvSumTraining = (TextView) baseDataHeaderView.findViewById(R.id.tv_sum_training);
        tvTeacherName = (TextView) baseDataHeaderView.findViewById(R.id.tv_teacher_name);
        liveInfoAdapter.addHeaderView(baseDataHeaderView);
    }

    private List<StudentModuleEntity> getModuleData() {
        List<StudentModuleEntity> moduleEntityList    = new ArrayList<>();
        moduleEntityList.add(new StudentModuleEntity("培训管理", R.drawable.ic_pxgl_h));
        moduleEntityList.add(new StudentModuleEntity("科室人员", R.drawable.ic_ksry_h));
        moduleEntityList.add(new StudentModuleEntity("日常考勤", R.drawable.ic_rckq_h));
        moduleEntityList.add(new StudentModuleEntity("教学活动", R.drawable.ic_jxhd_h));
        moduleEntityList.add(new StudentModuleEntity("评价查询", R.drawable.ic_pjcx_h));
        moduleEntityList.add(new StudentModuleEntity("入科教育", R.drawable.ic_rkjy_h));
        moduleEntityList.add(new StudentModuleEntity("讲座信息", R.drawable.ic_jzxx_h));
        moduleEntityList.add(new StudentModuleEntity("出科审核", R.drawable.ic_cksh_t));
        moduleEntityList.add(new StudentModuleEntity("临时出科", R.drawable.ic_jxhd_t));
        moduleEntityList.add(new StudentModuleEntity("临时出科查看", R.drawable.ic_sjsh_t));
        // The leave-approval module is added last and only when the role id is not "Seretary", so
        // position 10 exists only for other roles.
        if(!("Seretary".equals(SPUtil.getRoleId())) ) { moduleEntityList.add(new StudentModuleEntity("请假审批", R.drawable.ic_qjsp_t)); }
        return moduleEntityList;
    }

    @Override
    public void onClick(View v) {
        // Handles the two click targets in the base-data header and the look-more entry in the
        // module header.
        switch (v.getId()) {
            case R.id.iv_person_info:
                TeacherPersonCenterActivity.startActivity(this);
                break;
            case R.id.layout_message:
                // 查询通知
                TeacherNoticeActivity.startActivity(this);
                break;
            case R.id.look_more_layout:
                // 查看公告里面的更多信息
                LiveInfoActivity.startActivity(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back with no data Intent are ignored.
        if (data == null) return;
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                String result = data.getStringExtra("result");
                String scanTime = data.getStringExtra("time");
                sign(result, scanTime);
                break;
        }
    }

    private void sign(String result, String scanTime) {
        String codeInfo = result.replace("func://", "");
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/qrCode")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("funcTypeId", "qrCode")
                .params("funcFlow", "lectureSignin")
                .params("codeInfo", codeInfo)
                .params("scanTime", scanTime)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(R.string.scan_success);
                    }
                });
    }

    @Override
    public void onRefresh() {
        startRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the notice data list, because BaseQuickAdapter subtracts the header
        // count before calling this listener; the recordFlow of that notice selects its detail
        // page.
        LiveInfoAdapter headHomeAdapter = (LiveInfoAdapter) adapter;
        List<NoticeEntity.TipsListEntity> datas = headHomeAdapter.getData();
        NoticeEntity.TipsListEntity tipsListEntity = datas.get(position);
        loadWebUrl(tipsListEntity.recordFlow);
    }

    /**
     * Looks up the notice's Android detail URL and opens it in X5WebActivity under a fixed title.
     */
    public void loadWebUrl(String recordFlow) {
        OkGo.<NoticeDetailEntity>post(HttpConfig.BASEURL + "/zpNoticeDetail")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow", recordFlow)
                .execute(new SimpleJsonCallBack<NoticeDetailEntity>() {
                    @Override
                    public void onSuccess(Response<NoticeDetailEntity> response) {
                        NoticeDetailEntity noticeDetailEntity = response.body();
                        String url = noticeDetailEntity.androidDetailUrl;
                        //跳转 X5webActivity
                        X5WebActivity.startActivity(HeadHomeActivity.this,  url, "住培指南");
                    }
                });
    }

    //退出APP功能使用
    private long exitTime = 0;

    /**
     * A back press within Constant.EXIT_TIME ms of the recorded time closes the app through
     * App.destroyActivity. Otherwise a hint is shown and the current time is recorded. For
     * example, presses at t and t plus half of EXIT_TIME exit, while a second press after t plus
     * EXIT_TIME only shows the hint again and records the new time.
     */
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - exitTime) > Constant.EXIT_TIME) {
            ToastUtil.showToast(R.string.msg_exit);
            exitTime = System.currentTimeMillis();
        } else {
            App.getInstance().destroyActivity();
        }
    }
}
