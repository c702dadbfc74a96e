/*
 * Home screen for the nurse role: a notice list topped by two headers, one with the user's
 * profile, counts and unread-message dot, the other with a grid of modules. A refresh fires the
 * profile and notice requests together. When the notice request finishes it starts the
 * unread-message request, and each of the three calls endRefresh, so the spinner stops after the
 * third. Header clicks open the person-centre, message and more-notices screens. A notice click
 * loads its detail URL into a web page, and a scan result passed back is posted as a sign-in.
 */
package com.pelvilia.CharacterClient.nurse;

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
import android.view.Window;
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
import com.pelvilia.CharacterClient.head.model.HeadIndexEntity;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.home.activity.LiveInfoActivity;
import com.pelvilia.CharacterClient.student.home.adapter.LiveInfoAdapter;
import com.pelvilia.CharacterClient.student.home.adapter.StudentModuleAdapter;
import com.pelvilia.CharacterClient.student.model.NoticeDetailEntity;
import com.pelvilia.CharacterClient.student.model.NoticeEntity;
import com.pelvilia.CharacterClient.student.model.StudentModuleEntity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherNoticeActivity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherPersonCenterActivity;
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

import butterknife.BindView;

public class NurseActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Number of endRefresh calls in one refresh cycle (profile, notice list, unread check) before
     * the spinner stops.
     */
    private final static int MAX_NOTICE_SIZE = 3;
    /**
     * Page size of the notice request, and the count above which the look-more entry is shown.
     */
    private final static int MAX_NET_WORK_SIZE = 3;
    /**
     * Request code whose result onActivityResult treats as a scanned code.
     */
    private final static int REQUEST_CODE_SCAN = 1;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Counts finished requests since the last startRefresh, which resets it to 0.
     */
    private int refreshState = 0;
    private LiveInfoAdapter adapter;
    private TextView tvTeacherName;
    private TextView tvCurrentTraining, tvSumTraining;
    private View baseDataHeaderView;
    private View viewUnreadMessageTip;
    private boolean showUnReadTip;
    private ImageView ivHeader;
    private View lookMoreLayout;
    /**
     * Permission flags copied from the profile response; they stay false until it arrives.
     */
    public boolean isActivity, isAttendance;
    public boolean jzxxgl;
    public boolean pxsjsh;
    public boolean sxpjcx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_head;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initViews() {
        initSwipeRefreshLayout();
        initRecycleView();
        // Runs after initRecycleView because addTranslucentView needs baseDataHeaderView, which
        // initBaseDataHeader creates there.
        handleStatusBar();
    }

    private void handleStatusBar() {
        // Below API 19 no status-bar flag is set and no spacer is added.
        if (Build.VERSION.SDK_INT < 19){
            return;
        }
        // API 21 and up get a transparent status-bar colour; API 19 and 20 get only the
        // translucent-status flag.
        if (Build.VERSION.SDK_INT >= 21) {
            //transparent status bar
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        addTranslucentView();
    }

    private void addTranslucentView() {
        // Inserts a blank view, as tall as the status bar, at index 0 of the profile header's
        // root, so the header content starts below the status bar drawn over it.
        ViewGroup rootView = baseDataHeaderView.findViewById(R.id.rootView);
        int statusBarHeight = UiUtils.getStatusBarHeight(this);
        View view = new View(this);
        rootView.addView(view, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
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
        Intent intent = new Intent(context, NurseActivity.class);
        context.startActivity(intent);
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main_tone));
        // The spinner starts on to match the refresh that initData starts; endRefresh turns it
        // off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(this, R.color.divider_thick));
        // Starts with no data; initNoticeList fills it.
        adapter = new LiveInfoAdapter(this, null);
        // Keeps headers and footers visible while the empty view shows, so both headers stay when
        // there are no notices.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);
        // The profile header is added before the module header, so it sits on top.
        initBaseDataHeader();
        initModuleHeader();
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }
    //加载用户基本信息
    private void initBaseData() {
        // Copies the permission flags and search data, fills the two count views and, only if user
        // info is present, the avatar and greeting.
        OkGo.<HeadIndexEntity>post(HttpConfig.BASEURL + "/kzr/index")
                .params("userFlow", SPUtil.getUserFlow())
                .tag(this)
                .execute(new SimpleJsonCallBack<HeadIndexEntity>() {
                    @Override
                    public void onSuccess(Response<HeadIndexEntity> response) {
                        HeadIndexEntity head = response.body();
                        isActivity = head.isActivity;
                        isAttendance = head.isAttendance;
                        jzxxgl = head.jzxxgl;
                        pxsjsh = head.pxsjsh;
                        sxpjcx = head.sxpjcx;
                        SPUtil.setSearchData(head.searchData);
                        tvSumTraining.setText(head.isCurrent);
                        tvCurrentTraining.setText(head.isNotSch);
                        HeadIndexEntity.UserInfoBean bean = head.userInfo;
                        if (bean != null) {
                            //适配头像的性别显示
                            int header = "女".equals(bean.userSex) ? R.drawable.ic_header_women : R.drawable.ic_header_man;
                            // The sex-based drawable is passed with the image URL: sex "女" selects
                            // the women's drawable, and any other value selects the men's.
                            ImageLoadUtil.showImage(NurseActivity.this, bean.userHeadImg, ivHeader, header);
                            tvTeacherName.setText(getString(R.string.welcome_teacher, bean.userName));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success or failure, so this request counts once
                        // toward refreshState either way.
                        endRefresh();
                    }
                });
    }

    private void initNoticeList() {
        // Asks for the first page of MAX_NET_WORK_SIZE notices.
        OkGo.<NoticeEntity>post(HttpConfig.BASEURL + "/getZhupeiNotices")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("pageIndex", 1)
                .params("pageSize", MAX_NET_WORK_SIZE)
                .tag(this)
                .execute(new SimpleJsonCallBack<NoticeEntity>() {
                    @Override
                    public void onSuccess(Response<NoticeEntity> response) {
                        // A null body clears the list.
                        adapter.setNewData(response.body() == null ? null : response.body().datas);
                        // More notices than one page holds (for example 4 against 3) shows the
                        // look-more entry; otherwise it is hidden.
                        if (dataCount > MAX_NET_WORK_SIZE) {
                            lookMoreLayout.setVisibility(View.VISIBLE);
                            adapter.loadMoreEnd(true);
                        } else {
                            lookMoreLayout.setVisibility(View.GONE);
                            adapter.loadMoreEnd(false);
                        }
                        LogUtil.d(NurseActivity.this.TAG, "/getZhupeiNotices>>>" + dataCount);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endRefresh();
                        // The unread check starts only after the notice request finishes, and its
                        // own onFinish supplies the third endRefresh.
                        initUnreadMessageTip();
                    }
                });
    }

    private void initUnreadMessageTip() {
        // Sets the unread dot from the first page of system notices: the dot shows if any notice
        // has isRead "N", and is hidden on null data or when all are read.
        OkGo.<TeacherNoticeEntity>post(HttpConfig.BASEURL + "/kzr/getSysNotice")
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", 1)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new SimpleJsonCallBack<TeacherNoticeEntity>() {
                    @Override
                    public void onSuccess(Response<TeacherNoticeEntity> response) {
                        List<TeacherNoticeEntity.DatasBean> data = response.body() == null ? null : response.body().datas;
                        showUnReadTip = false;
                        if (data != null) {
                            for (TeacherNoticeEntity.DatasBean datasBean : data) {
                                if ("N".equals(datasBean.isRead)) {
                                    showUnReadTip = true;
                                    break;
                                }
                            }
                        }
                        viewUnreadMessageTip.setVisibility(showUnReadTip ? View.VISIBLE : View.GONE);
                        LogUtil.d(NurseActivity.this.TAG, "/teacher/getSysNotice>>>" + dataCount);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Also reached from onRestart, where it only pushes refreshState past
                        // MAX_NOTICE_SIZE.
                        endRefresh();
                    }
                });
    }

    private void endRefresh() {
        // Example: after startRefresh the three finishes take refreshState to 1, 2 and 3, and only
        // the third hides the spinner.
        refreshState++;
        if (refreshState >= MAX_NOTICE_SIZE) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void startRefresh() {
        // The reset must come before the two requests, whose finishes count up from 0.
        refreshState = 0;
        initNoticeList();
        initBaseData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-checks unread messages each time the screen comes back into view.
        initUnreadMessageTip();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private void initModuleHeader() {
        View headerView = View.inflate(this, R.layout.header_paid_student_home_module, null);
        //隐藏毕业考试入口相关View
        headerView.findViewById(R.id.graduationTest).setVisibility(View.GONE);
        headerView.findViewById(R.id.graduationTestLine).setVisibility(View.GONE);

        RecyclerView recycleView = (RecyclerView) headerView.findViewById(R.id.recycleView);
        // Kept in a field because initNoticeList toggles its visibility.
        this.lookMoreLayout = headerView.findViewById(R.id.look_more_layout);
        this.lookMoreLayout.setOnClickListener(this);
        // Four modules per row.
        recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        StudentModuleAdapter moduleAdapter = new StudentModuleAdapter(getModuleData());
        moduleAdapter.bindToRecyclerView(recycleView);
        moduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getModuleData returns a single module, so only position 0 exists; it opens the
                // evaluation list with assessType.
                switch (position) {
                    case 0:
                        NurseEvaluationActivity.startActivity(NurseActivity.this,assessType);
                        break;
                }
            }
        });
        // Added after the profile header, so it shows second.
        adapter.addHeaderView(headerView);
    }

    private void initBaseDataHeader() {
        baseDataHeaderView = View.inflate(this, R.layout.nurse_head_home, null);
        // These two views and look_more_layout are the ids that onClick handles.
        baseDataHeaderView.findViewById(R.id.iv_person_info).setOnClickListener(this);
        baseDataHeaderView.findViewById(R.id.layout_message).setOnClickListener(this);
        viewUnreadMessageTip = baseDataHeaderView.findViewById(R.id.iv_unread_message_tip);
        ivHeader = (ImageView) baseDataHeaderView.findViewById(R.id.iv_header);
        tvCurrentTraining = (TextView) baseDataHeaderView.findViewById(R.id.tv_current_training);
        tvSumTraining = (TextView) baseDataHeaderView.findViewById(R.id.tv_sum_training);
        tvTeacherName = (TextView) baseDataHeaderView.findViewById(R.id.tv_teacher_name);
        adapter.addHeaderView(baseDataHeaderView);
    }
    /**
     * Evaluation type passed to NurseEvaluationActivity, which sends it as recTypeId.
     */
    private String assessType="NurseDoctorAssess";
    private List<StudentModuleEntity> getModuleData() {
        List<StudentModuleEntity> datas = new ArrayList<>();
        datas.add(new StudentModuleEntity("360评价", R.drawable.ic_360pj_h));
        return datas;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_person_info:
                TeacherPersonCenterActivity.startActivity(this);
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
        // Results without data are ignored; a scan result carries the code text in "result" and
        // the scan time in "time".
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN) {
            sign(data.getStringExtra("result"), data.getStringExtra("time"));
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
        // Reads the notice at the clicked position from the LiveInfoAdapter and opens its detail
        // by recordFlow.
        NoticeEntity.TipsListEntity entity = ((LiveInfoAdapter) adapter).getData().get(position);
        loadWebUrl(entity.recordFlow);
    }

    public void loadWebUrl(String flow) {
        // Fetches the notice detail and opens its androidDetailUrl in X5WebActivity under a fixed
        // title.
        OkGo.<NoticeDetailEntity>post(HttpConfig.BASEURL + "/zpNoticeDetail")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow", flow)
                .execute(new SimpleJsonCallBack<NoticeDetailEntity>() {
                    @Override
                    public void onSuccess(Response<NoticeDetailEntity> response) {
                        NoticeDetailEntity entity = response.body();
                        String androidDetailUrl = entity.androidDetailUrl;
                        X5WebActivity.startActivity(NurseActivity.this, androidDetailUrl, "住培指南");
                    }
                });
    }

    /**
     * Time of the last back press that showed the exit toast; 0 until then.
     */
    private long exitTime;

    @Override
    public void onBackPressed() {
        // Two presses within Constant.EXIT_TIME milliseconds exit the app: the first shows the
        // toast and stamps the time, and the second calls destroyActivity. Since exitTime starts
        // at 0, the first press takes the toast branch.
        if (System.currentTimeMillis() - exitTime > Constant.EXIT_TIME) {
            ToastUtil.showToast(R.string.msg_exit);
            exitTime = System.currentTimeMillis();
        } else {
            App.getInstance().destroyActivity();
        }
    }
}
