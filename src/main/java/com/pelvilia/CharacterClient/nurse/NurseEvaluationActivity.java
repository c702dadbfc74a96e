/*
 * Lists evaluation records for the assessType it is started with, one page at a time, using the
 * search text and filters supplied by BaseSearchActivity. Each record's evals become its
 * sub-items, and tapping a row opens EvaluationScoreActivity with that record's keys. The screen
 * registers on the default EventBus in init and unregisters in onDestroy. Between those two calls,
 * a MsgEvent with message "EvaluationScoreActivity" reloads the list.
 */
package com.pelvilia.CharacterClient.nurse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.base.BaseSearchActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.model.StudentEvaluationEntity;
import com.pelvilia.CharacterClient.teacher.examinedata.event.MsgEvent;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 护士考核
 */
public class NurseEvaluationActivity extends BaseSearchActivity {
    /**
     * Read from the Intent in init and forwarded to EvaluationScoreActivity on each row tap.
     */
    private String assessType;

    /**
     * Callers pass the evaluation type; NurseActivity passes "NurseDoctorAssess".
     */
    public static void startActivity(Activity activity,String assessType) {
        Intent intent = new Intent(activity, NurseEvaluationActivity.class);
        intent.putExtra("assessType",assessType);
        activity.startActivity(intent);
    }
    public static NurseEvaluationActivity getInstance() {
        return new NurseEvaluationActivity();
    }
    @Override
    public void init() {
        super.init();
        // Paired with the unregister in onDestroy, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().register(this);
        assessType = getIntent().getStringExtra("assessType");
        titleTv.setText("360评价");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts empty; RecycleViewCallBack fills it page by page.
        return new NurseEvaluationAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // recTypeId is read from the Intent again and so equals assessType; the search text and
        // current filters go with every page request.
        OkGo.<StudentEvaluationEntity>post(HttpConfig.EVALUATION)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleFlag", SPUtil.getRoleId())
                .params("recTypeId", getIntent().getStringExtra("assessType"))
                .params("doctorName", getSearchStr())
                .params("trainingTypeId", getCurrentTrainType())
                .params("trainingSpeId", getCurrentDept())
                .params("datas", getCurrentDcotorType())
                .params("sessionNumber", getCurrentGrade())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<StudentEvaluationEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<StudentEvaluationEntity> response) {
                        // Each record's evals are copied into its sub-items, attaching them as
                        // that record's children.
                        List<StudentEvaluationEntity.DatasBean> datas = response.body().datas;
                        for (StudentEvaluationEntity.DatasBean data : datas) {
                            data.setSubItems(data.evals);
                        }
                        return datas;
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        // Only this message reloads; other MsgEvents are ignored.
        if ("EvaluationScoreActivity".equals(event.msg)) {
            onRefresh();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The record's schResultFlow goes under the key "resultFlow"; the other keys match their
        // field names.
        StudentEvaluationEntity.DatasBean datasBean = (StudentEvaluationEntity.DatasBean) adapter.getData().get(position);
        Intent intent = new Intent(this, EvaluationScoreActivity.class);
        intent.putExtra("processFlow",datasBean.processFlow);
        intent.putExtra("resultFlow",datasBean.schResultFlow);
        intent.putExtra("schDeptFlow",datasBean.schDeptFlow);
        intent.putExtra("rotationFlow",datasBean.rotationFlow);
        intent.putExtra("recFlow",datasBean.recFlow);
        intent.putExtra("deptFlow",datasBean.deptFlow);
        intent.putExtra("assessType",assessType);
        intent.putExtra("status",datasBean.status);
        intent.putExtra("typeId",datasBean.typeId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
