/*
 * Recruit home screen built on one RecyclerView whose adapter shows notice rows beneath two header
 * views: a profile header with avatar, welcome text, person and message buttons and an unread dot,
 * and a four-column grid of module entries that open four recruit screens by position. initViews
 * builds the list and both headers before handleStatusBar, because the status-bar spacer is
 * inserted into the profile header. initData starts a refresh that fills the name and avatar from
 * stored user info, requests the first notices and, when that request finishes, requests system
 * notices to show or hide the unread dot. Tapping a notice fetches its detail URL and opens it in
 * a web page; back must be pressed twice within Constant.EXIT_TIME to leave.
 */
package com.pelvilia.CharacterClient.student.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.home.activity.LiveInfoActivity;
import com.pelvilia.CharacterClient.student.home.adapter.LiveInfoAdapter;
import com.pelvilia.CharacterClient.student.home.adapter.StudentModuleAdapter;
import com.pelvilia.CharacterClient.student.recruit.EnrollActivity;
import com.pelvilia.CharacterClient.student.recruit.ExamMsgActivity;
import com.pelvilia.CharacterClient.student.recruit.ExamRecordActivity;
import com.pelvilia.CharacterClient.student.recruit.TrainMsgActivity;
import com.pelvilia.CharacterClient.student.recruit.TrainRecordListActivity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherNoticeActivity;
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
import java.util.Calendar;
import java.util.List;

/**
 * Acts as click listener for the three header targets and as item listener for the notice rows.
 */
