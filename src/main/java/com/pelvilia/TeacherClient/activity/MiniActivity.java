/*
 * Shows one mini clinical exercise evaluation form for a student, fills it from the server, lets a
 * teacher edit it and posts it back. initData fetches the form as a list of FormValuesEntity
 * entries keyed by inputId, copies each entry into the matching view, and keeps the list in
 * valuesEntity. Seven scored sections, the student type and the teacher satisfaction row open
 * other activities. onActivityResult writes their returned GroupData back into valuesEntity. On
 * submit, setData copies the inline views into the same list, checkData rejects the first empty
 * entry, and submitData sends every entry as a query parameter.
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
 * A single OnClickListener serves every clickable row; onClick tells them apart by view id, so
 * every view registered in initView must have a case there or it falls to the empty default.
 */
public class MiniActivity extends BaseFragmentActivity implements
		android.view.View.OnClickListener {

	private ImageView vReturn;// 返回
	private TextView vTitle;// 标题
	private TextView vSubmit;// 提交
    private TextView vName;
    private TextView vGrade;
    private TextView vProfessional;
    private TextView vStudentType;
    private TextView vName_tv;//病人姓名
    private EditText vName_et;
    private TextView vAge;//年龄
    private EditText vAge_et;
    private TextView vDiagnose;//诊断
    private EditText vDiagnose_et;
    private TextView vWatchTime;//评审时间
    private EditText vWatchTime_et;
    private TextView vFeedTime;//指导时间
    private EditText vFeedTime_et;
    private TextView vTeacherSign;//老师签字
    private EditText vTeacherSign_et;
    private TextView vStudentSign;//学生签字
    private TextView vLeval;//学生对此次测评满意度
    private EditText vLeval_et;
    private TextView vComment;//教师评语
    private EditText vComment_et;
    /**
     * The seven section rows are both click targets and a highlight group; each section case in
     * onClick paints its own row with list_bg and the other six white, so adding a section means
     * updating all seven cases.
     */
    private View vBtnCheck;//体格检查分类
    private View vBtnGuan;//人文关怀分类
    private View vBtnPan;//临床判断分类
    private View vBtnJi;//沟通技能
    private View vBtnZu;//组织效能
    private View vBtnZheng;//整体
    private View vBtInterview;//面谈
    private View vBtnStudent;//学生
    private View vBtnTeacherComment;//老师评语部分
    private TextView vGroupInterview;//面谈组
    private TextView vGroupTacherComment;//老师评语组
    private TextView vGroupCheck;//体格检查组
    private TextView vGuanHuai;//人文关怀组
    private TextView vPanDuan;//临床判断组
    private TextView vJiNeng;//沟通能力
    private TextView vZuZhi;//组织效能
    private TextView vZhengTi;//整体
    private TextView vStudentSignText;
    private RadioGroup vTeacherType;//教师类型
    private TextView vProfessionalText;//专业
    private TextView vGradeText;//年级
    private TextView vNameText;//名字
    private TextView vStudentTypeText;//学员类型
    private TextView vDatapickText;//选择日期
    private RadioButton vhiger;//高级职称
    private RadioButton vmidle;//中级职称
    private RadioButton vchu;//初级职称
    private RadioGroup vPlace;
    private RadioButton vBingFang;//评价地点--病房
    private RadioButton vMenZhen;//门诊
    private RadioButton vJiZhen;//急诊
    private RadioButton vShouShu;//手术
    private RadioGroup vSex;
    private RadioButton vMale;//男
    private RadioButton vFeMale;//女
    private RadioGroup vFrom;//病人来源
    private RadioButton vMenZhenBr;//病人来源--门诊
    private RadioButton vZhuYuanBr;//病人来源--住院
    private RadioButton vNew;//新进
    private RadioButton vOld;//复诊
    private RadioGroup vPatientType;//病人类型
    private RadioGroup vPatientSituation;//病人病情
    private RadioButton vQing;//病情轻
    private RadioButton vZhong;//病情中
    private RadioButton vZhongDu;//病情重
    private RadioGroup vTreatFocus;//治疗重点
    private RadioButton vCaiJi;//病史采集
    private RadioButton vZhenDuan;//诊断
    private RadioButton vZhiLiao;//治疗
    private RadioButton vXuanChuan;//患者健康宣教
    private TextView vDatapick;
    
    
    /**
     * The whole date include is the click target, while vDatapick inside it shows the chosen
     * value; setData later reads the date back from vDatapick, not from the year, month and day
     * fields.
     */
    private View vDataPick;//动态进入选择日期
    
    
    /**
     * These section titles are shown on the rows in initView and also passed to
     * CommonReviewActivity as a string extra, so editing one changes both places at once.
     */
    String groupone="1、医疗面谈(称呼病人/自我介绍/病人陈述病史/适当提问/适当回应)";
    String grouptwo="2、体格检查(告知检查目的/重点检查/操作正确/处理病人的不适)";
    String groupthree="3、人文关怀(尊重和关心/建立良好关系/满足病人适当的需求)";
    String groupfour="4、临床判断(归纳病史/判读检查结果/鉴别诊断/诊疗思维/预判治疗情况)";
    String groupfive="5、沟通技能(解释检查、治疗理由/解释检查和临床相关性/健康宣教和咨询)";
    String groupsix="6、组织效能(能按合理顺序处理，及时且适时，历练而简洁)";
    String groupseven="7、整体关怀(综合评价受试者的表现)";
    /**
     * Unlike the seven numbered titles, this one labels the teacher satisfaction row, which
     * onClick sends to CommonReviewActivity under the "teachercontent" key and request code 116.
     */
    String groupeight="教师对学员测评满意程度 ：";
    
    
    /** (group) 面谈*/
    GroupData  miantanData;
    /** (group) 体格检查*/
    GroupData  jianchaData;
    /** (group) 人文关怀*/
    GroupData  guanhuaiData;
    /** (group) 临床判断*/
    GroupData panduanData;
    /** (group) 沟通技能*/
    GroupData jinengData;
    /** (group) 组织效能*/
    GroupData zuzhiData;
    /** (group) 整体*/
    GroupData zhengtiData;
    /** (student)学生*/
    GroupData  studentData;
    /** 老师内容*/ 
    GroupData  teachercontentData;
    
    
    /**
     * Single source of truth for what gets submitted. It starts empty and is replaced by the
     * server list on a successful load. After that, setData and onActivityResult only overwrite
     * values of entries already present and never add new ones, so a field the server does not
     * send is neither checked nor submitted.
     */
    private List<FormValuesEntity> valuesEntity=new ArrayList<FormValuesEntity>();
    
	/**
	 * Created in onCreate before initView and initData, because initData issues its request
	 * through it; onDestroy sets it back to null.
	 */
	private AQuery activityQuery;
	private Intent intent;
	/**
	 * Read from the launching intent's "user" extra in initView; initData dereferences it to build
	 * the request URL, so the activity needs a StudentEntity under that key.
	 */
	private StudentEntity entity;
	 /**
	  * Captured once from the current Calendar in initView and used only as the date picker's
	  * starting date; month follows Calendar's zero-based numbering, and picking a date does not
	  * update these fields, so the dialog always reopens at today.
	  */
	 private int year;  
	 private int month;  
	 private int day;

	/**
	 * The layout must be set before initView looks up views, and initView must run before initData
	 * because initData reads entity and fills views that initView bound.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mini);
		activityQuery = new AQuery(this);
		initView();
		initData();
	}

	/**
	 * Binds every view, reads the student from the intent, sets fixed labels and hints, and
	 * registers click handlers. No server data is involved here; initData fills the values later.
	 */
	private void initView() {
		vTitle = (TextView) findViewById(R.id.title_txt);
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		vSubmit = (TextView) findViewById(R.id.submit_tv);
		// Each row is an included layout that reuses the ids common_text, common_textleft,
		// common_et and common_tv, so every lookup starts from the include's root; a lookup on the
		// activity alone would return the first matching view in the whole layout.
		vName=(TextView) findViewById(R.id.sname_include).findViewById(R.id.common_text);
		vNameText=(TextView)findViewById(R.id.sname_include).findViewById(R.id.common_textleft);
		vGrade=(TextView) findViewById(R.id.grade_include).findViewById(R.id.common_text);
		vGradeText=(TextView)findViewById(R.id.grade_include).findViewById(R.id.common_textleft);
		vProfessional=(TextView) findViewById(R.id.professional_include).findViewById(R.id.common_text);
		vProfessionalText=(TextView)findViewById(R.id.professional_include).findViewById(R.id.common_textleft);
		// The student type and section rows use an include whose ids are common_tv and
		// common_tvleft instead of common_text, so these rows must be looked up with those ids.
		vStudentType=(TextView) findViewById(R.id.student_include).findViewById(R.id.common_tv);
		vStudentTypeText=(TextView)findViewById(R.id.student_include).findViewById(R.id.common_tvleft);
		vName_tv=(TextView) findViewById(R.id.name_include).findViewById(R.id.common_text);
		vAge=(TextView) findViewById(R.id.age_include).findViewById(R.id.common_text);
		vDiagnose=(TextView) findViewById(R.id.diagnose_include).findViewById(R.id.common_text);
		vWatchTime=(TextView) findViewById(R.id.watchtime_include).findViewById(R.id.common_text);
		vFeedTime=(TextView) findViewById(R.id.feedback_include).findViewById(R.id.common_text);
		vStudentSign=(TextView) findViewById(R.id.studentsign_include).findViewById(R.id.common_text);
		vStudentSignText=(TextView) findViewById(R.id.studentsign_include).findViewById(R.id.common_textleft);
		vTeacherSign=(TextView) findViewById(R.id.teachersign_include).findViewById(R.id.common_text);
		vLeval=(TextView) findViewById(R.id.leveal_include).findViewById(R.id.common_text);
		vComment=(TextView) findViewById(R.id.commemt_include).findViewById(R.id.common_text);
		vGroupInterview=(TextView) findViewById(R.id.interview_include).findViewById(R.id.common_tv);
		vGroupTacherComment=(TextView) findViewById(R.id.teacherpingyu_include).findViewById(R.id.common_tv);
		vGroupCheck=(TextView) findViewById(R.id.check_include).findViewById(R.id.common_tv);
		vGuanHuai=(TextView) findViewById(R.id.guanhuai_include).findViewById(R.id.common_tv);
		vPanDuan=(TextView) findViewById(R.id.panduan_include).findViewById(R.id.common_tv);
		vJiNeng=(TextView) findViewById(R.id.jineng_include).findViewById(R.id.common_tv);
		vZuZhi=(TextView) findViewById(R.id.zuzhi_include).findViewById(R.id.common_tv);
		vZhengTi=(TextView) findViewById(R.id.zhengti_include).findViewById(R.id.common_tv);
		vDatapick=(TextView) findViewById(R.id.datapick_include).findViewById(R.id.common_text);
		vDatapickText=(TextView)findViewById(R.id.datapick_include).findViewById(R.id.common_textleft);
		// The include roots themselves are kept as click targets, so a tap anywhere on a row
		// reaches onClick with the include's id, which is what the switch cases match.
		vBtInterview=findViewById(R.id.interview_include);
		vBtnCheck =findViewById(R.id.check_include);
		vBtnGuan= findViewById(R.id.guanhuai_include);
		vBtnPan =findViewById(R.id.panduan_include);
		vBtnJi = findViewById(R.id.jineng_include);
		vBtnZu = findViewById(R.id.zuzhi_include);
		vBtnZheng = findViewById(R.id.zhengti_include);
		vDataPick=findViewById(R.id.datapick_include);
		vBtnStudent=findViewById(R.id.student_include);
		vBtnTeacherComment=findViewById(R.id.teacherpingyu_include);
		vName_et=(EditText)findViewById(R.id.name_include).findViewById(R.id.common_et);
		vAge_et=(EditText)findViewById(R.id.age_include).findViewById(R.id.common_et);
		vDiagnose_et=(EditText)findViewById(R.id.diagnose_include).findViewById(R.id.common_et);
		vWatchTime_et=(EditText)findViewById(R.id.watchtime_include).findViewById(R.id.common_et);
		vFeedTime_et=(EditText)findViewById(R.id.feedback_include).findViewById(R.id.common_et);
		vTeacherSign_et=(EditText)findViewById(R.id.teachersign_include).findViewById(R.id.common_et);
		vLeval_et=(EditText)findViewById(R.id.leveal_include).findViewById(R.id.common_et);
		vComment_et=(EditText)findViewById(R.id.commemt_include).findViewById(R.id.common_et);
		vTeacherType=(RadioGroup)findViewById(R.id.teachertype_group);
		vPlace=(RadioGroup)findViewById(R.id.place_group);
		vSex=(RadioGroup)findViewById(R.id.sex_group);
		vFrom=(RadioGroup)findViewById(R.id.patientfrom_group);
		vPatientType=(RadioGroup)findViewById(R.id.patienttype_group);
		vPatientSituation=(RadioGroup)findViewById(R.id.yanzhong_group);
		vTreatFocus=(RadioGroup)findViewById(R.id.treatfocus_group);
		vhiger=(RadioButton)findViewById(R.id.higer_bt);
		vmidle=(RadioButton) findViewById(R.id.middle_bt);
		vchu=(RadioButton) findViewById(R.id.chu_bt);
		vBingFang=(RadioButton)findViewById(R.id.patientroom_bt);
		vMenZhen=(RadioButton)findViewById(R.id.menzhen_bt);
		vJiZhen=(RadioButton)findViewById(R.id.jizhen_bt);
		vShouShu=(RadioButton)findViewById(R.id.shoushu_bt);
		vMale=(RadioButton)findViewById(R.id.male_bt);
		vFeMale=(RadioButton)findViewById(R.id.female_bt);
		vMenZhenBr=(RadioButton)findViewById(R.id.menzhenbr_bt);
		vZhuYuanBr=(RadioButton)findViewById(R.id.zhuyuanbr_bt);
		vNew=(RadioButton)findViewById(R.id.newpatient_bt);
		vOld=(RadioButton)findViewById(R.id.oldpatient_bt);
		vQing=(RadioButton)findViewById(R.id.qing_bt);
		vZhong=(RadioButton)findViewById(R.id.zhong_bt);
		vZhongDu=(RadioButton)findViewById(R.id.zhongdu_bt);
		vCaiJi=(RadioButton)findViewById(R.id.caiji_bt);
		vZhenDuan=(RadioButton)findViewById(R.id.zhenduan_bt);
		vZhiLiao=(RadioButton)findViewById(R.id.zhiliao_bt);
		vXuanChuan=(RadioButton)findViewById(R.id.xuanchuan_bt);
		
		// Must happen before initData, which builds both request URLs from this entity's flows.
		intent=getIntent();
		entity=(StudentEntity)intent.getSerializableExtra("user");
		
		// Age and both time fields accept only the numeric keyboard; the values are still stored
		// and sent as strings through valuesEntity.
		vAge_et.setInputType(InputType.TYPE_CLASS_NUMBER);
		vWatchTime_et.setInputType(InputType.TYPE_CLASS_NUMBER);
		vFeedTime_et.setInputType(InputType.TYPE_CLASS_NUMBER);
		

		// Only the picker's starting date comes from here; the date actually submitted is whatever
		// text vDatapick holds when setData runs.
		Calendar c = Calendar.getInstance(); 
	    year = c.get(Calendar.YEAR); 
	    month = c.get(Calendar.MONTH); 
	    day = c.get(Calendar.DAY_OF_MONTH);
		vTitle.setText("迷你临床演练评估量化表");
		
		vNameText.setText("学员姓名：");
		vGradeText.setText("年      级："); 
		vProfessionalText.setText("专      业：");
		vDatapickText.setText("选择日期：");
		vStudentTypeText.setText("学员类型：");
		
		vName_tv.setText("病人姓名 ：");
		vName_et.setHint("请输入病人姓名");
		vAge.setText("年      龄 ："); 
		vAge_et.setHint("请输入病人年龄"); 
		vDiagnose.setText("诊       断 :"); 
		vDiagnose_et.setHint("请填写学员对病人的诊断情况"); 
		vWatchTime.setText("评审观察时间 ："); 
		vWatchTime_et.setHint("请填写时间"); 
		vFeedTime.setText("指导反馈时间 :"); 
		vGroupTacherComment.setText(groupeight);
		vFeedTime_et.setHint("请填写时间"); 
		vTeacherSign.setText("教师签字 :"); 
		vStudentSignText.setText("学生签字 :"); 
		vTeacherSign_et.setHint("请输入老师的姓名");
		vLeval.setText("学生对此次测评满意程度 :");
		// Red marks the student satisfaction field until a value is loaded; initData switches it
		// to black when the server sends a non-empty value, and leaves it red and disabled with a
		// placeholder otherwise.
		vLeval_et.setTextColor(Color.RED);
		vComment.setText("教师的评语 ："); 
		vComment_et.setHint("请输入您对学员的评价");
		
		vGroupInterview.setText(groupone);
		vGroupCheck.setText(grouptwo);
		vGuanHuai.setText(groupthree);
		vPanDuan.setText(groupfour);
		vJiNeng.setText(groupfive);
		vZuZhi.setText(groupsix);
		vZhengTi.setText(groupseven);
		
		// For the "Head" role the submit bar is removed, making the screen read-only for saving;
		// initData uses the same role check to choose the kzr endpoint instead of the teacher one.
		final LinearLayout ll_submit=(LinearLayout)findViewById(R.id.ll_submit);
		if("Head".equals(app.getUserInfoEntity().getRoleId())) {
			ll_submit.setVisibility(View.GONE);
		}
		
		// Every listener points to this activity; onClick dispatches on the id of the clicked
		// view, so for include rows the include's own id must match a case.
		vReturn.setOnClickListener(this);
		vDataPick.setOnClickListener(this);
		vBtInterview.setOnClickListener(this);
		vBtnCheck.setOnClickListener(this);
		vBtnGuan.setOnClickListener(this);
		vBtnPan.setOnClickListener(this);
		vBtnJi.setOnClickListener(this);
		vBtnZu.setOnClickListener(this);
		vBtnZheng.setOnClickListener(this);
		vBtnStudent.setOnClickListener(this);
		vBtnTeacherComment.setOnClickListener(this);
		vSubmit.setOnClickListener(this);

	}
	/**
	 * Builds the load URL for the current role, sends it asynchronously with a ten second timeout,
	 * and fills the form in the callback. Until that callback succeeds valuesEntity stays empty,
	 * so checkData fails and section screens open with no stored value.
	 */
	private void initData() {
		String url = "";

		// The kzr URL sends userFlow, doctorFlow, recFlow and processFlow. The teacher URL adds
		// roleId and deptFlow and names the doctor parameter docFlow. Values are inserted by
		// String.format without URL encoding.
		if ("Head".equals(app.getUserInfoEntity().getRoleId())) {
			url = String
					.format(Url.BASEURL
							+ "/kzr/mini_cex?userFlow=%s&doctorFlow=%s&recFlow=%s&processFlow=%s",
							app.getUserInfoEntity().getUserFlow(),
							entity.getDocFlow(), entity.getMiniCexRecFlow(),
							entity.getProcessFlow());
		} else {// 老师页面
			url = String
					.format(Url.BASEURL
							+ "/teacher/mini_cex?userFlow=%s&roleId=%s&docFlow=%s&recFlow=%s&processFlow=%s&deptFlow=%s",
							app.getUserInfoEntity().getUserFlow(), app
									.getUserInfoEntity().getRoleId(), entity
									.getDocFlow(), entity.getMiniCexRecFlow(),
							entity.getProcessFlow(), entity.getDeptFlow());
		}
		// Runs on success or failure. Only a non-null body with HTTP 200 and resultId 200 fills
		// the form. A non-null body with another code shows the server's resultType, and a null
		// body shows a generic failure toast.
		AjaxCallback<FormData> callback = new AjaxCallback<FormData>() {
			@Override
			public void callback(String url, FormData responseData,
					AjaxStatus status) {
				super.callback(url, responseData, status);
				 if (responseData != null && status.getCode() == 200
	                        && responseData.getResultId() == 200) {
					 // Replaces the whole list rather than merging, so any value written into the
					 // old list before the load is dropped, and every later write goes into the
					 // server's entries.
					 valuesEntity=responseData.getValues();
					 // Groups opened before the load were seeded from the empty list; clear them so
					 // the next click seeds them from the loaded values.
					 miantanData=null;jianchaData=null;guanhuaiData=null;panduanData=null;
					 jinengData=null;zuzhiData=null;zhengtiData=null;studentData=null;teachercontentData=null;
					 // Each inputId is tested independently against every entry, so the order of
					 // entries does not matter; if the server repeats an inputId, the later
					 // entry's value is what the views end up showing.
					 for(int i=0;i<valuesEntity.size();i++)
					 {
						 // Student name, grade, professional and date are set even when empty;
						 // most patient fields below are set only when non-empty, leaving their
						 // hints visible.
						 if(valuesEntity.get(i).getInputId().equals("studentName"))
						 {
							 vName.setText(valuesEntity.get(i).getValue());
						 }
						 if(valuesEntity.get(i).getInputId().equals("grade"))
						 {
							 vGrade.setText(valuesEntity.get(i).getValue());
						 }
						 if(valuesEntity.get(i).getInputId().equals("professional"))
						 {
							 vProfessional.setText(valuesEntity.get(i).getValue());
						 }
						 // An empty student type leaves the row's current text unchanged; after a
						 // student type is picked, onActivityResult updates this label directly.
						 if(valuesEntity.get(i).getInputId().equals("studentType"))
						 {if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
							 vStudentType.setText(valuesEntity.get(i).getValue());
						 }
						 if(valuesEntity.get(i).getInputId().equals("assessmentDate"))//日期
						 {
							 vDatapick.setText(valuesEntity.get(i).getValue());
						 }
						 // Each radio value is matched exactly against the stored labels; a value
						 // that matches none leaves the group as it was. These strings must stay
						 // identical to the ones setData writes so a saved form reloads with the
						 // same choice checked.
						 if(valuesEntity.get(i).getInputId().equals("teacherType"))//老师类型
						 {if(!TextUtils.isEmpty((valuesEntity.get(i).getValue())))
						 {
							 if(valuesEntity.get(i).getValue().equals("高级职称"))
							 {
								 vhiger.setChecked(true);
							 }if(valuesEntity.get(i).getValue().equals("中级职称"))
							 {
								 vmidle.setChecked(true);
							 } if(valuesEntity.get(i).getValue().equals("初级职称"))
							 {
								 vchu.setChecked(true);
							 }
						
						 }
						
						}
						 if(valuesEntity.get(i).getInputId().equals("patientName"))//病人姓名
						 {if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
							 vName_et.setText(valuesEntity.get(i).getValue());
						 }
						 if(valuesEntity.get(i).getInputId().equals("age"))//年龄
						 {
							 if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
								 vAge_et.setText(valuesEntity.get(i).getValue());
						 }
						 if(valuesEntity.get(i).getInputId().equals("diagnosis"))//诊断
						 {
							 if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
								 vDiagnose_et.setText(valuesEntity.get(i).getValue());
						 }
						 if(valuesEntity.get(i).getInputId().equals("observationTime"))//评审观察时间
						 {
							 if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
								 vWatchTime_et.setText(valuesEntity.get(i).getValue());
						 }
						 if(valuesEntity.get(i).getInputId().equals("feedbackTime"))//指导反馈时间
						 {
							 if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
								 vFeedTime_et.setText(valuesEntity.get(i).getValue());
						 }
						 if(valuesEntity.get(i).getInputId().equals("teacherComment"))//教师评语
						 {
							 if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
								 vComment_et.setText(valuesEntity.get(i).getValue());
						 }
						 if(valuesEntity.get(i).getInputId().equals("teacherSign"))//老师签字
						 {
							 if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
								 vTeacherSign_et.setText(valuesEntity.get(i).getValue());
						 }			 
						 if(valuesEntity.get(i).getInputId().equals("studentSign"))//学生签字
						 {
							 if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
								 vStudentSign.setText(valuesEntity.get(i).getValue());
						 }
						 			 
						 // Same matching as teacher type; the four place labels here mirror the
						 // four branches of setData, and a mismatch in either place would break
						 // the round trip.
						 if(valuesEntity.get(i).getInputId().equals("assessmentPlace"))//评价地点
						 {
							 if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
							 {if(valuesEntity.get(i).getValue().equals("病房"))
							 {
								 vBingFang.setChecked(true);
							 }if(valuesEntity.get(i).getValue().equals("门诊"))
							 {
								 vMenZhen.setChecked(true);
							 } if(valuesEntity.get(i).getValue().equals("急诊"))
							 {
								 vJiZhen.setChecked(true);
							 }
							 if(valuesEntity.get(i).getValue().equals("手术室"))
							 {
								 vShouShu.setChecked(true);
							 }
							 }
						 }
						 if(valuesEntity.get(i).getInputId().equals("sex"))//性别
						 {
							 if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
						     {if(valuesEntity.get(i).getValue().equals("男"))
						     {
							 vMale.setChecked(true);
						     }if(valuesEntity.get(i).getValue().equals("女"))
						     {
							 vFeMale.setChecked(true);
						     } 
						  }
						 }
						 
						 if(valuesEntity.get(i).getInputId().equals("patientSource"))//病人来源
						 {if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
						 {
							 if(valuesEntity.get(i).getValue().equals("门诊病人"))
							 {
								 vMenZhenBr.setChecked(true);
							 }if(valuesEntity.get(i).getValue().equals("住院病人"))
							 {
								 vZhuYuanBr.setChecked(true);
							 } 
						 }
							
						 }
						 if(valuesEntity.get(i).getInputId().equals("patientSourceType"))//病人类别
						 {if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
						 {
							 if(valuesEntity.get(i).getValue().equals("新病人"))
							 {
								 vNew.setChecked(true);
							 }if(valuesEntity.get(i).getValue().equals("复诊病人"))
							 {
								 vOld.setChecked(true);
							 } 
						 }
						 }
						 if(valuesEntity.get(i).getInputId().equals("severity"))//病情
						 {if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
						 {
							 if(valuesEntity.get(i).getValue().equals("轻"))
							 {
								 vQing.setChecked(true);
							 }if(valuesEntity.get(i).getValue().equals("中"))
							 {
								 vZhong.setChecked(true);
							 }
							 if(valuesEntity.get(i).getValue().equals("重"))
							 {
								 vZhongDu.setChecked(true);
							 }  
						 }
						
						 }
						 if(valuesEntity.get(i).getInputId().equals("diagnosisKeynote"))//治疗重点
						 {if(!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
						 {
							 if(valuesEntity.get(i).getValue().equals("病史采集")) 
							 {
								 vCaiJi.setChecked(true);
							 }
							 if(valuesEntity.get(i).getValue().equals("诊断")) 
							 {
								 vZhenDuan.setChecked(true);
							 }
							 if(valuesEntity.get(i).getValue().equals("治疗")) 
							 {
								 vZhiLiao.setChecked(true);
							 }
							 if(valuesEntity.get(i).getValue().equals("健康宣传")) 
							 {
								 vXuanChuan.setChecked(true);
							 }
							 
						 }
						 }
						 // An empty student satisfaction means the student has not answered yet,
						 // so the field shows a placeholder and is disabled; setData never reads
						 // this field back into valuesEntity.
						 if(valuesEntity.get(i).getInputId().equals("studentDegreeSatisfaction"))//学生对此次测评满意程度
						 {if(TextUtils.isEmpty(valuesEntity.get(i).getValue()))
						 {
							 vLeval_et.setText(" 测评后学生填写意见");
							 vLeval_et.setEnabled(false);
						 }else
						 {
							 vLeval_et.setTextColor(Color.BLACK);
							 vLeval_et.setText(valuesEntity.get(i).getValue().toString());
						 }
							 
						 }
						 
					 }
				 }else if(responseData != null){
	                    Toast.makeText(MiniActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
	                }else{
	                    Toast.makeText(MiniActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
	                }
			}

		};
		// The request is wrapped by app.createNoHead before sending, and the result is parsed into
		// FormData by type.
		callback.url(url).type(FormData.class).timeout(10 * 1000);
        ((AQuery) activityQuery
                .transformer(t)).ajax(app.createNoHead(callback));
    }
	
	
    /**
     * Serialises every entry of valuesEntity as "&inputId=value" and appends it to the save URL.
     * Each value is URL-encoded twice, so a space becomes "+" and then "%2B", and a percent sign
     * becomes "%25" and then "%2525".
     */
    private void submitData() {
    	StringBuffer sb=new StringBuffer();
    	// Entries are appended in list order, so the query follows the server's field order; an
    	// entry whose encoding throws is left out because append runs only after both encodes
    	// succeed.
    	for(int i=0;i<valuesEntity.size();i++){
    		 try {
					sb.append("&"+valuesEntity.get(i).getInputId()+"="+URLEncoder.encode(URLEncoder.encode(valuesEntity.get(i).getValue(), "UTF-8"), "UTF-8"));
					}catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
    	}
		String da=sb.toString();
        // The whole parameter string goes into the single %s together with userFlow, so the query
        // becomes userFlow=<flow>&age=...&sex=... with nothing else inserted.
        String url = String.format(Url.BASEURL + "/teacher/saveRegistryForm?userFlow=%s", app.getUserInfoEntity().getUserFlow()+da);
    	AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
            @Override
            public void callback(String url, BaseData responseData, AjaxStatus status) {
                super.callback(url, responseData, status);
                // Success needs HTTP 200, resultId 200 and a resultType of "交易成功"; with 200 codes
                // but any other resultType no toast is shown and the screen stays open.
                if (responseData != null && status.getCode() == 200
                        && responseData.getResultId() == 200) {
                	  if(responseData.getResultType().equals("交易成功")){
                		  Toast.makeText(MiniActivity.this,"提交成功" , Toast.LENGTH_LONG).show();
                		  MiniActivity.this.finish();
                	  }    
                } else if(responseData != null){
                    Toast.makeText(MiniActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(MiniActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // Same sending path as initData: ten second timeout, response parsed as BaseData, wrapped
        // by app.createNoHead.
        callback.url(url).type(BaseData.class).timeout(10 * 1000);
        ((AQuery) activityQuery.transformer(t))
                .ajax(app.createNoHead(callback));
    }
    
    
	/**
	 * Routes every registered click by view id. The section, student type and teacher comment rows
	 * start child activities with fixed request codes that onActivityResult matches; the date row
	 * opens a picker; submit runs setData, checkData and submitData in that order.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_icon:
			finish();
			break;
		case R.id.student_include://学员类型
			// The student type screen gets the cached studentData, which is seeded from the
			// studentType entry on first use and afterwards reused as returned by the child.
			Intent studentintent=new Intent(this,StudentTypeActivity.class);
			if(studentData ==null){//初次进入时
				studentData =new GroupData();
				for(int i=0;i<valuesEntity.size();i++){
					if(valuesEntity.get(i).getInputId().equals("studentType")){//数据回显
						studentData.setValues(valuesEntity.get(i).getValue());
					}
				}
			}
			Bundle studentbundle=new Bundle();
			studentbundle.putSerializable("studentType", studentData);
			studentintent.putExtras(studentbundle);
			// Request code 114 pairs with result code 115 in onActivityResult, which also updates
			// the visible student type label.
			startActivityForResult(studentintent, 114);
			
			break;
	
		case R.id.submit_tv:  //提交数据
			 // setData must run first: checkData and submitData read only valuesEntity, so without
			 // it the inline radio and text values would be neither validated nor sent.
			 setData();  //存储数据
			 if(checkData()){//验证数据
			 submitData();
			 }
			break;
		case R.id.datapick_include://日期
			
			// The listener's year parameter shadows the field; the picked date is only written to
			// vDatapick as text and the year, month and day fields keep their initial values.
			new DatePickerDialog(MiniActivity.this, new DatePickerDialog.OnDateSetListener(){

				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					// monthOfYear is zero-based, so it is shifted by one, and no zero padding is
					// added: a picked month index of 2 and day 7 gives "<year>-3-7".
					vDatapick.setText(String.format("%d-%d-%d", year,monthOfYear+1,dayOfMonth));
				}
		    }, year, month, day).show();
			break;
			
			
		 // The seven section cases follow one pattern with different keys: highlight the row, seed
		 // the cached GroupData from its inputId on first use, then start CommonReviewActivity
		 // with "data", a section-specific title key and its own request code.
		 case R.id.interview_include://面谈
				vBtInterview.setBackgroundColor(getResources().getColor(R.color.list_bg));
				vBtnCheck.setBackgroundColor(getResources().getColor(R.color.white));
				vBtnGuan.setBackgroundColor(getResources().getColor(R.color.white));
				vBtnPan.setBackgroundColor(getResources().getColor(R.color.white));
				vBtnJi.setBackgroundColor(getResources().getColor(R.color.white));
				vBtnZu.setBackgroundColor(getResources().getColor(R.color.white));
				vBtnZheng.setBackgroundColor(getResources().getColor(R.color.white));
				
				
				final  Intent  interviewIntent=new Intent(this,CommonReviewActivity.class);
				// Seeded from valuesEntity only on the first click. Later clicks reuse the object
				// last returned in onActivityResult, so earlier edits are shown again. A click
				// before the form has loaded seeds it from an empty list; the load clears it so it
				// is seeded again with the server value.
				if(miantanData ==null){//初次进入时
					miantanData =new GroupData();
					for(int i=0;i<valuesEntity.size();i++){
						if(valuesEntity.get(i).getInputId().equals("medicalInterview")){//数据回显
							miantanData.setValues(valuesEntity.get(i).getValue());
						}
					}
				}
				interviewIntent.addFlags(1);
				final  Bundle bundle =new Bundle();
				bundle.putSerializable("data",miantanData);
				bundle.putString("interview",groupone);
				interviewIntent.putExtras(bundle);
				
				// Request code 102 is accepted in onActivityResult only with result code 103 and
				// the extras key "result", which writes the value into the medicalInterview entry.
				startActivityForResult(interviewIntent,102);
			break;
			
		case R.id.check_include://体格检查
			vBtInterview.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnCheck.setBackgroundColor(getResources().getColor(R.color.list_bg));
			vBtnGuan.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnPan.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnJi.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnZu.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnZheng.setBackgroundColor(getResources().getColor(R.color.white));
			
			
			  final  Intent   checkIntent=new Intent(this,CommonReviewActivity.class);
				// Seeding scans the whole list and keeps the last matching entry; if no
				// physicalExamination entry exists the GroupData stays empty and the child's
				// answer is kept only in jianchaData, never in valuesEntity.
				if(jianchaData ==null){//初次进入时
					jianchaData =new GroupData();
					for(int i=0;i<valuesEntity.size();i++){
						if(valuesEntity.get(i).getInputId().equals("physicalExamination")){//数据回显
							jianchaData.setValues(valuesEntity.get(i).getValue());
						}
					}
				}
				final  Bundle   checkbundle =new Bundle();
				checkbundle.putSerializable("data",jianchaData);
				checkbundle.putString("check", grouptwo);
				checkIntent.addFlags(2);
				checkIntent.putExtras(checkbundle);
				// Paired with result code 101 and the extras key "checkresult" in
				// onActivityResult.
				startActivityForResult(checkIntent, 100);
			break;
		case R.id.guanhuai_include://人文关怀
			vBtInterview.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnCheck.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnGuan.setBackgroundColor(getResources().getColor(R.color.list_bg));
			vBtnPan.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnJi.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnZu.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnZheng.setBackgroundColor(getResources().getColor(R.color.white));
			
	
			final  Intent  guanhuaiIntent=new Intent(this,CommonReviewActivity.class);
				if(guanhuaiData ==null){//初次进入时
					guanhuaiData =new GroupData();
					for(int i=0;i<valuesEntity.size();i++){
						if(valuesEntity.get(i).getInputId().equals("humanisticCare")){//数据回显
							guanhuaiData.setValues(valuesEntity.get(i).getValue());
						}
					}
				}
				final  Bundle guanhuaibundle =new Bundle();
				guanhuaibundle.putSerializable("data", guanhuaiData);
				guanhuaibundle.putString("guanhuai", groupthree);
				guanhuaiIntent.addFlags(3);
				guanhuaiIntent.putExtras(guanhuaibundle);
				// Paired with result code 105 and the extras key "guanhuairesult".
				startActivityForResult(guanhuaiIntent, 104);
			break;
		case  R.id.panduan_include://临床判断
			vBtInterview.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnCheck.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnGuan.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnPan.setBackgroundColor(getResources().getColor(R.color.list_bg));
			vBtnJi.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnZu.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnZheng.setBackgroundColor(getResources().getColor(R.color.white));
			
			
			final  Intent  panduanIntent=new Intent(this,CommonReviewActivity.class);
				if(panduanData ==null){//初次进入时
					panduanData =new GroupData();
					for(int i=0;i<valuesEntity.size();i++){
						if(valuesEntity.get(i).getInputId().equals("clinicalJudgment")){//数据回显
							panduanData.setValues(valuesEntity.get(i).getValue());
						}
					}
				}
				final  Bundle panduanbundle =new Bundle();
				panduanbundle.putSerializable("data", panduanData);
				panduanbundle.putString("panduan", groupfour);
				panduanIntent.addFlags(4);
				panduanIntent.putExtras(panduanbundle);
				// Paired with result code 107 and the extras key "panduanresult".
				startActivityForResult(panduanIntent, 106);
			break;
		case R.id.jineng_include://沟通技能
			vBtInterview.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnCheck.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnGuan.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnPan.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnJi.setBackgroundColor(getResources().getColor(R.color.list_bg));
			vBtnZu.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnZheng.setBackgroundColor(getResources().getColor(R.color.white));
			
			
			final  Intent  jinengIntent=new Intent(this,CommonReviewActivity.class);
				if(jinengData ==null){//初次进入时
					jinengData =new GroupData();
					for(int i=0;i<valuesEntity.size();i++){
						if(valuesEntity.get(i).getInputId().equals("communicationSkills")){//数据回显
							jinengData.setValues(valuesEntity.get(i).getValue());
						}
					}
				}
				final  Bundle jinengbundle =new Bundle();
				jinengbundle.putSerializable("data",jinengData);
				jinengbundle.putString("jineng", groupfive);
				jinengIntent.addFlags(5);
				jinengIntent.putExtras(jinengbundle);
				// Paired with result code 109 and the extras key "jinengresult".
				startActivityForResult(jinengIntent, 108);
			break;
		case R.id.zuzhi_include://组织效能
			vBtInterview.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnCheck.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnGuan.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnPan.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnJi.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnZu.setBackgroundColor(getResources().getColor(R.color.list_bg));
			vBtnZheng.setBackgroundColor(getResources().getColor(R.color.white));
			
			
			final  Intent  zuzhiIntent=new Intent(this,CommonReviewActivity.class);
				if(zuzhiData ==null){//初次进入时
					zuzhiData =new GroupData();
					for(int i=0;i<valuesEntity.size();i++){
						if(valuesEntity.get(i).getInputId().equals("organization")){//数据回显
							zuzhiData.setValues(valuesEntity.get(i).getValue());
						}
					}
				}
				final  Bundle zuzhibundle =new Bundle();
				zuzhibundle.putSerializable("data", zuzhiData);
				zuzhibundle.putString("xiaoneng", groupsix);
				zuzhiIntent.addFlags(6);
				zuzhiIntent.putExtras(zuzhibundle);
				// Paired with result code 111 and the extras key "xiaonengresult"; the title goes
				// under "xiaoneng", not a key named after the field.
				startActivityForResult(zuzhiIntent, 110);
			break;
		case R.id.zhengti_include://整体关怀
			vBtInterview.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnCheck.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnGuan.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnPan.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnJi.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnZu.setBackgroundColor(getResources().getColor(R.color.white));
			vBtnZheng.setBackgroundColor(getResources().getColor(R.color.list_bg));
			
			
			final  Intent  zhengtiIntent=new Intent(this,CommonReviewActivity.class);
				if(zhengtiData ==null){//初次进入时
					zhengtiData =new GroupData();
					for(int i=0;i<valuesEntity.size();i++){
						if(valuesEntity.get(i).getInputId().equals("holisticCare")){//数据回显
							zhengtiData.setValues(valuesEntity.get(i).getValue());
						}
					}
				}
				final  Bundle zhengtibundle =new Bundle();
				zhengtibundle.putSerializable("data", zhengtiData);
				zhengtibundle.putString("zhengti", groupseven);
				zhengtiIntent.addFlags(7);
				zhengtiIntent.putExtras(zhengtibundle);
				// Paired with result code 113 and the extras key "zhengtiresult".
				startActivityForResult(zhengtiIntent, 112);
			break;
			// The teacher satisfaction row is not part of the highlight group, so clicking it
			// leaves the section row colours untouched; its value is stored in the
			// degreeSatisfaction entry.
			case R.id.teacherpingyu_include://教师评语
					
				Intent  teachercontent_intent=new Intent(this,CommonReviewActivity.class);
				
				if(teachercontentData ==null){//初次进入时
					teachercontentData =new GroupData();
					for(int i=0;i<valuesEntity.size();i++){
						if(valuesEntity.get(i).getInputId().equals("degreeSatisfaction")){//数据回显
							teachercontentData.setValues(valuesEntity.get(i).getValue());
						}
					}
				}
				Bundle teachercontent_bundle=new Bundle();
				teachercontent_bundle.putSerializable("data", teachercontentData);
				teachercontent_bundle.putString("teachercontent", groupeight);
				teachercontent_intent.putExtras(teachercontent_bundle);
				teachercontent_intent.addFlags(8);
				// Paired with result code 117 and the extras key "teachercontentresult".
				startActivityForResult(teachercontent_intent, 116);
				break;
				
	default:
		break;
		
		}
	}	
	
	/**
	 * Each request code accepts exactly one result code, its own value plus one. Any other result
	 * code, such as a plain back press, leaves both the cached GroupData and valuesEntity
	 * unchanged. On a match, the returned object replaces the cache, so the next click on that row
	 * shows it, and its values go into the entry with the section's inputId.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		    switch (requestCode) {
		        // Example: a physical examination edit returns request 100 with result 101; the
		        // "checkresult" GroupData becomes jianchaData and its values replace the
		        // physicalExamination entry.
		        case 100:
		        	if(resultCode==101){ // resultCode为回传的标记
		        		jianchaData=(GroupData) data.getExtras().getSerializable("checkresult");
		        		for(int i=0;i<valuesEntity.size();i++){
		        			if(valuesEntity.get(i).getInputId().equals("physicalExamination")){
		        				valuesEntity.get(i).setValue(jianchaData.getValues());
		        			}
		        
		        		}
		        	}
		        	break;
		        case 102:
		        	if(resultCode==103){
		        		// The medical interview and student type screens both return under the key
		        		// "result"; only the request code tells them apart.
		        		miantanData =(GroupData) data.getExtras().getSerializable("result");
						for(int i=0;i<valuesEntity.size();i++){
		        			if(valuesEntity.get(i).getInputId().equals("medicalInterview")){
		        				valuesEntity.get(i).setValue(miantanData.getValues());
		        			}
		        
		        		}
		        	}
		        	break;
				case 104:
					 if(resultCode==105){
						 guanhuaiData =(GroupData) data.getExtras().getSerializable("guanhuairesult");
						for(int i=0;i<valuesEntity.size();i++){
		        			if(valuesEntity.get(i).getInputId().equals("humanisticCare")){
		        				valuesEntity.get(i).setValue(guanhuaiData.getValues());
		        			}
		        
		        		}
					 }
					break;
				case 106:
					if(resultCode==107){
						panduanData=(GroupData) data.getExtras().getSerializable("panduanresult");
						for(int i=0;i<valuesEntity.size();i++){
		        			if(valuesEntity.get(i).getInputId().equals("clinicalJudgment")){
		        				valuesEntity.get(i).setValue(panduanData.getValues());
		        			}
		        
		        		}
						
					}
					break;
				case 108:
					if(resultCode==109){
						jinengData=(GroupData) data.getExtras().getSerializable("jinengresult");
						for(int i=0;i<valuesEntity.size();i++){
		        			if(valuesEntity.get(i).getInputId().equals("communicationSkills")){
		        				valuesEntity.get(i).setValue(jinengData.getValues());
		        			}
		        
		        		}
					}
					break;
				case 110:
					if(resultCode==111){
						zuzhiData=(GroupData) data.getExtras().getSerializable("xiaonengresult");
						for(int i=0;i<valuesEntity.size();i++){
		        			if(valuesEntity.get(i).getInputId().equals("organization")){
		        				valuesEntity.get(i).setValue(zuzhiData.getValues());
		        			}
						}
					}
					break;
				case 112:
					if(resultCode==113){
						zhengtiData=(GroupData) data.getExtras().getSerializable("zhengtiresult");
						for(int i=0;i<valuesEntity.size();i++){
		        			if(valuesEntity.get(i).getInputId().equals("holisticCare")){
		        				valuesEntity.get(i).setValue(zhengtiData.getValues());
		        			}
		        
		        		}
						
					}
					break;
				// The student type is the only returned value that also updates a visible label
				// directly, because its row shows the current choice as text.
				case 114:
					if(resultCode==115){
						studentData=(GroupData) data.getExtras().getSerializable("result");
						vStudentType.setText(studentData.getValues());
						for(int i=0;i<valuesEntity.size();i++){
		        			if(valuesEntity.get(i).getInputId().equals("studentType")){
		        				valuesEntity.get(i).setValue(studentData.getValues());
		        			}
		        
		        		}
						
					}
					break;
				case 116:
					if(resultCode==117){
						teachercontentData=(GroupData) data.getExtras().getSerializable("teachercontentresult");
						for(int i=0;i<valuesEntity.size();i++){
		        			if(valuesEntity.get(i).getInputId().equals("degreeSatisfaction")){
		        				valuesEntity.get(i).setValue(teachercontentData.getValues());
		        			}
		        
		        		}
						
					}
					break;
				default:
					break;
					}
		    }
	
	
	
	/**
	 * Copies the inline radio groups and text fields into valuesEntity by inputId. Returned
	 * section values are already stored by onActivityResult, and the student satisfaction and
	 * student sign entries are not touched here. Only entries already in the list are updated.
	 */
	private void  setData(){
		for(int i=0;i<valuesEntity.size();i++)
		{
		   // Any state other than the higher or middle title, including no selection, stores
		   // "初级职称", so after setData runs a teacherType entry is never empty.
		   if(valuesEntity.get(i).getInputId().toString().equals("teacherType"))
			{
				if(vTeacherType.getCheckedRadioButtonId()==R.id.higer_bt)
				{
					valuesEntity.get(i).setValue("高级职称");
				}
				else if(vTeacherType.getCheckedRadioButtonId()==R.id.middle_bt)
				{
					valuesEntity.get(i).setValue("中级职称");
				}else
				{
					valuesEntity.get(i).setValue("初级职称");
				}
			}
			
			// For place, sex, source, type, severity and focus, no selection leaves the entry's
			// existing value, which may be the one loaded from the server; the stored strings
			// match the ones initData checks when loading.
			if(valuesEntity.get(i).getInputId().equals("assessmentPlace"))
			{
				if(vPlace.getCheckedRadioButtonId()==R.id.patientroom_bt)
				{
					valuesEntity.get(i).setValue("病房");
				}
				if(vPlace.getCheckedRadioButtonId()==R.id.menzhen_bt)
				{
					valuesEntity.get(i).setValue("门诊");
				}
				if(vPlace.getCheckedRadioButtonId()==R.id.jizhen_bt)
				{
					valuesEntity.get(i).setValue("急诊");
				}
				if(vPlace.getCheckedRadioButtonId()==R.id.shoushu_bt)
				{
					valuesEntity.get(i).setValue("手术室");
				}
			}
			
			
			if(valuesEntity.get(i).getInputId().equals("sex"))
			{
				if(vSex.getCheckedRadioButtonId()==R.id.male_bt)
				{
					valuesEntity.get(i).setValue("男");
				}
				if(vSex.getCheckedRadioButtonId()==R.id.female_bt)
				{
					valuesEntity.get(i).setValue("女");
				}
				
			}
			
			if(valuesEntity.get(i).getInputId().equals("patientSource"))
			{
				if(vFrom.getCheckedRadioButtonId()==R.id.menzhenbr_bt)
				{
					valuesEntity.get(i).setValue("门诊病人");
				}
				if(vFrom.getCheckedRadioButtonId()==R.id.zhuyuanbr_bt)
				{
					valuesEntity.get(i).setValue("住院病人");
				}
			}
			
			if(valuesEntity.get(i).getInputId().equals("patientSourceType")){
				if(vPatientType.getCheckedRadioButtonId()==R.id.newpatient_bt){
					
					valuesEntity.get(i).setValue("新病人");
				}
				if(vPatientType.getCheckedRadioButtonId()==R.id.oldpatient_bt){
					valuesEntity.get(i).setValue("复诊病人");
				}
			}
			if(valuesEntity.get(i).getInputId().equals("severity")){
				if(vPatientSituation.getCheckedRadioButtonId()==R.id.qing_bt){
					
					valuesEntity.get(i).setValue("轻");
				}
				if(vPatientSituation.getCheckedRadioButtonId()==R.id.zhong_bt){
					
					valuesEntity.get(i).setValue("中");
				}
				if(vPatientSituation.getCheckedRadioButtonId()==R.id.zhongdu_bt){
					
					valuesEntity.get(i).setValue("重");
				}
			}
			if(valuesEntity.get(i).getInputId().equals("diagnosisKeynote")){
				if(vTreatFocus.getCheckedRadioButtonId()==R.id.caiji_bt){
					valuesEntity.get(i).setValue("病史采集");
				}
				if(vTreatFocus.getCheckedRadioButtonId()==R.id.zhenduan_bt){
					valuesEntity.get(i).setValue("诊断");
				}
				if(vTreatFocus.getCheckedRadioButtonId()==R.id.zhiliao_bt){
					valuesEntity.get(i).setValue("治疗");
				}
				if(vTreatFocus.getCheckedRadioButtonId()==R.id.xuanchuan_bt){
					valuesEntity.get(i).setValue("健康宣传");
				}
			}
			// Text fields are copied as typed, including empty strings, so clearing a field
			// empties its entry and checkData then rejects it.
			if(valuesEntity.get(i).getInputId().equals("patientName")){
				valuesEntity.get(i).setValue(vName_et.getText().toString());
			}
			// The label prefix is stripped if present; a date loaded from the server or set by the
			// picker is stored unchanged.
			if(valuesEntity.get(i).getInputId().equals("assessmentDate")){//日期
				valuesEntity.get(i).setValue(vDatapick.getText().toString().replace("选择日期：", "").toString());
			}
			if(valuesEntity.get(i).getInputId().equals("age")){
				valuesEntity.get(i).setValue(vAge_et.getText().toString());
			}
			if(valuesEntity.get(i).getInputId().equals("diagnosis")){
				valuesEntity.get(i).setValue(vDiagnose_et.getText().toString());
			}
			if(valuesEntity.get(i).getInputId().equals("observationTime")){
				valuesEntity.get(i).setValue(vWatchTime_et.getText().toString());
			}
			if(valuesEntity.get(i).getInputId().equals("feedbackTime")){
				valuesEntity.get(i).setValue(vFeedTime_et.getText().toString());
			}
			if(valuesEntity.get(i).getInputId().equals("teacherComment")){
				valuesEntity.get(i).setValue(vComment_et.getText().toString());
			}
			if(valuesEntity.get(i).getInputId().equals("teacherSign")){
				valuesEntity.get(i).setValue(vTeacherSign_et.getText().toString());
			}
		}
	}
	/**
	 * Reads only valuesEntity, so it must follow setData. It returns false with a toast for an
	 * empty list or for the first required entry whose value is empty or null, and true otherwise.
	 */
	private Boolean checkData(){
		// An empty list means the load never succeeded, so there is nothing that could be
		// submitted.
		if(valuesEntity.isEmpty()){
			Toast.makeText(MiniActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
			return false;
		}
		// Entries are visited in the server's list order, so when several fields are empty the
		// toast names whichever comes first in that list, not the first check written below.
		for(int i=0;i<valuesEntity.size();i++){
			if(valuesEntity.get(i).getInputId().equals("studentType")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "请完善学员类型信息", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("teacherType")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "请完善教师类型信息", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("assessmentDate")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "选择日期不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("assessmentPlace")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "评估地点不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("patientName")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "病人姓名不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("age")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "病人年龄不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("sex")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "性别不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("patientSource")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "病人来源不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("patientSourceType")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "病人类型不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("diagnosis")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "诊断不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("severity")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "病人严重情况不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("diagnosisKeynote")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "整治重点不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("medicalInterview")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "医疗面谈评价不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("physicalExamination")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "体格检查评价不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("humanisticCare")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "人文关怀评价不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("clinicalJudgment")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "临床判断评价不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("communicationSkills")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "沟通技能评价不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("organization")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "组织效能评价不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("holisticCare")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "整体关怀评价不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			
			if(valuesEntity.get(i).getInputId().equals("observationTime")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "评审观察时间不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("feedbackTime")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "指导反馈时间不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			// The degreeSatisfaction entry is filled only through the teacher comment row's child
			// activity, so that row must be completed before submitting.
			if(valuesEntity.get(i).getInputId().equals("degreeSatisfaction")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "教师对学员测评满意程度不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("teacherComment")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "教师评语不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			if(valuesEntity.get(i).getInputId().equals("teacherSign")){
				if(TextUtils.isEmpty(valuesEntity.get(i).getValue())){
					Toast.makeText(MiniActivity.this, "教师签字不能为空", Toast.LENGTH_LONG).show();
					return false;
				}
			}
		}
		return true;
		
	}
	@Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the AQuery reference on destroy; onCreate creates a new one when the activity
        // is created again.
        activityQuery = null;
    }
}
