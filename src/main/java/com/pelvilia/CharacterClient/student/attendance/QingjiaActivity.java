/*
 * Shows a paged, filterable list of the signed-in user's leave requests and lets the user open,
 * withdraw or add them. Filter options for audit status, leave type and department are fetched in
 * one request to /student/doctorleaveVerifyMain and shown in three toggleable three-column grids
 * that share one overlay layout. Picking an option stores the chosen entity and triggers a
 * refresh. requestData then builds the list query from all three stored choices at once, so each
 * refresh applies every active filter together. Long-press actions, the add flow and the return
 * from the add screen each end in onRefresh, which reloads the list.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.VerticalNormalDialog;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * pageSize, onRefresh and the item click hooks come from BaseRecyclerViewActivity. This class
 * supplies the adapter through setAdapter and loads pages through requestData.
 */
public class QingjiaActivity extends BaseRecyclerViewActivity {


    /**
     * Each filter has a header made of a text and two icons, plus its own grid. The show methods
     * make at most one grid visible at a time, inside shaixuanRecycleLayout.
     */
    @BindView(R.id.shenhe_recycle_view)
    RecyclerView shenHeRecycleView;
    @BindView(R.id.type_recycle_view)
    RecyclerView typeRecycleView;
    @BindView(R.id.shai_xuan_recycle_layout)
    FrameLayout shaixuanRecycleLayout;
    @BindView(R.id.shenhe_txt)
    TextView           shenHeTxt;
    @BindView(R.id.shenhe_left)
    ImageView          shenHeLeft;
    @BindView(R.id.shenhe_right)
    ImageView          shenHeRight;
    @BindView(R.id.type_txt)
    TextView           typeTxt;
    @BindView(R.id.type_left)
    ImageView          typeLeft;
    @BindView(R.id.type_right)
    ImageView          typeRight;

    @BindView(R.id.dept_left)
    ImageView        deptLeft;
    @BindView(R.id.dept_txt)
    TextView         deptTxt;
    @BindView(R.id.dept_right)
    ImageView        deptRight;
    @BindView(R.id.dept_recycle_view)
    RecyclerView     deptRecycleView;


    /**
     * These hold the filter options from the last successful filter-data response. They are null
     * until that response arrives, which the show methods check before opening a panel.
     */
    private       List<LeaveTypesEntity>   listShenHe;
    private       List<LeaveTypesEntity>   listType;
    private       List<ProcessesEntity>    processes;
    private       SelectGridAdapterQingjia sheHeGrid;
    /**
     * Holds the index of the last picked audit-status option, or -1 before any pick. The grid's
     * selection is reset to this index each time the panel is toggled.
     */
    private int shenheCurrentPos = -1;

    private SelectGridAdapterQingjia typeGrid;
    private int                      typeCurrentPos     = -1;
    /**
     * These are the audit-status and leave-type filters now applied. Null, or an entity with an
     * empty type id, means that filter is left out of the list query.
     */
    private LeaveTypesEntity         currentShenHeValue = null;
    private LeaveTypesEntity         currentTypeValue   = null;



    /**
     * The department grid and its selection are kept the same way as the two filters above. The
     * difference is that the chosen ProcessesEntity supplies schDeptFlow to the query.
     */
    private SelectDeptGridAdapterQingjia deptGrid;
    private int                          deptCurrentPos     = -1;
    private ProcessesEntity              currentDeptValue = null;


    /**
     * Each header tap toggles only its own panel. Opening one panel closes whichever other panel
     * is showing.
     */
    @OnClick(value = {R.id.shenhe, R.id.type, R.id.dept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shenhe:
                showShenHeGrid();
                break;
            case R.id.type:
                showTypeGrid();
                break;
            case R.id.dept:
                showDeptGrid();
                break;
            default:
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public static void startActivity(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, QingjiaActivity.class));
    }

    @Override
    protected void init() {
        // The grids are first built with the option lists still null. initShaixuanData then
        // fetches the options and rebuilds the grids when the response comes in.
        initShaiXuanRecycle();
        initShaixuanData();
    }


    @Override
    public int setPageTitle() {
        return 0;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts without a data list. The rows arrive through the callback in
        // requestData, which is given this adapter.
        return new QingJiaItemAdapter(this, null);
    }

