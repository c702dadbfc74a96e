/*
 * Shows a fixed menu of three process-management entries in a RecyclerView and opens
 * ManagerProcessItemActivity for the entry whose see button is pressed. initView builds the menu
 * list in code. The list position selects which endpoint path and title are sent in the intent
 * extras. The back icon returns through onBackPressed.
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

public class ManagerProcessActivity extends BaseActivity {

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
    protected void initListener() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        // All setup happens here; init, initData and initListener do nothing for this screen.
        initView();
    }

    @Override
    protected void initData() {

    }

    private void initView() {
        tvTitle.setText("过程管理");
        secondTitle.setText("过程管理");
        // Order matters: the click handler below maps positions 0, 1 and 2 to these entries, so
        // reordering or adding entries needs a matching change there.
        List<ManagerEntity> listManager = new ArrayList<>();
        ManagerEntity managerInDepartment = new ManagerEntity("入科","在线查看入科情况");
        ManagerEntity managerOutDepartment = new ManagerEntity("出科","在线查看出科情况");
        ManagerEntity managerTeachingActivities = new ManagerEntity("教学活动","在线查看教学活动");

        listManager.add(managerInDepartment);
        listManager.add(managerOutDepartment);
        listManager.add(managerTeachingActivities);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        final ManagerTrainAdapter adapter = new ManagerTrainAdapter(listManager);
        recycleView.setAdapter(adapter);
        // This is a child-click listener, so only taps on child views such as bt_see react, not
        // taps on the row itself.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(ManagerProcessActivity.this, ManagerProcessItemActivity.class);
                // Only the bt_see id leads to a new screen; other child ids are ignored.
                switch (view.getId()) {
                    case R.id.bt_see:
                        // Each position sets the "pageUrl" and "title" extras; for example,
                        // position 1 sends "/charge/outDeptList" with the out-of-department title.
                        // A position outside 0 to 2 still starts the screen, but without extras.
                        switch (position){
                            case 0:
                                intent.putExtra("pageUrl","/charge/inDeptList");
                                intent.putExtra("title","入科");
                                break;
                            case 1:
                                intent.putExtra("pageUrl","/charge/outDeptList");
                                intent.putExtra("title","出科");
                                break;
                            case 2:
                                intent.putExtra("pageUrl","/charge/activityList");
                                intent.putExtra("title","教学活动");
                                break;
                        }

                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * ButterKnife wires this handler to the back icon.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick back handler.
        ButterKnife.bind(this);
    }
}
