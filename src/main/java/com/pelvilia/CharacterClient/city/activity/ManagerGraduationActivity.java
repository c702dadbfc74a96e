/*
 * Shows a fixed menu of three graduation-management entries in a RecyclerView. Each row's see
 * button opens ManagerGraduationItemActivity. The extras are a server page path and a title,
 * chosen by the row's position. The list order in initView must therefore match the cases in the
 * click handler.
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

public class ManagerGraduationActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_train;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        initView();
    }

    @Override
    protected void initListener() {

    }

    private void initView() {
        tvTitle.setText("结业管理");
        secondTitle.setText("结业管理");

        // The order of these entries is what positions 0, 1 and 2 refer to in the click switch
        // below.
        List<ManagerEntity> list = new ArrayList<ManagerEntity>();
        list.add(new ManagerEntity("结业资格查看", "在线查看资格信息"));
        list.add(new ManagerEntity("结业补考审核", "在线查看补考信息"));
        list.add(new ManagerEntity("结业成绩管理", "在线查看成绩"));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        ManagerTrainAdapter adapter = new ManagerTrainAdapter(list);
        recycleView.setAdapter(adapter);
        // This is a child-click listener, so only taps on views inside a row reach it, not taps on
        // the row itself.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ManagerGraduationActivity.this, ManagerGraduationItemActivity.class);
                // Only bt_see is handled; a tap on any other child view does nothing.
                switch (view.getId()) {
                    case R.id.bt_see:
                        // Example: a tap on the second row's button gives position 1, so the item
                        // screen gets "/charge/signList" and its matching title.
                        switch (position) {
                            case 0:
                                intent.putExtra("pageUrl", "/charge/gradutionList");
                                intent.putExtra("title", "结业资格查看");
                                break;
                            case 1:
                                intent.putExtra("pageUrl", "/charge/signList");
                                intent.putExtra("title", "结业补考审核");
                                break;
                            case 2:
                                intent.putExtra("pageUrl", "/charge/scoreList");
                                intent.putExtra("title", "结业成绩管理");
                                break;
                        }
                        // For a position outside 0 to 2, the activity still starts, but with
                        // neither extra set.
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    /**
     * Here the back control is iv_back, unlike the back id used by the other screens.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