    @Override
    public void requestData(int index, SwipeRefreshLayout srl, BaseQuickAdapter adapter) {
        // Builds the query for one page. userFlow and the fixed kqTypeId are always sent, and each
        // filter is added only when a choice is stored and its id is non-empty. For example, with
        // only a department picked and index 2, the map holds userFlow, kqTypeId, schDeptFlow,
        // pageIndex=2 and pageSize.
        Map<String, String> map = new HashMap<>();
        map.put("userFlow", SPUtil.getUserFlow());
        map.put("kqTypeId", "LeaveType");
        if (currentTypeValue != null && !TextUtils.isEmpty(currentTypeValue.getTypeId())) {
            map.put("typeId", currentTypeValue.getTypeId());
        }
        if (currentShenHeValue != null && !TextUtils.isEmpty(currentShenHeValue.getTypeId())) {
            // The audit-status choice is also a LeaveTypesEntity, so its typeId is sent under the
            // key auditStatusId.
            map.put("auditStatusId", currentShenHeValue.getTypeId());
        }
        if (currentDeptValue != null && !TextUtils.isEmpty(currentDeptValue.getSchDeptFlow())) {
            map.put("schDeptFlow", currentDeptValue.getSchDeptFlow());
        }
        map.put("pageIndex", String.valueOf(index));
        map.put("pageSize", String.valueOf(pageSize));

        // The request is tagged with this activity. RecycleViewCallBack receives the refresh
        // layout, the adapter and the page index for this page.
        OkGo.<QingjiaList>post(HttpConfig.BASEURL + "/student/doctorleaveVerifyList").tag(this)
                .params(map).execute(new RecycleViewCallBack<QingjiaList>(srl, adapter, index, this) {
            @Override
            protected List getSuccessList(Response<QingjiaList> response) {
                QingjiaList body = response.body();
                return body.getDatas();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the row's recordFlow is passed to the detail screen, under the key recordFlow.
        QingjiaEntity item = (QingjiaEntity) adapter.getData().get(position);
        Intent i = new Intent(this, QingjiaDetailActivity.class);
        i.putExtra("recordFlow", item.getRecordFlow());
        startActivity(i);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        final QingjiaEntity datasBean = (QingjiaEntity) adapter.getData().get(position);
        // A dialog is offered only when the row has exactly one action. With zero or several
        // actions this returns false, so the long-press is left unconsumed.
        if(datasBean.getAction().size() != 1){
            return false;
        }
        // The first button's label is the single action's name plus a fixed suffix. The second
        // button only closes the dialog and sends no request.
        final VerticalNormalDialog dialog = new VerticalNormalDialog(this);
        dialog.content("请选择您想要对此条申请进行的操作？")
                .contentTextSize(18)
                .style(1)
                .btnNum(2)
                .btnText(datasBean.getAction().get(0).getName()+"申请","取消")
                .btnTextColor(getResources().getColor(R.color.black),getResources().getColor(R.color.black),getResources().getColor(R.color.black))
                .titleTextSize(18)
                .dismissAnim(null)
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The action id "backLeave" goes to doRevoke, which posts to /student/backLeave.
                // Any other id goes to doWithdraw, which posts to /student/cancelLeave.
                if("backLeave".equals(datasBean.getAction().get(0).getId())){
                    doRevoke(datasBean);
                }else{
                    doWithdraw(datasBean);
                }
                // The dialog closes as soon as the request is sent, without waiting for the
                // response.
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
        return true;
    }




    /**
     * Builds the three filter grids. Each grid's listener closes every panel, stores the tapped
     * position, and refreshes only when the tapped entity does not equal the stored one, so
     * tapping the current option just closes the panel. This runs from init with null lists and
     * again from initShaixuanData with the loaded lists, and each run creates new adapters and
     * listeners.
     */
    public void initShaiXuanRecycle() {
        //设置审核状态筛选的属性
        shenHeRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        shenHeRecycleView.setHasFixedSize(true);
        // The adapter gets whatever list the field holds right now. A later call replaces the
        // whole adapter instead of updating this one.
        sheHeGrid = new SelectGridAdapterQingjia(this, listShenHe);
        sheHeGrid.bindToRecyclerView(shenHeRecycleView);
        sheHeGrid.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                shenHeTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
                shenHeLeft.setImageResource(R.drawable.icon_qingjia_zhuangtai);
                shenHeRight.setImageResource(R.drawable.icon_select);
                shaixuanRecycleLayout.setVisibility(View.GONE);
                shenHeRecycleView.setVisibility(View.GONE);
                typeRecycleView.setVisibility(View.GONE);
                deptRecycleView.setVisibility(View.GONE);

                // The position is stored even when the choice is unchanged, so showShenHeGrid
                // restores the highlight of the last tap.
                shenheCurrentPos = position;
                // The equals check of LeaveTypesEntity decides whether this is a new choice. Only
                // a new choice updates the header text and reloads the list.
                if(!listShenHe.get(position).equals(currentShenHeValue)){
                    currentShenHeValue = listShenHe.get(position);
                    shenHeTxt.setText(listShenHe.get(position).getTypeName());
                    onRefresh();
                }
            }
        });

        typeRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        typeRecycleView.setHasFixedSize(true);
        typeGrid = new SelectGridAdapterQingjia(this, listType);
        typeGrid.bindToRecyclerView(typeRecycleView);
        typeGrid.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                typeTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
                typeLeft.setImageResource(R.drawable.icon_qingjia_type);
                typeRight.setImageResource(R.drawable.icon_select);
                shaixuanRecycleLayout.setVisibility(View.GONE);
                shenHeRecycleView.setVisibility(View.GONE);
                typeRecycleView.setVisibility(View.GONE);
                deptRecycleView.setVisibility(View.GONE);

                // Position 0 in this grid is the all-types entry that initShaixuanData puts ahead
                // of the server's leave types.
                typeCurrentPos = position;
                if(!listType.get(position).equals(currentTypeValue)){
                    currentTypeValue = listType.get(position);
                    typeTxt.setText(listType.get(position).getTypeName());
                    onRefresh();
                }
            }
        });

        //设置部门筛选的属性
        deptRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        deptRecycleView.setHasFixedSize(true);
        deptGrid = new SelectDeptGridAdapterQingjia(this, processes);
        deptGrid.bindToRecyclerView(deptRecycleView);
        deptGrid.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                deptTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
                deptLeft.setImageResource(R.drawable.icon_qingjia_type);
                deptRight.setImageResource(R.drawable.icon_select);
                shaixuanRecycleLayout.setVisibility(View.GONE);
                shenHeRecycleView.setVisibility(View.GONE);
                typeRecycleView.setVisibility(View.GONE);
                deptRecycleView.setVisibility(View.GONE);

                // The department header shows schDeptName, while requestData sends the chosen
                // entity's schDeptFlow.
                deptCurrentPos = position;
                if(!processes.get(position).equals(currentDeptValue)){
                    currentDeptValue = processes.get(position);
                    deptTxt.setText(processes.get(position).getSchDeptName());
                    onRefresh();
                }
            }
        });

    }

    /**
     * Toggles the audit-status panel. If no options are loaded yet, it starts a new load and opens
     * nothing, so the user must tap again after the data arrives. Opening resets the other two
     * headers to their unselected look and hides their grids. Closing hides every panel.
     */
    public void showShenHeGrid() {
        if(listShenHe == null || listShenHe.size() == 0){
            initShaixuanData();
            return;
        }
        if (shenHeRecycleView.getVisibility() == View.VISIBLE) {
            shenHeTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
            shenHeLeft.setImageResource(R.drawable.icon_qingjia_zhuangtai);
            shenHeRight.setImageResource(R.drawable.icon_select);
            shaixuanRecycleLayout.setVisibility(View.GONE);
            shenHeRecycleView.setVisibility(View.GONE);
            typeRecycleView.setVisibility(View.GONE);
            deptRecycleView.setVisibility(View.GONE);
        } else {
            shenHeTxt.setTextColor(getResources().getColor(R.color.blue_txt));
            shenHeLeft.setImageResource(R.drawable.icon_qingjia_zhuangtai_select);
            shenHeRight.setImageResource(R.drawable.icon_selected);
            typeTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
            typeLeft.setImageResource(R.drawable.icon_qingjia_type);
            typeRight.setImageResource(R.drawable.icon_select);
            deptTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
            deptLeft.setImageResource(R.drawable.icon_qingjia_type);
            deptRight.setImageResource(R.drawable.icon_select);
            shaixuanRecycleLayout.setVisibility(View.VISIBLE);
            shenHeRecycleView.setVisibility(View.VISIBLE);
            typeRecycleView.setVisibility(View.GONE);
            deptRecycleView.setVisibility(View.GONE);
        }
        // This runs on both open and close, so the grid's selection stays in step with the last
        // picked position.
        if (shenheCurrentPos != -1) {
            sheHeGrid.setCurrentSelectedPos(shenheCurrentPos);
        }
    }

    /**
     * Works the same way as showShenHeGrid, for the leave-type panel, guarded by listType.
     */
    public void showTypeGrid() {
        if(listType == null || listType.size() == 0){
            initShaixuanData();
            return;
        }
        if (typeRecycleView.getVisibility() == View.VISIBLE) {
            typeTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
            typeLeft.setImageResource(R.drawable.icon_qingjia_type);
            typeRight.setImageResource(R.drawable.icon_select);
            shaixuanRecycleLayout.setVisibility(View.GONE);
            shenHeRecycleView.setVisibility(View.GONE);
            typeRecycleView.setVisibility(View.GONE);
            deptRecycleView.setVisibility(View.GONE);
        } else {
            typeTxt.setTextColor(getResources().getColor(R.color.blue_txt));
            typeLeft.setImageResource(R.drawable.icon_qingjia_type_select);
            typeRight.setImageResource(R.drawable.icon_selected);
            shenHeTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
            shenHeLeft.setImageResource(R.drawable.icon_qingjia_zhuangtai);
            shenHeRight.setImageResource(R.drawable.icon_select);
            deptTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
            deptLeft.setImageResource(R.drawable.icon_qingjia_type);
            deptRight.setImageResource(R.drawable.icon_select);
            shaixuanRecycleLayout.setVisibility(View.VISIBLE);
            shenHeRecycleView.setVisibility(View.GONE);
            typeRecycleView.setVisibility(View.VISIBLE);
            deptRecycleView.setVisibility(View.GONE);
        }
        if (typeCurrentPos != -1) {
            typeGrid.setCurrentSelectedPos(typeCurrentPos);
        }
    }

    /**
     * Works the same way for the department panel, guarded by processes. The department header
     * reuses the leave-type icons.
     */
    public void showDeptGrid() {
        if(processes == null || processes.size() == 0){
            initShaixuanData();
            return;
        }
        if (deptRecycleView.getVisibility() == View.VISIBLE) {
            deptTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
            deptLeft.setImageResource(R.drawable.icon_qingjia_type);
            deptRight.setImageResource(R.drawable.icon_select);
            typeRecycleView.setVisibility(View.GONE);
            shaixuanRecycleLayout.setVisibility(View.GONE);
            shenHeRecycleView.setVisibility(View.GONE);
            deptRecycleView.setVisibility(View.GONE);
        } else {
            deptTxt.setTextColor(getResources().getColor(R.color.blue_txt));
            deptLeft.setImageResource(R.drawable.icon_qingjia_type_select);
            deptRight.setImageResource(R.drawable.icon_selected);
            typeTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
            typeLeft.setImageResource(R.drawable.icon_qingjia_type);
            typeRight.setImageResource(R.drawable.icon_select);
            shenHeTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
            shenHeLeft.setImageResource(R.drawable.icon_qingjia_zhuangtai);
            shenHeRight.setImageResource(R.drawable.icon_select);
            typeRecycleView.setVisibility(View.GONE);
            shaixuanRecycleLayout.setVisibility(View.VISIBLE);
            shenHeRecycleView.setVisibility(View.GONE);
            deptRecycleView.setVisibility(View.VISIBLE);
        }
        if (deptCurrentPos != -1) {
            deptGrid.setCurrentSelectedPos(deptCurrentPos);
        }
    }

    /**
     * Fetches all three filter option lists in one request. Only a body with resultId 200 is used.
     * Otherwise the lists keep their earlier values and no message is shown.
     */
    private void initShaixuanData() {
        Map<String, String> map = new HashMap<>();
        map.put("userFlow", SPUtil.getUserFlow());
        OkGo.<AppealsLeaveTypeDict>post(HttpConfig.BASEURL + "/student/doctorleaveVerifyMain").tag(this)
                .params(map).execute(new SimpleJsonCallBack<AppealsLeaveTypeDict>() {
            @Override
            public void onSuccess(Response<AppealsLeaveTypeDict> response) {
                AppealsLeaveTypeDict body = response.body();
                if (body != null && body.getResultId() == 200) {
                    processes = body.getProcesses();
                    listShenHe = body.getStatus();
                    listType = body.getLeaveTypes();
                    // Adds an all-types option at index 0 whose typeId is never set here. While
                    // that id is empty, picking the option makes requestData drop the typeId
                    // filter. Audit statuses and departments get no such entry.
                    LeaveTypesEntity leaveTypesEntity = new LeaveTypesEntity();
                    leaveTypesEntity.setTypeName("全部");
                    listType.add(0,leaveTypesEntity);
                    // Rebuilds the grids so that their new adapters hold the freshly loaded lists.
                    initShaiXuanRecycle();
                }
            }
        });
    }



    private void doDel(final QingjiaEntity qingjiaEntity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userFlow", SPUtil.getUserFlow());
        map.put("recordFlow", qingjiaEntity.getRecordFlow());
        OkGo.<QingjiaListDetail>post(HttpConfig.BASEURL + "/student/delLeaveOrAppeal").tag(this)
                .params(map).execute(new SimpleJsonCallBack<QingjiaListDetail>() {
            @Override
            public void onSuccess(Response<QingjiaListDetail> response) {
                QingjiaListDetail body = response.body();
                if (body != null && body.getResultId() == 200) {
                    onRefresh();
                    Toast.makeText(QingjiaActivity.this, "删除成功!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(QingjiaActivity.this, "删除失败!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Posts the record id and its current audit status to /student/backLeave. On resultId 200, the
     * row object is marked revoked in memory before the list reloads. A null body or any other
     * result only shows the failure toast.
     */
    private void doRevoke(final QingjiaEntity qingjiaEntity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userFlow", SPUtil.getUserFlow());
        map.put("recordFlow", qingjiaEntity.getRecordFlow());
        map.put("auditStatusId", qingjiaEntity.getAuditStatusId());
        OkGo.<QingjiaListDetail>post(HttpConfig.BASEURL + "/student/backLeave").tag(this)
                .params(map).execute(new SimpleJsonCallBack<QingjiaListDetail>() {
            @Override
            public void onSuccess(Response<QingjiaListDetail> response) {
                QingjiaListDetail body = response.body();
                if (body != null && body.getResultId() == 200) {
                    // The row is updated locally before onRefresh runs, so the object the adapter
                    // holds already shows the revoked status while the reload is in flight.
                    qingjiaEntity.setAuditStatusName("已撤销");
                    qingjiaEntity.setAuditStatusId("Revoke");
                    onRefresh();
                    Toast.makeText(QingjiaActivity.this, "撤销成功!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(QingjiaActivity.this, "撤销失败!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Works like doRevoke, but posts to /student/cancelLeave and sends no audit status. Success
     * and failure are handled the same way.
     */
    private void doWithdraw(final QingjiaEntity qingjiaEntity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userFlow", SPUtil.getUserFlow());
        map.put("recordFlow", qingjiaEntity.getRecordFlow());
        OkGo.<QingjiaListDetail>post(HttpConfig.BASEURL + "/student/cancelLeave").tag(this)
                .params(map).execute(new SimpleJsonCallBack<QingjiaListDetail>() {
            @Override
            public void onSuccess(Response<QingjiaListDetail> response) {
                QingjiaListDetail body = response.body();
                if (body != null && body.getResultId() == 200) {
                    qingjiaEntity.setAuditStatusName("已撤销");
                    qingjiaEntity.setAuditStatusId("Revoke");
                    onRefresh();
                    Toast.makeText(QingjiaActivity.this, "撤销成功!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(QingjiaActivity.this, "撤销失败!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void doBack(View view) {
        this.finish();
    }

    /**
     * Asks the server to prepare a new leave record. On success it opens QingjiaAddActivity with
     * the recordFlow, the two interval-day values, the less, midd and greater lists, and the types
     * and processes loaded earlier. The types list passed on includes the all-types entry at index
     * 0, and it is null if the filter data never loaded.
     */
    public void doAdd(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("userFlow", SPUtil.getUserFlow());
        map.put("kqTypeId", "LeaveType");
        OkGo.<QingjiaListAddData>post(HttpConfig.BASEURL +"/student/addLeaveOrAppeal").tag(this)
                .params(map).execute(new SimpleJsonCallBack<QingjiaListAddData>() {
            @Override
            public void onSuccess(Response<QingjiaListAddData> response) {
                QingjiaListAddData body = response.body();
                if (body != null && body.getResultId() == 200) {
                    Intent intent = new Intent(QingjiaActivity.this, QingjiaAddActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("recordFlow",body.getRecordFlow());
                    bundle.putString("intervalDays",body.getIntervalDays());
                    bundle.putString("intervalDays2",body.getIntervalDay2());
                    bundle.putParcelableArrayList("less",(ArrayList<? extends Parcelable>) body.getLess());
                    bundle.putParcelableArrayList("midd",(ArrayList<? extends Parcelable>) body.getMidd());
                    bundle.putParcelableArrayList("greater",(ArrayList<? extends Parcelable>) body.getGreater());
                    bundle.putParcelableArrayList("types",(ArrayList<? extends Parcelable>) listType);
                    bundle.putParcelableArrayList("processes",(ArrayList<? extends Parcelable>) processes);
                    intent.putExtras(bundle);
                    // onActivityResult checks for request code 2 to reload the list after the add
                    // screen returns.
                    startActivityForResult(intent,2);
                } else {
                    // A failed result shows the server's resultType text. A missing body shows a
                    // generic failure toast instead.
                    if(body != null){
                        Toast.makeText(QingjiaActivity.this, body.getResultType(), Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(QingjiaActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when request code 2 comes back with result code 1. Any other pair
        // of codes leaves the list as it is.
        if (requestCode == 2 && resultCode == 1) {
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qingjia;
    }
}
