/*
 * Screen for applying to a make-up exam. initData sets the title and requests the user's sign-up
 * data. The response fills the read-only fields and the specialty spinner, and its doctor record
 * is stored in bean. The spinner listener writes the chosen specialty into that same bean, and
 * submit posts the bean's fields plus the two checkbox choices. Until the first response arrives,
 * submit does nothing. The view fields and the back and submit clicks are wired by the ButterKnife
 * binding class.
 */
package com.pelvilia.CharacterClient.student.apply.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.apply.adapter.SpinnerTypeAdapter;
import com.pelvilia.CharacterClient.student.model.ExamAgainEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ExamAgainActivity extends BaseActivity {
    TextView tvTitle;
    TextView username;
    TextView signupYear;
    TextView cretTypeName;
    TextView idNo;
    TextView sessionNumber;
    TextView trainingYears;
    TextView orgName;
    TextView trainingTypeName;
    TextView trainingSpeName;
    Spinner changeSpeNameSpinner;
    CheckBox theoryCheckBox;
    CheckBox skillCheckBox;
    TextView changeSpeNameTv;
    /**
     * Null until the load succeeds. After that the spinner listener changes it and submit reads
     * it.
     */
    private ExamAgainEntity.DoctorBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_again;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        tvTitle.setText("补考申请");
        // Tagged with the activity so OkGo can cancel it by that tag.
        OkGo.<ExamAgainEntity>get(HttpConfig.SIGN_UP)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<ExamAgainEntity>() {
                    @Override
                    public void onSuccess(Response<ExamAgainEntity> response) {
                        bean = response.body().doctor;

                        // When needChange is "N", the spinner is hidden and the record's fixed
                        // changeSpeName is shown. For any other value, including null, the text
                        // view is hidden and the spinner is left for choosing.
                        if ("N".equals(response.body().needChange)) {
                            changeSpeNameSpinner.setVisibility(View.GONE);
                            changeSpeNameTv.setText(bean.changeSpeName);
                        }else{//隐藏
                            changeSpeNameTv.setVisibility(View.GONE);
                        }

                        final List<ExamAgainEntity.SpesBean> spesBeans = response.body().spes;
                        username.setText(bean.userName);
                        signupYear.setText(bean.signupYear);
                        cretTypeName.setText(bean.cretTypeName);
                        idNo.setText(bean.idNo);
                        sessionNumber.setText(bean.sessionNumber);
                        trainingYears.setText(bean.trainingYears);
                        orgName.setText(bean.orgName);
                        trainingTypeName.setText(bean.trainingTypeName);
                        trainingSpeName.setText(bean.trainingSpeName);
                        // Built from the same list as spesBeans, so a spinner position indexes
                        // both.
                        SpinnerTypeAdapter spinnerAdapter = new SpinnerTypeAdapter(ExamAgainActivity.this, response.body().spes);
                        changeSpeNameSpinner.setAdapter(spinnerAdapter);
                        changeSpeNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Copies the selected specialty into bean so that submit sends it
                                // rather than the value the server returned.
                                bean.changeSpeId = spesBeans.get(position).changeSpeId;
                                bean.changeSpeName = spesBeans.get(position).changeSpeName;
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                });
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the view fields and click listeners through the generated
        // ExamAgainActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * The binding calls this for both iv_back and submit; any other id falls through the switch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Returns silently while the initial load has not yet produced a record.
        if (bean == null) {
            return;
        }
        OkGo.<BaseEntity>post(HttpConfig.SAVE_SIGN_UP)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("signupYear", bean.signupYear)
                .params("sessionNumber", bean.sessionNumber)
                .params("trainingYears", bean.trainingYears)
                .params("orgFlow", bean.orgFlow)
                .params("orgName", bean.orgName)
                .params("trainingTypeId", bean.trainingTypeId)
                .params("trainingTypeName", bean.trainingTypeName)
                .params("trainingSpeId", bean.trainingSpeId)
                .params("trainingSpeName", bean.trainingSpeName)
                .params("changeSpeId", bean.changeSpeId)
                .params("changeSpeName", bean.changeSpeName)
                .params("theory", theoryCheckBox.isChecked() ? "Theory" : "")
                .params("skill", skillCheckBox.isChecked() ? "Skill" : "")
                .execute(new SimpleJsonCallBack<BaseEntity>() {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // Confirms with a toast, then leaves the screen.
                        ToastUtil.showToast("提交成功!");
                        onBackPressed();
                    }
                });
    }
}
