/*
 * Student management menu: shows two fixed entries in a list. Tapping an entry's see button opens
 * ManagerStudentItemActivity with a status id, the /charge/trainingList endpoint and a title
 * chosen by the entry's position. Both back views close the screen.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.city.adapter.ManagerTrainAdapter;
import com.pelvilia.CharacterClient.city.bean.ManagerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 基地管理页面--学员管理
 */
public class ManagerStudentActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.second_title)
    TextView secondTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_train;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        initView();
    }

    /**
     * Both title views get the same text, and the two entries are built anew on each call.
     */
    private void initView() {
        tvTitle.setText("学员管理");
        secondTitle.setText("学员管理");
        List<ManagerEntity> managerEntities = new ArrayList<>();
        managerEntities.add(new ManagerEntity("在培学员统计", "在线查看在培学员情况"));
        managerEntities.add(new ManagerEntity("待结业学员统计", "在线查看待结业学员情况"));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        final ManagerTrainAdapter managerTrainAdapter = new ManagerTrainAdapter(managerEntities);
        recycleView.setAdapter(managerTrainAdapter);
        // Only taps on the bt_see child start the activity: position 0 passes doctorStatusId 20
        // and position 1 passes 22, each with the title of its entry. Any other position would
        // start the activity with no extras.
        managerTrainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ManagerStudentActivity.this, ManagerStudentItemActivity.class);
                if (view.getId() == R.id.bt_see) {
                    switch (position) {
                        case 0:
                            intent.putExtra("doctorStatusId", "20");
                            intent.putExtra("pageUrl", "/charge/trainingList");
                            intent.putExtra("title", "在培学员统计");
                            break;
                        case 1:
                            intent.putExtra("doctorStatusId", "22");
                            intent.putExtra("pageUrl", "/charge/trainingList");
                            intent.putExtra("title", "待结业学员统计");
                            break;
                        default:
                            break;

                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and the back click handler.
        ButterKnife.bind(this);
    }

    /**
     * The top back view and second_back share this handler.
     */
    @OnClick({R.id.iv_back, R.id.second_back})
    public void onViewClicked() {
        onBackPressed();
    }
}
