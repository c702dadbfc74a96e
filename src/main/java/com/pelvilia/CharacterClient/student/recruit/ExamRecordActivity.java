/*
 * Shows a paged list of the signed-in user's exam registration records and opens the details of a
 * tapped record. setAdapter supplies the list adapter, and requestData fetches one page by
 * userFlow, pageSize and pageIndex. Its RecycleViewCallBack gets the refresh layout, the adapter
 * and the page index, and getSuccessList picks the list out of the response. Tapping a row starts
 * ExamRecordDescActivity with that row's recruitFlow. A result for request code 2 with
 * Constant.Result_IMG reloads the list through onRefresh.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.ExamEntity;
import com.pelvilia.CharacterClient.student.model.RecruitMsgBean;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 报考审核表
 */
public class ExamRecordActivity extends BaseRecyclerViewActivity {
    public static final String TAG ="ExamRecordActivity";
    private ExamRecordAdapter examRecordAdapter;
    private String activityFlows;
    private String activityStatus ="";
    private int requestFlag;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void init() {
        // Reads the launch extras. requestFlag falls back to 0 when absent, and a missing
        // activityStatus replaces the empty default with null.
        activityFlows = getIntent().getStringExtra("activityFlow");
        requestFlag = getIntent().getIntExtra("requestFlag",0);
        activityStatus=getIntent().getStringExtra("activityStatus");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data, and rows appear only after requestData delivers a page.
        examRecordAdapter = new ExamRecordAdapter(null);
        return examRecordAdapter;
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // tag(this) marks the request with this activity, so OkGo can cancel it by that tag.
        // pageSize comes from the base class.
        OkGo.<ExamEntity>get(HttpConfig.DOCTOR_REGISTER)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageSize", pageSize)
                .params("pageIndex", pageIndex)
                .execute(new RecycleViewCallBack<ExamEntity>(swipeRefreshLayout, adapter, pageIndex, this) {

                    @Override
                    protected List getSuccessList(Response<ExamEntity> response) {
                        // The response's datas list is what gets shown as this page.
                        return response.body().datas;
                    }
                });
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each list item is an ExamEntity.DatasBean, and its recruitFlow identifies the record for
        // the details screen.
        final String recruitFlow = ((ExamEntity.DatasBean) getAdapter().getData().get(position)).recruitFlow;
        Intent intent=new Intent(this,ExamRecordDescActivity.class);
        intent.putExtra("recruitFlow",recruitFlow);
        startActivity(intent);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);

        // Only clicks on the tv_see child view are acted on, and any other child id falls through.
        switch (view.getId()){
            case R.id.tv_see:
                RecruitMsgBean bean= (RecruitMsgBean) getAdapter().getData().get(position);
                Intent intent=new Intent(this,SeeImageActivity.class);
                intent.putExtra("value",bean.value);
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Only request code 2 is handled, and it refreshes only when the result code equals
            // Constant.Result_IMG.
            case 2:
                if (resultCode==Constant.Result_IMG) {
                    onRefresh();
                }
                break;

        }
    }

    @Override
    public int setPageTitle() {
        return R.string.exam_record;
    }

}
