/*
 * Teacher screen for auditing sign-ins. It shows three AttendanceAuditFragment tabs for the attend
 * types "1", "0" and "-1", titled present, absent and rest. The four identifiers given to
 * startActivity are copied from the intent in init and sent unchanged with the batch audit. Both a
 * page swipe and a tab selection go through refreshFragment, which reloads the newly current
 * fragment. The right-hand title button asks for confirmation, then posts a batch audit for the
 * current tab's attend type and reloads that tab on success.
 */
package com.pelvilia.CharacterClient.teacher.attendance.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.attendance.fragment.AttendanceAuditFragment;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.SimpleFragmentPagerAdapter;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 教师端的签到审核功能
 */
public class AttendanceAuditActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * These identifiers are filled from the launch intent in init and forwarded as request
     * parameters by batchAttendAudit.
     */
    public String docFlow;
    public String schResultFlow;
    public String processFlow;
    public String biaoJi;

    /**
     * Index into fragmentList. It starts at 0, which matches the pager's first page, so
     * getCurrentFragment works before any tab change.
     */
    private int currentFragmentPosition;
    private List<BaseLazyLoadFragment> fragmentList;

    /**
     * The extras are stored under the field names, and init reads them back with the same keys.
     */
    public static void startActivity(Context context, String docFlow, String schResultFlow, String processFlow, String biaoJi) {
        Intent intent = new Intent(context, AttendanceAuditActivity.class);
        intent.putExtra("docFlow", docFlow);
        intent.putExtra("schResultFlow", schResultFlow);
        intent.putExtra("processFlow", processFlow);
        intent.putExtra("biaoJi", biaoJi);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_audit;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        docFlow = intent.getStringExtra("docFlow");
        schResultFlow = intent.getStringExtra("schResultFlow");
        processFlow = intent.getStringExtra("processFlow");
        biaoJi = intent.getStringExtra("biaoJi");
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.title_attendance_audit);
        fragmentList = new ArrayList<>();

        // The argument is the attend type each fragment reports through getAttendType. Its order
        // matches the titles array below.
        fragmentList.add(AttendanceAuditFragment.getInstance("1"));
        fragmentList.add(AttendanceAuditFragment.getInstance("0"));
        fragmentList.add(AttendanceAuditFragment.getInstance("-1"));

        String[] titles = new String[]{"出勤", "缺勤", "休息"};
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so all three fragments stay attached and the instances
        // in fragmentList remain the ones on screen.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        // Linking the tabs to the pager makes the tabs take their labels from the adapter's titles
        // and keeps tab selection and page position in step.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    protected void initData() {

    }

    /**
     * This overload takes a String and writes straight to the custom title view.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    protected void initListener() {
        // A tab tap and a swipe each fire both this listener and the tab listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshFragment(position);
                LogUtil.d(TAG, "addOnPageChangeListener" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping tab 2 while on tab 0 first calls refreshFragment(2), which loads it. The pager's
        // onPageSelected(2) then finds the position unchanged and returns, so the page loads once.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshFragment(tab.getPosition());
                LogUtil.d(TAG, "onTabSelected" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void refreshFragment(int position) {
        // The guard stops repeat loads when both listeners report the same position, or when the
        // current tab is reselected.
        if (position == currentFragmentPosition) {
            return;
        }
        currentFragmentPosition = position;
        // currentFragmentPosition is updated before this call, so getCurrentFragment returns the
        // newly selected fragment.
        getCurrentFragment().lazyLoad();
        LogUtil.e(TAG, "refreshFragment");
    }


    /**
     * The cast holds because every entry added in initViews is an AttendanceAuditFragment.
     */
    public AttendanceAuditFragment getCurrentFragment() {
        return (AttendanceAuditFragment) fragmentList.get(currentFragmentPosition);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The dialog warns that sign-in status cannot be changed once audited. The
                // listener passed here runs batchAttendAudit.
                DialogUtil.shoTipDialog(this, "提示", "一旦审核之后，无法修改签到状态！", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        batchAttendAudit();
                    }
                });
                break;
        }
    }

    /**
     * Sends the route identifiers, the user's role and the current tab's attend type, plus the
     * pageIndex and pageSize values this activity holds. tag(this) associates the request with
     * this activity in OkGo.
     */
    private void batchAttendAudit() {
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/batchAttendAudit")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("docFlow", docFlow)
                .params("schResultFlow", schResultFlow)
                .params("processFlow", processFlow)
                .params("biaoJi", biaoJi)
                .params("attendType", getCurrentFragment().getAttendType())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(AttendanceAuditActivity.this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("一键审核成功！");
                        // Reloads only the tab that was audited, so its list reflects the new
                        // status.
                        getCurrentFragment().lazyLoad();
                    }
                });
    }
}