public class RecruitActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * onActivityResult treats a result with this code as a QR scan and forwards its result and
     * time extras to sign.
     */
    private static final int REQUEST_CODE_SCAN = 1;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * The "look more" entry in the module header; initNoticeList's success path can make it
     * visible, and onClick opens the full notice list.
     */
    private View lookMoreLayout;
    public boolean isAttendance = false;// 签到
    public boolean sxpjcx = false;// 首轮评价
    public boolean jzxxgl = false;// 住院信息管理
    public boolean isActivity = false;// 是否开启住院记录答题
    public boolean pxsjsh = false;//培训时间审核
    /**
     * Time of the back press that last showed the exit toast; starting at 0 makes the first press
     * show it in practice.
     */
    private long exitTime = 0;
    private StudentModuleAdapter studentModuleAdapter;
    /**
     * Notice-list adapter that also owns both header views and the empty view, so it must exist
     * before the headers are added.
     */
    private LiveInfoAdapter adapter;
    /**
     * Profile header holding the avatar, welcome text, person and message buttons, unread dot and,
     * from KitKat up, the status-bar spacer.
     */
    private View baseDataHeaderView;
    private TextView tvCurrentTraining;
    private TextView tvSumTraining;
    private TextView tvTeacherName;
    private ImageView ivHeader;
    private View viewUnreadMessageTip;
    /**
     * Recomputed from each system-notice response; stays false when no unread row is found.
     */
    private boolean showUnReadTip;
    private static final int MAX_NET_WORK_SIZE = 3;
    /**
     * Page size of the notice request, and the count above which "look more" is shown.
     */
    private static final int MAX_NOTICE_SIZE = 3;

    /**
     * Counts requests finished since startRefresh reset it: a full refresh ends at 2 (notices,
     * then the unread check), and each onRestart adds 1.
     */
    private int refreshState = 0;

    /**
     * Filled from the report response; validate passes the two dates to TrainMsgActivity, and they
     * stay null until a report has loaded.
     */
    private String endDateCheck;
    private String startDateCheck;
    private String recruitFlow;

    //-------------------------------------状态栏设置------------------------------------
    @Override
    protected void initViews() {
        // The list and headers must be built first, since handleStatusBar inserts its spacer into
        // the profile header created there.
        initRecycleView();
        handleStatusBar();
    }

    /**
     * Chooses window flags by API level: Lollipop and later let the window draw system bar
     * backgrounds with a transparent status color, KitKat uses the translucent status flag, and
     * both then add the header spacer.
     */
    private void handleStatusBar() {
        // Before KitKat this returns early, so no flag changes and no spacer is added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // 低版本SDK
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0 以上（含7.0）
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 去除状态栏的颜色显示
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置导航栏半透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // android 4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Only reached from KitKat up, since older versions returned above.
        addTranslucentView();
    }

    /**
     * Needs baseDataHeaderView already inflated with a rootView inside it; the spacer's height is
     * the status bar height from UiUtils.
     */
    private void addTranslucentView() {
        // 在头部顶端插入一个状态栏高度的占位视图
        ViewGroup contentView = baseDataHeaderView.findViewById(R.id.rootView);
        int statusBarHeight = UiUtils.getStatusBarHeight(this);
        View booddsmView = new View(this);
        // Index 0 places the spacer before every existing child of the header root.
        contentView.addView(booddsmView, 0,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
    }

    //-------------------------------------状态栏设置------------------------------------
    @Override
    protected int getLayoutId() {
        // The layout must provide recycle_view for the bound RecyclerView.
        return R.layout.activity_home_head_2;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initListener() {
        // Relies on initViews having created adapter; taps on notice rows go to onItemClick.
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Full loading starts once per creation; returning to the screen later only refreshes the
        // unread dot through onRestart.
        startRefresh();
    }


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RecruitActivity.class);
        context.startActivity(intent);
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(this, R.color.divider_thick));

        // Starts with no data; rows arrive from initNoticeList.
        adapter = new LiveInfoAdapter(this, null);
        // Keeps the headers and footer visible while the empty view shows, so the module grid
        // stays usable with zero notices.
        adapter.setHeaderFooterEmpty(true, true);
        // Binding must come before setEmptyView by layout id, which inflates into the bound
        // RecyclerView.
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);
        //标题头
        initBaseDataHeader();
        // Header order follows call order: profile header first, module grid beneath it.
        initModuleHeader();

        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    private void initBaseData() {
        // Fills avatar and welcome text synchronously from the stored user info, which must be
        // present.
        UserInfoEntity userInfo = SPUtil.getUserInfo();
        // "女" selects the women avatar; any other value, including null, selects the men avatar.
        int headerRes = "女".equals(userInfo.userSex) ? R.drawable.ic_header_women : R.drawable.ic_header_man;
        ImageLoadUtil.showImage(this, "", ivHeader, headerRes);
        tvTeacherName.setText(getString(R.string.welcome_teacher, userInfo.userName));
    }

    /**
     * Posts for the first page of system notices and shows the unread dot if any row has isRead
     * "N"; for rows marked Y, N, Y the loop stops at the second row and shows the dot, while a
     * null body or list hides it.
     */
    private void initUnreadMessageTip() {
        OkGo.<TeacherNoticeEntity>post(HttpConfig.BASEURL + "/kzr/getSysNotice")
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", 1)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new SimpleJsonCallBack<TeacherNoticeEntity>() {
                    @Override
                    public void onSuccess(Response<TeacherNoticeEntity> response) {
                        List<TeacherNoticeEntity.DatasBean> noticeEntityBeans = response.body() == null ? null : response.body().datas;
                        showUnReadTip = false;
                        if (null != noticeEntityBeans) {
                            for (TeacherNoticeEntity.DatasBean bean : noticeEntityBeans) {
                                if ("N".equals(bean.isRead)) {
                                    showUnReadTip = true;
                                    break;
                                }
                            }
                        }
                        viewUnreadMessageTip.setVisibility(showUnReadTip ? View.VISIBLE : View.GONE);
                        LogUtil.d(TAG, "/teacher/getSysNotice" + ">>>" + dataCount);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success or failure, so every attempt is counted.
                        endRefresh();
                    }
                });
    }


    private void endRefresh() {
        refreshState++;
    }

    private void startRefresh() {
        // Resets the finished-request counter before starting the notice-then-unread chain.
        refreshState = 0;
        initNoticeList();
        initBaseData();
    }

    /**
     * Fetches the first MAX_NOTICE_SIZE notices. On finish it chains the unread-message request.
     */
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
                        // A null body passes null to setNewData, which the adapter turns into an
                        // empty list and the empty view.
                        adapter.setNewData(response.body() == null ? null : response.body().datas);
                        // More than MAX_NOTICE_SIZE available shows "look more"; loadMoreEnd(true)
                        // ends paging with the end view hidden, while false leaves the no-more
                        // view shown.
                        if (dataCount > MAX_NOTICE_SIZE) {
                            lookMoreLayout.setVisibility(View.VISIBLE);
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endRefresh();
                        // Started here, after endRefresh, so the unread check follows the notice
                        // request whether it succeeded or failed, and the two never overlap within
                        // one refresh.
                        initUnreadMessageTip();
                    }
                });
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen refreshes only the unread dot, not the notice list.
        super.onRestart();
        initUnreadMessageTip();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 初始化模块信息
     */
    private void initModuleHeader() {
        View moduleView = View.inflate(this, R.layout.header_paid_student_home_module_2, null);
        // The graduation-test entry and its divider are hidden on this screen.
        moduleView.findViewById(R.id.graduationTest).setVisibility(View.GONE);
        moduleView.findViewById(R.id.graduationTestLine).setVisibility(View.GONE);
        RecyclerView moduleRecycleView = moduleView.findViewById(R.id.recycleView);
        lookMoreLayout = moduleView.findViewById(R.id.look_more_layout);
        lookMoreLayout.setOnClickListener(this);
        // Four columns fit the four module entries in a single row.
        moduleRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
        // The arguments don't change the result; getModuleData builds the same four entries every
        // time.
        studentModuleAdapter = new StudentModuleAdapter(getModuleData("", ""));

        studentModuleAdapter.bindToRecyclerView(moduleRecycleView);
        studentModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudentModuleEntity entity = (StudentModuleEntity) adapter.getData().get(position);
                // Positions 0 to 3 must follow getModuleData's order; position 4 is dispatched by
                // the entry's title instead.
                switch (position) {
                    case 0:// 报考信息
                        Intent intentExam = new Intent(RecruitActivity.this, ExamMsgActivity.class);
                        startActivity(intentExam);
                        break;
                    case 1:// 学员报名
                        Intent intentEnroll = new Intent(RecruitActivity.this, EnrollActivity.class);
                        startActivity(intentEnroll);
                        break;
                    case 2:// 报考记录
                        Intent intent = new Intent(RecruitActivity.this, ExamRecordActivity.class);
                        startActivity(intent);
                        break;
                    case 3:// 报送信息
                        Intent intentTrain = new Intent(RecruitActivity.this, TrainRecordListActivity.class);
                        // Request code 205 isn't handled in onActivityResult, which acts only on
                        // REQUEST_CODE_SCAN.
                        startActivityForResult(intentTrain, 205);
                        break;
                    case 4:
                        // 学员报送
                        if ("学员报送".equals(entity.title))
                            validate();

                        // 报送记录
                        if ("报送记录".equals(entity.title)) {
                            Intent intent1 = new Intent(RecruitActivity.this, TrainRecordListActivity.class);
                            startActivityForResult(intent1, 205);
                        }
                        break;
                }
            }
        });

        // Added after the profile header, so the grid sits between it and the notice rows.
        adapter.addHeaderView(moduleView);
    }

    /**
     * 初始化头部信息
     */
    private void initBaseDataHeader() {
        // Must run before initBaseData and addTranslucentView, which use the views found here.
        baseDataHeaderView = View.inflate(this, R.layout.header_head_home_2, null);
        baseDataHeaderView.findViewById(R.id.iv_person_info).setOnClickListener(this);
        baseDataHeaderView.findViewById(R.id.layout_message).setOnClickListener(this);
        viewUnreadMessageTip = baseDataHeaderView.findViewById(R.id.iv_unread_message_tip);
        ivHeader = baseDataHeaderView.findViewById(R.id.iv_header);
        tvCurrentTraining = baseDataHeaderView.findViewById(R.id.tv_current_training);
        tvSumTraining = baseDataHeaderView.findViewById(R.id.tv_sum_training);
        tvTeacherName = baseDataHeaderView.findViewById(R.id.tv_teacher_name);
        adapter.addHeaderView(baseDataHeaderView);
    }

    /**
     * Fetches the doctor report, stores its dates and recruitFlow, then replaces the grid data; a
     * response body is required.
     */
    private void requestReport() {
        OkGo.<ReportGoEntity>get(HttpConfig.DOCTOR_MAIN)
                .params("userFlow", SPUtil.getUserFlow())
                .tag(this)
                .execute(new SimpleJsonCallBack<ReportGoEntity>() {
                    @Override
                    public void onSuccess(Response<ReportGoEntity> response) {
                        endDateCheck = response.body().endDateCheck;
                        startDateCheck = response.body().startDateCheck;
                        recruitFlow = response.body().recruitFlow;

                        studentModuleAdapter.setNewData(getModuleData(response.body().button,
                                response.body().infoButton));
                    }
                });
    }

    /**
     * Asks the server whether submission is allowed: isPass "Y" opens TrainMsgActivity with the
     * stored start and end dates under request code 205, and anything else shows resultType as a
     * toast.
     */
    private void validate() {
        // sessionNumber is the current year from the device calendar, and doctorFlow is the stored
        // user flow.
        OkGo.<ValidateEntity>get(HttpConfig.VALIDATE)
                .params("sessionNumber", Calendar.getInstance().get(Calendar.YEAR))
                .params("doctorFlow", SPUtil.getUserFlow())
                .tag(this)
                .execute(new SimpleJsonCallBack<ValidateEntity>() {
                    @Override
                    public void onSuccess(Response<ValidateEntity> response) {
                        if ("Y".equals(response.body().isPass)) {
                            Intent intent = new Intent(RecruitActivity.this, TrainMsgActivity.class);
                            intent.putExtra("startDateCheck", startDateCheck);
                            intent.putExtra("endDateCheck", endDateCheck);
                            startActivityForResult(intent, 205);
                        } else {
                            ToastUtil.showToast(response.body().getResultType());
                        }
                    }
                });
    }

    /**
     * Returns a new list of four fixed module entries; their order defines the positions handled
     * in the grid's click switch.
     */
    private List<StudentModuleEntity> getModuleData(String button, String infoButton) {
        List<StudentModuleEntity> list = new ArrayList<>();
        list.add(new StudentModuleEntity("报考信息", R.drawable.ic_pxgl_h));
        list.add(new StudentModuleEntity("学员报名", R.drawable.ic_ksry_h));
        list.add(new StudentModuleEntity("报考记录", R.drawable.ic_rckq_h));
        list.add(new StudentModuleEntity("报送信息", R.drawable.ic_jxhd_h));
        return list;
    }

    @Override
    public void onClick(View v) {
        // Targets are the person and message buttons in the profile header and the "look more"
        // entry in the module header.
        switch (v.getId()) {
            case R.id.iv_person_info:
                PersonCenterActivity.startActivity(this);
                break;
            case R.id.layout_message:
                TeacherNoticeActivity.startActivity(this);
                break;
            case R.id.look_more_layout:
                LiveInfoActivity.startActivity(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result intent nothing is handled, scans included.
        if (null == data) return;
        if (requestCode == REQUEST_CODE_SCAN) {//扫码
            //处理扫描结果
            String result = data.getStringExtra("result");
            String time = data.getStringExtra("time");
            sign(result, time);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position already excludes headers, and every data row is a TipsListEntity set by
        // initNoticeList.
        NoticeEntity.TipsListEntity tipsListEntity = (NoticeEntity.TipsListEntity) adapter.getData().get(position);
        loadWebUrl(tipsListEntity.recordFlow);
    }

    /**
     * Fetches the notice detail by recordFlow and opens its Android URL in X5WebActivity with a
     * fixed page title; a response body is required.
     */
    public void loadWebUrl(String ResFlow) {
        OkGo.<NoticeDetailEntity>post(HttpConfig.BASEURL + "/zpNoticeDetail")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow", ResFlow)
                .execute(new SimpleJsonCallBack<NoticeDetailEntity>() {
                    @Override
                    public void onSuccess(Response<NoticeDetailEntity> response) {
                        String url = response.body().androidDetailUrl;
                        X5WebActivity.startActivity(RecruitActivity.this, url, "住培指南");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Two presses within Constant.EXIT_TIME exit: a press later than that records its time and
        // shows a toast, and a press sooner than that calls destroyActivity; super is not called,
        // so back never simply closes this screen.
        if ((System.currentTimeMillis() - exitTime) > Constant.EXIT_TIME) {
            ToastUtil.showToast(R.string.msg_exit);
            exitTime = System.currentTimeMillis();
        } else {
            App.getInstance().destroyActivity();
        }
    }

    private void sign(String result, String time) {
        result = result.replace("func://", "");
        // Sends the scan as a lecture sign-in with fixed funcTypeId and funcFlow plus the scan
        // time; success shows a toast.
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/qrCode")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("funcTypeId", "qrCode")
                .params("funcFlow", "lectureSignin")
                .params("codeInfo", result)
                .params("scanTime", time)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(R.string.scan_success);
                    }

                });
    }
}
