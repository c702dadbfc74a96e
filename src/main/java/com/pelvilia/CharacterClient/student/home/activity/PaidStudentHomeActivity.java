/*
 * Shows the home screen for a paid trainee: a scrolling list of notices with two header views
 * above it, one for training progress and one for a grid of feature shortcuts. A refresh starts
 * two requests, the notice list and the user's base data. When the notice request finishes, a
 * third request checks for unread error notices. Each of the three finish callbacks calls
 * endRefresh, which stops the swipe spinner once the count reaches three. Flags from the base-data
 * response decide which grid shortcuts may open. A toast shows instead while those flags are still
 * at their defaults.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.apply.activity.GraduationApplyActivity;
import com.pelvilia.CharacterClient.student.attendance.QingjiaActivity;
import com.pelvilia.CharacterClient.student.comments.CommentsActivity;
import com.pelvilia.CharacterClient.student.daily_attendance.activity.DailyAttendanceActivity;
import com.pelvilia.CharacterClient.student.evaluate.EvaluateActivity;
import com.pelvilia.CharacterClient.student.examine.activity.ExamineActivity;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.exercise.activity.TeachingExerciseActivity;
import com.pelvilia.CharacterClient.student.feedback.FeedBackActivity;
import com.pelvilia.CharacterClient.student.graduation.activity.GraduationQueryActivity;
import com.pelvilia.CharacterClient.student.home.adapter.LiveInfoAdapter;
import com.pelvilia.CharacterClient.student.home.adapter.StudentModuleAdapter;
import com.pelvilia.CharacterClient.student.lecture.activity.LectureInfoActivity;
import com.pelvilia.CharacterClient.student.mobilepass.MobileVerifyActivity;
import com.pelvilia.CharacterClient.student.model.ErrorNoticeEntity;
import com.pelvilia.CharacterClient.student.model.JoinExamEntity;
import com.pelvilia.CharacterClient.student.model.MainNewEntity;
import com.pelvilia.CharacterClient.student.model.NoticeDetailEntity;
import com.pelvilia.CharacterClient.student.model.NoticeEntity;
import com.pelvilia.CharacterClient.student.model.PushEntity;
import com.pelvilia.CharacterClient.student.model.StudentModuleEntity;
import com.pelvilia.CharacterClient.student.model.UserInfoData;
import com.pelvilia.CharacterClient.student.model.UserInfoEntity;
import com.pelvilia.CharacterClient.student.skill.activity.SkillAssessmentActivity;
import com.pelvilia.CharacterClient.student.training_manual.DeptSelectActivity;
import com.pelvilia.CharacterClient.student.year_test.YearTestActivity;
import com.pelvilia.CharacterClient.util.CustomPopupWindow;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.NumberUtil;
import com.pelvilia.CharacterClient.util.PackageUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;
import com.pelvilia.CharacterClient.widget.DonutProgress;
import com.pelvilia.CharacterClient.widget.PushDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for header and popup-menu clicks, for swipe refresh and for taps on
 * notice rows. Each case is routed on the view id or the adapter position.
 */
