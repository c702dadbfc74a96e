/*
 * Shows and edits one clinical-skill assessment form for a student, loaded from and saved to the
 * server as a flat list of inputId/value pairs. onCreate builds the widgets in initView, then
 * initData fetches the form and copies each known inputId into a text field, radio button or
 * label. The twelve rating items and the student type are picked in child activities started for a
 * result; their answers are cached in GroupData fields and written back into the list. On submit,
 * SetData copies the widgets into the list, checkData refuses the first empty required entry, and
 * SubmitData sends every pair as query parameters.
 */
package com.pelvilia.TeacherClient.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.TeacherClient.entity.FormData;
import com.pelvilia.TeacherClient.entity.FormValuesEntity;
import com.pelvilia.TeacherClient.entity.GroupData;
import com.pelvilia.TeacherClient.entity.StudentEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own click listener, so one switch on view id in onClick handles back, the
 * date picker, the student-type row, the twelve rating rows and submit. Results of the child
 * activities come back through onActivityResult, keyed by the request codes that onClick passes.
 */
public class ClinicActivity extends BaseFragmentActivity implements View.OnClickListener{

    private ImageView vReturn;

    /**
     * Most rows come from shared include layouts. The child with id common_text or common_tv holds
     * either the value (name, grade, major, student type, date) or the caption (patient and
     * comment rows). common_textleft or common_tvleft holds the left-hand label.
     */
    private TextView vTitle,vName,vNameText,vGrade, vGradeText, vProfessional,vProfessionalText,vStudentType, vStudentTypeText,
        vPatientName, vAge, vPatientSituation, vAbility, vTeacherWords, vStudentLeveal,
        vTeacherSign, vStudentSign,vPingshen,vFankui,vDatapick ,vDatapickText;
    /**
     * Editable inputs that SetData reads back into the list. vStudentLeveal_et and vStudentSign_et
     * are only filled from the server and are never copied back.
     */
    private EditText vPatientName_et,vAge_et,vPatientSituation_et, vAbility_et, vTeacherWords_et, vStudentLeveal_et
        , vTeacherSign_et, vStudentSign_et,vPingshen_et,vFankui_et;
    /**
     * Student passed in by the launching activity under the key "user". initData reads its flow
     * identifiers to build the fetch URL, so it must be present before initData runs.
     */
    private StudentEntity entity;
    private Intent intent;
    /**
     * The only form state. It starts empty and is replaced wholesale by the server's list in
     * initData. Every widget read, child result and submit goes through entries matched by
     * inputId.
     */
    private List<FormValuesEntity> valuesEntity=new ArrayList<>();
    private View vDataPick;

    /**
     * Radio groups that SetData queries with getCheckedRadioButtonId to turn the checked button
     * back into the server's literal value.
     */
    private RadioGroup vTeacherType,vPlace,vSex,vFrom,vPatientType,vSkillNum,vDegree;

    /**
     * Individual buttons that the load callback checks by matching the server value against fixed
     * literals.
     */
    private RadioButton vhiger,vmidle,vchu,vBingFang,vMenZhen,vJiZhen,vShouShu;
    private RadioButton vMale,vFeMale,vMenZhenBr,vZhuYuanBr,vNew,vOld,vZero,vOneToThree
            ,vMoreThanFour,vDi,vZhong,vGao;

    /**
     * Clickable row containers of the twelve rating items. They are the same include views whose
     * common_tv children hold the titles, and their background colour marks the row opened last.
     */
    private View vBtUnderdsand,vBtBook,vBtWork,vBtHurt,vBtAbility,vBtTech,vBthelp
            ,vBtDo,vBtTalk,vBtProfessional,vBtPerformance,vBtvSatisfy;
    /**
     * Student-type row; clicking it opens StudentTypeActivity with request code 141.
     */
    private View vBtnStudent;
    private TextView vGroupUndersand,vGroupBook,vGroupwork,vGroupnoHurt
            ,vGroupAbility,vGroupTech,vGroupHelp,vGroupDo,vGroupTalk,vGroupProfessional
            ,vGroupPerformance,vGroupSatisfy;
    private TextView vSubmit;
    private AQuery activityQuery;
    /**
     * Last object returned by each rating child and by the student-type child. Each stays null
     * until that child first returns an accepted result, which makes Start and the student case
     * seed from valuesEntity instead.
     */
    private GroupData oneData,TwoData,ThreeData,FourData,FiveData,SixData,SevenData,EightData
            ,NineData,TenData,ElevenData,TweleData,studentData;

    /**
     * Query-string tail that SubmitData builds from the list just before it formats the save URL.
     */
    private String da1;
    /**
     * Date captured once in initView and used as the initial date every time the picker opens.
     * Choosing a date does not update these fields.
     */
    private int year,month,day;
    /**
     * Titles of the twelve rating items. Each is shown in its row, passed to the child as "title",
     * and reused in the validation messages of checkData.
     */
    private String one="对临床技能适应证、相关解剖结构的了解及操作步骤的熟练程度：",
    two="能详细告知病人并取得同意书:",three="执行临床操作前的准备工作:",four="能给予病人适当的止痛和镇定:"
   ,five="执行临床操作的技术能力:",six="无菌技术:",seven="能视需要寻求协助:"
    ,eight="执行临床操作后的相关处置:",nine="与病人沟通的技巧:",ten="能否顾忌病人感受和专业程度:"
    ,eleven="执行临床操作技能的整体表现:",twelve="教师对学员测评满意程度";



