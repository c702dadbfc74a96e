/*
 * Lets the user edit one training record as a form of rows and post it back to the server. `init`
 * builds a fixed list of city options, and `requestData` loads the rows and two date-check bounds,
 * attaching those options to any row whose `inputId` is "placeId". The footer button runs
 * `checkData`, which copies every row value into `map`, and then `submit` posts the values. An
 * image picked on another screen comes back through `onActivityResult` and is written into the row
 * with the matching `inputId`.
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
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.OptionsBean;
import com.pelvilia.CharacterClient.student.model.RecruitMsgBean;
import com.pelvilia.CharacterClient.student.model.ReportEntity;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//编辑训练记录

public class TrainRecordEditActivity extends BaseRecyclerViewActivity {
    /**
     * Read from the launching intent; it is sent with both the load request and the save request.
     */
    private String recruitFlow;
    private List<OptionsBean> options;
    private OptionsBean optionsBean;
    /**
     * Keyed by `inputId` and filled by `checkData`. It is never cleared, so keys from an earlier
     * submit attempt stay, and a later put on the same `inputId` replaces the older value.
     */
    private Map<String ,String> map = new HashMap<>();
    private TrainRecordEditAdapter recruitMsgAdapter;
    /**
     * These hold the bounds from the load response and are handed to the adapter before any rows
     * are returned.
     */
    private String startDateCheck;
    private String endDateCheck;



    @Override
    protected void init() {
        recruitFlow = getIntent().getStringExtra("recruitFlow");
        options = new ArrayList<>();
        String s[] = {"南京市","无锡市","徐州市","常州市","苏州市","南通市","连云港市","淮安市","盐城市"
                ,"扬州市","镇江市","泰州市","宿迁市"};
        String ss[] = {"320100","320200","320300","320400","320500"
        ,"320600","320700","320800","320900","321000","321100","321200","321300"};
        // The bound 13 equals the length of both arrays, and each index pairs the name in `s` with
        // the code in `ss`: i = 0 gives the first name with "320100". Changing either array means
        // changing this bound too.
        for (int i = 0; i < 13; i++) {
            // A new bean is made on each pass, so the list holds distinct objects even though the
            // field is reused.
            optionsBean = new OptionsBean();
            optionsBean.optionDesc = s[i];
            optionsBean.optionId = ss[i];
            options.add(optionsBean);
        }
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; the rows arrive later through the list callback in
        // `requestData`.
        recruitMsgAdapter = new TrainRecordEditAdapter(null,this);
        View footerView = getLayoutInflater().inflate(R.layout.footer_submit,null,false);
        footerView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save request is sent only when every check passes.
                boolean flag = checkData();
                if (flag) submit();
            }
        });
        recruitMsgAdapter.addFooterView(footerView);
        return recruitMsgAdapter;
    }

    /**
     * Walks the top-level rows in order and stops at the first failure with a toast naming that
     * row's label. Every top-level row must be non-empty whatever its `required` flag says, while
     * a nested `oldList` row fails only when it is required and empty. Returns true only when all
     * rows pass.
     */
    private boolean checkData() {
        List<RecruitMsgBean> data = getAdapter().getData();
        for (RecruitMsgBean bean :
                data
        ) {
            // The put comes before the emptiness check, so the failing row's empty value still
            // lands in `map`.
            map.put(bean.inputId,bean.value);
            if (TextUtils.isEmpty(bean.value)) {
                ToastUtil.showToast("请输入"+bean.label);
                return false;
            }
            // Nested rows are read only when the list exists and has at least one entry.
            if (bean.oldList != null && bean.oldList.size()>0) {
                List<RecruitMsgBean> oldList = bean.oldList;
                for (RecruitMsgBean bean1 : oldList) {
                    map.put(bean1.inputId,bean1.value);
                    LogUtil.d(TAG, "第二层:id = " + bean1.inputId + "  value =" + bean1.value);
                    if (bean1.required && TextUtils.isEmpty(bean1.value)) {
                        ToastUtil.showToast("请输入"+bean1.label);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void submit() {
        // Posts the user id from `SPUtil` under the key "doctorFlow" together with the record id.
        PostRequest<BaseData> request = OkGo.<BaseData>post(HttpConfig.SAVE_RES_DOCTOR_RECRUIT_NEW)
                .tag(this)
                .params("doctorFlow", SPUtil.getUserFlow())
                .params("recruitFlow",recruitFlow);
        // The submitted field values come from the adapter's value map, with the row values that
        // checkData collected on top.
        request.params(recruitMsgAdapter.getValueMap());
        request.params(map);
        request.execute(new SimpleJsonCallBack<BaseData>() {
            @Override
            public void onSuccess(Response<BaseData> response) {
                // Shows the server's result text, then returns result code 200 with an empty
                // intent so the caller can tell a save happened.
                ToastUtil.showToast(response.body().getResultType());
                setResult(200,new Intent());
                finish();
            }
        });
    }


    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Loads the editable rows with `doctorStatus` set to "report".
        OkGo.<ReportEntity>get(HttpConfig.EDIT_DOCTOR_RECRUIT_NEW_TWO)
                .tag(this)
                .params("userFlow",SPUtil.getUserFlow())
                .params("recruitFlow", recruitFlow)
                .params("doctorStatus","report")
                .execute(new RecycleViewCallBack<ReportEntity>(swipeRefreshLayout,adapter,pageIndex,this) {
                    @Override
                    protected List getSuccessList(Response<ReportEntity> response) {
                        // The bounds are stored and passed to the adapter before the rows are
                        // returned, so they are already set when the rows are bound.
                        startDateCheck = response.body().startDateCheck;
                        endDateCheck = response.body().endDateCheck;
                        recruitMsgAdapter.setStartDateCheck(startDateCheck);
                        recruitMsgAdapter.setEndDateCheck(endDateCheck);
                        List<RecruitMsgBean> data = response.body().trainInfo;
                        // Every row with `inputId` "placeId" gets the fixed city list, and all
                        // other rows keep the options the server sent.
                        for (int i = 0; i < data.size(); i++) {
                            if ("placeId".equals(data.get(i).inputId)) {
                                data.get(i).options = options;
                            }
                        }
                        return data;
                    }
                });

    }


    @Override
    public int setPageTitle() {
        return R.string.train_record_edit;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with `Constant.Result_IMG` is handled; the chosen value and its
        // target `inputId` come as intent extras.
        if (requestCode == 2 && resultCode == Constant.Result_IMG) {
            String value = data.getStringExtra("value");
            String id = data.getStringExtra("inputId");
            setImgData(id,value);
        }
    }

    /**
     * Searches each top-level row and then its `oldList` for the first `inputId` equal to `id`,
     * sets that bean's value and returns. When nothing matches, no row changes.
     */
    private void setImgData(String id, String value) {
        List<RecruitMsgBean> data = getAdapter().getData();
        for (RecruitMsgBean bean:
             data) {
            LogUtil.d(TAG, "第一层:id = " + bean.inputId + "  value =" + bean.value);
            // A top-level row is compared before its own nested rows.
            if (bean.inputId.equals(id)) {
                bean.value = value;
                return;
            }else {
                if (bean.oldList != null && bean.oldList.size()> 0) {
                    for (RecruitMsgBean bean1 :
                            bean.oldList) {
                        LogUtil.d(TAG, "第二层:id = " + bean1.inputId + "  value =" + bean1.value);
                        if (bean1.inputId.equals(id)) {
                            bean1.value = value;
                            return;
                        }
                    }
                }
            }
        }
    }
}
