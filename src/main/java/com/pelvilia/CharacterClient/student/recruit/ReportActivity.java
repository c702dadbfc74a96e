/*
 * Loads the registration form for one recruitment, lets the user fill it in through ReportAdapter,
 * and submits it. requestData fetches the form with doctorStatus "report" and passes the returned
 * start and end date checks to the adapter before handing back the field list. The footer submit
 * button first runs checkData, which collects each field's inputId and value into map, and only
 * then calls submit, which sends map with the user and recruitment ids and closes the screen with
 * result 200 on success.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.RecruitMsgBean;
import com.pelvilia.CharacterClient.student.model.ReportEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseRecyclerViewActivity {

    private String recruitFlow;
    private ReportAdapter recruitMsgAdapter;
    private Map<String, String> map = new HashMap<>();
    private String startDateCheck;
    private String endDateCheck;

    @Override
    protected void init() {
        // Recruitment id from the launching Intent, sent with both the load and the submit
        // request.
        recruitFlow = getIntent().getStringExtra("recruitFlow");
    }


    @Override
    public int setPageTitle() {
        return R.string.report;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Adapter created with no data; rows arrive through requestData.
        recruitMsgAdapter = new ReportAdapter(null,this);
        View inflate = getLayoutInflater().inflate(R.layout.footer_submit, null, false);
        //提交之前,做一次检查
        inflate.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every field has a value.
                if (checkData()){
                    submit();
                }
            }
        });
        //脚部分
        recruitMsgAdapter.addFooterView(inflate);
        return recruitMsgAdapter;
    }

    /**
     * Stops at the first empty value with a prompt naming its label; fields before it have already
     * been put into map. Entries stay in map across calls and are overwritten by inputId on the
     * next pass.
     */
    private boolean checkData() {
        List<RecruitMsgBean> data = getAdapter().getData();
        for (RecruitMsgBean datum : data) {
            //只进行了非空判断,没进行其他类型判断
            if (TextUtils.isEmpty(datum.value)){
                ToastUtil.showToast("请输入"+datum.label);
                return false;
            }else{
                map.put(datum.inputId,datum.value);
            }
        }
        return true;
    }

    private void submit() {

        OkGo.<BaseData>get(HttpConfig.DO_REGISTER)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recruitFlow", recruitFlow)
                .params(map)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        // The server's result type text is shown as the toast.
                        ToastUtil.showToast(response.body().getResultType());
                        // Result code 200 tells the caller the registration went through.
                        setResult(200,new Intent());
                        finish();
                    }
                });


    }
    @Override
    public void requestData(int pageNum, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter quickAdapter) {

        OkGo.<ReportEntity>get(HttpConfig.EDIT_DOCTOR_RECRUIT_NEW)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recruitFlow", recruitFlow)
                .params("doctorStatus","report")
                .execute(new RecycleViewCallBack<ReportEntity>(swipeRefreshLayout,quickAdapter, pageNum, this) {

                    @Override
                    protected List getSuccessList(Response<ReportEntity> response) {
                        // Both date checks go to the adapter before the list is returned to
                        // RecycleViewCallBack.
                        startDateCheck   = response.body().startDateCheck;
                        endDateCheck   = response.body().endDateCheck;
                        recruitMsgAdapter.setStartDateCheck(startDateCheck);
                        recruitMsgAdapter.setEndDateCheck(endDateCheck);
                        return response.body().trainInfo;

                    }
                });
    }

}
