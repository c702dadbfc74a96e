/*
 * Shows the training progress categories of one department and opens the matching editing screen
 * when a category is tapped. startActivity packs a DeptEntity into the intent and init reads it
 * back. setAdapter, requestData and onItemClick then read its name, deptFlow or resultFlow.
 * requestData fetches the whole list in a single GET and keeps addActivity and the progress list
 * in fields, which onItemClick reads later. onResume calls the inherited onRefresh every time the
 * screen returns to the foreground.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.DeptEntity;
import com.pelvilia.CharacterClient.student.model.RoundDataEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.RoundDataAdapter;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

public class RoundDataActivity extends BaseRecyclerViewActivity {
    public static final String TAG = "RoundDataActivity";
    public static final String DEPTENTITY = "deptentity";
    private DeptEntity deptentity;
    private String auditStatusId;
    private String isOutTime;
    private String checkDay;
    private String outDate;
    private String addActivity;
    private List<RoundDataEntity.GlobalProgressListData> progresses;

    /**
     * The entity travels as a Serializable extra under DEPTENTITY. init casts it back, and
     * setAdapter and requestData dereference it, so callers must pass a non-null DeptEntity.
     */
    public static void startActivity(Activity activity, DeptEntity deptEntity) {
        Intent intent = new Intent(activity, RoundDataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DEPTENTITY, deptEntity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        LogUtil.d(TAG, "init()");

        deptentity = (DeptEntity) getIntent().getExtras().getSerializable(DEPTENTITY);

    }

    @Override
    protected boolean canLoadMore() {
        // Paging is off because requestData ignores pageIndex and takes every progress entry from
        // one response.
        return false;
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public int setPageTitle() {
        return R.string.rounddata;
    }
    @Override
    public BaseQuickAdapter setAdapter() {
        RoundDataAdapter adapter = new RoundDataAdapter(null);
        // The header is inflated with no parent and added to the adapter. It reads deptentity, so
        // init must already have stored it. A deptName of "Surgery", for example, is shown as "——
        // Surgery ——".
        View headerView = getLayoutInflater().inflate(R.layout.header_rounddata, null);
        TextView tv_title = (TextView) headerView.findViewById(R.id.tv_title);
        tv_title.setText("—— " + deptentity.deptName + " ——");
        adapter.addHeaderView(headerView);
        return adapter;
    }


    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // The request is keyed by the user id from shared preferences plus the department and
        // training-result ids of the entity.
        GetRequest getRequest = OkGo.get(HttpConfig.BASEURL + "/globalProgress")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow());
        getRequest.params("deptFlow", deptentity.deptFlow)         // 科室id
                .params("resultFlow",deptentity.resultFlow)     // 培训结果id
        .execute(new SimpleJsonCallBack<RoundDataEntity>() {
            @Override
            public void onSuccess(Response<RoundDataEntity> response) {
                // addActivity is kept only for the activity branch of onItemClick. progresses is
                // the same list object handed to the adapter.
                addActivity = response.body().addActivity;
                progresses = response.body().progresses;
                adapter.setNewData(progresses);
            }

            @Override
            public void onFinish() {
                // onFinish runs after success or failure, so the refresh spinner stops either way.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // canAdd is read from the first entry only, and it gates every type except enterSubDept.
        // For example, dataType "mr" opens IllnessCaseActivity when canAdd is "Y", and shows the
        // toast for any other value, including null.
        String canAdd = progresses.get(0).canAdd;//Y允许当个人条目新增,不允许该条目新增
        String dataType = progresses.get(position).dataType;

        // The type is saved before branching, so it is written even when the toast path is taken.
        SPUtil.put("RoundDataType",dataType);
       if("enterSubDept".equals(dataType)){//进入轮转科室
           RoundDeptActivity.startRoundDeptActivity(this,deptentity.deptFlow);
        }
       else if("Y".equals(canAdd)) {
           if ("inProcessInfoList".equals(dataType)) {//过程资料列表
                EducationDeptListActivity.startActivity(this,deptentity.deptFlow);

           }else if ("mr".equals(dataType) || "languageTeaching".equals(dataType)) {//病例书写 / 语言教学
                IllnessCaseActivity.startActivity(this,deptentity.deptFlow,dataType);

            }   else if ("skill".equals(dataType)||"disease".equals(dataType) || "operation".equals(dataType)) {//疾病/技能/手术
                CategoryProgressActivity.startActivity(this,deptentity.deptFlow,dataType);


            }else if ("activity".equals(dataType)) {//活动记录
                ActivityActivity.startActivity(this,deptentity.deptFlow,dataType,addActivity);

            }
            else if ("uploadExitForm".equals(dataType)){//上传离科登记表
               UpLoadFormActivity.startActivity(this,deptentity.deptFlow);
           }
        } else {
            // The toast appears only when canAdd is not "Y". A "Y" entry whose type matches none
            // of the branches above does nothing.
            ToastUtil.showToast("未维护科室信息，无法添加培训数据");
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested again each time the screen resumes, including after a child screen
        // opened from onItemClick closes.
        onRefresh();
    }
}
