/*
 * Shows one skill evaluation form for a student: it loads the saved form from a server, fills the
 * views from it, lets the user change fields and scores, and sends the whole form back. All data
 * passes through valueMap, keyed by the server's input ids. The load response fills it,
 * setFormData copies the views into it, the mark and student type screens write into it through
 * onActivityResult, and checkData and submitData read only from it. The caller passes four ids
 * through startActivity, and init reads them before initData sends the load request. A submit tap
 * runs setFormData, then checkData, then submitData, which on success sets the result, posts a
 * RefreshEvent and finishes the screen.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.DopsFormEntity;
import com.pelvilia.CharacterClient.teacher.model.FormValuesEntity;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class DopsFormActivity extends CommonTitleActivity {

    /**
     * Request code used for all twelve scored items. onActivityResult does not branch on it,
     * because the returned intent itself carries the map key to fill.
     */
    public static final int REQUEST_CODE_MARK = 1;
    /**
     * Request code for the student type screen. It is the only code onActivityResult tests, so
     * that the chosen type is also shown in tvStudentType.
     */
    public static final int REQUEST_CODE_STUDENT_TYPE = 2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_student_grade)
    TextView tvStudentGrade;
    @BindView(R.id.tv_student_dept)
    TextView tvStudentDept;
    @BindView(R.id.tv_student_type)
    TextView tvStudentType;
    /**
     * Tapping this row opens StudentTypeActivity. The choice reaches valueMap and tvStudentType
     * only through onActivityResult.
     */
    @BindView(R.id.layout_student_type)
    LinearLayout layoutStudentType;
    /**
     * The three title buttons stand for teacherType. They are checked from the loaded value by
     * comparing it with string resources, and setFormData turns them back into those same resource
     * strings.
     */
    @BindView(R.id.rb_senior_title)
    RadioButton rbSeniorTitle;
    @BindView(R.id.rb_middle_title)
    RadioButton rbMiddleTitle;
    @BindView(R.id.rb_primary_title)
    RadioButton rbPrimaryTitle;
    @BindView(R.id.tv_evaluation_time)
    TextView tvEvaluationTime;

    @BindView(R.id.layout_evaluation_time)
    LinearLayout layoutEvaluationTime;
    @BindView(R.id.rb_bf)
    RadioButton rbBf;
    @BindView(R.id.rb_mz)
    RadioButton rbMz;
    @BindView(R.id.rb_jz)
    RadioButton rbJz;
    @BindView(R.id.rb_sss)
    RadioButton rbSss;
    @BindView(R.id.et_patient_name)
    EditText etPatientName;
    @BindView(R.id.et_patient_age)
    EditText etPatientAge;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rb_mzbr)
    RadioButton rbMzbr;
    @BindView(R.id.rb_zybr)
    RadioButton rbZybr;
    @BindView(R.id.rb_xbr)
    RadioButton rbXbr;
    @BindView(R.id.rb_fzbr)
    RadioButton rbFzbr;
    @BindView(R.id.et_patient_situation)
    EditText etPatientSituation;
    @BindView(R.id.et_operate_skill)
    EditText etOperateSkill;
    /**
     * These three buttons stand for studentSkillNum and match the num_0, num_1_3 and num_4 string
     * resources in that order.
     */
    @BindView(R.id.rb_0)
    RadioButton rb0;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.rb_dd)
    RadioButton rbDd;
    @BindView(R.id.rb_zd)
    RadioButton rbZd;
    @BindView(R.id.rb_gd)
    RadioButton rbGd;
    /**
     * rbItem1 to rbItem11 and rbMycd are the twelve scored items. Their checked state only marks
     * which item was tapped last. The score itself lives in valueMap under the key that each click
     * passes to CommonMarkActivity.
     */
    @BindView(R.id.rb_item_1)
    RadioButton rbItem1;
    @BindView(R.id.rb_item_2)
    RadioButton rbItem2;
    @BindView(R.id.rb_item_3)
    RadioButton rbItem3;
    @BindView(R.id.rb_item_4)
    RadioButton rbItem4;
    @BindView(R.id.rb_item_5)
    RadioButton rbItem5;
    @BindView(R.id.rb_item_6)
    RadioButton rbItem6;
    @BindView(R.id.rb_item_7)
    RadioButton rbItem7;
    @BindView(R.id.rb_item_8)
    RadioButton rbItem8;
    @BindView(R.id.rb_item_9)
    RadioButton rbItem9;
    @BindView(R.id.rb_item_10)
    RadioButton rbItem10;
    @BindView(R.id.et_observe_time)
    EditText etObserveTime;
    @BindView(R.id.et_feedback_time)
    EditText etFeedbackTime;
    @BindView(R.id.rb_item_11)
    RadioButton rbItem11;
    @BindView(R.id.rb_mycd)
    RadioButton rbMycd;
    @BindView(R.id.et_teacher_evaluation)
    EditText etTeacherEvaluation;
    @BindView(R.id.et_teacher_sign)
    EditText etTeacherSign;
    /**
     * The student signature is disabled in initViews, and setFormData never reads it.
     */
    @BindView(R.id.et_student_sign)
    EditText etStudentSign;
    /**
     * setFormData never reads this field, so text typed here is not submitted.
     */
    @BindView(R.id.et_student_opinion)
    EditText etStudentOpinion;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Ids from the caller, read in init. Each one is null if the starting intent lacks that extra.
     */
    private String doctorFlow;
    private String recFlow;
    private String processFlow;
    private String deptFlow;

    /**
     * Holds every input id and value of the form. Entries loaded from the server stay here unless
     * a later step overwrites them, and submitData sends every entry.
     */
    private HashMap<String, String> valueMap = new HashMap<>();
    /**
     * Built in initListener from the twelve scored buttons, in form order. Each button's listener
     * walks it to clear the others.
     */
    private List<RadioButton> radioButtonList;
    /**
     * Formats the picked evaluation date as a four-digit year, a two-digit month and a two-digit
     * day, joined by hyphens. The same text later becomes assessmentDate.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Starts this screen for a result with request code 0. The four ids become extras under their
     * own names, and init reads them back with the same keys.
     */
    public static void startActivity(Activity activity, String doctorFlow, String recFlow, String processFlow, String deptFlow) {
        Intent intent = new Intent(activity, DopsFormActivity.class);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("recFlow", recFlow);
        intent.putExtra("processFlow", processFlow);
        intent.putExtra("deptFlow", deptFlow);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dops_form;
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_dops_form;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // These keys must match the ones written in startActivity, or the field stays null.
        doctorFlow = intent.getStringExtra("doctorFlow");
        recFlow = intent.getStringExtra("recFlow");
        processFlow = intent.getStringExtra("processFlow");
        deptFlow = intent.getStringExtra("deptFlow");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The signature is shown but not editable here. Its text comes only from the loaded form,
        // so the submitted studentSign is whatever the server sent.
        etStudentSign.setEnabled(false);
    }

    @Override
    protected void initListener() {
        // The list is filled here rather than where it is declared, because it holds bound views.
        radioButtonList = new ArrayList<>();
        radioButtonList.add(rbItem1);
        radioButtonList.add(rbItem2);
        radioButtonList.add(rbItem3);
        radioButtonList.add(rbItem4);
        radioButtonList.add(rbItem5);
        radioButtonList.add(rbItem6);
        radioButtonList.add(rbItem7);
        radioButtonList.add(rbItem8);
        radioButtonList.add(rbItem9);
        radioButtonList.add(rbItem10);
        radioButtonList.add(rbItem11);
        radioButtonList.add(rbMycd);

        // Only one of the scored items may be checked at a time
        for (final RadioButton radioButton : radioButtonList) {
            // Clearing the other buttons fires their own listeners with the box unchecked. Those
            // listeners skip the loop because isChecked() is false, so the cascade stops after one
            // level.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RadioButton checkedRb = (RadioButton) buttonView;
                    if (checkedRb.isChecked()) {
                        for (RadioButton rb : radioButtonList) {
                            if (checkedRb != rb) {
                                rb.setChecked(false);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        String url;

        HashMap<String, String> params = new HashMap<>();
        // userFlow is sent on both endpoints. The other parameters depend on the role.
        params.put("userFlow", SPUtil.getUserFlow());

        String roleId = SPUtil.getRoleId();
        // For the role ids "Head" and "Seretary", the form is loaded from the kzr endpoint with
        // doctorFlow, recFlow and processFlow. The submit button is also removed, so these roles
        // cannot send the form from this screen.
        if ("Head".equals(roleId) || "Seretary".equals(SPUtil.getRoleId())) {
            url = HttpConfig.BASEURL + "/kzr/DOPS";
            params.put("doctorFlow", doctorFlow);
            params.put("recFlow", recFlow);
            params.put("processFlow", processFlow);
            tvSubmit.setVisibility(View.GONE);
        } else {
            // Every other role uses the teacher endpoint. Here the student id is sent under the
            // name docFlow, and roleId and deptFlow are added.
            url = HttpConfig.BASEURL + "/teacher/DOPS";
            params.put("roleId", roleId);
            params.put("docFlow", doctorFlow);
            params.put("recFlow", recFlow);
            params.put("processFlow", processFlow);
            params.put("deptFlow", deptFlow);
        }

        // 请求网络
        OkGo.<DopsFormEntity>get(url)
                .tag(this)
                .params(params)
                .execute(new DialogJsonCallback<DopsFormEntity>(this) {
                    @Override
                    public void onSuccess(Response<DopsFormEntity> response) {
                        DopsFormEntity dopsFormEntity = response.body();
                        // Each returned entry is stored under its inputId. If two entries share an
                        // id, the later one wins.
                        for (FormValuesEntity formValuesEntity : dopsFormEntity.values) {
                            valueMap.put(formValuesEntity.inputId, formValuesEntity.value);
                        }
                        tvStudentName.setText(valueMap.get("studentName"));
                        tvStudentGrade.setText(valueMap.get("grade"));
                        tvStudentDept.setText(valueMap.get("professional"));
                        tvStudentType.setText(valueMap.get("studentType"));

                        String teacherType = valueMap.get("teacherType");
                        // Each radio group is restored by comparing the stored text with string
                        // resources. If the value matches none of them, no button in the group is
                        // checked, and setFormData then leaves the loaded value as it was.
                        if (getString(R.string.senior_title).equals(teacherType)) {
                            rbSeniorTitle.setChecked(true);
                        } else if (getString(R.string.middle_title).equals(teacherType)) {
                            rbMiddleTitle.setChecked(true);
                        } else if (getString(R.string.primary_title).equals(teacherType)) {
                            rbPrimaryTitle.setChecked(true);
                        }

                        tvEvaluationTime.setText(valueMap.get("assessmentDate"));

                        String assessmentPlace = valueMap.get("assessmentPlace");
                        if (getString(R.string.bf).equals(assessmentPlace)) {
                            rbBf.setChecked(true);
                        } else if (getString(R.string.mz).equals(assessmentPlace)) {
                            rbMz.setChecked(true);
                        } else if (getString(R.string.jz).equals(assessmentPlace)) {
                            rbJz.setChecked(true);
                        } else if (getString(R.string.sss).equals(assessmentPlace)) {
                            rbSss.setChecked(true);
                        }

                        // The scored items are not checked here. Their loaded values stay only in
                        // valueMap and are handed to CommonMarkActivity when an item is tapped.
                        etPatientName.setText(valueMap.get("patientName"));
                        etPatientAge.setText(valueMap.get("age"));
                        etPatientSituation.setText(valueMap.get("patientDiagnosis"));
                        etOperateSkill.setText(valueMap.get("operatingSkills"));
                        etObserveTime.setText(valueMap.get("observationTime"));
                        etFeedbackTime.setText(valueMap.get("feedbackTime"));
                        etTeacherEvaluation.setText(valueMap.get("teacherComment"));

                        String sex = valueMap.get("sex");
                        if (getString(R.string.man).equals(sex)) {
                            rbMan.setChecked(true);
                        } else if (getString(R.string.woman).equals(sex)) {
                            rbWoman.setChecked(true);
                        }

                        String patientSource = valueMap.get("patientSource");
                        if (getString(R.string.mzbr).equals(patientSource)) {
                            rbMzbr.setChecked(true);
                        } else if (getString(R.string.zybr).equals(patientSource)) {
                            rbZybr.setChecked(true);
                        }

                        String patientSourceType = valueMap.get("patientSourceType");
                        if (getString(R.string.xbr).equals(patientSourceType)) {
                            rbXbr.setChecked(true);
                        } else if (getString(R.string.fzbr).equals(patientSourceType)) {
                            rbFzbr.setChecked(true);
                        }

                        String studentSkillNum = valueMap.get("studentSkillNum");
                        if (getString(R.string.num_0).equals(studentSkillNum)) {
                            rb0.setChecked(true);
                        } else if (getString(R.string.num_1_3).equals(studentSkillNum)) {
                            rb3.setChecked(true);
                        } else if (getString(R.string.num_4).equals(studentSkillNum)) {
                            rb4.setChecked(true);
                        }

                        String skillComplexDegree = valueMap.get("skillComplexDegree");
                        if (getString(R.string.dd).equals(skillComplexDegree)) {
                            rbDd.setChecked(true);
                        } else if (getString(R.string.zd).equals(skillComplexDegree)) {
                            rbZd.setChecked(true);
                        } else if (getString(R.string.gd).equals(skillComplexDegree)) {
                            rbGd.setChecked(true);
                        }

                        etTeacherSign.setText(valueMap.get("teacherSign"));
                        etStudentSign.setText(valueMap.get("studentSign"));
                        String studentOpinion = valueMap.get("studentDegreeSatisfaction");
                        // With no stored student satisfaction value, the field shows a fixed hint
                        // in red and is disabled. Otherwise it shows that value and stays enabled.
                        // Neither case writes to valueMap, so studentDegreeSatisfaction is sent
                        // back exactly as loaded.
                        if (TextUtils.isEmpty(studentOpinion)) {
                            etStudentOpinion.setText("测评后学生填写意见");
                            etStudentOpinion.setEnabled(false);
                            etStudentOpinion.setTextColor(ContextCompat.getColor(DopsFormActivity.this, R.color.red));
                        } else {
                            etStudentOpinion.setText(studentOpinion);
                            etStudentOpinion.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * 检查表单的正确性
     *
     * @return 是否填写正确
     */
    private boolean checkData() {
        // The checks run in this fixed order and stop at the first empty value, so each tap shows
        // at most one toast. They read only valueMap, so setFormData must run first for the
        // view-backed fields. studentType and the scored items come from the load or from
        // onActivityResult.
        if (TextUtils.isEmpty(valueMap.get("studentType"))) {
            ToastUtil.showToast("学员类型不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("teacherType"))) {
            ToastUtil.showToast("教师类型不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("assessmentDate"))) {
            ToastUtil.showToast("评估日期不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("assessmentPlace"))) {
            ToastUtil.showToast("评估地点不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("patientName"))) {
            ToastUtil.showToast("病人姓名不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("age"))) {
            ToastUtil.showToast("病人年龄不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("sex"))) {
            ToastUtil.showToast("性别不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("patientSource"))) {
            ToastUtil.showToast("病人来源不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("patientSourceType"))) {
            ToastUtil.showToast("病人类型不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("patientDiagnosis"))) {
            ToastUtil.showToast("病人主要诊断不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("operatingSkills"))) {
            ToastUtil.showToast("操作技能不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("studentSkillNum"))) {
            ToastUtil.showToast("评估前学员操作例数不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("skillComplexDegree"))) {
            ToastUtil.showToast("技能复杂程度不能为空");
            return false;
        }

        // The eleven scored items are checked by their map keys, and each toast names its item
        // through the matching dops_item string. These keys must equal the ones passed in
        // onViewClicked, including the capital S in SkillAbility.
        if (TextUtils.isEmpty(valueMap.get("skillLevel"))) {
            ToastUtil.showToast(getString(R.string.dops_item_1) + "不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("consentForm"))) {
            ToastUtil.showToast(getString(R.string.dops_item_2) + "不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("readyToWork"))) {
            ToastUtil.showToast(getString(R.string.dops_item_3) + "不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("painAndStabilization"))) {
            ToastUtil.showToast(getString(R.string.dops_item_4) + "不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("SkillAbility"))) {
            ToastUtil.showToast(getString(R.string.dops_item_5) + "不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("asepticTechnique"))) {
            ToastUtil.showToast(getString(R.string.dops_item_6) + "不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("seekAssistance"))) {
            ToastUtil.showToast(getString(R.string.dops_item_7) + "不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("relatedDisposal"))) {
            ToastUtil.showToast(getString(R.string.dops_item_8) + "不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("communicationSkills"))) {
            ToastUtil.showToast(getString(R.string.dops_item_9) + "不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("feelProfessionalDegree"))) {
            ToastUtil.showToast(getString(R.string.dops_item_10) + "不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("overallPerformance"))) {
            ToastUtil.showToast(getString(R.string.dops_item_11) + "不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("observationTime"))) {
            ToastUtil.showToast("评审观察时间不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("feedbackTime"))) {
            ToastUtil.showToast("指导反馈时间不能为空");
            return false;
        }

        // degreeSatisfaction is the twelfth scored value, filled by the rb_mycd mark screen. It
        // gets its own message rather than a dops_item string.
        if (TextUtils.isEmpty(valueMap.get("degreeSatisfaction"))) {
            ToastUtil.showToast("教师对学员测评满意程度不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("teacherComment"))) {
            ToastUtil.showToast("教师评语不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("teacherSign"))) {
            ToastUtil.showToast("教师签字不能为空");
            return false;
        }

        // No check covers studentSign or studentDegreeSatisfaction, so a form passes without them.
        return true;
    }

    private void submitData() {
        // Builds one GET URL with every valueMap entry in its query string. This includes loaded
        // keys that no view edits, so fields this screen does not show are sent back unchanged.
        StringBuilder sb = new StringBuilder();
        sb.append(HttpConfig.BASEURL);
        sb.append("/teacher/saveRegistryForm");

        sb.append("?");
        sb.append("userFlow");
        sb.append("=");
        // userFlow always comes first and is appended without encoding.
        sb.append(SPUtil.getUserFlow());

        // HashMap iteration order is not specified, so the order of the parameters can vary
        // between submits. Keys are appended unencoded, so they must already be safe in a URL.
        for (String key : valueMap.keySet()) {
            String value = valueMap.get(key);
            if (value == null) {
                value = "";
            }
            sb.append("&");
            sb.append(key);
            sb.append("=");
            try {
                // Each value is percent-encoded twice, so the server has to decode twice. For
                // example, a space becomes "+" and then "%2B", and "中" becomes "%E4%B8%AD" and
                // then "%25E4%25B8%25AD". URLEncoder.encode does not accept a null value, so a null
                // entry is sent as an empty string.
                sb.append(URLEncoder.encode(URLEncoder.encode(value, "UTF-8"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            }
        }

        String url = sb.toString();

        // Sent with the same DialogJsonCallback class as the load, tagged with this activity.
        OkGo.<BaseEntity>get(url)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("提交成功！");
                        // The caller receives result code 0 and an empty intent.
                        setResult(0, new Intent());
                        // Screens that listen for RefreshEvent are told to reload, whether or not
                        // they started this one for a result.
                        EventBus.getDefault().post(new RefreshEvent());
                        DopsFormActivity.this.finish();
                    }
                });
    }

    /**
     * 设置表单填入的数据
     */
    public void setFormData() {
        // Each radio group writes a value only when one of its buttons is checked. With none
        // checked, the entry from the loaded form stays as it was, possibly empty, and checkData
        // then reports it.
        if (rbSeniorTitle.isChecked()) {
            valueMap.put("teacherType", getString(R.string.senior_title));
        } else if (rbMiddleTitle.isChecked()) {
            valueMap.put("teacherType", getString(R.string.middle_title));
        } else if (rbPrimaryTitle.isChecked()) {
            valueMap.put("teacherType", getString(R.string.primary_title));
        }

        if (rbBf.isChecked()) {
            valueMap.put("assessmentPlace", getString(R.string.bf));
        } else if (rbMz.isChecked()) {
            valueMap.put("assessmentPlace", getString(R.string.mz));
        } else if (rbJz.isChecked()) {
            valueMap.put("assessmentPlace", getString(R.string.jz));
        } else if (rbSss.isChecked()) {
            valueMap.put("assessmentPlace", getString(R.string.sss));
        }

        if (rbMan.isChecked()) {
            valueMap.put("sex", getString(R.string.man));
        } else if (rbWoman.isChecked()) {
            valueMap.put("sex", getString(R.string.woman));
        }

        // The evaluation date is read from the text view that the date picker fills, trimmed. An
        // untouched view keeps the loaded assessmentDate text.
        valueMap.put("assessmentDate", tvEvaluationTime.getText().toString().trim());

        if (rbMzbr.isChecked()) {
            valueMap.put("patientSource", getString(R.string.mzbr));
        } else if (rbZybr.isChecked()) {
            valueMap.put("patientSource", getString(R.string.zybr));
        }

        if (rbXbr.isChecked()) {
            valueMap.put("patientSourceType", getString(R.string.xbr));
        } else if (rbFzbr.isChecked()) {
            valueMap.put("patientSourceType", getString(R.string.fzbr));
        }

        if (rb0.isChecked()) {
            valueMap.put("studentSkillNum", getString(R.string.num_0));
        } else if (rb3.isChecked()) {
            valueMap.put("studentSkillNum", getString(R.string.num_1_3));
        } else if (rb4.isChecked()) {
            valueMap.put("studentSkillNum", getString(R.string.num_4));
        }

        if (rbDd.isChecked()) {
            valueMap.put("skillComplexDegree", getString(R.string.dd));
        } else if (rbZd.isChecked()) {
            valueMap.put("skillComplexDegree", getString(R.string.zd));
        } else if (rbGd.isChecked()) {
            valueMap.put("skillComplexDegree", getString(R.string.gd));
        }

        // Text fields are always copied, even when empty. Clearing a field therefore replaces the
        // loaded value with an empty one, and checkData then stops on it.
        valueMap.put("patientName", EtUtil.getETStr(etPatientName));
        valueMap.put("age", EtUtil.getETStr(etPatientAge));
        valueMap.put("patientDiagnosis", EtUtil.getETStr(etPatientSituation));
        valueMap.put("operatingSkills", EtUtil.getETStr(etOperateSkill));
        valueMap.put("observationTime", EtUtil.getETStr(etObserveTime));
        valueMap.put("feedbackTime", EtUtil.getETStr(etFeedbackTime));
        valueMap.put("teacherComment", EtUtil.getETStr(etTeacherEvaluation));
        valueMap.put("teacherSign", EtUtil.getETStr(etTeacherSign));
    }


    /**
     * The scored items, the submit button and the two picker rows share this one handler.
     */
    @OnClick({R.id.rb_item_1, R.id.rb_item_2, R.id.rb_item_3, R.id.rb_item_4, R.id.rb_item_5, R.id.rb_item_6, R.id.rb_item_7, R.id.rb_item_8, R.id.rb_item_9, R.id.rb_item_10, R.id.rb_item_11, R.id.rb_mycd, R.id.tv_submit, R.id.layout_student_type, R.id.layout_evaluation_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping a scored item opens CommonMarkActivity with the button's label, the map key
            // to fill and the current value, so a previous score can be shown. The result comes
            // back through onActivityResult under that key.
            case R.id.rb_item_1: {
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem1), "skillLevel", valueMap.get("skillLevel"), REQUEST_CODE_MARK);
                break;
            }
            case R.id.rb_item_2: {
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem2), "consentForm", valueMap.get("consentForm"), REQUEST_CODE_MARK);
                break;
            }
            case R.id.rb_item_3: {
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem3), "readyToWork", valueMap.get("readyToWork"), REQUEST_CODE_MARK);
                break;
            }
            case R.id.rb_item_4: {
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem4), "painAndStabilization", valueMap.get("painAndStabilization"), REQUEST_CODE_MARK);
                break;
            }
            case R.id.rb_item_5: {
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem5), "SkillAbility", valueMap.get("SkillAbility"), REQUEST_CODE_MARK);
                break;
            }
            case R.id.rb_item_6: {
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem6), "asepticTechnique", valueMap.get("asepticTechnique"), REQUEST_CODE_MARK);
                break;
            }
            case R.id.rb_item_7: {
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem7), "seekAssistance", valueMap.get("seekAssistance"), REQUEST_CODE_MARK);
                break;
            }
            case R.id.rb_item_8: {
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem8), "relatedDisposal", valueMap.get("relatedDisposal"), REQUEST_CODE_MARK);
                break;
            }
            case R.id.rb_item_9: {
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem9), "communicationSkills", valueMap.get("communicationSkills"), REQUEST_CODE_MARK);
                break;
            }
            case R.id.rb_item_10: {
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem10), "feelProfessionalDegree", valueMap.get("feelProfessionalDegree"), REQUEST_CODE_MARK);
                break;
            }
            case R.id.rb_item_11: {
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem11), "overallPerformance", valueMap.get("overallPerformance"), REQUEST_CODE_MARK);
                break;
            }
            case R.id.rb_mycd: {
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbMycd), "degreeSatisfaction", valueMap.get("degreeSatisfaction"), REQUEST_CODE_MARK);
                break;
            }
            case R.id.tv_submit: {
                // The order matters: the views are copied into the map before checkData reads it.
                // The keyboard is hidden and the request sent only when every check passes.
                setFormData();

                if (checkData()) {
                    UiUtils.hideKeyboard(DopsFormActivity.this);
                    submitData();
                }
                break;
            }
            case R.id.layout_student_type: {
                // The current studentType goes to the picker, and the chosen value returns under
                // the studentType key.
                StudentTypeActivity.startActivity(this, "学员类型", "studentType", valueMap.get("studentType"), REQUEST_CODE_STUDENT_TYPE);
                break;
            }
            case R.id.layout_evaluation_time: {
                // The picker receives the text view and the shared format. The callback writes the
                // chosen date back in that same format, which setFormData later reads.
                new TimeUtil().pickYearMonthDay(this, tvEvaluationTime, simpleDateFormat, new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        String dateStr = simpleDateFormat.format(date);
                        tvEvaluationTime.setText(dateStr);
                    }
                });
                break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent leaves the map as it is. Otherwise the returned key and result are stored
        // whatever the request code or result code. For example, a mark screen opened for
        // consentForm returns MARK_KEY consentForm, and its result replaces the consentForm entry
        // in valueMap.
        if(data != null) {
            String key = data.getStringExtra(Constant.MARK_KEY);
            String result = data.getStringExtra(Constant.MARK_RESULT);
            valueMap.put(key, result);
            if (requestCode == REQUEST_CODE_STUDENT_TYPE) {
                tvStudentType.setText(result);
            }
        }
    }


}
