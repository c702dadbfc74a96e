/*
 * Shows the recruitment management screen title and routes its two buttons: the back control
 * closes the screen and the view button opens RecruitStudentQueryActivity.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

/**
 * 招录管理
 */
public class RecruitManagerActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_manager;
    }

    @Override
    protected void init() {


    }

    @Override
    protected void initViews() {
        title.setText("招录管理");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * One handler serves both bound ids and branches on the clicked view's id; any other id does
     * nothing.
     */
    @OnClick({R.id.back, R.id.bt_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.bt_see:
                startActivity(new Intent(this,RecruitStudentQueryActivity.class));
                break;

        }
    }
}
