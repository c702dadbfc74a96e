/*
 * Shows a paged list of departments, each with its students, and lets the user pick students and
 * send them a notice. Pull-to-refresh and load-more both go through requestData, which posts the
 * page index and hands the response to the adapter. After each request the activity re-reads the
 * adapter's rows into depts and recounts the students into allItemCount. An edit mode, entered
 * with tv_bianji and left with tv_cancel, sets a state on every department and student, and both
 * adapters draw that state as a dot: 0 hides it, 1 shows it empty and 2 shows it picked. Selection
 * changes report back through onParentItemClick, and sendMsg posts the docFlow of every picked
 * student.
 */
package com.pelvilia.CharacterClient.admin.ckerror;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.ckerror.adapter.OutDeptErrorAdapter;
import com.pelvilia.CharacterClient.admin.model.CKErrorEntity;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class OutDeptErrorActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecycleViewCallBack.OnLoadMoreFailListener, BaseQuickAdapter.RequestLoadMoreListener, OutDeptErrorAdapter.OnParentItemClickLisener {


    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sel_title)
    TextView tvSelTitle;
    @BindView(R.id.tv_sleall)
    TextView tvSleall;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.bt_sendmsg)
    Button btSendmsg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.rl_bianji)
    RelativeLayout rlBianji;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.rl_sendmsg)
    RelativeLayout rlSendmsg;

    /**
     * Page to request next, starting at 1; onLoadMoreRequested raises it before a request and
     * loadMoreFail lowers it again.
     */
    private int pageIndex;
    private int pageSize = 10;

    private OutDeptErrorAdapter adapter;
    /**
     * The list the adapter reports through getData, re-read after each request finishes so every
     * loop in this class walks the rows on screen.
     */
    private List<CKErrorEntity.DeptsBean> depts;
    /**
     * Whether the select-all toggle is in its picked state; flipped by tv_sleall and recomputed in
     * onParentItemClick.
     */
    private boolean isAllSel;
    /**
     * Total students across all loaded departments, recounted when each request finishes and
     * compared with the picked count.
     */
    private int allItemCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdepterror;
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // A zero change duration stops the cross-fade when notifyItemChanged rebinds a row after
        // each tap.
        recycleView.getItemAnimator().setChangeDuration(0);
        // Starts with no data and the first request fills it; setEmptyView with a layout id
        // inflates against the bound RecyclerView, so bindToRecyclerView has to come first.
        adapter = new OutDeptErrorAdapter(null);
        depts = adapter.getData();
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnParentItemClickLisener(this);
    }

    @Override
    protected void initData() {
        // setRefreshing does not call the refresh listener, so the spinner is shown here and the
        // first page is loaded directly.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void init() {

    }

    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_sleall, R.id.tv_bianji, R.id.bt_sendmsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Leaving edit mode brings back swipe refresh and paging, and every state goes to 0 so
            // both adapters hide their dots.
            case R.id.tv_cancel:
                swipeRefreshLayout.setEnabled(true);
                adapter.setOnLoadMoreListener(this, recycleView);
                rlBianji.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
                rlSendmsg.setVisibility(View.GONE);
                UiUtils.hideKeyboard(this);

                for (CKErrorEntity.DeptsBean d : depts) {
                    d.state = 0;
                    for (CKErrorEntity.DeptsBean.StudentListBean s : d.studentList) {
                        s.state = 0;
                    }
                }
                adapter.setNewData(depts);
                break;
            // From picked, everything returns to 1 and the count shows zero; otherwise everything
            // becomes 2 and the count shows allItemCount, e.g. departments of 3 and 4 students
            // show 7.
            case R.id.tv_sleall:
                if (isAllSel) {
                    isAllSel = false;
                    tvSleall.setText("全选");
                    tvSelTitle.setText("已选择0人");

                    for (CKErrorEntity.DeptsBean d : depts) {
                        d.state = 1;
                        for (CKErrorEntity.DeptsBean.StudentListBean s : d.studentList) {
                            s.state = 1;
                        }
                    }
                    adapter.setNewData(depts);
                } else {
                    isAllSel = true;
                    tvSleall.setText("取消全选");
                    tvSelTitle.setText("已选择" + allItemCount + "人");

                    for (CKErrorEntity.DeptsBean d : depts) {
                        d.state = 2;
                        for (CKErrorEntity.DeptsBean.StudentListBean s : d.studentList) {
                            s.state = 2;
                        }
                    }
                    adapter.setNewData(depts);
                }

                break;
            // Entering edit mode turns off refresh and paging so the rows being picked cannot
            // change underneath, and starts with every dot shown but unpicked (state 1).
            case R.id.tv_bianji:
                rlBianji.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                rlSendmsg.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setEnabled(false);
                adapter.setOnLoadMoreListener(null,recycleView);
                isAllSel = false;
                tvSleall.setText("全选");
                tvSelTitle.setText("已选择0人");
                for (CKErrorEntity.DeptsBean d : depts) {
                    d.state = 1;
                    for (CKErrorEntity.DeptsBean.StudentListBean s : d.studentList) {
                        s.state = 1;
                    }
                }
                adapter.setNewData(depts);
                break;
            case R.id.bt_sendmsg:
                sendMsg();
                break;
        }
    }


    @Override
    public void onRefresh() {
        // A refresh always restarts at the first page.
        pageIndex = 1;
        requestData();
    }

    private void requestData() {
        // Requests pageSize departments for page pageIndex; the callback gets the current
        // pageIndex and this activity as its load-more-fail listener.
        OkGo.<CKErrorEntity>post(HttpConfig.BASEURL + "/admin/errorStudentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageSize", pageSize)
                .params("pageIndex", pageIndex)
                .execute(new RecycleViewCallBack<CKErrorEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<CKErrorEntity> response) {
                        return response.body().depts;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success or failure, so the count follows whatever
                        // the adapter now holds, e.g. departments with 3 and 4 students give
                        // allItemCount 7.
                        depts = adapter.getData();
                        allItemCount = 0;
                        for (CKErrorEntity.DeptsBean d : depts) {
                            for (CKErrorEntity.DeptsBean.StudentListBean s : d.studentList) {
                                allItemCount++;
                            }
                        }
                    }
                });
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment from onLoadMoreRequested so the next load-more asks for the same
        // page again.
        pageIndex--;
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        requestData();
    }

    @Override
    public void onParentItemClick() {
        // Counts only students in state 2 across every department; if that equals allItemCount the
        // toggle takes its picked label (7 of 7), while 6 of 7 switches it back.
        int selItemCount = 0;

        for (CKErrorEntity.DeptsBean d : depts) {
            for (CKErrorEntity.DeptsBean.StudentListBean s : d.studentList) {
                if (s.state == 2) {
                    selItemCount++;
                }
            }
        }
        tvSelTitle.setText("已选择" + selItemCount + "人");
        if (selItemCount == allItemCount) {
            isAllSel = true;
            tvSleall.setText("取消全选");
        } else {
            isAllSel = false;
            tvSleall.setText("全选");
        }
    }

    private void sendMsg() {
        // Blank or whitespace-only text stops here before any list is built.
        if (TextUtils.isEmpty(etMsg.getText().toString().trim())) {
            ToastUtil.showToast("发送内容不能为空");
            return;
        }

        StringBuffer s = new StringBuffer();
        Log.i("sendmsg", depts.toString());

        // Each picked student adds a comma and then its docFlow, so picks A and B give ",A,B".
        for (CKErrorEntity.DeptsBean d : depts) {
            for (CKErrorEntity.DeptsBean.StudentListBean item : d.studentList) {
                if (item.state == 2) {
                    s.append("," + item.docFlow);
                }
            }
        }

        // drop the leading comma
        s.delete(0, 1);
        // With nothing picked the buffer is empty, and delete(0, 1) leaves it empty without
        // throwing, so this check catches the no-selection case.
        if (s.length() == 0) {
            ToastUtil.showToast("请选择学员");
            return;
        }


        // Sends the joined list as doctorFlow; the text box is cleared and the keyboard hidden
        // only on success, so a failed send keeps what was typed.
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/admin/saveSchErrorNotice")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", s.toString())
                .params("content", EtUtil.getETStr(etMsg))
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        etMsg.setText("");
                        UiUtils.hideKeyboard(etMsg);
                        ToastUtil.showToast("发送成功");
                    }
                });
    }
}
