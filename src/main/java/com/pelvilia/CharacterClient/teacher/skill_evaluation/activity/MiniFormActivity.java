/*
 * Shows a Mini-CEX assessment form for one student record, loads its saved values from the server
 * and lets a teacher submit it. Record ids come in as intent extras; initData fetches the record's
 * values into valueMap, keyed by server input id, and copies them into the views. Score items and
 * student type are picked in separate screens, whose results come back through onActivityResult
 * into the same map. On submit, setFormData copies the views back into valueMap, checkData
 * requires each mandatory key, and submitData sends every map entry as a double-encoded query
 * parameter. It then tells the caller and EventBus listeners that the form was saved.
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Mini-CEX评价表
 */
public class MiniFormActivity extends CommonTitleActivity {

    /**
     * Request code for the CommonMarkActivity score screens. onActivityResult stores their result
     * in valueMap but refreshes no label.
     */
    public static final int REQUEST_CODE_MARK = 1;
    /**
     * Request code for the student type screen. Besides being stored in valueMap, its result is
     * also written to tvStudentType.
     */
    public static final int REQUEST_CODE_STUDENT_TYPE = 2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_evaluation_time)
    TextView tvEvaluationTime;
    @BindView(R.id.rb_bf)
    RadioButton rbBf;
    @BindView(R.id.rb_mz)
    RadioButton rbMz;
    @BindView(R.id.rb_jz)
    RadioButton rbJz;
    @BindView(R.id.rb_sss)
    RadioButton rbSss;
    @BindView(R.id.layout_evaluation_time)
    LinearLayout layoutEvaluationTime;
    @BindView(R.id.tv_student_type)
    TextView tvStudentType;
    @BindView(R.id.tv_student_grade)
    TextView tvStudentGrade;
    @BindView(R.id.tv_student_dept)
    TextView tvStudentDept;
    @BindView(R.id.et_patient_name)
    EditText etPatientName;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rb_situation_low)
    RadioButton rbSituationLow;
    @BindView(R.id.rb_situation_middle)
    RadioButton rbSituationMiddle;
    @BindView(R.id.rb_situation_high)
    RadioButton rbSituationHigh;
    @BindView(R.id.rb_diagnosis_1)
    RadioButton rbDiagnosis1;
    @BindView(R.id.rb_diagnosis_2)
    RadioButton rbDiagnosis2;
    @BindView(R.id.rb_diagnosis_3)
    RadioButton rbDiagnosis3;
    @BindView(R.id.rb_diagnosis_4)
    RadioButton rbDiagnosis4;
    @BindView(R.id.et_patient_age)
    EditText etPatientAge;
    @BindView(R.id.et_patient_situation)
    EditText etPatientSituation;
    @BindView(R.id.et_observe_time)
    EditText etObserveTime;
    @BindView(R.id.et_feedback_time)
    EditText etFeedbackTime;
    @BindView(R.id.et_teacher_evaluation)
    EditText etTeacherEvaluation;
    @BindView(R.id.et_student_opinion)
    EditText etStudentOpinion;
    @BindView(R.id.et_teacher_sign)
    EditText etTeacherSign;
    @BindView(R.id.et_student_sign)
    EditText etStudentSign;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rb_mzbr)
    RadioButton rbMzbr;
    @BindView(R.id.rb_zybr)
    RadioButton rbZybr;
    @BindView(R.id.rb_xbr)
    RadioButton rbXbr;
    @BindView(R.id.rb_fzbr)
    RadioButton rbFzbr;
    @BindView(R.id.rb_senior_title)
    RadioButton rbSeniorTitle;
    @BindView(R.id.rb_middle_title)
    RadioButton rbMiddleTitle;
    @BindView(R.id.rb_primary_title)
    RadioButton rbPrimaryTitle;
    @BindView(R.id.layout_student_type)
    LinearLayout layoutStudentType;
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
    @BindView(R.id.rb_mycd)
    RadioButton rbMycd;

    /**
     * Holds the form's values keyed by server input id. It is filled by the load response and
     * updated by setFormData and onActivityResult. checkData and submitData read only this map,
     * never the views, so it is the single source the save request is built from.
     */
    private HashMap<String, String> valueMap = new HashMap<>();
    /**
     * The eight score buttons, built in initListener. The change listener keeps at most one of
     * them checked.
     */
    private List<RadioButton> radioButtonList;
    /**
     * Shared by the date picker and its callback. The pattern zero-pads each field, so month 3,
     * day 5 ends in "-03-05".
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    // 跳转
    private String doctorFlow, recFlow, processFlow, deptFlow;

    /**
     * Stores the four ids as string extras under the same keys init reads back. It starts this
     * screen with request code 0; submitData answers with result code 0 on success.
     */
    public static void startActivity(Activity activity, String doctorFlow, String recFlow,
                                     String processFlow, String deptFlow) {
        Intent intent = new Intent(activity, MiniFormActivity.class);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("recFlow", recFlow);
        intent.putExtra("processFlow", processFlow);
        intent.putExtra("deptFlow", deptFlow);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mini_form;
    }

    @Override
    protected void init() {
        // These extras are the only source of the record ids. initData builds its request from the
        // fields set here, so they must be read first.
        Intent intent = getIntent();
        doctorFlow = intent.getStringExtra("doctorFlow");
        recFlow = intent.getStringExtra("recFlow");
        processFlow = intent.getStringExtra("processFlow");
        deptFlow = intent.getStringExtra("deptFlow");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The student signature is only filled from the loaded "studentSign" value and is never
        // edited on this screen.
        etStudentSign.setEnabled(false);    // 学生签字不可点击
    }

    @Override
    protected void initListener() {
        // Item 1 到 Item 8 互斥单选
        radioButtonList = new ArrayList<>();
        // Order in this list does not change behaviour; only membership matters, because the
        // listener unchecks every other member.
        radioButtonList.add(rbItem1);
        radioButtonList.add(rbItem2);
        radioButtonList.add(rbItem3);
        radioButtonList.add(rbItem4);
        radioButtonList.add(rbItem5);
        radioButtonList.add(rbItem6);
        radioButtonList.add(rbItem7);
        radioButtonList.add(rbMycd);

        // Every button gets the same kind of listener, so checking any of them clears the other
        // seven.
        for (RadioButton radioButton : radioButtonList) {
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RadioButton rb = (RadioButton) buttonView;
                    // Acting only when the button has become checked prevents endless recursion.
                    // Unchecking the others fires their listeners with a false state, and those
                    // fall through doing nothing. Example: checking rbItem3 clears rbItem1,
                    // rbItem2, rbItem4 to rbItem7 and rbMycd.
                    if (rb.isChecked()) {
                        for (RadioButton button : radioButtonList) {
                            if (rb != button) {
                                button.setChecked(false);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userFlow", SPUtil.getUserFlow());
        String roleId = SPUtil.getRoleId();

        String url;
        // Department head and secretary roles get a read-only view. They use a different endpoint,
        // send no roleId or deptFlow, and the submit button is hidden.
        if ("Head".equals(roleId) || "Seretary".equals(SPUtil.getRoleId())) {
            // 科主任或教学秘书
            url = HttpConfig.BASEURL + "/kzr/mini_cex";
            params.put("doctorFlow", doctorFlow);
            params.put("recFlow", recFlow);
            params.put("processFlow", processFlow);
            tvSubmit.setVisibility(View.GONE);
        } else {
            // 其他身份
            url = HttpConfig.BASEURL + "/teacher/mini_cex";
            // The teacher endpoint takes the doctor id under "docFlow" rather than "doctorFlow",
            // plus the role and the department id.
            params.put("roleId", roleId);
            params.put("docFlow", doctorFlow);
            params.put("recFlow", recFlow);
            params.put("processFlow", processFlow);
            params.put("deptFlow", deptFlow);
        }

        // tag(this) labels the request with this activity, so OkGo can cancel it by that tag.
        OkGo.<DopsFormEntity>get(url)
                .tag(this)
                .params(params)
                .execute(new DialogJsonCallback<DopsFormEntity>(this) {
                    @Override
                    public void onSuccess(Response<DopsFormEntity> response) {
                        // Assumes the body and its values list are present; a null list would
                        // throw in the loop. Each entry maps inputId to value, and a repeated
                        // inputId keeps the last value.
                        List<FormValuesEntity> list = response.body().values;
                        for (FormValuesEntity entity : list) {
                            valueMap.put(entity.inputId, entity.value);
                        }
                        // 学生姓名、年级、专业、学生类型
                        tvStudentName.setText(valueMap.get("studentName"));
                        // A missing key gives null here, and TextView.setText(null) shows empty
                        // text.
                        tvStudentGrade.setText(valueMap.get("grade"));
                        tvStudentDept.setText(valueMap.get("professional"));
                        tvStudentType.setText(valueMap.get("studentType"));

                        // Each radio group is restored by comparing the stored text with string
                        // resources. A value that matches none of them, or null, leaves every
                        // button in the group unchecked. The same rule holds for each group below.
                        String teacherType = valueMap.get("teacherType");
                        if (getString(R.string.senior_title).equals(teacherType)) {
                            rbSeniorTitle.setChecked(true);
                        } else if (getString(R.string.middle_title).equals(teacherType)) {
                            rbMiddleTitle.setChecked(true);
                        } else if (getString(R.string.primary_title).equals(teacherType)) {
                            rbPrimaryTitle.setChecked(true);
                        }

                        // 评估日期
                        tvEvaluationTime.setText(valueMap.get("assessmentDate"));

                        // 评估地点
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

                        // Text fields take the raw stored values. setFormData later reads these
                        // same fields back, so what is shown here is what gets submitted unless
                        // edited.
                        etPatientName.setText(valueMap.get("patientName"));
                        etPatientAge.setText(valueMap.get("age"));
                        etPatientSituation.setText(valueMap.get("diagnosis"));
                        etObserveTime.setText(valueMap.get("observationTime"));
                        etFeedbackTime.setText(valueMap.get("feedbackTime"));
                        etTeacherEvaluation.setText(valueMap.get("teacherComment"));

                        String studentSatisfaction = valueMap.get("studentDegreeSatisfaction");
                        // With no student satisfaction yet, a red placeholder is shown and the
                        // field is disabled. Once the server has a value, it is shown and the
                        // field becomes editable. setFormData never copies this field, so the
                        // studentDegreeSatisfaction sent on submit is the loaded value.
                        if (TextUtils.isEmpty(studentSatisfaction)) {
                            etStudentOpinion.setText("测评后学生填写意见");
                            etStudentOpinion.setEnabled(false);
                            etStudentOpinion.setTextColor(ContextCompat.getColor(MiniFormActivity.this, R.color.red));
                        } else {
                            etStudentOpinion.setText(studentSatisfaction);
                            etStudentOpinion.setEnabled(true);
                        }

                        // teacherSign is copied back on submit. studentSign is only displayed,
                        // since its field is disabled, but its loaded value is still in valueMap
                        // and is sent.
                        etTeacherSign.setText(valueMap.get("teacherSign"));
                        etStudentSign.setText(valueMap.get("studentSign"));

                        // 性别
                        String sex = valueMap.get("sex");
                        if (getString(R.string.man).equals(sex)) {
                            rbMan.setChecked(true);
                        } else if (getString(R.string.woman).equals(sex)) {
                            rbWoman.setChecked(true);
                        }

                        // 门诊/住院病人
                        String patientSource = valueMap.get("patientSource");
                        if (getString(R.string.mzbr).equals(patientSource)) {
                            rbMzbr.setChecked(true);
                        } else if (getString(R.string.zybr).equals(patientSource)) {
                            rbZybr.setChecked(true);
                        }

                        // 新患者/复诊患者
                        String patientSourceType = valueMap.get("patientSourceType");
                        if (getString(R.string.xbr).equals(patientSourceType)) {
                            rbXbr.setChecked(true);
                        } else if (getString(R.string.fzbr).equals(patientSourceType)) {
                            rbFzbr.setChecked(true);
                        }

                        // 供选患者严重的情况
                        String severity = valueMap.get("severity");
                        if (getString(R.string.situation_low).equals(severity)) {
                            rbSituationLow.setChecked(true);
                        } else if (getString(R.string.situation_middle).equals(severity)) {
                            rbSituationMiddle.setChecked(true);
                        } else if (getString(R.string.situation_high).equals(severity)) {
                            rbSituationHigh.setChecked(true);
                        }

                        // 此患者诊断及治疗的重点
                        String diagnosis = valueMap.get("diagnosisKeynote");
                        if (getString(R.string.diagnosis_1).equals(diagnosis)) {
                            rbDiagnosis1.setChecked(true);
                        } else if (getString(R.string.diagnosis_2).equals(diagnosis)) {
                            rbDiagnosis2.setChecked(true);
                        } else if (getString(R.string.diagnosis_3).equals(diagnosis)) {
                            rbDiagnosis3.setChecked(true);
                        } else if (getString(R.string.diagnosis_4).equals(diagnosis)) {
                            rbDiagnosis4.setChecked(true);
                        }
                    }
                });
    }

    /**
     * 检查必填项
     */
    private boolean checkData() {
        // Checks run in this fixed order and stop at the first empty value, so one submit shows at
        // most one toast. TextUtils.isEmpty treats null and "" alike, so a key absent from the map
        // fails the same way as a blank one.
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

        if (TextUtils.isEmpty(valueMap.get("diagnosis"))) {
            ToastUtil.showToast("诊断不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("severity"))) {
            ToastUtil.showToast("病人严重情况不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("diagnosisKeynote"))) {
            ToastUtil.showToast("整治重点不能为空");
            return false;
        }

        // The seven score keys and degreeSatisfaction are not read from any view. They get values
        // only from the load response or from onActivityResult.
        if (TextUtils.isEmpty(valueMap.get("medicalInterview"))) {
            ToastUtil.showToast("医疗面谈评价不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("physicalExamination"))) {
            ToastUtil.showToast("体格检查评价不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("humanisticCare"))) {
            ToastUtil.showToast("人文关怀评价不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("clinicalJudgment"))) {
            ToastUtil.showToast("临床判断评价不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("communicationSkills"))) {
            ToastUtil.showToast("沟通技能评价不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("organization"))) {
            ToastUtil.showToast("组织效能评价不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("holisticCare"))) {
            ToastUtil.showToast("整体关怀评价不能为空");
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

        if (TextUtils.isEmpty(valueMap.get("degreeSatisfaction"))) {
            ToastUtil.showToast("教师对学员测评满意程度不能为空");
            return false;
        }

        if (TextUtils.isEmpty(valueMap.get("teacherComment"))) {
            ToastUtil.showToast("教师评语不能为空");
            return false;
        }

        // teacherSign is the last required key. An empty studentType, the first check, is reported
        // before any of the others.
        if (TextUtils.isEmpty(valueMap.get("teacherSign"))) {
            ToastUtil.showToast("教师签字不能为空");
            return false;
        }

        return true;
    }

    /**
     * 提交评估表
     */
    private void submitData() {
        // userFlow goes first and is not encoded. Every valueMap entry follows as &key=value, in
        // HashMap iteration order, which is unspecified. This includes display-only keys such as
        // studentName or grade that came from the load response.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(HttpConfig.BASEURL)
                .append("/teacher/saveRegistryForm")
                .append("?")
                .append("userFlow")
                .append("=")
                .append(SPUtil.getUserFlow());

        Set<String> strings = valueMap.keySet();
        for (String key : strings) {
            String value = valueMap.get(key);
            // A null value is sent as an empty parameter instead of the text "null".
            if (value == null) {
                value = "";
            }
            stringBuilder.append("&")
                    .append(key)
                    .append("=");
            // Java guarantees UTF-8 support, so the catch is not reached in practice. If it were,
            // the key would already be appended with an empty value.
            try {
                // 服务端需要两次URL编码
                String encode = URLEncoder.encode(value, "UTF-8");
                String encode1 = URLEncoder.encode(encode, "UTF-8");
                stringBuilder.append(encode1);
            } catch (UnsupportedEncodingException e) {
                // 编码异常
            }
        }

        // The whole form travels in the query string of a GET, so every field length adds to the
        // URL length.
        OkGo.<BaseEntity>get(stringBuilder.toString())
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // On success, the caller gets result code 0 with an empty Intent,
                        // RefreshEvent subscribers are told to reload, and the screen closes.
                        ToastUtil.showToast("提交成功！");
                        setResult(0, new Intent());
                        EventBus.getDefault().post(new RefreshEvent());
                        finish();
                    }
                });
    }

    /**
     * 把表单中各个值存入valueMap
     */
    public void setFormData() {
        // Each radio group writes only when one of its buttons is checked. An unchecked group
        // keeps whatever value was loaded, possibly null, and checkData then rejects it.
        if (rbSeniorTitle.isChecked()) {
            valueMap.put("teacherType", getString(R.string.senior_title));
        } else if (rbMiddleTitle.isChecked()) {
            valueMap.put("teacherType", getString(R.string.middle_title));
        } else if (rbPrimaryTitle.isChecked()) {
            valueMap.put("teacherType", getString(R.string.primary_title));
        }

        // 评估地点
        if (rbBf.isChecked()) {
            // The stored text is the same string resource that initData compares against, so a
            // saved place is re-checked when the form is loaded again.
            valueMap.put("assessmentPlace", getString(R.string.bf));
        } else if (rbMz.isChecked()) {
            valueMap.put("assessmentPlace", getString(R.string.mz));
        } else if (rbJz.isChecked()) {
            valueMap.put("assessmentPlace", getString(R.string.jz));
        } else if (rbSss.isChecked()){
            valueMap.put("assessmentPlace", getString(R.string.sss));
        }

        // 性别
        if (rbMan.isChecked()){
            valueMap.put("sex", getString(R.string.man));
        } else if (rbWoman.isChecked()){
            valueMap.put("sex", getString(R.string.woman));
        }

        // 评估日期
        valueMap.put("assessmentDate", EtUtil.getETStr(tvEvaluationTime));

        // 门诊/住院病人
        if (rbMzbr.isChecked()){
            valueMap.put("patientSource", getString(R.string.mzbr));
        } else if (rbZybr.isChecked()){
            valueMap.put("patientSource", getString(R.string.zybr));
        }

        // 新患者/复诊患者
        if (rbXbr.isChecked()){
            valueMap.put("patientSourceType", getString(R.string.xbr));
        } else if (rbFzbr.isChecked()){
            valueMap.put("patientSourceType", getString(R.string.fzbr));
        }

        // 病人严重的情况
        if (rbSituationLow.isChecked()){
            valueMap.put("severity", getString(R.string.situation_low));
        } else if (rbSituationMiddle.isChecked()){
            valueMap.put("severity", getString(R.string.situation_middle));
        } else if (rbSituationHigh.isChecked()){
            valueMap.put("severity", getString(R.string.situation_high));
        }

        // Only one diagnosis focus is stored. If several were checked, the else-if chain keeps the
        // first one, in the order 1 to 4.
        if (rbDiagnosis1.isChecked()){
            valueMap.put("diagnosisKeynote", getString(R.string.diagnosis_1));
        } else if (rbDiagnosis2.isChecked()){
            valueMap.put("diagnosisKeynote", getString(R.string.diagnosis_2));
        } else if (rbDiagnosis3.isChecked()){
            valueMap.put("diagnosisKeynote", getString(R.string.diagnosis_3));
        } else if (rbDiagnosis4.isChecked()){
            valueMap.put("diagnosisKeynote", getString(R.string.diagnosis_4));
        }

        // The text fields below are copied unconditionally, so each replaces its stored value with
        // whatever EtUtil.getETStr returns for the view. studentType is not copied here; it comes
        // only from the load response or onActivityResult.
        valueMap.put("patientName", EtUtil.getETStr(etPatientName));
        valueMap.put("age", EtUtil.getETStr(etPatientAge));
        valueMap.put("diagnosis", EtUtil.getETStr(etPatientSituation));
        valueMap.put("observationTime", EtUtil.getETStr(etObserveTime));
        valueMap.put("feedbackTime", EtUtil.getETStr(etFeedbackTime));
        valueMap.put("teacherComment", EtUtil.getETStr(etTeacherEvaluation));
        valueMap.put("teacherSign", EtUtil.getETStr(etTeacherSign));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Any returned Intent is used, and its MARK_KEY extra names the
        // valueMap entry to overwrite with MARK_RESULT.
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null){
            String markKey = data.getStringExtra(Constant.MARK_KEY);
            String markResult = data.getStringExtra(Constant.MARK_RESULT);
            valueMap.put(markKey, markResult);

            // Score results have no label on this screen, so only the student type updates a view.
            if (requestCode == REQUEST_CODE_STUDENT_TYPE){
                tvStudentType.setText(markResult);
            }
        }
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_mini_form;
    }

    /**
     * The score buttons appear both here and in the change listener. A tap opens the score screen
     * and also makes that button the only checked one.
     */
    @OnClick({R.id.layout_evaluation_time, R.id.layout_student_type, R.id.rb_item_1,
            R.id.rb_item_2, R.id.rb_item_3, R.id.rb_item_4, R.id.rb_item_5, R.id.rb_item_6,
            R.id.rb_item_7, R.id.rb_mycd, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_evaluation_time:
                // 评估日期
                new TimeUtil().pickYearMonthDay(this, tvEvaluationTime, simpleDateFormat, new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        String time = simpleDateFormat.format(date);
                        tvEvaluationTime.setText(time);
                    }
                });
                break;

            case R.id.layout_student_type:
                // 学员类型
                StudentTypeActivity.startActivity(this, "学员类型", "studentType",
                        valueMap.get("studentType"), REQUEST_CODE_STUDENT_TYPE);
                break;

            case R.id.rb_item_1:
                // 医疗面谈
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem1), "medicalInterview",
                        valueMap.get("medicalInterview"), REQUEST_CODE_MARK);
                break;

            case R.id.rb_item_2:
                // 体格检查
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem2), "physicalExamination",
                        valueMap.get("physicalExamination"), REQUEST_CODE_MARK);
                break;

            case R.id.rb_item_3:
                // 评价人文关怀
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem3), "humanisticCare",
                        valueMap.get("humanisticCare"), REQUEST_CODE_MARK);
                break;

            case R.id.rb_item_4:
                // 评价临床判断
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem4), "clinicalJudgment",
                        valueMap.get("clinicalJudgment"), REQUEST_CODE_MARK);
                break;

            case R.id.rb_item_5:
                // 评价沟通技能
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem5), "communicationSkills",
                        valueMap.get("communicationSkills"), REQUEST_CODE_MARK);
                break;

            case R.id.rb_item_6:
                // 组织效能
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem6), "organization",
                        valueMap.get("organization"), REQUEST_CODE_MARK);
                break;

            case R.id.rb_item_7:
                // 整体化关怀
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbItem7), "holisticCare",
                        valueMap.get("holisticCare"), REQUEST_CODE_MARK);
                break;

            case R.id.rb_mycd:
                // 教师对学员测评满意程度
                CommonMarkActivity.startActivity(this, EtUtil.getETStr(rbMycd), "degreeSatisfaction",
                        valueMap.get("degreeSatisfaction"), REQUEST_CODE_MARK);
                break;

            case R.id.tv_submit:
                // setFormData must run before checkData, because checkData reads only valueMap.
                // Without it, edits made in the views would be ignored and could fail validation.
                setFormData();
                if (checkData()) {
                    // 隐藏键盘
                    UiUtils.hideKeyboard(this);
                    submitData();
                }
                break;

            default:
                break;
        }
    }
}
