/*
 * Builds a fixed menu of five training-management entries in a vertical list and opens
 * ManagerItemActivity when an entry's view button is tapped. Each entry's position selects the
 * server path and query title passed as Intent extras. The order of entries built in initView must
 * therefore match the cases of the switch in its click listener. The back arrow just returns to
 * the previous screen.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.city.adapter.ManagerTrainAdapter;
import com.pelvilia.CharacterClient.city.bean.ManagerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训管理
 */
public class ManagerTrainActivity extends BaseActivity {
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_train;
    }

    @Override
    protected void init() {


    }

    /**
     * The base class calls initViews; all setup happens in initView.
     */
    @Override
    protected void initViews() {
        initView();
    }

    private void initView() {
        tvTitle.setText("培训管理");
        secondTitle.setText("培训管理");
        // Entries are title and description pairs; their indexes 0 to 4 are what the switch below
        // tests.
        List<ManagerEntity> managerEntityList = new ArrayList<>();
        managerEntityList.add(new ManagerEntity(
                "学员减免管理", "在线查看学员减免情况"));
        managerEntityList.add(new ManagerEntity(
                "专业变更管理", "在线查看专业变更情况"));
        managerEntityList.add(new ManagerEntity(
                "退培学员管理", "在线查看退培学员情况"));
        managerEntityList.add(new ManagerEntity(
                "延期学员管理", "在线查看延期学员情况"));
        managerEntityList.add(new ManagerEntity(
                "黑名单", "在线查看黑名单"));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        ManagerTrainAdapter adapter = new ManagerTrainAdapter(managerEntityList);
        recycleView.setAdapter(adapter);

        // Child clicks rather than row clicks are used, so only the bt_see button inside a row
        // opens the query screen.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent  = new Intent(ManagerTrainActivity.this, ManagerItemActivity.class);
                // The Intent is built before the id check; for any child other than bt_see it is
                // discarded without being started.
                switch (view.getId()) {
                    case R.id.bt_see:
                        // For example, tapping the third entry, position 2, sends pageUrl
                        // /charge/returnList with its matching title; a new entry needs its own
                        // case here or the screen starts with no extras.
                        switch (position) {
                            case 0:
                                intent.putExtra("pageUrl","/charge/reductionList");
                                intent.putExtra("title","学员减免查询");
                                break;
                            case 1:
                                intent.putExtra("pageUrl","/charge/speChangeList");
                                intent.putExtra("title","专业变更查询");
                                break;
                            case 2:
                                intent.putExtra("pageUrl","/charge/returnList");
                                intent.putExtra("title","退培学员查询");
                                break;
                            case 3:
                                intent.putExtra("pageUrl","/charge/delayList");
                                intent.putExtra("title","延期学员查询");
                                break;
                            case 4:
                                intent.putExtra("pageUrl","/charge/blackList");
                                intent.putExtra("title","黑名单");
                                break;
                        }
                        ManagerTrainActivity.this.startActivity(intent);
                        break;
                }


            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Bound by ButterKnife to the back arrow.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
