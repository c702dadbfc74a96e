/*
 * Shows one training-recruitment record for the current user and lets them submit it for audit,
 * edit or delete it, view the commitment image, and attach and save graduation information. init
 * reads recruitFlow from the launching Intent, and initData calls setSpinnerDegree, which posts
 * doctorFlow and recruitFlow and fills the text views and button visibility from the reply. Clicks
 * arrive in onViewClicked through the view binding. Submit and delete close the screen via back
 * once the server replies, while graduation edits stay local in specialFileUrl until
 * saveGraduationInfo posts them. Returning from the edit screen reloads the record, and an image
 * result replaces specialFileUrl.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.TrainRecordEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class TrainRecordActivity extends BaseActivity {

    /**
     * These view fields are set by TrainRecordActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and its unbind sets them back to null.
     */
    TextView tvTitle;
    TextView tvDegree;
    TextView tvAuditStatusName;
    TextView tvStartDate;
    TextView tvSession;
    TextView tvCity;
    TextView tvTrainBase;
    TextView tvTrainMajor;
    TextView tvTrainYear;
    TextView tvTrainAlready;
    TextView tvDoctorState;
    TextView tvDoctorGo;
    TextView tvExamYear;
    TextView tvSincerity;
    TextView tvSubmit;
    TextView tvEdit;
    TextView tvDelete;
    LinearLayout linearGraduation;
    TextView tvSpecialCertNo;
    TextView globalNoticeTv;
    LinearLayout globalNoticeLinear;
    TextView tvTrainType;
    TextView admitNoticeTv;
    LinearLayout admitNoticeLinear;
    LinearLayout coordinationLl;
    TextView tvCoordinationBase;

    /**
     * Kept from the last load so the commitment-image viewer opened from tv_sincerity can show it.
     */
    private String imageUrl;
    private String cityId;
    private String placeName;
    private String jointOrgName;
    private String prevCompleteCertNo;
    private String prevCompleteFileUrl;
    private String currDegreeCategoryId;
    private String recruitFlow;
    private String endDateCheck;
    /**
     * Graduation attachment path: set from the loaded record, emptied by the delete link, replaced
     * by an image result, and sent unchanged by saveGraduationInfo.
     */
    private String specialFileUrl;
    private String specialCertNo;
    /**
     * Read from SPUtil once, when the activity object is created, so the screen keeps using that
     * value for every request.
     */
    private String doctorFlow = SPUtil.getUserFlow();
    private String recruitDate;
    private String sessionNumber;
    private String placeId;
    private String catSpeId;
    private String speId;
    private String trainYear;
    private String yetTrainYear = "0";
    private String doctorStatusId;
    private String doctorStrikeId;
    private String catSpeName;
    private String speName;
    private String jointOrgFlow;
    private String orgFlow;
    private String orgName;
    private String createTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_record;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void init() {
        // recruitFlow identifies the record in every request this screen makes; if the extra is
        // missing it stays null.
        recruitFlow = getIntent().getStringExtra("recruitFlow");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("报送记录详情");
    }

    @Override
    protected void initData() {
        // Despite its name, setSpinnerDegree loads the whole record; onActivityResult calls it
        // again after an edit.
        setSpinnerDegree();
    }

    private void setSpinnerDegree() {
        // Tagging the request with this activity groups it under the screen so OkGo can cancel it
        // by tag.
        OkGo.<TrainRecordEntity>post(HttpConfig.GET_DOCTOR_RECRUIT)
                .tag(this)
                .params("doctorFlow", doctorFlow)
                .params("recruitFlow", recruitFlow)
                .execute(new SimpleJsonCallBack<TrainRecordEntity>() {
                    @Override
                    public void onSuccess(Response<TrainRecordEntity> response) {
                        TrainRecordEntity body = response.body();
                        tvDegree.setText(body.currDegreeCategoryName);
                        tvAuditStatusName.setText(body.auditStatusName);
                        tvStartDate.setText(body.recruitDate);
                        tvSession.setText(body.sessionNumber);
                        tvCity.setText(body.placeName);
                        tvTrainBase.setText(body.orgName);
                        tvTrainType.setText(body.catSpeName);
                        tvTrainMajor.setText(body.speName);
                        tvTrainYear.setText(body.trainYear);
                        tvTrainAlready.setText(body.yetTrainYear);
                        tvDoctorState.setText(body.doctorStatusName);
                        tvDoctorGo.setText(body.doctorStrikeName);
                        tvExamYear.setText(body.graduationYear);

                        imageUrl = body.imageUrl;
                        // Saves upload_base_url under the key baseUrl through SPUtil, for any code
                        // that reads that key later.
                        SPUtil.put("baseUrl", body.upload_base_url);
                        // An empty admission notice hides its whole row instead of showing a blank
                        // label; the global notice below follows the same rule.
                        if (!body.admitNotice.isEmpty()) {
                            admitNoticeTv.setText(body.admitNotice);
                        } else {
                            admitNoticeLinear.setVisibility(View.GONE);
                        }

                        if (!body.globalNotice.isEmpty()) {
                            globalNoticeTv.setText(body.globalNotice);
                        } else {
                            globalNoticeLinear.setVisibility(View.GONE);
                        }
                        //毕业信息填写
                        if ("N".equals(body.graduationButton)) {
                            // Only an explicit "N" hides the graduation block; any other value,
                            // including null, shows it and loads the certificate number and file
                            // path.
                            linearGraduation.setVisibility(View.GONE);
                        } else {
                            tvSpecialCertNo.setText(body.specialCertNo);
                            specialFileUrl = body.specialFileUrl;
                        }
                        // Edit and delete are shown or hidden together and only for "Y"; calling
                        // equals on the literal means a null flag hides them instead of throwing.
                        if ("Y".equals(body.editButton)) {  //编辑按钮
                            tvEdit.setVisibility(View.VISIBLE);
                            tvDelete.setVisibility(View.VISIBLE);
                        } else {
                            tvEdit.setVisibility(View.GONE);
                            tvDelete.setVisibility(View.GONE);
                        }
                        // The submit button likewise appears only when sumbitButton is "Y".
                        if ("Y".equals(body.sumbitButton)) //报送按钮
                            tvSubmit.setVisibility(View.VISIBLE);
                        else
                            tvSubmit.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the view fields and wires every bound click to onViewClicked.
        ButterKnife.bind(this);
    }

    private void back() {
        // Reports result code 102 with an empty Intent rather than null, so a caller that checks
        // for non-null data still gets one.
        setResult(102, new Intent());
        finish();
    }

    /**
     * Dispatches every bound click by view ID; an ID with no case here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_delete:
                delete();
                break;
            case R.id.tv_edit://编辑
                Intent intent = new Intent(this, TrainRecordEditActivity.class);
                intent.putExtra("recruitFlow", recruitFlow);
                // Request code 107 is what onActivityResult checks to reload the record after
                // editing.
                startActivityForResult(intent, 107);
                break;
            case R.id.tv_save_exam://毕业信息保存
                saveGraduationInfo();
                break;
            case R.id.tv_sincerity: //承诺书查看
                intent = new Intent(this, SeeImageActivity.class);
                intent.putExtra("value", imageUrl);
                intent.putExtra("inputId", "chengxin");
                startActivity(intent);
                break;
            case R.id.tv_specialFileUrl_delete:
                // Only clears the local path; nothing reaches the server until saveGraduationInfo
                // posts the now empty value.
                specialFileUrl = "";
                ToastUtil.showToast("删除成功! 最后点击 保存结业信息");
                break;
            case R.id.tv_specialFileUrl_see:
                intent = new Intent(this, SeeImageActivity.class);
                intent.putExtra("value", specialFileUrl);
                intent.putExtra("inputId", "specialFileUrl");
                // Started for a result so the viewer can hand back a new file path;
                // onActivityResult matches on the result code, not on 202.
                startActivityForResult(intent, 202);
                break;
            case R.id.tv_submit://报送
                submit();
                break;
        }
    }

    private void submit() {
        // Posts the record with auditStatusId Auditing; on success it toasts the server's result
        // type and closes via back, whatever that type says.
        OkGo.<BaseData>post(HttpConfig.SUBMIT_RES_DOCTOR_RECRUIT)
                .tag(this)
                .params("auditStatusId", "Auditing")
                .params("recruitFlow", recruitFlow)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast(response.body().getResultType());
                        back();
                    }
                });
    }

    private void delete() {
        // Same flow as submit, but the post deletes the record identified by recruitFlow.
        OkGo.<BaseData>post(HttpConfig.DEL_DOCTOR_RECRUIT)
                .tag(this)
                .params("recruitFlow", recruitFlow)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast(response.body().getResultType());
                        back();
                    }
                });
    }

    private void saveGraduationInfo() {
        // Sends the current specialFileUrl and the trimmed certificate-number text; unlike submit
        // and delete it leaves the screen open after the toast.
        OkGo.<BaseData>post(HttpConfig.SAVE_GRADUATION_INFO)
                .tag(this)
                .params("recruitFlow", recruitFlow)
                .params("specialFileUrl", specialFileUrl)
                .params("specialCertNo", tvSpecialCertNo.getText().toString().trim())
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast(response.body().getResultType());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored entirely, so neither the reload nor the file
        // update happens for it.
        if (data != null) {
            if (107 == requestCode) {
                //刷新
                setSpinnerDegree();
            }
            // Checked on resultCode alone, so any activity returning Constant.Result_IMG sets
            // specialFileUrl, and both branches can fire for one result.
            if (Constant.Result_IMG == resultCode) {
                specialFileUrl = data.getStringExtra("value");
                ToastUtil.showToast("上传成功! 最后点击 保存结业信息");
            }
        }
    }
}
