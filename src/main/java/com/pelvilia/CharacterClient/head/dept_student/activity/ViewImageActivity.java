/*
 * Shows the image attachments of one assessment record in a four-column grid and opens a full view
 * when one is tapped. The launcher passes recordFlow and doctorFlow, and init stores them.
 * initData starts the spinner and calls onRefresh, which asks /kzr/viewImage for the images of
 * that record and doctor. The images field holds the latest list so that the adapter and the tap
 * handler see the same data. A pull-down repeats the request and replaces the list.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.training_manual.BigImageActivity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.AddCaseAdapter;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**查看表附件*/
public class ViewImageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private AddCaseAdapter adapter;
    private String recordFlow;
    private String doctorFlow;
    /**
     * Last list received from the server and the same list handed to the adapter, so a tapped
     * position indexes it directly; it stays null until the first successful reply.
     */
    private ArrayList<CommonDetailData.UploadImageEntity> images;

    public static void startActivity(Activity activity,String recordFlow,String doctorFlow) {
        Intent intent = new Intent(activity, ViewImageActivity.class);
        intent.putExtra("recordFlow",recordFlow);
        intent.putExtra("doctorFlow",doctorFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        recordFlow=getIntent().getStringExtra("recordFlow");
        doctorFlow=getIntent().getStringExtra("doctorFlow");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_recycler_view;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("出科考核表附件");
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(this);

        recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        recycleView.setHasFixedSize(true);
        // The adapter starts with no data and is filled only by setNewData in onRefresh.
        adapter = new AddCaseAdapter(null, this, false);
        adapter.bindToRecyclerView(recycleView);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Left empty because initViews already sets the refresh listener and the item-click listener.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The spinner is shown by hand because a direct onRefresh call does not trigger the
        // layout's indicator.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Unlike the detail screens, the reply is parsed straight into a Commondetailentity, and
        // only its images list is used.
        OkGo.<CommonDetailData.Commondetailentity>get(HttpConfig.BASEURL+"/kzr/viewImage")
                .tag(this)
                .params("userFlow",SPUtil.getUserFlow())
                .params("recordFlow",recordFlow)
                .params("doctorFlow",doctorFlow)
                .execute(new SimpleJsonCallBack<CommonDetailData.Commondetailentity>() {
                    @Override
                    public void onSuccess(Response<CommonDetailData.Commondetailentity> response) {
                        // setNewData replaces the whole grid, so a refresh shows only the latest
                        // list and does not append to it.
                        images = response.body().images;
                        adapter.setNewData(images);
                    }

                    // Clears the spinner after success or error; this override does not call
                    // super.onFinish.
                    @Override
                    public void onFinish() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Passes the whole list and the tapped position, so the full view opens at the image that was
     * tapped and can show the rest of the list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BigImageActivity.startActivity(this, images, false, position);
    }
}
