package com.pelvilia.CharacterClient.teacher.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelvilia.CharacterClient.head.attendance.ShengHeQingJiaActivity;
import com.pelvilia.CharacterClient.nurse.NurseEvaluationActivity;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.home.activity.LiveInfoActivity;
import com.pelvilia.CharacterClient.student.home.adapter.LiveInfoAdapter;
import com.pelvilia.CharacterClient.student.home.adapter.StudentModuleAdapter;
import com.pelvilia.CharacterClient.student.lecture.activity.LectureInfoActivity;
import com.pelvilia.CharacterClient.student.model.NoticeDetailEntity;
import com.pelvilia.CharacterClient.student.model.NoticeEntity;
import com.pelvilia.CharacterClient.student.model.StudentModuleEntity;
import com.pelvilia.CharacterClient.teacher.attendance.activity.AttendanceActivity;
import com.pelvilia.CharacterClient.teacher.examinedata.ExamineDataActivity;
import com.pelvilia.CharacterClient.teacher.examinedept.ExamineDeptActivity;
import com.pelvilia.CharacterClient.teacher.exercise.activity.TeachingExerciseActivity;
import com.pelvilia.CharacterClient.teacher.model.IndexEntity;
import com.pelvilia.CharacterClient.teacher.model.TeacherNoticeEntity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.SkillEvaluationActivity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.activity.StudentEvaluationActivity;
import com.pelvilia.CharacterClient.teacher.stulist.StudentListActivity;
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

import butterknife.BindView;

/**
 * Teacher home screen. A system-message header and a module grid sit above a list of notices. The
 * refresh spinner stops only after all three requests in a cycle have finished.
 */
