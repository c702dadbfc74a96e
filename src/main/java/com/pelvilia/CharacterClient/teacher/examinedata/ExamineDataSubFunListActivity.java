/*
 * Lists one trainee's registered records of a single kind, chosen by recType, page by page for a
 * teacher to review. A header above the rows shows the required and the finished counts from each
 * response. Pull-to-refresh, onRestart and the first load all reset the inherited pageIndex to 1,
 * and scrolling to the end raises it; each request goes through requestData, and a failed
 * load-more lowers the page again. Tapping a row opens the detail screen for the record kind, and
 * the submit button approves all of the trainee's records of that kind in one call.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.adapter.ExamineDataSubListAdapter;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.ExamineCommonData;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 学员登记数据列表,按 recType 区分类型
 */
public class ExamineDataSubFunListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecycleViewCallBack.OnLoadMoreFailListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * recType selects the title, the adapter's row layout, the detail screen a row opens and the
     * requests' record kind; biaoJi is passed through only to the list request.
     */
    private String recType, biaoJi;
    private ExamineDataSubListAdapter adapter;
    /**
     * Trainee entry from the previous screen; its docFlow and processFlow scope both the list
     * request and the batch approval.
     */
    private StudentListEntity.DatasBean datasBean;
    private TextView tv_finished;//已审核个数
    private TextView tv_required;//要求个数
    /**
     * The extras keys written here must match the ones read in init.
     */
    public static void startActivity(Activity activity, StudentListEntity.DatasBean datasBean, String recType, String biaoJi) {
        Intent intent = new Intent(activity, ExamineDataSubFunListActivity.class);
        intent.putExtra("recType", recType);
        intent.putExtra("biaoJi", biaoJi);
        Bundle bundle = new Bundle();
        bundle.putParcelable("datasBean", datasBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        LogUtil.d(TAG, "init()");
        recType = getIntent().getStringExtra("recType");
        biaoJi = getIntent().getStringExtra("biaoJi");
        datasBean = getIntent().getParcelableExtra("datasBean");
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(this);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The data list starts as null, which BaseQuickAdapter treats as an empty list; the
        // adapter also receives recType.
        adapter = new ExamineDataSubListAdapter(null, recType);
        // The header carries the required and finished counts. It is inflated without a parent
        // because the adapter attaches it.
        View headerView = getLayoutInflater().inflate(R.layout.header_examinedatasubfunlist, null, false);
        tv_required = (TextView) headerView.findViewById(R.id.tv_required);
        tv_finished = (TextView) headerView.findViewById(R.id.tv_finished);
        adapter.addHeaderView(headerView);
        // Keeps the header visible while the empty view is shown, but not the footer, so the
        // counts stay on screen even when there are no records.
        adapter.setHeaderFooterEmpty(true, false);
        // The resource-id form of setEmptyView inflates against the bound RecyclerView, so binding
        // has to happen first.
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);

        tvTitle.setText(setPageTitle());
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(this);
        // Load-more is tied to the RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recycleView);
    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Reloads page 1 whenever the user returns to this screen, for example from a detail screen
     * after an approval. Unlike initData, it does not switch the spinner on first.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    public void requestData() {
        // Snapshot of the shared pageIndex at send time: refresh, load-more and load-more failure
        // all change the field, so the callback checks this copy to tell whether the reply is page
        // 1. Example: a refresh sets pageIndex to 1 and sends; even if a load-more raises the
        // field to 2 before the reply arrives, requestPage is still 1.
        final int requestPage = pageIndex;
        OkGo.<ExamineCommonData>get(HttpConfig.BASEURL + "/teacher/resRecList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("recType", recType)
                .params("biaoJi", biaoJi)
                .params("docFlow", datasBean.docFlow)
                .params("processFlow", datasBean.processFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ExamineCommonData>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ExamineCommonData> response) {
                        // A missing or empty count from the server is shown as "0".
                        tv_required.setText(TextUtils.isEmpty(response.body().reqNum)?"0":response.body().reqNum);
                        tv_finished.setText(TextUtils.isEmpty(response.body().finishNum)?"0":response.body().finishNum);
                        // When the first page comes back with no records, the one-click audit
                        // button is hidden; otherwise it is shown.
                        btSubmit.setVisibility(requestPage == 1 && response.body().datas.size() == 0 ? View.GONE : View.VISIBLE);
                        return response.body().datas;
                    }
                });
    }

    /**
     * Maps recType to a title string; any value not listed falls back to the same title as "mr".
     */
    public int setPageTitle() {
        switch (recType) {
            case "mr":
                return R.string.mr;
            case "disease":
                return R.string.disease;
            case "operation":
                return R.string.operation;
            case "skill":
                return R.string.skill;
            case "activity":
                return R.string.activity;
            default:
                return R.string.mr;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is the tapped record, taken from the adapter's data list. An unlisted recType
        // falls through the switch, so the tap opens nothing.
        ExamineCommonData.CommonEntity item = (ExamineCommonData.CommonEntity) adapter.getData().get(position);
        switch (recType) {
            case "mr":
                ExamineDataMrDetailActivity.startActivity(this, recType, item);
                break;
            case "disease":
                ExamineDataDiseaseDetailActivity.startActivity(this, recType, item);
                break;
            case "operation":
                ExamineDataOperationActivity.startActivity(this, recType, item);
                break;
            case "skill":
                ExamineDataSkillDetailActivity.startActivity(this, recType, item);
                break;
            case "activity":
                ExamineDataAcitivtyDetailAcitvity.startActivity(this, recType, item);
                break;
        }
    }

    @OnClick({R.id.bt_submit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // Approves all of this trainee's records of the current kind in one call, keyed by
                // docFlow, processFlow and recType; biaoJi is not sent. On success it posts a
                // RefreshEvent and closes this list.
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/batchAudit")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .params("recType", recType)
                        .params("docFlow", datasBean.docFlow)
                        .params("processFlow", datasBean.processFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                ToastUtil.showToast("一键审核成功");
                                EventBus.getDefault().post(new RefreshEvent());
                                finish();
                            }
                        });
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examinedatasubfunlist;
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page, so the callback replaces the rows instead
        // of appending to them.
        pageIndex = 1;
        requestData();
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment made in onLoadMoreRequested, so the next load-more asks for the
        // same page again. Example: while on page 2, a load-more raises pageIndex to 3; if that
        // request fails, it drops back to 2.
        pageIndex--;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so requestData sends the next page number.
        pageIndex++;
        requestData();

    }
}
