/*
 * Lists the standard rotation departments for one rotation, one page at a time. init reads the
 * rotationFlow extra, and requestData sends it to /deptList along with the user flow and the page
 * values. The base RecycleViewCallBack then fills the adapter with the returned depts. Each
 * successful load also stores the edit flag, ckxz and cfgValue in SPUtil for later screens, and
 * shows cfgValue as a tip while edit is "N". Tapping a row opens RoundDataActivity and tapping a
 * row's child view opens RoundDeptActivity; both handlers store that row's schMonth.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.DeptEntity;
import com.pelvilia.CharacterClient.student.model.StandardDepartmentEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.StandardDepartmentAdapter;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

/**
 * 描述:标准轮转科室 Activity
 */
public class StandardDepartmentActivity extends BaseRecyclerViewActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "StandardDepartmentActivity";
    /**
     * Read once in init from the launching intent and sent as a parameter with every /deptList
     * request.
     */
    private String rotationFlow;
    private String edit;//是否可编辑
    private String cfgValue;//不可编辑提示
    public List<DeptEntity> deptEntityList;
    /**
     * Becomes true only after the tip dialog's confirm button is pressed; until then every
     * successful load with edit "N" shows the tip again.
     */
    private boolean isDialog;

    /**
     * The extra key "rotationFlow" must match the key read in init, or rotationFlow arrives as
     * null.
     */
    public static void startStandardDepartmentActivity(Activity activity, String rotationFlow) {
        Intent intent = new Intent(activity, StandardDepartmentActivity.class);
        intent.putExtra("rotationFlow", rotationFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        LogUtil.d(TAG, "init()");
        rotationFlow = getIntent().getStringExtra("rotationFlow");

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; rows are added by RecycleViewCallBack from the list
        // that getSuccessList returns.
        return new StandardDepartmentAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<StandardDepartmentEntity>get(HttpConfig.BASEURL + "/deptList").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("rotationFlow", rotationFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize).execute(new RecycleViewCallBack<StandardDepartmentEntity>(refreshLayout, adapter, pageIndex, this) {
            @Override
            protected List getSuccessList(Response<StandardDepartmentEntity> response) {
                // Each page overwrites this field, so it holds only the most recently loaded page,
                // not the whole list.
                deptEntityList = response.body().depts;
                edit = response.body().edit;
                cfgValue = response.body().cfgValue;
                String ckxz = response.body().ckxz;
                // These stored values are read by other screens; SubCategoryProgressActivity
                // checks "edit" and shows "cfgValue" as a toast when adding is blocked.
                SPUtil.put("edit", edit);
                SPUtil.put("ckxz",ckxz);
                SPUtil.put("cfgValue", cfgValue);

                // edit is the receiver of equals, so the response must carry a non-null edit
                // value.
                if (edit.equals("N") && !isDialog) {
                    DialogUtil.shoTipDialog(StandardDepartmentActivity.this, "", cfgValue, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isDialog = true;
                        }
                    });
                }

                return response.body().depts;
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        StandardDepartmentAdapter departmentAdapter = (StandardDepartmentAdapter) adapter;
        // Uses the tapped row's deptFlow to open the department screen, then stores its schMonth
        // under "schMonth", the same key onItemClick writes.
        RoundDeptActivity.startRoundDeptActivity(this, departmentAdapter.getData().get(position).deptFlow);
        SPUtil.put("schMonth", departmentAdapter.getData().get(position).schMonth);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StandardDepartmentAdapter departmentAdapter = (StandardDepartmentAdapter) adapter;
        RoundDataActivity.startActivity(this, departmentAdapter.getData().get(position));
        SPUtil.put("schMonth", departmentAdapter.getData().get(position).schMonth);
    }

    @Override
    public int setPageTitle() {
        return R.string.standarddept;
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

}
