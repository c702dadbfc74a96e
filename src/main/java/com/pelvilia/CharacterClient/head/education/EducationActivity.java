/*
 * Shows one department's onboarding-education information as eight tabbed pages. The content is
 * loaded once from the server and handed to the pages through EventBus. init reads the department
 * id and builds the fragment and title lists, and initViews needs those lists, so init must run
 * first. initViews wires the lists to the ViewPager and TabLayout. initData posts the request, and
 * its response is broadcast as an EducationEvent. The cached result is broadcast again whenever
 * the pager asks for a page after the response has arrived.
 */
package com.pelvilia.CharacterClient.head.education;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 教育信息 页面
 */
public class EducationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * fragmentList and titleList run in parallel, so index i of one must match index i of the
     * other. Adding a page means adding to both lists in the same order.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private String deptFlow;
    private String schDeptFlow;

    /**
     * Holds the last loaded info. It stays null until the response arrives, so getItem reposts
     * nothing before then.
     */
    private EducationEntity.InfoBean educationEntity = null;

    /**
     * The "deptFlow" extra key must match the one init reads back.
     */
    public static void startActivity(Activity ctx, String deptFlow) {
        Intent intent = new Intent(ctx, EducationActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        ctx.startActivity(intent);
    }

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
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
    protected void initViews() {
        // A limit equal to the page count (eight) keeps every created page attached, so swiping
        // never destroys and rebuilds a page.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a page it has not created yet.
                // Reposting here hands the cached info out again when that page is requested after
                // the response.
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
        // The tab labels come from getPageTitle, so they follow titleList order.
        tablayout.setupWithViewPager(viewpager);
        tvTitle.setText("入科教育");
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initData() {
        // Tagging with the activity lets OkGo cancel this request by tag.
        PostRequest request = OkGo.<EducationEntity>post(HttpConfig.BASEURL + "/kzr/inProcessInfo")
                .tag(this);
        request.params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .execute(new DialogJsonCallback<EducationEntity>(this) {
                    @Override
                    public void onSuccess(Response<EducationEntity> response) {
                        // The info is cached before posting so that later getItem calls can repost
                        // the same object.
                        educationEntity = response.body().info;
                        // Subscribers registered at this moment receive the info directly from
                        // this post.
                        EventBus.getDefault().post(new EducationEvent(response.body().info));
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the screen and returns to the caller, such as the department list.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education;
    }


}
