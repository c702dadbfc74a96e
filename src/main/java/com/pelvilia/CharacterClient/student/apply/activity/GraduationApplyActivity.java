/*
 * Entry screen for graduation applications: it asks the server whether the user may apply and
 * which year is current, shows or hides the first-exam and retake cards based on that, and opens
 * the first-exam, retake or record screen. The year from the response is kept so it can go to
 * FirstExamActivity.
 */
package com.pelvilia.CharacterClient.student.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.MainNewEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class GraduationApplyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.exam_first_card)
    CardView examFirstCard;
    @BindView(R.id.exam_again_card)
    CardView examAgainCard;
    @BindView(R.id.exam_record_card)
    CardView examRecordCard;
    /**
     * Set only in onSuccess; stays null if the first-exam card is tapped before the response
     * arrives.
     */
    private String currYear;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_again_main;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("结业申请");
    }

    @Override
    protected void initData() {
        OkGo.<MainNewEntity>get(HttpConfig.MAIN_NEW)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<MainNewEntity>() {
                    @Override
                    public void onSuccess(Response<MainNewEntity> response) {
                        //Y为可申请N为不可申请
                        String examApply = response.body().datas.isAllowApply;
                        currYear = response.body().datas.currYear;
                        // "Y" shows the first-exam card; the retake card is not changed on this
                        // path.
                        if ("Y".equals(examApply)) {
                            examFirstCard.setVisibility(View.VISIBLE);
                        }
                        // "N" hides the retake card but leaves the first-exam card as it is in the
                        // layout.
                        if ("N".equals(examApply)) {
                            examAgainCard.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.exam_first, R.id.exam_again, R.id.exam_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.exam_first:
                // Passes the year under "currYear", the key FirstExamActivity reads into
                // applyYear.
                Intent intent = new Intent(GraduationApplyActivity.this,FirstExamActivity.class);
                intent.putExtra("currYear",currYear);
                startActivity(intent);
                break;
            case R.id.exam_again:
                startActivity(new Intent(this, ExamAgainActivity.class));
                break;
            case R.id.exam_record:
                startActivity(new Intent(this, ExamRecordActivity.class));
                break;
        }
    }
}