public class PaidStudentHomeActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Request code for the scanner screen. onActivityResult matches it to pass the scanned text to
     * sign.
     */
    private final static int REQUEST_CODE_SCAN = 1;

    /**
     * Only this many notices are requested for the home list. The look-more row in the module
     * header leads to the full list.
     */
    private final static int MAX_NOTICE_SIZE = 3;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private LiveInfoAdapter adapter;

    /**
     * Counts the refresh requests that have finished since startRefresh reset it to 0. endRefresh
     * hides the spinner once it reaches 3.
     */
    private int refreshState = 0;

    /**
     * Inflated in initBaseDataHeader. handleStatusBar reads it, so the recycler setup must run
     * before the status-bar handling.
     */
    private View baseDataHeaderView;

    private View ivMenu;
    private View viewUnreadMessageTip;

    private TextView tvStartTime;
    private TextView tvEndTime;
    private DonutProgress donutProgress;

    private TextView tvTrainDays;
    private TextView tvTrainState;
    private TextView tvTrainGrade;

    private TextView tvTrainBase;
    private TextView tvTrainYears;
    private TextView tvTrainSpe;

    /**
     * Cached result of the last unread check. It drives both the dot on the header and the dot
     * inside the menu popup, which is built later from this value.
     */
    private boolean showUnReadTip = false;
    /**
     * Permission flags copied from the base-data response. Until that response arrives they stay
     * false, so the gated grid shortcuts show the cannot-examine toast.
     */
    private boolean isActivity;
    private boolean isAttendance;
    private boolean appMenu;
    private boolean canExamine;
    /**
     * Set true in init and cleared the first time the phone-verify dialog is shown. Later
     * refreshes of the base data therefore do not show it again during this activity's life.
     */
    private boolean isPhoneVerify;
    private boolean isPxsc;
    private String isVerify;

    private String phoneNum;

    private TextView graduationTest;

    private View lookMoreLayout;
    /**
     * Rebuilt on every tap of the menu icon. The popup's click cases dismiss whichever instance
     * was built last.
     */
    private CustomPopupWindow menuPopupWindow;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always fall outside the exit window.
     */
    private long exitTime = 0;

    /**
     * Held as a string and compared with "Y" rather than as a boolean, unlike the other permission
     * flags.
     */
    private String canYearTest;

    @Override
    protected void init() {
        // Arms the one-time phone-verify prompt before any base data is loaded.
        isPhoneVerify = true;
    }

    @Override
    protected void initViews() {
        // The refresh layout is set to refreshing here, so the spinner is already visible when
        // initData starts the first load.
        initSwipeRefreshLayout();
        initRecycleView();

        // Must follow initRecycleView, because it inserts into baseDataHeaderView, which
        // initRecycleView inflates.
        handleStatusBar();
    }

    /**
     * On Android 6.0 and later the window draws under a transparent status bar with dark icons. A
     * spacer as tall as the status bar is put at the top of the header so its content is not
     * covered. On older versions the status bar is instead given a solid white color with alpha
     * 30.
     */
    private void handleStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){//6.0及以上解决方案
            ViewGroup rootViewGroup = baseDataHeaderView.findViewById(R.id.rootView);
            int statusBarHeight = UiUtils.getStatusBarHeight(this);
            // Inserted at index 0 so the spacer sits above everything else in the header's root
            // layout.
            rootViewGroup.addView(new View(this), 0,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            // LAYOUT_FULLSCREEN lets the content extend under the status bar, which is why the
            // spacer above is needed. LIGHT_STATUS_BAR switches the icons to dark so they stay
            // visible on the light header.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }else {//6.0以下设置状态栏颜色
            StatusBarUtil.setColor(this, Color.WHITE, 30);
        }
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Also called from onActivityResult when a screen returns result code 2, so a returning
        // screen triggers a full reload.
        startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paid_student_home;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PaidStudentHomeActivity.class);
        context.startActivity(intent);
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main_tone));
        // Started here by hand because the first load comes from initData rather than from a swipe
        // gesture.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(this, R.color.divider_thick));
        // Starts with no data. The notice list response fills it through setNewData.
        adapter = new LiveInfoAdapter(this, null);
        // Keeps both headers visible when the list is empty, so the progress card and the grid do
        // not disappear while the empty view is shown.
        adapter.setHeaderFooterEmpty(true, true);
        // Binding comes before setEmptyView, because the empty-view layout is inflated into the
        // bound RecyclerView.
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);
        // Header order sets the on-screen order: the progress header is added first and stays
        // above the module grid.
        initBaseDataHeader();
        initModuleHeader();
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    private void initUnreadMessageTip() {
        // Only the first page, of the inherited pageSize, is checked for unread notices. An unread
        // notice beyond that page does not light the dot.
        OkGo.<ErrorNoticeEntity>post(HttpConfig.BASEURL + "/resErrorNotices")
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", 1)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new SimpleJsonCallBack<ErrorNoticeEntity>() {
                    @Override
                    public void onSuccess(Response<ErrorNoticeEntity> response) {
                        // A null body or null list leaves the flag false, which hides the dot.
                        List<ErrorNoticeEntity.Notice> notices = response.body() == null ? null : response.body().datas;
                        showUnReadTip = false;
                        if (notices != null) {
                            for (ErrorNoticeEntity.Notice notice : notices) {
                                if ("NoRead".equals(notice.statusId)) {
                                    showUnReadTip = true;
                                    break;
                                }
                            }
                        }
                        // Updates only the header dot. The popup dot reads showUnReadTip when the
                        // menu is next opened.
                        viewUnreadMessageTip.setVisibility(showUnReadTip ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after a success or a failure. This is the third of the three calls
                        // that lets endRefresh stop the spinner. It also runs from onRestart,
                        // outside a refresh.
                        endRefresh();
                    }
                });

    }

    private void initBaseData() {
        // Loads the profile that fills the progress header and sets the permission flags used by
        // the grid click handler.
        OkGo.<UserInfoData>get(HttpConfig.BASEURL + "/userCenter")
                .params("userFlow", SPUtil.getUserFlow())
                .tag(this)
                .execute(new SimpleJsonCallBack<UserInfoData>() {
                    @Override
                    public void onSuccess(Response<UserInfoData> response) {

                        // The body and userInfo are dereferenced without a null check, so the
                        // response must carry both.
                        UserInfoEntity baseDataEntity = response.body().userInfo;
                        isActivity = baseDataEntity.isActivity;
                        isAttendance = baseDataEntity.isAttendance;
                        appMenu = baseDataEntity.appMenu;
                        isVerify = baseDataEntity.getIsVerify();
                        phoneNum = baseDataEntity.getUserPhone();
                        // Shown only when the phone is not verified ("Y") and the prompt is still
                        // armed. For example, isVerify "N" on the first load shows the dialog and
                        // disarms it. A later refresh with "N" then skips it.
                        if(!"Y".equals(baseDataEntity.getIsVerify()) && isPhoneVerify){
                            isPhoneVerify = false;
                            showPhoneVerifyDialog();
                        }
                        // 如果tipFlag 为“Y”,则弹出tipContent的内容提示
                        if("Y".equals(baseDataEntity.tipFlag)){
                            showTipDialog(baseDataEntity.tipContent);
                        }
                        tvStartTime.setText(baseDataEntity.startDate);
                        tvEndTime.setText(baseDataEntity.endDate);
                        // The ring's maximum is the total training days and its progress is the
                        // days done so far. For example, trainingDays "1095" and schDays "400"
                        // fill about 37% of the ring. Both strings go through NumberUtil.getInt.
                        donutProgress.setMax(NumberUtil.getInt(baseDataEntity.trainingDays));
                        donutProgress.setProgress(NumberUtil.getInt(baseDataEntity.schDays));
                        tvTrainDays.setText(baseDataEntity.schDays);
                        tvTrainGrade.setText(getString(R.string.grade, baseDataEntity.sessionNumber));
                        tvTrainYears.setText(baseDataEntity.trainingYears);
                        tvTrainBase.setText(baseDataEntity.orgName);
                        tvTrainSpe.setText(baseDataEntity.trainingSpeName);

                        // These flags are read only when a grid shortcut is tapped. Values from a
                        // refresh therefore apply to the next tap.
                        canExamine = baseDataEntity.isCkk;
                        canYearTest = baseDataEntity.isNdks;
                        isPxsc = baseDataEntity.isPxsc;

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endRefresh();
                    }
                });
    }

    private void initNoticeList() {
        // Requests at most MAX_NOTICE_SIZE notices for the first page, filtered by the user's
        // role.
        OkGo.<NoticeEntity>post(HttpConfig.BASEURL + "/getZhupeiNotices")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("pageIndex", 1)
                .params("pageSize", MAX_NOTICE_SIZE)
                .tag(this)
                .execute(new SimpleJsonCallBack<NoticeEntity>() {
                    @Override
                    public void onSuccess(Response<NoticeEntity> response) {
                        adapter.setNewData(response.body() == null ? null : response.body().datas);
                        // When the inherited total count exceeds 3, the look-more row is shown and
                        // loadMoreEnd(true) hides the load-more footer entirely. Otherwise
                        // loadMoreEnd(false) shows the end-of-list footer.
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
                        // Chaining the unread check here makes it run after the notice request
                        // ends, whatever its outcome. This is how the third endRefresh call
                        // happens within a refresh.
                        initUnreadMessageTip();
                    }
                });
    }

    /**
     * Fetches a push configuration. A promotion dialog is shown only when pushing is on and a
     * specific package is not installed on the device. "FirstPush" shows it only when the server
     * marks this as the first time. "EveryPush" shows it every time. Any other type shows nothing.
     */
    private void showPushDialog() {
        OkGo.<PushEntity>get(HttpConfig.onServer("https://app.example/app/res/appPushExam/getCfg"))
                .params("userFlow", SPUtil.getUserFlow())
                .tag(this)
                .execute(new SimpleJsonCallBack<PushEntity>() {
                    @Override
                    public void onSuccess(Response<PushEntity> response) {
                        PushEntity pushEntity = response.body();
                        if ("Y".equals(pushEntity.IsPush) && !PackageUtil.isPkgInstalled(PaidStudentHomeActivity.this, "com.pdxx.nj.iyikao")){
                            if ("FirstPush".equals(pushEntity.PushType)) {//仅推一次
                                if ("Y".equals(pushEntity.IsFirst)) {
                                    showPushDialog(pushEntity.AndroidDownUrl, pushEntity.PushImgUrl);
                                }
                            } else if ("EveryPush".equals(pushEntity.PushType)) {//次次都推
                                showPushDialog(pushEntity.AndroidDownUrl, pushEntity.PushImgUrl);
                            }
                        }
                    }
                });
    }

    /*
    显示tipFlag为某种标记下弹出的对话框
     */
    private void showTipDialog(String content){
        DialogUtil.shoTipDialog(this, "登入提示", content, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /*
    展示推送提示的对话框
     */
    private void showPushDialog(String androidDownUrl, String imgUrl) {
        PushDialog dialog = new PushDialog(this, R.style.dialog, androidDownUrl, imgUrl);
        // The dialog can be dismissed with the back key or by touching outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Called from the finish callback of each request in a refresh. Spinner example: notice list
     * done gives 1, base data done gives 2, unread check done gives 3, and the spinner stops.
     * Counts above 3 just keep it off.
     */
    private void endRefresh() {
        refreshState++;
        if (refreshState >= 3) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Resets the counter before starting the two requests. The unread check follows from the
     * notice request, so three finishes are expected.
     */
    private void startRefresh() {
        refreshState = 0;
        initNoticeList();
        initBaseData();
    }

    private void initModuleHeader() {
        View header = View.inflate(this, R.layout.header_paid_student_home_module, null);

        RecyclerView moduleRecycler = header.findViewById(R.id.recycleView);

        graduationTest = header.findViewById(R.id.graduationTest);
        graduationTest.setVisibility(View.VISIBLE);
        graduationTest.setOnClickListener(this);

        lookMoreLayout = header.findViewById(R.id.look_more_layout);
        lookMoreLayout.setOnClickListener(this);

        // Five columns for 13 modules give rows of 5, 5 and 3.
        moduleRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        StudentModuleAdapter studentModuleAdapter = new StudentModuleAdapter(getModuleData());
        studentModuleAdapter.bindToRecyclerView(moduleRecycler);
        // Cases follow the index order in getModuleData. Positions 0, 8, 11 and 12 always open.
        // Positions 1 and 10 need isAttendance, 2 needs canExamine, 4 needs isActivity and 3, 5, 6
        // and 7 need appMenu. Position 9 needs canYearTest equal to "Y". A blocked tap shows the
        // cannot-examine toast and opens nothing.
        studentModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(PaidStudentHomeActivity.this, DeptSelectActivity.class));
                        break;
                    case 1:
                        if (!isAttendance) {//不是签到用户
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        DailyAttendanceActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 2:
                        if (!canExamine) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        ExamineActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 3:
                        if (!appMenu) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        EvaluateActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 4:
                        if (!isActivity) {//不是教学活动用户
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        TeachingExerciseActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 5:
                        if (!appMenu) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        LectureInfoActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 6:
                        if (!appMenu) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        SkillAssessmentActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 7:
                        if (!appMenu) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        GraduationQueryActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 8:
                        FeedBackActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 9:
                        // Any value other than "Y", including a null before the base data loads,
                        // leads to the toast.
                        if("Y".equals(canYearTest)) {
                            YearTestActivity.startActivity(PaidStudentHomeActivity.this);
                        }else{
                            ToastUtil.showToast(R.string.cannot_examine);
                        }
                        break;
                    case 10:
                        if (!isAttendance) {//不是签到用户
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        QingjiaActivity.startActivity(PaidStudentHomeActivity.this);
                        break;

                    case 11:
                        Intent intent = new Intent(PaidStudentHomeActivity.this, CommentsActivity.class);
                        startActivity(intent);
                        break;
                    case 12:
                        Intent intentjysb = new Intent(PaidStudentHomeActivity.this, GraduationApplyActivity.class);
                        startActivity(intentjysb);
                        break;
                }
            }
        });
        adapter.addHeaderView(header);
    }

    private void isExam() {
        OkGo.<MainNewEntity>get(HttpConfig.MAIN_NEW)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<MainNewEntity>() {
                    @Override
                    public void onSuccess(Response<MainNewEntity> response) {
                    }
                });
    }

    private void initBaseDataHeader() {
        baseDataHeaderView = View.inflate(this, R.layout.header_paid_student_home, null);
        ivMenu = baseDataHeaderView.findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(this);
        baseDataHeaderView.findViewById(R.id.iv_sys).setOnClickListener(this);
        viewUnreadMessageTip = baseDataHeaderView.findViewById(R.id.iv_unread_message_tip);
        tvStartTime = baseDataHeaderView.findViewById(R.id.tv_start_time);
        tvEndTime = baseDataHeaderView.findViewById(R.id.tv_end_time);
        donutProgress = baseDataHeaderView.findViewById(R.id.donut_progress);
        tvTrainDays = baseDataHeaderView.findViewById(R.id.tv_train_days);
        tvTrainState = baseDataHeaderView.findViewById(R.id.tv_train_state);
        tvTrainGrade = baseDataHeaderView.findViewById(R.id.tv_train_grade);
        tvTrainBase = baseDataHeaderView.findViewById(R.id.tv_train_base);
        tvTrainYears = baseDataHeaderView.findViewById(R.id.tv_train_years);
        tvTrainSpe = baseDataHeaderView.findViewById(R.id.tv_train_spe);

        adapter.addHeaderView(baseDataHeaderView);
    }

    /**
     * The list order defines the positions used by the switch in initModuleHeader. Reordering or
     * inserting an item here requires the same change to those cases.
     */
    private List<StudentModuleEntity> getModuleData() {
        List<StudentModuleEntity> studentModuleEntities = new ArrayList<>();
        studentModuleEntities.add(new StudentModuleEntity("培训手册", R.drawable.ic_pxsc));
        studentModuleEntities.add(new StudentModuleEntity("日常考勤", R.drawable.ic_rckq));
        studentModuleEntities.add(new StudentModuleEntity("出科考试", R.drawable.ic_ckks));
        studentModuleEntities.add(new StudentModuleEntity("出科评价", R.drawable.ic_ckpj));
        studentModuleEntities.add(new StudentModuleEntity("教学活动", R.drawable.ic_jxhd));
        studentModuleEntities.add(new StudentModuleEntity("讲座信息", R.drawable.ic_jzxx));
        studentModuleEntities.add(new StudentModuleEntity("技能考核", R.drawable.ic_jnkh));
        studentModuleEntities.add(new StudentModuleEntity("结业查询", R.drawable.ic_jycx));
        studentModuleEntities.add(new StudentModuleEntity("住培反馈", R.drawable.ic_zpfk));
        studentModuleEntities.add(new StudentModuleEntity("年度考核", R.drawable.ic_yeartest));
        studentModuleEntities.add(new StudentModuleEntity("请假管理", R.drawable.qjgl));
        studentModuleEntities.add(new StudentModuleEntity("360评价", R.drawable.ic_360pj_h));
        studentModuleEntities.add(new StudentModuleEntity("结业申报", R.drawable.jysb));
        return studentModuleEntities;
    }

    @Override
    public void onClick(View v) {
        // The menu icon, scanner and graduation-test button live in the headers. The message and
        // person-info cases come from the popup built in showMenuPopupWindow.
        switch (v.getId()) {
            case R.id.look_more_layout:
                LiveInfoActivity.startActivity(this);
                break;
            case R.id.graduationTest:
                // Asks the server for a mock-exam URL, then opens it in the in-app web view. The
                // DialogJsonCallback bound to this activity carries the request.
                OkGo.<JoinExamEntity>post(HttpConfig.BASEURL + "/toGraduationTest")
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .execute(new DialogJsonCallback<JoinExamEntity>(PaidStudentHomeActivity.this) {
                            @Override
                            public void onSuccess(Response<JoinExamEntity> response) {
                                String testUrl = response.body().testUrl;
                                X5WebActivity.startActivity(PaidStudentHomeActivity.this, testUrl, "结业理论模拟考核");
                            }
                        });
                break;
            case R.id.iv_menu:
                showMenuPopupWindow();
                break;
            case R.id.iv_sys:
                ScanCodeActivity.startActivityForResult(this, REQUEST_CODE_SCAN);
                break;
            // Both popup cases call dismiss on menuPopupWindow, which is always set by the time
            // these views can be clicked, because they exist only inside it.
            case R.id.layout_message:
                MessageCenterActivity.startActivity(this);
                menuPopupWindow.dismiss();
                break;
            case R.id.layout_person_info:
                menuPopupWindow.dismiss();
                Intent intent = new Intent(PaidStudentHomeActivity.this,PersonCenterActivity.class);
                // Passes the cached phone and verification state from the last base-data load.
                // Both are null if that load has not finished.
                intent.putExtra("userPhone", phoneNum);
                intent.putExtra("isVerify", isVerify);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a fresh popup on every open so its unread dot reflects the current showUnReadTip.
     */
    private void showMenuPopupWindow() {
        menuPopupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.popup_student_home_menu)
                .setAnimationStyle(R.style.MenuAnimation)
                .setActivityDim(true)
                .builder();
        menuPopupWindow.findViewById(R.id.layout_message).setOnClickListener(this);
        menuPopupWindow.findViewById(R.id.layout_person_info).setOnClickListener(this);
        menuPopupWindow.findViewById(R.id.view_unread_message_tip).setVisibility(showUnReadTip ? View.VISIBLE : View.GONE);
        // Anchored below the menu icon, shifted 10dp right and 15dp up.
        menuPopupWindow.showAsDropDown(ivMenu, false, UiUtils.dp2px(10), -UiUtils.dp2px(15));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result is handled only when data was returned, since sign dereferences the result
        // string.
        if (data != null) {
            if (requestCode == REQUEST_CODE_SCAN) {//扫码
                sign(data.getStringExtra("result"), data.getStringExtra("time"));
            }
        }
        // Checked for any request code. Any screen that returns result code 2, such as one started
        // by the phone-verify dialog with request code 3, reloads the page.
        if(resultCode == 2){
            initData();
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
    protected void onRestart() {
        super.onRestart();
        // Rechecks unread notices whenever the user returns from another screen, for example after
        // reading messages in the message center.
        initUnreadMessageTip();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data list. The matching notice's recordFlow is used
        // to fetch its detail URL.
        LiveInfoAdapter liveInfoAdapter = (LiveInfoAdapter) adapter;
        loadWebUrl(liveInfoAdapter.getData().get(position).recordFlow);
    }
    public void loadWebUrl(String recordFlow) {
        OkGo.<NoticeDetailEntity>post(HttpConfig.BASEURL + "/zpNoticeDetail")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow", recordFlow)
                .execute(new SimpleJsonCallBack<NoticeDetailEntity>() {
                    @Override
                    public void onSuccess(Response<NoticeDetailEntity> response) {
                        String url = response.body().androidDetailUrl;
                        X5WebActivity.startActivity(PaidStudentHomeActivity.this,url,"住培指南");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back needs two presses within Constant.EXIT_TIME. The first press shows a toast and
        // records the time. A second press inside the window closes the app through App's
        // destroyActivity.
        if ((System.currentTimeMillis() - exitTime) > Constant.EXIT_TIME) {
            ToastUtil.showToast(R.string.msg_exit);
            exitTime = System.currentTimeMillis();
        } else {
            // 结束程序
            App.getInstance().destroyActivity();
        }
    }

    /**
     * Shows a custom dialog asking the user to verify their phone. Cancel only closes it. Confirm
     * opens the verification screen with the current phone number.
     */
    public void showPhoneVerifyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
        View v = View.inflate(this, R.layout.layout_phone_dialog, null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(v);
        alertDialog.show();
        ImageView cancel = v.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        Button sure = v.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(PaidStudentHomeActivity.this,MobileVerifyActivity.class);
                intent.putExtra("phoneVerify", 1);
                intent.putExtra("userPhone", phoneNum);
                intent.putExtra("phoneNoVerify", "Y");
                // Started for a result with request code 3. If that screen returns result code 2,
                // onActivityResult reloads the home data.
                startActivityForResult(intent, 3);
            }
        });
    }

}
