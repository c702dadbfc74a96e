/*
 * Lists the user's make-up exam sign-up records. initViews gives the RecyclerView a vertical
 * linear layout manager. initData requests records for the stored user and binds an adapter over
 * the signups of the first returned entry. Views and the back click are bound from annotations by
 * ButterKnife in onCreate.
 */
package com.pelvilia.CharacterClient.student.apply.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.apply.adapter.ExamRecordAdapter;
import com.pelvilia.CharacterClient.student.model.ExamRecordEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ExamRecordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_record;
    }

    @Override
    protected void initViews() {
        // initData sets tvTitle again, so whichever of the two runs last decides the title shown.
        tvTitle.setText("报名记录");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        tvTitle.setText("补考记录");
        OkGo.<ExamRecordEntity>get(HttpConfig.MAIN)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<ExamRecordEntity>() {
                    @Override
                    public void onSuccess(Response<ExamRecordEntity> response) {
                        // Only the first entry's signups are listed; with no entry in datas
                        // the list stays empty.
                        if (response.body().datas.isEmpty()) {
                            return;
                        }
                        // bindToRecyclerView sets this adapter on the RecyclerView. A new adapter
                        // is built on every successful load.
                        ExamRecordAdapter recordAdapter = new ExamRecordAdapter(response.body().datas.get(0).signups);
                        recordAdapter.bindToRecyclerView(recycleView);
                    }
                });
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only the back button is wired to a click handler here.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
