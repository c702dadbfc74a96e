/*
 * Lists the user's training records and offers a header action whose visibility and date bounds
 * come from `requestReport`. Tapping a record opens `TrainRecordActivity` for request 205. The
 * header action runs `validate`, and when the server passes it, `TrainMsgActivity` opens for
 * request 306 with the date bounds. A return from either screen that carries a data intent reloads
 * the list and the report. After a return from 205, both back paths finish with result 110 instead
 * of a plain back.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.RecordListEntity;
import com.pelvilia.CharacterClient.student.model.ReportGoEntity;
import com.pelvilia.CharacterClient.student.model.ValidateEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Calendar;
import java.util.List;

public class TrainRecordListActivity extends BaseRecyclerViewActivity {

    /**
     * Bound by ButterKnife in `onCreate`; it is shown only when the report's `button` field is
     * "Y".
     */
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Both bounds are set by `requestReport` and passed on by `validate`. They stay null until the
     * report response arrives.
     */
    private String endDateCheck;
    private String startDateCheck;
    private String recruitFlow;
    /**
     * This is 0 until a data-carrying return from request 205, and after that it stays 205. It
     * decides how both back paths behave.
     */
    private int code;

    @Override
    protected void init() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_record_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // Replaces the base class's back-arrow behaviour so it matches the hardware back key in
        // `onKeyDown`.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing with result 110 and an empty intent tells this screen's caller that a
                // record was opened and returned from.
                if(code==205){
                    Intent intent = new Intent();
                    setResult(110, intent);
                    finish();
                }else {
                    onBackPressed();
                }
            }
        });
        // Loaded at startup so the header action's visibility and the date bounds are ready before
        // it is tapped.
        requestReport();
    }
    @Override
    public int setPageTitle() {
        return R.string.train_record_list;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        TrainRecordListAdapter adapter = new TrainRecordListAdapter(null);
        return adapter;
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        OkGo.<RecordListEntity>get(HttpConfig.DOCTOR_SEND_LIST)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new RecycleViewCallBack<RecordListEntity>(swipeRefreshLayout,adapter,pageIndex,this) {

                    @Override
                    protected List getSuccessList(Response<RecordListEntity> response) {
                        // The `datas` list in the response becomes the rows for this page.
                        return response.body().datas;
                    }
                });
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        RecordListEntity.DatasBean item = (RecordListEntity.DatasBean)adapter.getData().get(position);
        Intent intent = new Intent(this,TrainRecordActivity.class);
        intent.putExtra("recruitFlow",item.recruitFlow);
        // Request code 205 is the value `onActivityResult` checks for.
        startActivityForResult(intent,205);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data intent is ignored for both request codes, so nothing reloads
        // then.
        if(data!=null){
            if(requestCode==205){
                // Marks that a record screen has returned, which switches both back paths to the
                // 110 result.
                code = 205;
                onRefresh();
                requestReport();
            }
            // Returning from the 306 screen reloads the data but leaves `code` unchanged.
            if(requestCode==306){
                onRefresh();
                requestReport();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the key-down of back and returns true so the system back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(code==205){
                Intent intent = new Intent();
                setResult(110, intent);
                finish();
            }else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after `super.onCreate` wires `tvRight` and the `@OnClick` handler below.
        ButterKnife.bind(this);

    }
    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        validate();
    }
    private void requestReport() {
        OkGo.<ReportGoEntity>get(HttpConfig.DOCTOR_MAIN)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<ReportGoEntity>() {
                    @Override
                    public void onSuccess(Response<ReportGoEntity> response) {
                        endDateCheck = response.body().endDateCheck;
                        startDateCheck = response.body().startDateCheck;
                        recruitFlow = response.body().recruitFlow;
                        // Any value other than "Y", null included, hides the action.
                        if("Y".equals(response.body().button)){
                            tvRight.setVisibility(View.VISIBLE);
                        }else {
                            tvRight.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Sends the current year from the device calendar as `sessionNumber`, along with the user id.
     */
    private void validate() {
        OkGo.<ValidateEntity>get(HttpConfig.VALIDATE)
                .tag(this)
                .params("sessionNumber", Calendar.getInstance().get(Calendar.YEAR))
                .params("doctorFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<ValidateEntity>() {
                    @Override
                    public void onSuccess(Response<ValidateEntity> response) {
                        // Only an `isPass` of "Y" opens the next screen; otherwise the server's
                        // result text is shown as a toast.
                        if("Y".equals(response.body().isPass)){
                            Intent intent = new Intent(TrainRecordListActivity.this,TrainMsgActivity.class);
                            intent.putExtra("startDateCheck", startDateCheck);
                            intent.putExtra("endDateCheck", endDateCheck);
                            startActivityForResult(intent,306);
                        }else {
                            ToastUtil.showToast(response.body().getResultType());
                        }
                    }
                });
    }


}
