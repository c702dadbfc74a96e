/*
 * Shows the department-entry education screen as a tab strip over a ViewPager of eight fragments,
 * filled by one POST to /inProcessInfo. The launcher passes schDeptFlow and deptFlow as extras.
 * init reads them and builds the fragment and title lists, initViews wires those lists into the
 * pager, and initData fetches the detail. initViews reads fragmentList, so it must run after init.
 * The result is kept in educationEntity and broadcast as an EducationEvent on EventBus, so the
 * pages get the data from the bus, not from arguments.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.EducationEntity;
import com.pelvilia.CharacterClient.student.training_manual.event.EducationEvent;
import com.pelvilia.CharacterClient.student.training_manual.fragment.BriefIntroductionDeptFragment;
import com.pelvilia.CharacterClient.student.training_manual.fragment.DeptFrameworkFragment;
import com.pelvilia.CharacterClient.student.training_manual.fragment.DeptWorkAttendanceFragment;
import com.pelvilia.CharacterClient.student.training_manual.fragment.EducationFileFragment;
import com.pelvilia.CharacterClient.student.training_manual.fragment.FixedAcademicFragment;
import com.pelvilia.CharacterClient.student.training_manual.fragment.IntroductionMomentsFragment;
import com.pelvilia.CharacterClient.student.training_manual.fragment.TreatmentEnvironmentFragment;
import com.pelvilia.CharacterClient.student.training_manual.fragment.WorkEnvironmentFragment;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EducationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String schDeptFlow;
    private String deptFlow;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    /**
     * Stays null until initData succeeds. getItem checks it so that it only re-posts once data
     * exists.
     */
    private EducationEntity.InfoBean educationEntity = null; // 入科教育知识的详情

    /**
     * 传递schDeptFlow、deptFlow
     */
    public static void startActivity(Activity activity, String schDeptFlow, String deptFlow) {
        // These extra keys must match the ones read in init. EducationDeptListActivity passes an
        // empty deptFlow, so on that path only schDeptFlow identifies the department.
        Intent intent = new Intent(activity, EducationActivity.class);
        intent.putExtra("schDeptFlow", schDeptFlow);
        intent.putExtra("deptFlow", deptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education;
    }

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
        schDeptFlow = getIntent().getStringExtra("schDeptFlow");

        // The two lists are parallel: the fragment at index i is shown under the title at index i.
        // Adding a page means adding to both in the same order, or getPageTitle would mislabel
        // tabs or read past titleList.
        fragmentList = new ArrayList<>();
        fragmentList.add(new BriefIntroductionDeptFragment());
        fragmentList.add(new IntroductionMomentsFragment());
        fragmentList.add(new DeptFrameworkFragment());
        fragmentList.add(new WorkEnvironmentFragment());
        fragmentList.add(new TreatmentEnvironmentFragment());
        fragmentList.add(new FixedAcademicFragment());
        fragmentList.add(new DeptWorkAttendanceFragment());
        fragmentList.add(new EducationFileFragment());
        titleList = new ArrayList<>();
        titleList.add("科室简介");
        titleList.add("科室人员简介");
        titleList.add("科室架构");
        titleList.add("工作环境介绍");
        titleList.add("诊治范围");
        titleList.add("科室固定学术及业务活动安排");
        titleList.add("科室考勤制度");
        titleList.add("入科教育文档");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        // The limit equals the page count, eight, so no page is destroyed when swiped away and
        // none has to be rebuilt.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls getItem when it first creates a page. If the detail has already
                // arrived, the event is posted again so a page created late still gets it. Before
                // the response, nothing is posted.
                if (educationEntity != null) {
                    EventBus.getDefault().post(new EducationEvent(educationEntity));
                }
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }
        });
        // Tab labels come from getPageTitle, so the adapter must be set before this call.
        tablayout.setupWithViewPager(viewpager);
        tvTitle.setText("入科教育");
    }

    @Override
    protected void initData() {
        // The request is tagged with this activity. The user comes from SPUtil, and both flow ids
        // are sent even when deptFlow is empty.
        OkGo.<EducationEntity>post(HttpConfig.BASEURL + "/inProcessInfo")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("schDeptFlow", schDeptFlow)
                .execute(new DialogJsonCallback<EducationEntity>(this) {
                    @Override
                    public void onSuccess(Response<EducationEntity> response) {
                        // The entity is stored first so pages created later get it through
                        // getItem, then posted for pages already created.
                        educationEntity = response.body().info;
                        EventBus.getDefault().post(new EducationEvent(response.body().info));
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