    /**
     * inputIds of the twelve rating items, in the same order as the titles above. Start, Get and
     * checkData match list entries against them. The first of them is the field named type, which
     * Start's parameter of the same name shadows.
     */
    private String type="skillLevel",Twotype="consentForm",Threetype="readyToWork",Fourtype="painAndStabilization"
   ,Fivetype="SkillAbility",Sixtype="asepticTechnique",Seventype="seekAssistance",Eighttype="relatedDisposal"
   ,Ninetype="communicationSkills",Tentype="feelProfessionalDegree",Eleventype="overallPerformance",Tweletype="degreeSatisfaction";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. initView must run before initData, because the load callback writes
        // into the widgets and initData needs entity, which initView reads from the intent.
        // activityQuery must also exist before initData issues its request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic);
        activityQuery = new AQuery(this);
        initView();
        initData();
    }

    /**
     * Looks up every widget, sets captions, hints and input types, registers the click listeners
     * and reads the student extra. It makes no network call; the values arrive later from
     * initData.
     */
    private void initView(){
        vReturn = (ImageView) findViewById(R.id.iv_icon);
        vTitle = (TextView) findViewById(R.id.title_txt);
        vTitle.setText("临床操作技能评估量化表");

        // Each row is an include layout reused many times, so the children share the ids
        // common_text, common_textleft, common_et and common_tv. The outer findViewById selects
        // the row and the inner one picks its child. Looking up common_text straight from the
        // activity would only reach the first include that has it.
        vName=(TextView)findViewById(R.id.studentname_include).findViewById(R.id.common_text);
        vNameText=(TextView)findViewById(R.id.studentname_include).findViewById(R.id.common_textleft);

        vGrade=(TextView)findViewById(R.id.grade_include).findViewById(R.id.common_text);
        vGradeText=(TextView)findViewById(R.id.grade_include).findViewById(R.id.common_textleft);

        vProfessional=(TextView)findViewById(R.id.professionnal_include).findViewById(R.id.common_text);
        vProfessionalText=(TextView)findViewById(R.id.professionnal_include).findViewById(R.id.common_textleft);

        // The student-type row uses the common_tv/common_tvleft pair instead of
        // common_text/common_textleft.
        vStudentType=(TextView)findViewById(R.id.student_include).findViewById(R.id.common_tv);
        vStudentTypeText=(TextView)findViewById(R.id.student_include).findViewById(R.id.common_tvleft);

        vPatientName=(TextView)findViewById(R.id.patientname_include).findViewById(R.id.common_text);
        vAge=(TextView)findViewById(R.id.patientage_include).findViewById(R.id.common_text);
        vPatientSituation=(TextView)findViewById(R.id.patientsitiution_include).findViewById(R.id.common_text);
        vAbility=(TextView)findViewById(R.id.caozuo_include).findViewById(R.id.common_text);
        vPingshen=(TextView)findViewById(R.id.pingshendata_include).findViewById(R.id.common_text);
        vFankui=(TextView)findViewById(R.id.fankuidata_include).findViewById(R.id.common_text);
        vTeacherWords=(TextView)findViewById(R.id.teacherwords_include).findViewById(R.id.common_text);
        vStudentLeveal=(TextView)findViewById(R.id.studentleveal_include).findViewById(R.id.common_text);
        vTeacherSign=(TextView)findViewById(R.id.teachersign_include).findViewById(R.id.common_text);
        vStudentSign=(TextView)findViewById(R.id.studentsign_include).findViewById(R.id.common_text);

        vDatapick=(TextView)findViewById(R.id.pinggu_include).findViewById(R.id.common_text);
        vDatapickText=(TextView)findViewById(R.id.pinggu_include).findViewById(R.id.common_textleft);

        // The inputs sit in the same includes as the captions above, one common_et per row.
        vPatientName_et=(EditText)findViewById(R.id.patientname_include).findViewById(R.id.common_et);
        vAge_et=(EditText)findViewById(R.id.patientage_include).findViewById(R.id.common_et);
        vPatientSituation_et=(EditText)findViewById(R.id.patientsitiution_include).findViewById(R.id.common_et);
        vAbility_et=(EditText)findViewById(R.id.caozuo_include).findViewById(R.id.common_et);
        vPingshen_et=(EditText)findViewById(R.id.pingshendata_include).findViewById(R.id.common_et);
        vFankui_et=(EditText)findViewById(R.id.fankuidata_include).findViewById(R.id.common_et);
        vTeacherWords_et=(EditText)findViewById(R.id.teacherwords_include).findViewById(R.id.common_et);
        vStudentLeveal_et=(EditText)findViewById(R.id.studentleveal_include).findViewById(R.id.common_et);
        vTeacherSign_et=(EditText)findViewById(R.id.teachersign_include).findViewById(R.id.common_et);
        vStudentSign_et=(EditText)findViewById(R.id.studentsign_include).findViewById(R.id.common_et);

        // Title views of the twelve rating rows; they get their text from the strings one through
        // twelve further down.
        vGroupUndersand=(TextView)findViewById(R.id.understand_include).findViewById(R.id.common_tv);
        vGroupBook=(TextView)findViewById(R.id.book_include).findViewById(R.id.common_tv);
        vGroupwork=(TextView)findViewById(R.id.work_include).findViewById(R.id.common_tv);
        vGroupnoHurt=(TextView)findViewById(R.id.hurt_include).findViewById(R.id.common_tv);
        vGroupAbility=(TextView)findViewById(R.id.ability_include).findViewById(R.id.common_tv);
        vGroupTech=(TextView)findViewById(R.id.tech_include).findViewById(R.id.common_tv);
        vGroupHelp=(TextView)findViewById(R.id.help_include).findViewById(R.id.common_tv);
        vGroupDo=(TextView)findViewById(R.id.do_include).findViewById(R.id.common_tv);
        vGroupTalk=(TextView)findViewById(R.id.talk_include).findViewById(R.id.common_tv);
        vGroupProfessional=(TextView)findViewById(R.id.professional_include).findViewById(R.id.common_tv);
        vGroupPerformance=(TextView)findViewById(R.id.performance_include).findViewById(R.id.common_tv);
        vGroupSatisfy=(TextView)findViewById(R.id.satify_include).findViewById(R.id.common_tv);

        vTeacherType=(RadioGroup)findViewById(R.id.teachertype_group);
        vPlace=(RadioGroup)findViewById(R.id.place_group);
        vSex=(RadioGroup)findViewById(R.id.sex_group);
        vFrom=(RadioGroup)findViewById(R.id.from_group);
        vPatientType=(RadioGroup)findViewById(R.id.type_group);
        vSkillNum=(RadioGroup)findViewById(R.id.skillnum_group);
        vDegree=(RadioGroup)findViewById(R.id.Degree_group);

        vhiger=(RadioButton)findViewById(R.id.gaoji_bt);
        vmidle=(RadioButton)findViewById(R.id.zhongji_bt);
        vchu=(RadioButton)findViewById(R.id.chuji_bt);
        vBingFang=(RadioButton)findViewById(R.id.bingfang_bt);
        vMenZhen=(RadioButton)findViewById(R.id.menzhen_bt);
        vJiZhen=(RadioButton)findViewById(R.id.jizhen_bt);
        vShouShu=(RadioButton)findViewById(R.id.shoushu_bt);
        vMale=(RadioButton)findViewById(R.id.male_bt);
        vFeMale=(RadioButton)findViewById(R.id.female_bt);
        vMenZhenBr=(RadioButton)findViewById(R.id.menzhenbr_bt);
        vZhuYuanBr=(RadioButton)findViewById(R.id.zhuyuanbr_bt);
        vNew=(RadioButton)findViewById(R.id.newpatient_bt);
        vOld=(RadioButton)findViewById(R.id.oldpatient_bt);
        vZero=(RadioButton)findViewById(R.id.zero_bt);
        vOneToThree=(RadioButton)findViewById(R.id.onetothree_bt);
        vMoreThanFour=(RadioButton)findViewById(R.id.morethanfour_bt);
        vDi=(RadioButton)findViewById(R.id.didu_bt);
        vZhong=(RadioButton)findViewById(R.id.zhongdu_bt);
        vGao=(RadioButton)findViewById(R.id.gaodu_bt);

        // The same include views as the title lookups above, kept as plain Views so that they can
        // take click listeners and background colours.
        vBtUnderdsand=findViewById(R.id.understand_include);
        vBtBook=findViewById(R.id.book_include);
        vBtWork=findViewById(R.id.work_include);
        vBtHurt=findViewById(R.id.hurt_include);
        vBtAbility=findViewById(R.id.ability_include);
        vBtTech=findViewById(R.id.tech_include);
        vBthelp=findViewById(R.id.help_include);
        vBtDo=findViewById(R.id.do_include);
        vBtTalk=findViewById(R.id.talk_include);
        vBtProfessional=findViewById(R.id.professional_include);
        vBtPerformance=findViewById(R.id.performance_include);
        vBtvSatisfy=findViewById(R.id.satify_include);
        vBtnStudent=findViewById(R.id.student_include);
        // Submit button; its bar is hidden for the Head role below.
        vSubmit = (TextView) findViewById(R.id.submit_tv);

        // Date row container; a click on it opens the date picker.
        vDataPick=findViewById(R.id.pinggu_include);


        // Age, observation time and feedback time accept only digits from the keyboard. The values
        // are still stored and sent as strings.
        vAge_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        vPingshen_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        vFankui_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Calendar.MONTH is zero-based, which is the same convention DatePickerDialog expects for
        // its initial month.
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);

        // All listeners point at this activity, so every click ends up in the single onClick
        // switch.
        vReturn.setOnClickListener(this);

        vDataPick.setOnClickListener(this);
        vBtUnderdsand.setOnClickListener(this);
        vBtBook.setOnClickListener(this);
        vBtWork.setOnClickListener(this);
        vBtHurt.setOnClickListener(this);
        vBtAbility.setOnClickListener(this);
        vBtTech.setOnClickListener(this);
        vBthelp.setOnClickListener(this);
        vBtDo.setOnClickListener(this);
        vBtTalk.setOnClickListener(this);
        vBtProfessional.setOnClickListener(this);
        vBtPerformance.setOnClickListener(this);
        vBtvSatisfy.setOnClickListener(this);
        vBtnStudent.setOnClickListener(this);

        vSubmit.setOnClickListener(this);

        // Users whose role id is "Head" see the form without the submit bar, and initData loads
        // their form from a different endpoint.
        LinearLayout submit = (LinearLayout) findViewById(R.id.ll_submit);
        if ("Head".equals(app.getUserInfoEntity().getRoleId())) {
            submit.setVisibility(View.GONE);
        }

        intent=getIntent();
        // The cast assumes the extra is a StudentEntity. If the extra is absent this is null, and
        // initData then fails when it reads the flow identifiers.
        entity=(StudentEntity)intent.getSerializableExtra("user");

        // Starts red for the placeholder; the load callback turns it black only when the student
        // has already entered a satisfaction value.
        vStudentLeveal_et.setTextColor(Color.RED);

        vNameText.setText("学员姓名 ："); vGradeText.setText("年      级："); vProfessionalText.setText("专        业 ："); vDatapickText.setText("评估日期：");
        vStudentTypeText.setText("学员类型：");
        // Captions go into the common_text views of the patient rows and hints into their inputs;
        // the values themselves arrive from the server.
        vPatientName.setText("病人姓名：");   vPatientName_et.setHint("请输入病人姓名");
        vAge.setText("年      龄 ：");     vAge_et.setHint("请输入病人年龄");
        vPatientSituation.setText("病人主要诊断 ：");   vPatientSituation_et.setHint("请填写学员对病人的诊断情况");
        vAbility.setText("操作技能 ：");     vAbility_et.setHint("请填写学员使用的操作技能");

        // The rating rows show only their titles; the chosen values live in the list and the
        // cached GroupData, not on screen.
        vGroupUndersand.setText(one);
        vGroupBook.setText(two);  vGroupwork.setText(three);
        vGroupnoHurt.setText(four);  vGroupAbility.setText(five);
        vGroupTech.setText(six);  vGroupHelp.setText(seven);
        vGroupDo.setText(eight);  vGroupTalk.setText(nine);
        vGroupProfessional.setText(ten);  vGroupPerformance.setText(eleven);
        vGroupSatisfy.setText(twelve);

        vDatapick.setHint("请填写评估时间");

        vPingshen.setText("评审观察时间：");  vPingshen_et.setHint("请填写时间");
        vFankui.setText("指导反馈时间：");  vFankui_et.setHint("请填写时间");

        vTeacherWords.setText("教师的评语："); vTeacherWords_et.setHint("请输入您对学员的评价");
        // The hint shows until the load callback fills or disables this field.
        vStudentLeveal.setText("学生对此次测评满意程度：");vStudentLeveal_et.setHint("学生暂未填写测评满意程度");
        vTeacherSign.setText("教师签字：");  vTeacherSign_et.setHint("请输入老师的姓名");
        // The student signature is display-only here, and SetData never copies it back, so the
        // submitted value is whatever the server sent.
        vStudentSign.setText("学生签字："); vStudentSign_et.setEnabled(false);

    }

    /**
     * Fetches the form asynchronously and fills the widgets when the response arrives. Until then
     * valuesEntity is empty and submit is refused. For example, a non-Head user gets BASEURL +
     * "/teacher/DOPS?userFlow=U&roleId=R&docFlow=D&recFlow=F&processFlow=P&deptFlow=E", with each
     * value inserted as is by String.format.
     */
    private void initData(){
        String url;
        // Head-role URL: the kzr endpoint takes doctorFlow instead of docFlow and sends neither
        // roleId nor deptFlow.
        if("Head".equals(app.getUserInfoEntity().getRoleId())) {
            url = String.format(Url.BASEURL + "/kzr/DOPS?userFlow=%s&doctorFlow=%s&recFlow=%s&processFlow=%s", app.getUserInfoEntity().getUserFlow(),
                    entity.getDocFlow(), entity.getDopsRecFlow(), entity.getProcessFlow());
        }else {
            // Teacher-role URL carries the caller's role id and the student's department flow as
            // well as the record identifiers.
            url=String.format(Url.BASEURL + "/teacher/DOPS?userFlow=%s&roleId=%s&docFlow=%s&recFlow=%s&processFlow=%s&deptFlow=%s",
                    app.getUserInfoEntity().getUserFlow(),app.getUserInfoEntity().getRoleId(),entity.getDocFlow(),entity.getDopsRecFlow(),entity.getProcessFlow(),entity.getDeptFlow());
        }

        // Runs on completion of the fetch, whether it succeeded or not, and is the only place
        // where valuesEntity gets its content.
        AjaxCallback<FormData> callback = new AjaxCallback<FormData>() {
            @Override
            public void callback(String url, FormData responseData, AjaxStatus status) {
                super.callback(url, responseData, status);
                // A response counts only when the body parsed, the HTTP status is 200 and the
                // body's own resultId is 200. A parsed body with another code shows its resultType
                // text; with no body at all a generic failure toast is shown.
                if (responseData != null && status.getCode() == 200 && responseData.getResultId()==200) {
                    // The server's list replaces the local one and becomes the only form state.
                    // Loading, editing, validation and submit all read or write these
                    // inputId/value pairs. If the load fails or has not finished, the list stays
                    // empty and a submit is refused.
                    valuesEntity=responseData.getValues();
                    // Each entry is tested against every known inputId in turn. Entries with
                    // unknown ids stay in the list without being displayed and are still sent back
                    // on submit. If an id appears twice, the later entry's value is the one left
                    // on screen.
                    for (int i=0;i<valuesEntity.size();i++){
                        if (valuesEntity.get(i).getInputId().equals("studentName")){
                            vName.setText(valuesEntity.get(i).getValue());
                        }
                        // Name, grade and major are read-only labels; SetData never writes them
                        // back, so they are submitted as received.
                        if (valuesEntity.get(i).getInputId().equals("grade")){
                            vGrade.setText(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("professional")){
                            vProfessional.setText(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("studentType")){

                            // An empty student type leaves the row's caption text unchanged
                            // instead of blanking it.
                            if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                                vStudentType.setText(valuesEntity.get(i).getValue());
                            }
                        }
                        // The date is shown exactly as the server formatted it; SetData later
                        // reads this text back into assessmentDate.
                        if (valuesEntity.get(i).getInputId().equals("assessmentDate")){
                            vDatapick.setText(valuesEntity.get(i).getValue());
                        }

                        // Radio values map by exact string match. A value that matches none of the
                        // literals checks no button, and SetData then leaves that entry's server
                        // value as it is.
                        if (valuesEntity.get(i).getInputId().equals("teacherType")){
                            if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                                if (valuesEntity.get(i).getValue().equals("高级职称")){
                                    vhiger.setChecked(true);
                                }if (valuesEntity.get(i).getValue().equals("中级职称")){
                                vmidle.setChecked(true);
                            }if (valuesEntity.get(i).getValue().equals("初级职称")){
                                vchu.setChecked(true);
                            }
                            }

                        }
                        // Same literal matching for the assessment place; the four literals here
                        // are the same ones SetData writes back.
                        if (valuesEntity.get(i).getInputId().equals("assessmentPlace")){
                            if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                                if (valuesEntity.get(i).getValue().equals("病房")){
                                    vBingFang.setChecked(true);
                                }if (valuesEntity.get(i).getValue().equals("门诊")){
                                vMenZhen.setChecked(true);
                            }if (valuesEntity.get(i).getValue().equals("急诊")){
                                vJiZhen.setChecked(true);
                            }if (valuesEntity.get(i).getValue().equals("手术室")){
                                vShouShu.setChecked(true);
                            }
                            }

                        }
                        // The text inputs take the server values directly; an empty value simply
                        // clears the field.
                        if (valuesEntity.get(i).getInputId().equals("patientName")){
                            vPatientName_et.setText(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("age")){
                            vAge_et.setText(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("patientDiagnosis")){
                            vPatientSituation_et.setText(valuesEntity.get(i).getValue());
                        }

                        if (valuesEntity.get(i).getInputId().equals("operatingSkills")){
                            vAbility_et.setText(valuesEntity.get(i).getValue());
                        }

                        if (valuesEntity.get(i).getInputId().equals("observationTime")){
                            vPingshen_et.setText(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("feedbackTime")){
                            vFankui_et.setText(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("teacherComment")){
                            vTeacherWords_et.setText(valuesEntity.get(i).getValue());
                        }

                        // Sex, patient source and patient type each map one of two literals to a
                        // button; any other value leaves the group unchecked.
                        if (valuesEntity.get(i).getInputId().equals("sex")){
                            if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                                if (valuesEntity.get(i).getValue().equals("男")){
                                    vMale.setChecked(true);
                                }
                                if (valuesEntity.get(i).getValue().equals("女")){
                                    vFeMale.setChecked(true);
                                }
                            }
                        }
                        if (valuesEntity.get(i).getInputId().equals("patientSource")){
                            if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())){

                                if (valuesEntity.get(i).getValue().equals("门诊病人")){
                                    vMenZhenBr.setChecked(true);
                                }
                                if (valuesEntity.get(i).getValue().equals("住院病人")){
                                    vZhuYuanBr.setChecked(true);
                                }
                            }
                        }
                        if (valuesEntity.get(i).getInputId().equals("patientSourceType")){
                            if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                                if (valuesEntity.get(i).getValue().equals("新病人")){
                                    vNew.setChecked(true);
                                }
                                if (valuesEntity.get(i).getValue().equals("复诊病人")){
                                    vOld.setChecked(true);
                                }
                            }
                        }
                        // The server value "4" selects the button named for four or more, and
                        // SetData writes "4" back for it, so the round trip keeps the same value.
                        if (valuesEntity.get(i).getInputId().equals("studentSkillNum")){
                            if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                                if (valuesEntity.get(i).getValue().equals("0")){
                                    vZero.setChecked(true);
                                }
                                if (valuesEntity.get(i).getValue().equals("1-3")){
                                    vOneToThree.setChecked(true);
                                }
                                if (valuesEntity.get(i).getValue().equals("4")){
                                    vMoreThanFour.setChecked(true);
                                }
                            }

                        }
                        // Complexity literals map to the low, middle and high buttons in that
                        // order.
                        if (valuesEntity.get(i).getInputId().equals("skillComplexDegree")){
                            if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                                if (valuesEntity.get(i).getValue().equals("低度")){
                                    vDi.setChecked(true);
                                }
                                if (valuesEntity.get(i).getValue().equals("中度")){
                                    vZhong.setChecked(true);
                                }
                                if (valuesEntity.get(i).getValue().equals("高度")){
                                    vGao.setChecked(true);
                                }
                            }
                        }
                        // The signature is written only when non-empty, so the hint stays visible
                        // when the teacher has not signed yet.
                        if (valuesEntity.get(i).getInputId().equals("teacherSign")){
                            if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                                vTeacherSign_et.setText(valuesEntity.get(i).getValue());
                            }

                        }

                        if (valuesEntity.get(i).getInputId().equals("studentSign")){
                            if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                                vStudentSign_et.setText(valuesEntity.get(i).getValue());
                            }

                        }

                        // An empty satisfaction value shows a placeholder sentence and disables
                        // the field. The placeholder never reaches the list, because SetData does
                        // not read this field. A filled value is shown in black.
                        if (valuesEntity.get(i).getInputId().equals("studentDegreeSatisfaction")){
                            if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                                vStudentLeveal_et.setText(" 测评后学生填写意见");
                                vStudentLeveal_et.setEnabled(false);
                            }else {
                                vStudentLeveal_et.setTextColor(Color.BLACK);
                                vStudentLeveal_et.setText(valuesEntity.get(i).getValue().toString());
                            }
                        }

                    }

                }  else if (responseData != null) {
                    // The server's own resultType text becomes the error message.
                    Toast.makeText(ClinicActivity.this,responseData.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ClinicActivity.this,"获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };


        // AQuery's timeout is given in milliseconds, so the fetch allows ten seconds.
        callback.url(url).type( FormData.class).timeout(10000);
        ((AQuery) activityQuery.transformer(t)).ajax(app.createNoHead(callback));
    }

    /**
     * Serialises every list entry, in list order, as "&inputId=value", so the whole form travels
     * in the query string of one request. It is called only after SetData and a passing checkData.
     * Each value is URL-encoded twice with UTF-8: a space becomes "+" on the first pass and "%2B"
     * on the second, and each "%" from the first pass becomes "%25". The inputIds are not encoded.
     */
    private void SubmitData(){
        // The buffer starts empty, so the first pair also begins with "&"; that is the separator
        // after userFlow.
        StringBuffer sb=new StringBuffer();
        for (int i=0;i<valuesEntity.size();i++){
            try {
                sb.append("&"+valuesEntity.get(i).getInputId()+"="+ URLEncoder.encode(URLEncoder.encode(valuesEntity.get(i).getValue(), "UTF-8"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        da1=sb.toString();
        // The tail is joined onto the userFlow value before formatting. For example, userFlow "U"
        // and tail "&age=30" give ".../teacher/saveRegistryForm?userFlow=U&age=30".
        String url= String.format(Url.BASEURL+"/teacher/saveRegistryForm?userFlow=%s",app.getUserInfoEntity().getUserFlow()+da1);
        // The save response is read as the plain BaseData result type; no form data comes back.
        AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
            @Override
            public void callback(String url, BaseData responseData, AjaxStatus status) {
                super.callback(url, responseData, status);
                // Closing the form needs the usual 200 checks and also a resultType equal to the
                // success literal. A 200 response with any other resultType shows nothing and
                // leaves the form open.
                if (responseData != null && status.getCode() == 200 && responseData.getResultId()==200) {
                    if (responseData.getResultType().equals("交易成功")) {
                        Toast.makeText(ClinicActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                        finish();
                    }
                } else if (responseData != null) {
                    Toast.makeText(ClinicActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ClinicActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };


        // Same ten-second timeout and request path as the load in initData.
        callback.url(url).type(BaseData.class).timeout(10000);
        ((AQuery) activityQuery.transformer(t)).ajax(app.createNoHead(callback));
    }



    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; every listener registered in initView lands here.
        switch (v.getId()){

            case R.id.iv_icon:
                finish();
                break;
            // The student-type child is seeded from studentData when it exists, otherwise from the
            // studentType entry of the list. The seeded object is stored in studentData, so later
            // opens reuse it. The answer comes back under request code 141.
            case R.id.student_include:

                Intent studentintent = new Intent(this,StudentTypeActivity.class);
                if (studentData==null){
                    studentData=new GroupData();

                    for (int i=0;i<valuesEntity.size();i++) {
                        if (valuesEntity.get(i).getInputId().equals("studentType")) {
                            studentData.setValues(valuesEntity.get(i).getValue());
                        }
                    }
                }

                Bundle studentbundle = new Bundle();
                studentbundle.putSerializable("studentType", studentData);
                studentintent.putExtras(studentbundle);
                startActivityForResult(studentintent, 141);
                break;
            // The dialog opens on the date captured in initView, not on the last chosen one.
            // monthOfYear is zero-based, so it is incremented for display, and no zero padding is
            // added: month index 0 and day 5 print as "-1-5" after the year.
            case R.id.pinggu_include:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        vDatapick.setText(String.format("%d-%d-%d", year, monthOfYear + 1, dayOfMonth));
                    }
                },year,month,day).show();
                break;
            // Each rating row marks itself with list_bg, paints the other ten of the first eleven
            // rows white, and then opens the shared review child through Start. Start gets that
            // item's cache, inputId, title, a number and a request code.
            case R.id.understand_include:

                vBtUnderdsand.setBackgroundColor(getResources().getColor(R.color.list_bg));
                vBtBook.setBackgroundColor(getResources().getColor(R.color.white));
                vBtWork.setBackgroundColor(getResources().getColor(R.color.white));
                vBtHurt.setBackgroundColor(getResources().getColor(R.color.white));
                vBtAbility.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTech.setBackgroundColor(getResources().getColor(R.color.white));
                vBthelp.setBackgroundColor(getResources().getColor(R.color.white));
                vBtDo.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTalk.setBackgroundColor(getResources().getColor(R.color.white));
                vBtProfessional.setBackgroundColor(getResources().getColor(R.color.white));
                vBtPerformance.setBackgroundColor(getResources().getColor(R.color.white));

                // Request code 118 is accepted in onActivityResult only together with result code
                // 119 and the extra "oneResult".
                Start(oneData,type,one, 10,118);

                break;
            case R.id.book_include:
                vBtBook.setBackgroundColor(getResources().getColor(R.color.list_bg));
                vBtUnderdsand.setBackgroundColor(getResources().getColor(R.color.white));
                vBtWork.setBackgroundColor(getResources().getColor(R.color.white));
                vBtHurt.setBackgroundColor(getResources().getColor(R.color.white));
                vBtAbility.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTech.setBackgroundColor(getResources().getColor(R.color.white));
                vBthelp.setBackgroundColor(getResources().getColor(R.color.white));
                vBtDo.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTalk.setBackgroundColor(getResources().getColor(R.color.white));
                vBtProfessional.setBackgroundColor(getResources().getColor(R.color.white));
                vBtPerformance.setBackgroundColor(getResources().getColor(R.color.white));

                // Request code 120 pairs with result code 121 and the extra "TwoResult".
                Start(TwoData,Twotype,two, 11,120);

                break;
            case R.id.work_include:
                vBtWork.setBackgroundColor(getResources().getColor(R.color.list_bg));
                vBtUnderdsand.setBackgroundColor(getResources().getColor(R.color.white));
                vBtBook.setBackgroundColor(getResources().getColor(R.color.white));
                vBtHurt.setBackgroundColor(getResources().getColor(R.color.white));
                vBtAbility.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTech.setBackgroundColor(getResources().getColor(R.color.white));
                vBthelp.setBackgroundColor(getResources().getColor(R.color.white));
                vBtDo.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTalk.setBackgroundColor(getResources().getColor(R.color.white));
                vBtProfessional.setBackgroundColor(getResources().getColor(R.color.white));
                vBtPerformance.setBackgroundColor(getResources().getColor(R.color.white));

                // Request code 122 pairs with result code 123 and the extra "ThreeResult".
                Start(ThreeData,Threetype,three, 12,122);

                break;
            case R.id.hurt_include:

                vBtHurt.setBackgroundColor(getResources().getColor(R.color.list_bg));
                vBtBook.setBackgroundColor(getResources().getColor(R.color.white));
                vBtUnderdsand.setBackgroundColor(getResources().getColor(R.color.white));
                vBtWork.setBackgroundColor(getResources().getColor(R.color.white));
                vBtAbility.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTech.setBackgroundColor(getResources().getColor(R.color.white));
                vBthelp.setBackgroundColor(getResources().getColor(R.color.white));
                vBtDo.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTalk.setBackgroundColor(getResources().getColor(R.color.white));
                vBtProfessional.setBackgroundColor(getResources().getColor(R.color.white));
                vBtPerformance.setBackgroundColor(getResources().getColor(R.color.white));

                // Request code 124 pairs with result code 125 and the extra "FourResult".
                Start(FourData,Fourtype,four, 13,124);

                break;
            case R.id.ability_include:
                vBtAbility.setBackgroundColor(getResources().getColor(R.color.list_bg));
                vBtBook.setBackgroundColor(getResources().getColor(R.color.white));
                vBtUnderdsand.setBackgroundColor(getResources().getColor(R.color.white));
                vBtWork.setBackgroundColor(getResources().getColor(R.color.white));
                vBtHurt.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTech.setBackgroundColor(getResources().getColor(R.color.white));
                vBthelp.setBackgroundColor(getResources().getColor(R.color.white));
                vBtDo.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTalk.setBackgroundColor(getResources().getColor(R.color.white));
                vBtProfessional.setBackgroundColor(getResources().getColor(R.color.white));
                vBtPerformance.setBackgroundColor(getResources().getColor(R.color.white));


                // Request code 126 pairs with result code 127 and the extra "FiveResult".
                Start(FiveData,Fivetype,five, 14,126);
                break;
            case R.id.tech_include:
                vBtTech.setBackgroundColor(getResources().getColor(R.color.list_bg));
                vBtBook.setBackgroundColor(getResources().getColor(R.color.white));
                vBtUnderdsand.setBackgroundColor(getResources().getColor(R.color.white));
                vBtWork.setBackgroundColor(getResources().getColor(R.color.white));
                vBtHurt.setBackgroundColor(getResources().getColor(R.color.white));
                vBtAbility.setBackgroundColor(getResources().getColor(R.color.white));
                vBthelp.setBackgroundColor(getResources().getColor(R.color.white));
                vBtDo.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTalk.setBackgroundColor(getResources().getColor(R.color.white));
                vBtProfessional.setBackgroundColor(getResources().getColor(R.color.white));
                vBtPerformance.setBackgroundColor(getResources().getColor(R.color.white));

                // Request code 128 pairs with result code 129 and the extra "SixResult".
                Start(SixData,Sixtype,six, 15,128);
                break;
            case R.id.help_include:
                vBthelp.setBackgroundColor(getResources().getColor(R.color.list_bg));
                vBtBook.setBackgroundColor(getResources().getColor(R.color.white));
                vBtUnderdsand.setBackgroundColor(getResources().getColor(R.color.white));
                vBtWork.setBackgroundColor(getResources().getColor(R.color.white));
                vBtHurt.setBackgroundColor(getResources().getColor(R.color.white));
                vBtAbility.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTech.setBackgroundColor(getResources().getColor(R.color.white));
                vBtDo.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTalk.setBackgroundColor(getResources().getColor(R.color.white));
                vBtProfessional.setBackgroundColor(getResources().getColor(R.color.white));
                vBtPerformance.setBackgroundColor(getResources().getColor(R.color.white));

                // Request code 130 pairs with result code 131 and the extra "SevenResult".
                Start(SevenData,Seventype,seven, 16,130);
                break;
            case R.id.do_include:
                vBtDo.setBackgroundColor(getResources().getColor(R.color.list_bg));
                vBtBook.setBackgroundColor(getResources().getColor(R.color.white));
                vBtUnderdsand.setBackgroundColor(getResources().getColor(R.color.white));
                vBtWork.setBackgroundColor(getResources().getColor(R.color.white));
                vBtHurt.setBackgroundColor(getResources().getColor(R.color.white));
                vBtAbility.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTech.setBackgroundColor(getResources().getColor(R.color.white));
                vBthelp.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTalk.setBackgroundColor(getResources().getColor(R.color.white));
                vBtProfessional.setBackgroundColor(getResources().getColor(R.color.white));
                vBtPerformance.setBackgroundColor(getResources().getColor(R.color.white));

                // Request code 132 pairs with result code 133 and the extra "EightResult".
                Start(EightData,Eighttype,eight, 17,132);
                break;
            case R.id.talk_include:
                vBtTalk.setBackgroundColor(getResources().getColor(R.color.list_bg));
                vBtBook.setBackgroundColor(getResources().getColor(R.color.white));
                vBtUnderdsand.setBackgroundColor(getResources().getColor(R.color.white));
                vBtWork.setBackgroundColor(getResources().getColor(R.color.white));
                vBtHurt.setBackgroundColor(getResources().getColor(R.color.white));
                vBtAbility.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTech.setBackgroundColor(getResources().getColor(R.color.white));
                vBthelp.setBackgroundColor(getResources().getColor(R.color.white));
                vBtDo.setBackgroundColor(getResources().getColor(R.color.white));
                vBtProfessional.setBackgroundColor(getResources().getColor(R.color.white));
                vBtPerformance.setBackgroundColor(getResources().getColor(R.color.white));

                // Request code 133 pairs with result code 134. The same number is the eighth
                // item's result code, but request and result codes are compared in separate
                // places, so the two do not meet.
                Start(NineData,Ninetype,nine, 18,133);
                break;
            case R.id.professional_include:
                vBtProfessional.setBackgroundColor(getResources().getColor(R.color.list_bg));
                vBtBook.setBackgroundColor(getResources().getColor(R.color.white));
                vBtUnderdsand.setBackgroundColor(getResources().getColor(R.color.white));
                vBtWork.setBackgroundColor(getResources().getColor(R.color.white));
                vBtHurt.setBackgroundColor(getResources().getColor(R.color.white));
                vBtAbility.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTech.setBackgroundColor(getResources().getColor(R.color.white));
                vBthelp.setBackgroundColor(getResources().getColor(R.color.white));
                vBtDo.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTalk.setBackgroundColor(getResources().getColor(R.color.white));
                vBtPerformance.setBackgroundColor(getResources().getColor(R.color.white));

                // Request code 135 pairs with result code 136 and the extra "TenResult".
                Start(TenData,Tentype,ten, 19,135);
                break;
            case R.id.performance_include:
                vBtPerformance.setBackgroundColor(getResources().getColor(R.color.list_bg));
                vBtBook.setBackgroundColor(getResources().getColor(R.color.white));
                vBtUnderdsand.setBackgroundColor(getResources().getColor(R.color.white));
                vBtWork.setBackgroundColor(getResources().getColor(R.color.white));
                vBtHurt.setBackgroundColor(getResources().getColor(R.color.white));
                vBtAbility.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTech.setBackgroundColor(getResources().getColor(R.color.white));
                vBthelp.setBackgroundColor(getResources().getColor(R.color.white));
                vBtDo.setBackgroundColor(getResources().getColor(R.color.white));
                vBtTalk.setBackgroundColor(getResources().getColor(R.color.white));
                vBtProfessional.setBackgroundColor(getResources().getColor(R.color.white));

                // Request code 137 pairs with result code 138 and the extra "ElevenResult".
                Start(ElevenData,Eleventype,eleven, 20,137);

                break;
            // The satisfaction row opens its child without changing any row background.
            case R.id.satify_include:

                Start(TweleData,Tweletype,twelve, 21,139);

                break;

            // An empty list means the load failed or is still pending, so there is nothing to
            // send. Otherwise SetData must run before checkData: validation reads only the list,
            // so widget edits not yet copied would be judged on stale values.
            case R.id.submit_tv:
                if (valuesEntity.isEmpty()){
                    Toast.makeText(this,"获取数据失败!",Toast.LENGTH_LONG).show();
                    break;
                }
                SetData();
                if (checkData()){
                    SubmitData();
                }

                break;
        }
    }


    /**
     * Each request code accepts exactly one result code and reads its GroupData from its own extra
     * key. Any other result code is ignored, including RESULT_CANCELED (0) when the child is
     * backed out of, and both the cache and the list stay unchanged. On a match the cache field is
     * replaced and Get writes its value into the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 118:
                if (resultCode==119){
                    // Storing into the field here is what makes the next Start reuse this object
                    // instead of reseeding from the list.
                    oneData=(GroupData)data.getSerializableExtra("oneResult");
                    Get(oneData,type);
                }
                break;
            case 120:
                if (resultCode==121){
                    TwoData=(GroupData)data.getSerializableExtra("TwoResult");
                    Get(TwoData,Twotype);
                }
                break;
            case 122:
                if (resultCode==123){
                    ThreeData=(GroupData)data.getSerializableExtra("ThreeResult");
                    Get(ThreeData,Threetype);
                }
                break;
            case 124:
                if (resultCode==125){
                    FourData=(GroupData)data.getSerializableExtra("FourResult");
                    Get(FourData,Fourtype);
                }
                break;
            case 126:
                if (resultCode==127){
                    FiveData=(GroupData)data.getSerializableExtra("FiveResult");
                    Get(FiveData,Fivetype);
                }
                break;
            case 128:
                if (resultCode==129){
                    SixData=(GroupData)data.getSerializableExtra("SixResult");
                    Get(SixData,Sixtype);
                }
                break;
            case 130:
                if (resultCode==131){
                    SevenData=(GroupData)data.getSerializableExtra("SevenResult");
                    Get(SevenData,Seventype);
                }
                break;
            case 132:
                if (resultCode==133){
                    EightData=(GroupData)data.getSerializableExtra("EightResult");
                    Get(EightData,Eighttype);
                }
                break;

            case 133:
                if (resultCode==134){
                    NineData=(GroupData)data.getSerializableExtra("NineResult");
                    Get(NineData,Ninetype);
                }
                break;
            case 135:
                if (resultCode==136){
                    TenData=(GroupData)data.getSerializableExtra("TenResult");
                    Get(TenData,Tentype);
                }
                break;


            case 137:
                if (resultCode==138){
                    ElevenData=(GroupData)data.getSerializableExtra("ElevenResult");

                    Get(ElevenData,Eleventype);
                }
                break;
            case 139:
                if (resultCode==140){
                    TweleData=(GroupData)data.getSerializableExtra("TweleResult");

                    Get(TweleData,Tweletype);
                }
                break;
            // The student-type child answers with result code 115 rather than a code next to its
            // request code.
            case 141:
                if (resultCode==115){
                    // This child returns its object under "result" inside the extras bundle. The
                    // row text and every studentType entry are updated together, so what is
                    // displayed and what is submitted agree.
                    studentData=(GroupData)data.getExtras().getSerializable("result");
                    vStudentType.setText(studentData.getValues());

                    for (int i=0;i<valuesEntity.size();i++){
                        if (valuesEntity.get(i).getInputId().equals("studentType")){
                            valuesEntity.get(i).setValue(studentData.getValues());
                        }
                    }
                }
                break;
        }
    }


    /**
     * Opens CommonReviewActivity for one rating item. When the cache is null, a new GroupData is
     * seeded from the list entry whose inputId equals type. Java passes the reference by value, so
     * that new object is not stored in the caller's field, and each open reseeds from the list
     * until a result returns. The object goes under "data", the title under "title", math is added
     * to the intent flags, and code is the request code.
     */
    private void Start(GroupData data,String type,String num,int math,int code){
        Intent intent = new Intent(this, CommonReviewActivity.class);
        if (data==null){
            data=new GroupData();
        // With several matching entries the last one seeds the object; with none, the child
        // receives an empty GroupData.
        for (int i=0;i<valuesEntity.size();i++){
            if (valuesEntity.get(i).getInputId().equals(type)){
                data.setValues(valuesEntity.get(i).getValue());
            }
          }
       }
        Bundle undlerbundle = new Bundle();
        undlerbundle.putSerializable("data", data);
        undlerbundle.putString("title", num);
        intent.addFlags(math);
        intent.putExtras(undlerbundle);
        startActivityForResult(intent, code);
    }

    /**
     * Copies the child's chosen value into every list entry with the given inputId. When none
     * matches, the list is unchanged and the value lives only in the cache field.
     */
    private void Get(GroupData data,String type){
        for (int i=0;i<valuesEntity.size();i++){
            if (valuesEntity.get(i).getInputId().equals(type)){
                valuesEntity.get(i).setValue(data.getValues());
            }
        }
    }

    /**
     * Copies the current widget state into the list entries it knows. Radio groups write only when
     * a known button is checked: with nothing checked, getCheckedRadioButtonId returns -1 and the
     * entry keeps its previous value, so a server value survives. Text inputs always overwrite, so
     * clearing a field sends an empty string. Rating items and student type are not touched here;
     * they are written when their child returns.
     */
    private void SetData(){
        for (int i=0;i<valuesEntity.size();i++){
            if (valuesEntity.get(i).getInputId().toString().equals("teacherType")){

                if (vTeacherType.getCheckedRadioButtonId()==R.id.gaoji_bt){valuesEntity.get(i).setValue("高级职称");}
                if (vTeacherType.getCheckedRadioButtonId()==R.id.zhongji_bt){ valuesEntity.get(i).setValue("中级职称");}
                if (vTeacherType.getCheckedRadioButtonId()==R.id.chuji_bt){valuesEntity.get(i).setValue("初级职称");}
            }

            // The written literals are the same ones the load callback matches, so loading and
            // saving the same form gives back identical values.
            if (valuesEntity.get(i).getInputId().equals("assessmentPlace")){
                if (vPlace.getCheckedRadioButtonId()==R.id.bingfang_bt){valuesEntity.get(i).setValue("病房");}
                if (vPlace.getCheckedRadioButtonId()==R.id.menzhen_bt){valuesEntity.get(i).setValue("门诊");}
                if (vPlace.getCheckedRadioButtonId()==R.id.jizhen_bt){valuesEntity.get(i).setValue("急诊");}
                if (vPlace.getCheckedRadioButtonId()==R.id.shoushu_bt){valuesEntity.get(i).setValue("手术室");}
            }

            if (valuesEntity.get(i).getInputId().equals("sex")){
                if (vSex.getCheckedRadioButtonId()==R.id.male_bt){valuesEntity.get(i).setValue("男");}
                if (vSex.getCheckedRadioButtonId()==R.id.female_bt){valuesEntity.get(i).setValue("女");}
            }
            if (valuesEntity.get(i).getInputId().equals("assessmentDate")){
                // The date is taken as it is shown, with the label literal removed if it appears.
                // If the picker was never used, the server's date, or an empty string, is kept.
                valuesEntity.get(i).setValue(vDatapick.getText().toString().replace("评估日期：","").toString());
            }
            if (valuesEntity.get(i).getInputId().equals("patientSource")){
                if (vFrom.getCheckedRadioButtonId()==R.id.menzhenbr_bt){valuesEntity.get(i).setValue("门诊病人");}
                if (vFrom.getCheckedRadioButtonId()==R.id.zhuyuanbr_bt){valuesEntity.get(i).setValue("住院病人");}
            }
            if (valuesEntity.get(i).getInputId().equals("patientSourceType")) {
                if (vPatientType.getCheckedRadioButtonId() == R.id.newpatient_bt) {
                    valuesEntity.get(i).setValue("新病人");
                }
                if (vPatientType.getCheckedRadioButtonId() == R.id.oldpatient_bt) {
                    valuesEntity.get(i).setValue("复诊病人");
                }
            }
            if (valuesEntity.get(i).getInputId().equals("studentSkillNum")){
            if (vSkillNum.getCheckedRadioButtonId()==R.id.zero_bt){valuesEntity.get(i).setValue("0");}
            if (vSkillNum.getCheckedRadioButtonId()==R.id.onetothree_bt){valuesEntity.get(i).setValue("1-3");}
            if (vSkillNum.getCheckedRadioButtonId()==R.id.morethanfour_bt){valuesEntity.get(i).setValue("4");}
                 }
            if (valuesEntity.get(i).getInputId().equals("skillComplexDegree")){
            if (vDegree.getCheckedRadioButtonId()==R.id.didu_bt){valuesEntity.get(i).setValue("低度");}
            if (vDegree.getCheckedRadioButtonId()==R.id.zhongdu_bt){valuesEntity.get(i).setValue("中度");}
            if (vDegree.getCheckedRadioButtonId()==R.id.gaodu_bt){valuesEntity.get(i).setValue("高度");}
               }


            // Free-text fields are copied as typed, with no trimming, so text made only of spaces
            // passes the empty check in checkData.
            if (valuesEntity.get(i).getInputId().equals("patientName")){
                valuesEntity.get(i).setValue(vPatientName_et.getText().toString());
            }
            if (valuesEntity.get(i).getInputId().equals("age")){
                valuesEntity.get(i).setValue(vAge_et.getText().toString());
            }

            if (valuesEntity.get(i).getInputId().equals("patientDiagnosis")){
                valuesEntity.get(i).setValue(vPatientSituation_et.getText().toString());
            }
            if (valuesEntity.get(i).getInputId().equals("operatingSkills")){
                valuesEntity.get(i).setValue(vAbility_et.getText().toString());
            }
            if (valuesEntity.get(i).getInputId().equals("observationTime")){
                valuesEntity.get(i).setValue(vPingshen_et.getText().toString());
            }
            if (valuesEntity.get(i).getInputId().equals("feedbackTime")){
                valuesEntity.get(i).setValue(vFankui_et.getText().toString());
            }

            if (valuesEntity.get(i).getInputId().equals("teacherComment")){
                valuesEntity.get(i).setValue(vTeacherWords_et.getText().toString());
            }

            // The teacher's signature is the only signature written back; the student's is left as
            // loaded.
            if (valuesEntity.get(i).getInputId().equals("teacherSign")){
                valuesEntity.get(i).setValue(vTeacherSign_et.getText().toString());
            }



        }
    }

    /**
     * Walks the list in its own order and stops at the first required entry that is empty, showing
     * one toast for it. The message a user sees therefore depends on the server's entry order, not
     * on the order of the checks below. Required ids that the list does not contain are never
     * checked. Returns true only if the loop finishes.
     */
    private boolean checkData(){
        boolean checkCode=true;
        for (int i=0;i<valuesEntity.size();i++){
            // Student type is filled only through its child activity, so this fails until a type
            // was loaded or picked.
            if (valuesEntity.get(i).getInputId().equals("studentType")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"学员类型不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            // A value from the server counts even if no button matched it on screen, because
            // SetData leaves it in place.
            if (valuesEntity.get(i).getInputId().equals("teacherType")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"教师类型不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("assessmentDate")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"评估日期不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("assessmentPlace")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"评估地点不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("patientName")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"病人姓名不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            // Age, observation time and feedback time come from digit-only inputs, so here
            // non-empty means at least one digit was entered.
            if (valuesEntity.get(i).getInputId().equals("age")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"病人年龄不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("sex")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"性别不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("patientSource")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"病人来源不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("patientSourceType")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"病人类型不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("patientDiagnosis")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"病人主要诊断不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("operatingSkills")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"操作技能不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("studentSkillNum")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"评估前学员操作例数不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("skillComplexDegree")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"技能复杂程度不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            // The rating checks reuse the item titles in their messages, so the toast names the
            // exact question left unanswered.
            if (valuesEntity.get(i).getInputId().equals("skillLevel")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this, one+"不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("consentForm")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this, two+"不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }

            if (valuesEntity.get(i).getInputId().equals("readyToWork")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this, three+"不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("painAndStabilization")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this, four+"不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("SkillAbility")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this, five+"不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("asepticTechnique")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this, six+"不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("seekAssistance")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this, seven+"不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("relatedDisposal")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,eight+"不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("communicationSkills")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this, nine+"不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }

            if (valuesEntity.get(i).getInputId().equals("feelProfessionalDegree")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this, ten+"不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("overallPerformance")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this, eleven+"不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }

            if (valuesEntity.get(i).getInputId().equals("observationTime")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"评审观察时间不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }

            if (valuesEntity.get(i).getInputId().equals("feedbackTime")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this,"指导反馈时间不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }
            // This message is the item title alone, without the suffix that the other rating
            // checks add.
            if (valuesEntity.get(i).getInputId().equals("degreeSatisfaction")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this, twelve,Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }

            // Comment and signature are both copied from their inputs by SetData just before this
            // check.
            if (valuesEntity.get(i).getInputId().equals("teacherComment")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this, "教师评语不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }

            if (valuesEntity.get(i).getInputId().equals("teacherSign")){
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                    Toast.makeText(this, "教师签字不能为空",Toast.LENGTH_LONG).show();
                    checkCode=false;
                    break;
                }
            }



        }

        // Stays true unless a break above was taken, so a list without any required ids passes.
        return checkCode;
    }

}
