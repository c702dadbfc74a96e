/*
 * Loads a recruitment sign-up record for the specialty, organisation and year given by the caller,
 * shows it, and saves it back when the save button is clicked. initData's GET fills bean and the
 * text views, and requestSave posts mostly bean's fields, so saving depends on that response
 * having arrived. On a successful save it toasts the server's result type, sets result code 205
 * and finishes. SignExamActivity_ViewBinding assigns the view fields and routes the clicks for
 * iv_back and bt_save to onViewClicked.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.SignExamEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class SignExamActivity extends BaseActivity {


    /**
     * These fields have no annotations; they are package-private so the binding class can assign
     * them in its constructor.
     */
    TextView tvOrgFlow;
    TextView tvSpeName;
    TextView tvInJointOrgTrain;
    TextView tvJointOrgName;
    RelativeLayout rlBase;
    TextView tvTitle;

    private String speId;
    private String orgFlow;
    private String assignYear;
    /**
     * Taken from the intent and sent unchanged in the save request, unlike the other request
     * fields, which come from bean.
     */
    private String orgName;
    public static void startActivity(Activity fromClass, String speId,String orgFlow,String assignYear,String orgName) {
        Intent intent = new Intent(fromClass, SignExamActivity.class);
        intent.putExtra("speId",speId);
        intent.putExtra("orgFlow",orgFlow);
        intent.putExtra("assignYear",assignYear);
        intent.putExtra("orgName",orgName);
        fromClass.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_exam;
    }

    @Override
    protected void init() {
        speId = getIntent().getStringExtra("speId");
        orgFlow = getIntent().getStringExtra("orgFlow");
        assignYear = getIntent().getStringExtra("assignYear");
        orgName = getIntent().getStringExtra("orgName");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("报名");
    }

    /**
     * Holds the GET response; requestSave reads its fields.
     */
    private SignExamEntity bean;
    @Override
    protected void initData() {
        // The "open" openType plus the user, specialty, organisation and year identify which
        // recruit record the server returns.
        OkGo.<SignExamEntity>get(HttpConfig.EDIT_DOCTOR_RECRUIT)
                .tag(this)
                .params("openType","open")
                .params("userFlow",SPUtil.getUserFlow())
                .params("speId",speId)
                .params("orgFlow",orgFlow)
                .params("assignYear",assignYear)
                .execute(new SimpleJsonCallBack<SignExamEntity>() {
                    @Override
                    public void onSuccess(Response<SignExamEntity> response) {
                        bean = response.body();
                        // tvOrgFlow displays the organisation name, not a flow id.
                        tvOrgFlow.setText(bean.orgName);
                        tvSpeName.setText(bean.speName);
                        // Only the exact string "Y" counts as yes and shows the joint-organisation
                        // row; any other value shows "否" and hides it.
                        if(bean.inJointOrgTrain.equals("Y")){
                            tvInJointOrgTrain.setText("是");
                            rlBase.setVisibility(View.VISIBLE);
                        }else{
                            tvInJointOrgTrain.setText("否");
                            rlBase.setVisibility(View.GONE);
                        }
                        tvJointOrgName.setText(bean.jointOrgName);
                    }
                });


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Wired by SignExamActivity_ViewBinding rather than by an annotation here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bt_save:
                requestSave();
                break;
        }
    }

    private void requestSave() {
        // orgFlow and the other record fields come from bean, orgName from the intent extra and
        // userFlow from SPUtil.
        OkGo.<BaseData>post(HttpConfig.SAVE_RES_DOCTOR_RECRUIT)
                .tag(this)
                .params("doctorFlow", bean.doctorFlow)
                .params("orgName", orgName)
                .params("catSpeName", bean.catSpeName)
                .params("speName", bean.speName)
                .params("jointOrgFlow", bean.jointOrgFlow)
                .params("jointOrgName", bean.jointOrgName)
                .params("recruitYear", bean.recruitYear)
                .params("sessionNumber", bean.sessionNumber)
                .params("placeId", bean.placeId)
                .params("placeName", bean.placeName)
                .params("orgFlow", bean.orgFlow)
                .params("inJointOrgTrain", bean.inJointOrgTrain)
                .params("speId", bean.speId)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast(response.body().getResultType());
                        // Result code 205 with an empty intent signals a completed save to a
                        // caller that waits for a result.
                        setResult(205,new Intent());
                        finish();
                    }
                });
    }
}