public class TeacherHomeActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private static final int REQUEST_CODE_SCAN = 1;
    private static final int MAX_NOTICE_SIZE = 3;

    /**
     * Number of endRefresh calls in one refresh cycle: the notice list, the base data, and the
     * unread tip chained after the notice list.
     */
    private static final int MAX_NET_WORK_SIZE = 3;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private LiveInfoAdapter adapter;

    /**
     * Counts requests finished since the last startRefresh. It may go past MAX_NET_WORK_SIZE,
     * because endRefresh compares with >=.
     */
    private int refreshState = 0;

    private View baseDataHeaderView;
    private View viewUnreadMessageTip;
    private TextView tvCurrentTeacherNum;
    private TextView tvSumStudentNum;
    private ImageView ivHeader;
    private TextView tvTeacherName;

    private View lookMoreLayout;
    private boolean showUnReadTip = false;
    private long exitTime = 0;

    public boolean isActivity;//活动知识点(项目里面的)是否开通
    public boolean isAttendance;//考勤（请假审批）是否开通
    public boolean pxsjsh;//培训数据审核
    public boolean jzxxgl;//讲座信息管理

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_teacher;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        // Keep this order. addTranslucentView uses baseDataHeaderView, which is only created
        // inside initRecycleView.
        initSwipeRefreshLayout();
        initRecycleView();
        handleStatusBar();
    }

    /**
     * 透明状态栏，并在头部预留状态栏高度
     */
    private void handleStatusBar() {
        // Below API 19 there is no translucent status bar, so no spacer is added.
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        // On 21+ the bar is drawn in transparent colour instead of the translucent flag. On 19 and
        // 20 only the translucent flag exists.
        if (Build.VERSION.SDK_INT >= 21) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        addTranslucentView();
    }

    /**
     * Inserts a status-bar-high spacer as the first child of the header's rootView, so header
     * content is not drawn under the transparent status bar.
     */
    private void addTranslucentView() {
        ViewGroup contentView = (ViewGroup) baseDataHeaderView.findViewById(R.id.rootView);
        int statusBarHeight = UiUtils.getStatusBarHeight(this);
        View statusBarView = new View(this);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        contentView.addView(statusBarView, 0, layoutParams);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        startRefresh();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TeacherHomeActivity.class);
        context.startActivity(intent);
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main_tone));
        // Show the spinner before initData starts the first load, not only on a pull.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(this, R.color.divider_thick));

        adapter = new LiveInfoAdapter(this, null);
        // Keep both headers visible when the notice list is empty, so the module grid stays
        // usable.
        adapter.setHeaderFooterEmpty(true, true);
        // The adapter must be bound before setEmptyView(int), which inflates the layout against
        // the bound RecyclerView.
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);
        // Headers stack in the order they are added: base data on top, then the module grid.
        initBaseDataHeader();
        initModuleHeader();
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * 系统信息
     */
    private void initUnreadMessageTip() {
        OkGo.<TeacherNoticeEntity>post(HttpConfig.BASEURL + "/teacher/getSysNotice")
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", 1)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new SimpleJsonCallBack<TeacherNoticeEntity>() {
                    @Override
                    public void onSuccess(Response<TeacherNoticeEntity> response) {
                        List<TeacherNoticeEntity.DatasBean> datas = response.body() == null ? null : response.body().datas;

                        // Reset first, so an earlier unread result does not stay shown after
                        // everything is read.
                        showUnReadTip = false;
                        if (datas != null) {
                            for (TeacherNoticeEntity.DatasBean entity : datas) {
                                if ("N".equals(entity.isRead)) {
                                    showUnReadTip = true;
                                    break;
                                }
                            }
                        }

                        viewUnreadMessageTip.setVisibility(showUnReadTip ? View.VISIBLE : View.GONE);
                        LogUtil.d(TAG, "/teacher/getSysNotice>>>" + dataCount);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs on success and on failure, so a failed request still counts toward
                        // stopping the spinner.
                        endRefresh();
                    }
                });
    }

    /**
     * Fills the feature flags that gate the module grid. Until this succeeds they stay false, and
     * the gated modules only show a toast.
     */
    private void initBaseData() {
        OkGo.<IndexEntity>post(HttpConfig.BASEURL + "/teacher/index")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .tag(this)
                .execute(new SimpleJsonCallBack<IndexEntity>() {
                    @Override
                    public void onSuccess(Response<IndexEntity> response) {
                        IndexEntity entity = response.body();
                        isActivity = entity.isActivity;
                        isAttendance = entity.isAttendance;
                        pxsjsh = entity.pxsjsh;
                        jzxxgl = entity.jzxxgl;


                        SPUtil.setSearchData(entity.searchData);
                        tvSumStudentNum.setText(entity.isSch);
                        tvCurrentTeacherNum.setText(entity.isCurrent);
                        IndexEntity.UserInfoBean userInfo = entity.userInfo;

                        if (userInfo != null) {
                            // Default avatar picked by sex ("女" gives the women's drawable). It is
                            // passed to the loader with the head image URL.
                            int headImage = "女".equals(userInfo.userSex) ? R.drawable.ic_header_women : R.drawable.ic_header_man;
                            ImageLoadUtil.showImage(TeacherHomeActivity.this, userInfo.userHeadImg, ivHeader, headImage);
                            tvTeacherName.setText(getString(R.string.welcome_teacher, userInfo.userName));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endRefresh();
                    }
                });
    }

    private void initNoticeList() {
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
                        adapter.setNewData(noticeEntity == null ? null : noticeEntity.datas);
                        // More notices than the three fetched shows the "look more" link. Both
                        // branches end load-more, so this list never pages; the rest is reached
                        // through LiveInfoActivity.
                        if (dataCount > MAX_NOTICE_SIZE) {
                            lookMoreLayout.setVisibility(View.VISIBLE);
                            adapter.loadMoreEnd(true);
                        } else {
                            lookMoreLayout.setVisibility(View.GONE);
                            adapter.loadMoreEnd(false);
                        }


                        LogUtil.d(TAG, "/getZhupeiNotices>>>" + dataCount);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endRefresh();
                        // Chained here rather than started in startRefresh. It is the third
                        // request counted by endRefresh.
                        initUnreadMessageTip();
                    }
                });
    }

    private void endRefresh() {
        refreshState++;
        if (refreshState >= MAX_NET_WORK_SIZE) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void startRefresh() {
        // Reset per cycle so each pull waits for its own three finishes.
        refreshState = 0;
        initNoticeList();
        initBaseData();
    }

    private void initModuleHeader() {
        View headerModuleHeadView = View.inflate(this, R.layout.header_paid_student_home_module, null);
        headerModuleHeadView.findViewById(R.id.graduationTest).setVisibility(View.GONE);//教师端，教学考试模块隐藏
        headerModuleHeadView.findViewById(R.id.graduationTestLine).setVisibility(View.GONE);//教师端，教学考试模块隐藏
        RecyclerView moduleRecyclerView = headerModuleHeadView.findViewById(R.id.recycleView);
        lookMoreLayout = headerModuleHeadView.findViewById(R.id.look_more_layout);
        lookMoreLayout.setOnClickListener(this);
        // Four columns; the ten modules fill rows of 4, 4 and 2.
        moduleRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        StudentModuleAdapter moduleAdapter = new StudentModuleAdapter(getModuleData());

        moduleAdapter.bindToRecyclerView(moduleRecyclerView);
        moduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order built in getModuleData. Reordering or adding a module
                // means changing both places.
                switch (position) {
                    case 0:
                        // 数据审核
                        ExamineDataActivity.startActivity(TeacherHomeActivity.this, "fiveData");
                        break;
                    case 1:
                        // 出科审核
                        if (!pxsjsh) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        ExamineDeptActivity.startActivity(TeacherHomeActivity.this, "fiveData");
                        break;
                    case 2:
                        // 日常考勤
                        if (!isAttendance) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        AttendanceActivity.startActivity(TeacherHomeActivity.this, "fiveData");
                        break;
                    case 3:
                        // 学员列表
                        StudentListActivity.startActivity(TeacherHomeActivity.this, "");
                        break;
                    case 4:
                        // 学员考评
                        if ("N".equals(SPUtil.getUserInfo().isChargeOrg)) {
                            ToastUtil.showToast(R.string.need_authorization);
                            // break ends the switch here just as return would, since nothing
                            // follows it.
                            break;
                        }
                        StudentEvaluationActivity.startActivity(TeacherHomeActivity.this);
                        break;
                    case 5:
                        // 教学活动
                        if (!isActivity) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        TeachingExerciseActivity.startActivity(TeacherHomeActivity.this);
                        break;
                    case 6:
                        // 技能评估
                        SkillEvaluationActivity.startActivity(TeacherHomeActivity.this);
                        break;
                    case 7:
                        //讲座信息
                        if (!jzxxgl) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        LectureInfoActivity.startActivity(TeacherHomeActivity.this);
                        break;
                    case 8:
                        //请假审批
                        if (!isAttendance) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        ShengHeQingJiaActivity.startActivity(TeacherHomeActivity.this);
                        break;
                    case 9:
                        //360评价
                        NurseEvaluationActivity.startActivity(TeacherHomeActivity.this,"TeacherDoctorAssess");
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.addHeaderView(headerModuleHeadView);
    }

    private void initBaseDataHeader() {
        baseDataHeaderView = View.inflate(this, R.layout.header_teacher_home, null);
        baseDataHeaderView.findViewById(R.id.iv_person_info).setOnClickListener(this);
        baseDataHeaderView.findViewById(R.id.layout_message).setOnClickListener(this);
        viewUnreadMessageTip = baseDataHeaderView.findViewById(R.id.iv_unread_message_tip);
        ivHeader = baseDataHeaderView.findViewById(R.id.iv_header);
        tvCurrentTeacherNum = baseDataHeaderView.findViewById(R.id.tv_current_teacher_num);
        tvSumStudentNum = baseDataHeaderView.findViewById(R.id.tv_sum_student_num);
        tvTeacherName = baseDataHeaderView.findViewById(R.id.tv_teacher_name);
        adapter.addHeaderView(baseDataHeaderView);
    }

    /**
     * List order defines the click positions handled in initModuleHeader.
     */
    private List<StudentModuleEntity> getModuleData() {
        List<StudentModuleEntity> datas = new ArrayList<>();
        datas.add(new StudentModuleEntity("数据审核", R.drawable.ic_sjsh_t));
        datas.add(new StudentModuleEntity("出科审核", R.drawable.ic_cksh_t));
        datas.add(new StudentModuleEntity("日常考勤", R.drawable.ic_rckq_t));
        datas.add(new StudentModuleEntity("学员列表", R.drawable.ic_xylb_t));
        datas.add(new StudentModuleEntity("学员考评", R.drawable.ic_xykp_t));
        datas.add(new StudentModuleEntity("教学活动", R.drawable.ic_jxhd_t));
        datas.add(new StudentModuleEntity("技能评估", R.drawable.ic_jnpg_t));
        datas.add(new StudentModuleEntity("讲座信息", R.drawable.ic_jzxx_t));
        datas.add(new StudentModuleEntity("请假审批", R.drawable.ic_qjsp_t));
        datas.add(new StudentModuleEntity("360评价", R.drawable.ic_360pj_h));
        return datas;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_person_info:
                TeacherPersonCenterActivity.startActivity(this);
                break;
            case R.id.layout_message://系统消息
                TeacherNoticeActivity.startActivity(this);
                break;
            case R.id.look_more_layout:
                LiveInfoActivity.startActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes only the unread dot when coming back, for example after reading messages. Its
        // endRefresh only raises refreshState further.
        initUnreadMessageTip();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is handled as long as data carries the scan result.
        if (data != null && requestCode == REQUEST_CODE_SCAN) {
            String result = data.getStringExtra("result");
            String time = data.getStringExtra("time");
            sign(result, time);
        }
    }

    private void sign(String result, String time) {
        String codeInfo = result.replace("func://", "");
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/qrCode")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("funcTypeId", "qrCode")
                .params("funcFlow", "lectureSignin")
                .params("codeInfo", codeInfo)
                .params("scanTime", time)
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
        LiveInfoAdapter liveInfoAdapter = (LiveInfoAdapter) adapter;
        // BaseQuickAdapter gives a position with the header count already subtracted, so it
        // indexes getData() directly.
        NoticeEntity.TipsListEntity bean = liveInfoAdapter.getData().get(position);

        loadWebUrl(bean.recordFlow);
    }

    public void loadWebUrl(String recordFlow) {
        OkGo.<NoticeDetailEntity>post(HttpConfig.BASEURL + "/zpNoticeDetail")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow", recordFlow)
                .execute(new SimpleJsonCallBack<NoticeDetailEntity>() {
                    @Override
                    public void onSuccess(Response<NoticeDetailEntity> response) {
                        final String androidDetailUrl = response.body().androidDetailUrl;
                        X5WebActivity.startActivity(TeacherHomeActivity.this, androidDetailUrl, "住培指南");

                    }

                });
    }

    @Override
    public void onBackPressed() {
        // Back twice to exit: the first press shows a toast and records the time. A second press
        // within Constant.EXIT_TIME milliseconds closes the app through App.
        if (System.currentTimeMillis() - exitTime > Constant.EXIT_TIME) {
            ToastUtil.showToast(R.string.msg_exit);
            exitTime = System.currentTimeMillis();
        } else {
            App.getInstance().destroyActivity();
        }
    }
}
