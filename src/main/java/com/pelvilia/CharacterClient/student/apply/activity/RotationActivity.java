/*
 * Displays the rotation entries passed in by FirstExamActivity as one list, with only a back
 * button. The list is read from the intent in init and given to a RotationAdapter in initData.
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
import com.pelvilia.CharacterClient.student.apply.adapter.RotationAdapter;
import com.pelvilia.CharacterClient.student.model.GraduationApplyEntity;

import java.util.ArrayList;

public class RotationActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private ArrayList<GraduationApplyEntity.DataListBean> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rotation;
    }

    @Override
    protected void init() {
        // Same key FirstExamActivity uses; null if the extra is absent.
        dataList = getIntent().getParcelableArrayListExtra("dataList");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("轮转详情");
    }

    @Override
    protected void initData() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // bindToRecyclerView attaches the adapter to the list, so no separate setAdapter call is
        // needed.
        new RotationAdapter(dataList,this).bindToRecyclerView(recycleView);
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
     * The only click handler; it closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
