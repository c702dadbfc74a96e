/*
 * Loads a doctor's application profile as four sections of form fields, lets each section be
 * edited on another screen, checks required fields and posts every collected value back to the
 * server. The DOCTOR_INFO response fills the four section lists. A section button hands its list
 * to UserMsgActivity through the shared app holder, and the matching request code in
 * onActivityResult takes the edited list back. Submitting clears params, walks the sections in a
 * fixed order through checkData and posts only if all pass. The report button first calls
 * validate; after TrainMsgActivity returns, requestReport decides whether that button stays
 * visible.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.BasicMsgEntity;
import com.pelvilia.CharacterClient.student.model.OptionsBean;
import com.pelvilia.CharacterClient.student.model.RecruitMsgBean;
import com.pelvilia.CharacterClient.student.model.ReportGoEntity;
import com.pelvilia.CharacterClient.student.model.ValidateEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报考信息
 */
public class ExamMsgActivity extends BaseActivity {

    /**
     * Shown or hidden by requestReport from the server's button flag; a click on it starts
     * validate rather than opening a screen directly.
     */
    @BindView(R.id.tv_report_go)
    TextView tvReportGo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll)
    LinearLayout linearLayout;

    private String title;
    private Dialog loginDialog;
    /**
     * Each list holds the field tree of one section as returned by DOCTOR_INFO. The list is
     * replaced by the edited one from the app holder when its editor returns with data, so submit
     * always sends the latest edits.
     */
    private List<RecruitMsgBean> userInfo, education, doctorInfo, westSupportInfo;
    /**
     * doctorFlow comes from the DOCTOR_INFO response and is posted by submit; baseUrl is stored in
     * SPUtil under the key "baseUrl".
     */
    private String doctorFlow, baseUrl;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Filled by checkData and sent whole by submit. It is cleared before each submit check, so
     * only entries from the current attempt are sent, and a later value for the same inputId
     * replaces the earlier one.
     */
    private HashMap<String, String> params = new HashMap<>();
    private Map<String, String> userMap = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_msg;
    }

    @Override
    protected void init() {

        // The content layout stays hidden behind the progress bar until this request succeeds, so
        // the section buttons only appear once the four lists are loaded.
        OkGo.<BasicMsgEntity>get(HttpConfig.DOCTOR_INFO)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<BasicMsgEntity>() {
                    @Override
                    public void onSuccess(Response<BasicMsgEntity> response) {
                        progressBar.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                        userInfo = response.body().userInfo;
                        education = response.body().education;
                        doctorInfo = response.body().doctorInfo;
                        westSupportInfo = response.body().westSupportInfo;
                        doctorFlow = response.body().doctorFlow;
                        baseUrl = response.body().baseUrl;
                        SPUtil.put("baseUrl", baseUrl);
                        // Stores the value of the field whose inputId is "doctor.doctorTypeId" in
                        // SPUtil; if several fields have that id, each put overwrites the last, so
                        // the final match wins.
                        for (int i = 0; i < userInfo.size(); i++) {
                            if ("doctor.doctorTypeId".equals(userInfo.get(i).inputId)) {
                                SPUtil.put("doctor.doctorTypeId", userInfo.get(i).value);
                            }
                        }

                    }
                });
    }

    /**
     * Called only when TrainMsgActivity returns with data (request code 205). The button is shown
     * only for the exact string "Y"; any other value, null included, hides it.
     */
    private void requestReport() {
        OkGo.<ReportGoEntity>get(HttpConfig.DOCTOR_MAIN)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<ReportGoEntity>() {
                    @Override
                    public void onSuccess(Response<ReportGoEntity> response) {
                        if ("Y".equals(response.body().button)) {
                            tvReportGo.setVisibility(View.VISIBLE);
                        } else {
                            tvReportGo.setVisibility(View.GONE);
                        }
                    }
                });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("报考信息");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each section case stores its list in app before starting UserMsgActivity, and its request
     * code must match the case in onActivityResult that reads the list back. For example,
     * tv_education stores education and uses 202, so on return education is replaced.
     */
    @OnClick({R.id.tv_user_info, R.id.tv_education, R.id.iv_back, R.id.tv_doctor_info, R.id.tv_report_go, R.id.tv_west_info, R.id.tv_submit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_user_info:
                intent = new Intent(this, UserMsgActivity.class);
                app.setUserInfo(userInfo);
                intent.putExtra("title", "基本信息");
                startActivityForResult(intent, 201);
                break;
            case R.id.tv_education:
                intent = new Intent(this, UserMsgActivity.class);
                app.setUserInfo(education);
                intent.putExtra("title", "教育情况");
                startActivityForResult(intent, 202);
                break;
            case R.id.tv_doctor_info:
                intent = new Intent(this, UserMsgActivity.class);
                intent.putExtra("title", "医师资格信息");
                app.setUserInfo(doctorInfo);
                startActivityForResult(intent, 203);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_report_go:
                validate();
                break;
            case R.id.tv_west_info:
                intent = new Intent(this, UserMsgActivity.class);
                intent.putExtra("title", "西部支援情况");
                app.setUserInfo(westSupportInfo);
                startActivityForResult(intent, 204);
                break;
            case R.id.tv_submit:
                params.clear();
                // The && chain short-circuits: sections are checked in the order user info,
                // education, doctor qualification, western support. The first required field left
                // empty shows a toast and stops the chain, so later sections are not walked and
                // nothing is posted.
                if (checkData(userInfo) && checkData(education) && checkData(doctorInfo) && checkData(westSupportInfo)) {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    private void validate() {

        // sessionNumber is the current calendar year from the device clock, and the doctorFlow
        // parameter takes its value from SPUtil.getUserFlow().
        OkGo.<ValidateEntity>get(HttpConfig.VALIDATE)
                .tag(this)
                .params("sessionNumber", Calendar.getInstance().get(Calendar.YEAR))
                .params("doctorFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<ValidateEntity>() {
                    @Override
                    public void onSuccess(Response<ValidateEntity> response) {
                        // isPass "Y" opens TrainMsgActivity with request code 205, whose return
                        // triggers requestReport; any other value shows the server's result text
                        // as a toast.
                        if ("Y".equals(response.body().isPass)) {
                            Intent intent = new Intent(ExamMsgActivity.this, TrainMsgActivity.class);
                            startActivityForResult(intent, 205);
                        } else {
                            ToastUtil.showToast(response.body().getResultType());
                        }
                    }
                });
    }

    private void submit() {
        // The progress dialog is built once and reused on later submits; both the success and the
        // error callbacks dismiss it, so it closes whether or not the post succeeds.
        if (loginDialog == null) loginDialog = DialogUtil.createProgressDialog(this, "请求中...");
        loginDialog.show();

        // The two flow values go out together with every field collected by checkData on this
        // attempt.
        OkGo.<BaseData>post(HttpConfig.SAVE_DOCTOR_INFO)
                .tag(this)
                .params("user.userFlow", SPUtil.getUserFlow())
                .params("doctor.doctorFlow", doctorFlow)
                .params(params)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast(response.body().getResultType());
                        loginDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<BaseData> response) {
                        // The base callback's error handling runs first, then the dialog is
                        // closed.
                        super.onError(response);
                        loginDialog.dismiss();
                    }
                });
    }

    private boolean checkData11(List<RecruitMsgBean> list) {
        Log.d(TAG, "=============================================");
        Log.d(TAG, "=============================================");
        Log.d(TAG, "=============================================");


        for (RecruitMsgBean b : list) {
            LogUtil.d(TAG, "第一层:id = " + b.inputId + "  value =" + b.value);
            params.put(b.inputId, b.value);
            if (b.required) {
                if (TextUtils.isEmpty(b.value)) {
                    ToastUtil.showToast("请输入" + b.label);
                    return false;
                }
            }

            if (b.oldList != null && b.oldList.size() > 0) {
                for (RecruitMsgBean b1 : b.oldList) {
                    LogUtil.d(TAG, "第二层:id = " + b1.inputId + "  value =" + b1.value);
                    params.put(b1.inputId, b1.value);
                    if (b1.required) {
                        if (TextUtils.isEmpty(b1.value)) {
                            ToastUtil.showToast("请输入" + b1.label);
                            return false;
                        }
                    }
                    if (b1.oldList != null && b1.oldList.size() > 0) {
                        for (RecruitMsgBean b2 : b1.oldList) {
                            LogUtil.d(TAG, "第三层:id = " + b2.inputId + "  value =" + b2.value);
                            params.put(b2.inputId, b2.value);
                            if (b2.required) {
                                if (TextUtils.isEmpty(b2.value)) {
                                    ToastUtil.showToast("请输入" + b2.label);
                                    return false;
                                }
                            }
                            if (b2.oldList != null && b2.oldList.size() > 0) {
                                for (RecruitMsgBean b3 : b2.oldList) {
                                    LogUtil.d(TAG, "第四层:id = " + b3.inputId + "  value =" + b3.value);
                                    params.put(b3.inputId, b3.value);
                                    if (b2.required) {
                                        if (TextUtils.isEmpty(b2.value)) {
                                            ToastUtil.showToast("请输入" + b2.label);
                                            return false;
                                        }
                                    }
                                }
                            }


                        }
                    }
                }
            }
        }
        return true;

    }

    /**
     * For each field it records inputId and value in params and, if the field is required, rejects
     * an empty value with a toast naming its label. It then descends only into the item list of
     * the option whose optionId equals the field's current value, repeating this up to five levels
     * deep. For example, a field with value "2" and options "1" and "2" both carrying items sends
     * and checks only the items under option "2". Fields under unselected options are neither sent
     * nor checked. An empty list returns true.
     */
    private boolean checkData(List<RecruitMsgBean> list) {

        Log.d(TAG, "=============================================");
        Log.d(TAG, "=============================================");


        for (RecruitMsgBean b : list) {
            LogUtil.d(TAG, "第一层:id = " + b.inputId + "  value =" + b.value);
            // The value goes into params before the required check, so a rejected field still ends
            // up in params. This has no effect, because submit does not run after a false result
            // and params is cleared before the next attempt.
            params.put(b.inputId, b.value);
            if (b.required) {
                if (TextUtils.isEmpty(b.value)) {
                    ToastUtil.showToast("请输入" + b.label);
                    return false;
                }
            }

            if (b.options != null && b.options.size() > 0) {
                for (OptionsBean o : b.options) {
                    // The comparison calls equals on optionId, so every option must carry a
                    // non-null optionId. A field whose value is null matches no option, and
                    // nothing below it is visited.
                    if (o.optionId.equals(b.value) && o.item != null && o.item.size() > 0) {
                        for (RecruitMsgBean b1 : o.item) {
                            LogUtil.d(TAG, "第二层:id = " + b1.inputId + "  value =" + b1.value);
                            params.put(b1.inputId, b1.value);
                            if (b1.required) {
                                if (TextUtils.isEmpty(b1.value)) {
                                    ToastUtil.showToast("请输入" + b1.label);
                                    return false;
                                }
                            }
                                // Same rule one level down: only the items of the option selected
                                // by this nested field's value are visited.
                                if (b1.options != null && b1.options.size() > 0) {
                                    for (OptionsBean o1 : b1.options) {
                                        if (o1.optionId.equals(b1.value) && o1.item != null && o1.item.size() > 0) {


                                            for (RecruitMsgBean b2 : o1.item) {
                                                LogUtil.d(TAG, "第三层:id = " + b2.inputId + "  value =" + b2.value);
                                                params.put(b2.inputId, b2.value);
                                                if (b2.required) {
                                                    if (TextUtils.isEmpty(b2.value)) {
                                                        ToastUtil.showToast("请输入" + b2.label);
                                                        return false;
                                                    }
                                                }
                                                // Third level: the items of the option chosen by
                                                // b2's value are collected and checked the same way.
                                                if (b2.options != null && b2.options.size() > 0) {
                                                    for (OptionsBean o2 : b2.options) {
                                                        if (o2.optionId.equals(b2.value) && o2.item != null && o2.item.size() > 0) {


                                                            for (RecruitMsgBean b3 : o2.item) {
                                                                LogUtil.d(TAG, "第四层:id = " + b3.inputId + "  value =" + b3.value);
                                                                params.put(b3.inputId, b3.value);
                                                                if (b3.required) {
                                                                    if (TextUtils.isEmpty(b3.value)) {
                                                                        ToastUtil.showToast("请输入" + b3.label);
                                                                        return false;
                                                                    }
                                                                }
                                                                // Fifth and deepest level visited: the items of b4
                                                                // are recorded and checked, but any options they
                                                                // carry are not followed further.
                                                                if (b3.options != null && b3.options.size() > 0) {
                                                                    for (OptionsBean o3 : b3.options) {
                                                                        if (o3.optionId.equals(b3.value) && o3.item != null && o3.item.size() > 0) {


                                                                            for (RecruitMsgBean b4 : o3.item) {
                                                                                LogUtil.d(TAG, "第五层:id = " + b4.inputId + "  value =" + b4.value);
                                                                                params.put(b4.inputId, b4.value);
                                                                                if (b4.required) {
                                                                                    if (TextUtils.isEmpty(b4.value)) {
                                                                                        ToastUtil.showToast("请输入" + b4.label);
                                                                                        return false;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }

                        }
                    }
                }
            }

        }
        return true;

    }

    /**
     * Maps each request code back to its section: 201 user info, 202 education, 203 doctor
     * qualification, 204 western support, all read from the same app holder. 205 refreshes the
     * report button instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored, so the section lists keep their previous
        // contents, and requestReport does not run if TrainMsgActivity returns without data.
        if (data == null) return;
        switch (requestCode) {
            case 201:
                // app.getUserInfo() returns whichever list the editor last left in the shared
                // holder, so the request code alone decides which section field receives it.
                userInfo = app.getUserInfo();
                break;
            case 202:
                education = app.getUserInfo();
                break;
            case 203:
                doctorInfo = app.getUserInfo();
                break;
            case 204:
                westSupportInfo = app.getUserInfo();
                break;
            case 205:
                requestReport();
                break;
            default:
                break;
        }
    }

}
