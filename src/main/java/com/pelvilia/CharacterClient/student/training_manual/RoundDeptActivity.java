/*
 * Lists the rotation sub-departments under one department and lets the user add, edit, delete or
 * temporarily leave them. The deptFlow from the intent keys every request. schMaxMonth and
 * schMonth, captured from each list response, are forwarded to AddRoundDeptActivity from both the
 * toolbar icon and an item tap. Changes come back as AddRoundDeptEntityEvent posts on EventBus:
 * ADD reloads the list, and MOD replaces the matching row in place. Deletion starts from a long
 * press and temporary leave from a child-view click, each behind a confirm dialog and touching
 * only the affected row on success.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.RoundDeptEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.RoundDeptAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.AddRoundDeptEntityEvent;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoundDeptActivity extends BaseRecyclerViewActivity implements BaseQuickAdapter.OnItemLongClickListener {
    public static final String TAG = "RoundDeptActivity";
    /**
     * schMonth and schMaxMonth are null until the first list response arrives. They are passed to
     * AddRoundDeptActivity as they stand at the moment of the tap.
     */
    private String schMonth;
    private String deptFlow;
    private String schMaxMonth;

    public static void startRoundDeptActivity(Activity activity, String deptFlow) {
        Intent intent = new Intent(activity, RoundDeptActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        LogUtil.d(TAG, "init()");

        deptFlow = getIntent().getStringExtra("deptFlow");
        // The right toolbar icon opens AddRoundDeptActivity with a null entity, while onItemClick
        // passes the tapped row instead.
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddRoundDeptActivity.startActivity(RoundDeptActivity.this, deptFlow, schMaxMonth, schMonth, null);
            }
        });

        // Registration lets handleAddRoundDeptEntity receive AddRoundDeptEntityEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public int setPageTitle() {
        return R.string.rounddept;
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new RoundDeptAdapter(null);
    }

    private void requestLock() {
        PostRequest postRequest = OkGo.post(HttpConfig.BASEURL + "/saveOutLock")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow());
        postRequest.params("outDate", SPUtil.getString("outDate"))
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleAddRoundDeptEntity(AddRoundDeptEntityEvent event) {
        // ADD reloads through the inherited onRefresh. Any eventType other than ADD or MOD is
        // ignored.
        if ("ADD".equals(event.eventType)) {
            onRefresh();
        } else if ("MOD".equals(event.eventType)) {
            RoundDeptEntity.RoundDeptData roundDeptData = event.roundDeptData;
            List<RoundDeptEntity.RoundDeptData> data = getAdapter().getData();
            // The loop keeps the last index whose subDeptFlow matches. If nothing matches,
            // selPosition stays 0 and the first row is replaced. For rows with subDeptFlows a, b,
            // c and an event for b, selPosition becomes 1.
            int selPosition = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).subDeptFlow.equals(roundDeptData.subDeptFlow)) {
                    selPosition = i;
                }
            }
            // Removing and re-inserting at the same index swaps in the event's object, so only
            // that one row needs a change notification.
            data.remove(selPosition);
            data.add(selPosition, roundDeptData);
            getAdapter().notifyItemChanged(selPosition);
        }
    }

    @Override
    public void requestData(final int pageIndex, SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter quickAdapter) {
        GetRequest getRequest = OkGo.get(HttpConfig.BASEURL + "/subDeptList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow());
        // pageIndex and the inherited pageSize are sent, so this list pages through
        // RecycleViewCallBack, unlike RoundDataActivity.
        getRequest.params("deptFlow", deptFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<RoundDeptEntity>(swipeRefreshLayout, quickAdapter, pageIndex, this) {
                    @Override
                    protected List<RoundDeptEntity.RoundDeptData> getSuccessList(Response<RoundDeptEntity> response) {
                        // This runs on every successful page, so the month values always come from
                        // the latest page loaded. depts is returned as that page's list.
                        schMaxMonth = response.body().schMaxMonth;
                        schMonth = response.body().schMonth;
                        return response.body().depts;
                    }
                });
    }

    @Override
    protected void initListener() {
        // The base listeners are set first, then the long-press listener used for deletion is
        // added. This relies on getAdapter already returning the built adapter.
        super.initListener();
        getAdapter().setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoundDeptEntity.RoundDeptData roundDeptData = (RoundDeptEntity.RoundDeptData) adapter.getData().get(position);
        AddRoundDeptActivity.startActivity(RoundDeptActivity.this, deptFlow, schMaxMonth, schMonth, roundDeptData);
    }


    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        super.onItemChildClick(adapter, view, position);
        // The row is captured as final so the request callback updates the same object that the
        // adapter holds.
        final RoundDeptEntity.RoundDeptData roundDeptData = (RoundDeptEntity.RoundDeptData) getAdapter().getData().get(position);
        DialogUtil.shoTipDialog(this, "提示", "是否确认临时出科", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request runs only when the confirm button is pressed, and it identifies the
                // row by its processFlow.
                GetRequest getRequest = OkGo.get(HttpConfig.BASEURL + "/temporaryOutFamily")
                        .tag(RoundDeptActivity.this)
                        .params("userFlow", SPUtil.getUserFlow());
                getRequest.params("processFlow", roundDeptData.processFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(RoundDeptActivity.this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                // The row is marked locally and redrawn instead of reloading the
                                // list. The toast shows the server's resultType text.
                                roundDeptData.temporaryOut = "Y";
                                adapter.notifyItemChanged(position);
                                ToastUtil.showToast(response.body().resultType);
                            }
                        });
            }
        });
    }


    @Override
    public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
        // The row and position are captured at press time. deleteSubDept is sent both the parent
        // deptFlow and the row's subDeptFlow.
        final RoundDeptEntity.RoundDeptData roundDeptData = (RoundDeptEntity.RoundDeptData) getAdapter().getData().get(position);
        DialogUtil.shoTipDialog(this, "提示", "是否删除", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GetRequest getRequest = OkGo.get(HttpConfig.BASEURL + "/deleteSubDept")
                        .tag(RoundDeptActivity.this)
                        .params("userFlow", SPUtil.getUserFlow());
                getRequest.params("deptFlow", deptFlow)
                        .params("subDeptFlow", roundDeptData.subDeptFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(RoundDeptActivity.this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                // Only the row at the captured position is removed from the
                                // adapter, and the list is not reloaded.
                                adapter.remove(position);
                                ToastUtil.showToast("删除成功");
                            }
                        });
            }
        });
        // Returns true, so the long press is reported as consumed.
        return true;
    }
}
