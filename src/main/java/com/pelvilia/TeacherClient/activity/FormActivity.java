/*
 * Shows a teacher's exit-assessment form (出科考核表) for one student, lets the teacher fill its
 * sections through child screens, and posts the whole form back to the server. onCreate binds the
 * views, then initData fetches the form and keeps its flat list of inputId/value pairs in
 * valuesEntity, which the click, result and submit paths read or edit. Clicking a section row
 * builds a section object from that list and opens a child screen; the attendance, ethics,
 * clinical and exam objects are cached, and onActivityResult copies what those screens return back
 * into the list by inputId. On submit, setData copies the radio choice and sign date into the
 * list, checkData stops at the first empty required entry and sets isJiGe from the theory score,
 * and submit sends every pair as query parameters.
 */
package com.pelvilia.TeacherClient.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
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
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.TeacherClient.entity.FormData;
import com.pelvilia.TeacherClient.entity.FormValuesEntity;
import com.pelvilia.TeacherClient.entity.GroupData;
import com.pelvilia.TeacherClient.entity.HuoDongEntity;
import com.pelvilia.CharacterClient.teacher.model.InputsEntity;
import com.pelvilia.TeacherClient.entity.KaoQinData;
import com.pelvilia.TeacherClient.entity.LinChunagEntity;
import com.pelvilia.TeacherClient.entity.OutEntity;
import com.pelvilia.TeacherClient.entity.StudentEntity;
import com.pelvilia.TeacherClient.entity.YiDeEntity;
import com.pelvilia.TeacherClient.entity.ZhiBiaoEntity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出科考核表
 */
public class FormActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * 标题
	 */
	private TextView vTitle;
	/**
	 * Back icon in the title bar; its click finishes the activity without saving anything.
	 */
	private ImageView vReturn;

	/**
	 * AQuery bound to this activity and used for both the form load and the submit request;
	 * onDestroy drops it.
	 */
	private AQuery activityQuery;

	/**
	 * 出科考核表
	 */
	private TextView vName;// 姓名
	/**
	 * Each row below is an included layout that reuses the same child ids: the plain-named view
	 * (vName above, vGrade, and so on) is the value view common_text, and the Text-suffixed one is
	 * its left label common_textleft, filled with fixed text in initView.
	 */
	private TextView vNameText;// 姓名
	private TextView vGrade;// 年级
	private TextView vGradeText;// 年级
	private TextView vProfessional;// 专业
	private TextView vProfessionalText;// 专业
	private TextView vRoomname;// 轮转科室名称
	private TextView vRoomnameText;// 轮转科室名称
	/**
	 * vTimeBegain shows the rotation start with "至" appended and vTimeEnd shows the end, so
	 * together they read as one range.
	 */
	private TextView vTimeBegain;// 轮转时间
	private TextView vTimeBegainText;// 轮转时间
	private TextView vTimeEnd;// 轮转时间
	private TextView vTeacherSign;// 带教老师签名
	private TextView vTeacherSignText;// 带教老师签名
	private TextView vSignDate;

	/**
	 * Section titles, each the common_tv of one clickable section row.
	 */
	private TextView vGkaoqin, vGsituation, vGteamEvaluate, vGallEvaluate, vGCompagin, vGOutTest;

	private TextView vDatapick, vDatapickText;

	/**
	 * Whole row containers used as click targets; the row last clicked is painted list_bg and the
	 * rest white.
	 */
	private View vKaoQin, vZhiBiao, vTeam, vAllReiew, vHuoDong, vTest, vDataPick;

	private Intent intent;
	/**
	 * Read from the "user" extra in initView; initData calls its getters without a null check, so
	 * the launching screen must supply it.
	 */
	private StudentEntity entity;
	private GroupData oneData;

	/**
	 * Today's date, captured once in initView and used as the date picker's initial selection;
	 * month is zero-based as Calendar returns it, so January is 0.
	 */
	private int year;
	private int month;
	private int day;

	/**
	 * 考勤表
	 */
	List<KaoQinData> kdata;
	/**
	 * 指标
	 */
	private List<ZhiBiaoEntity> zdata;

	/**
	 * Maps rating codes to labels, filled in initData; the result handler uses it to fill the
	 * *_name companion entries, and a code outside "1" to "4" yields null there.
	 */
	Map<String, String> optionMap = new HashMap<String, String>();

	private String da;

	/**
	 * Request codes that tell onActivityResult which child screen returned; the indicator and
	 * activity screens are started without a result and have no code.
	 */
	public static final int Requestcode = 1;
	public static final int Requestcodeyi = 2;
	public static final int Requestcodelin = 3;
	public static final int Requestcodeout = 4;

	private List<InputsEntity> inputEntity;// 考核表输入
	/**
	 * Starts as an empty list, so the loops in onClick and onActivityResult run zero times before
	 * the form loads and checkData refuses to submit.
	 */
	private List<FormValuesEntity> valuesEntity = new ArrayList<>();// 考核表数据

	/**
	 * Defaults to true, so the submit goes straight through when the form has no theoreResult
	 * entry.
	 */
	private boolean isJiGe = true;

	/**
	 * Server flag passed to TestActivity and used by checkData to pick the message for a missing
	 * theory score.
	 */
	private boolean isExam;
	private TextView vSubmit;
	/**
	 * Child 0 stands for pass (value "1") and child 1 for fail (value "0"); initData and setData
	 * both rely on this child order.
	 */
	private RadioGroup vPingJia;
	/**
	 * These section objects are cached: null means the next click builds them from valuesEntity,
	 * otherwise the object (possibly edited by its child screen) is reused.
	 */
	private YiDeEntity yientity; // 医德
	private LinChunagEntity linentity; // 临床
	private HuoDongEntity huoentity; // 活动
	private OutEntity outentity; // 出科考核
	/**
	 * Submit bar, made visible only when the student has no afterRecFlow.
	 */
	private LinearLayout ll_tijiao;

	/**
	 * initView must run first: it reads the "user" extra that initData needs for the request URL
	 * and binds the views the load callback writes into.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form);
		activityQuery = new AQuery(this);
		initView();

		initData();

	}

	/**
	 * Binds every view, sets the fixed label and title text, reads the student extra and today's
	 * date, and registers this activity as the click listener for the back icon, the six section
	 * rows, the date row and submit.
	 */
	private void initView() {
		ll_tijiao = (LinearLayout) findViewById(R.id.ll_tijiao);
		vTitle = (TextView) findViewById(R.id.title_txt);
		vReturn = (ImageView) findViewById(R.id.iv_icon);
		// Every included row uses the same child ids, so each lookup first finds the include
		// container and then searches inside it.
		vName = (TextView) findViewById(R.id.name_include).findViewById(R.id.common_text);
		vGrade = (TextView) findViewById(R.id.grade_include).findViewById(R.id.common_text);
		vProfessional = (TextView) findViewById(R.id.professional_include).findViewById(R.id.common_text);
		vRoomname = (TextView) findViewById(R.id.roomname_include).findViewById(R.id.common_text);
		vTimeBegain = (TextView) findViewById(R.id.begain_text);
		vTimeBegainText = (TextView) findViewById(R.id.begain_texttime);

		vNameText = (TextView) findViewById(R.id.name_include).findViewById(R.id.common_textleft);
		vGradeText = (TextView) findViewById(R.id.grade_include).findViewById(R.id.common_textleft);
		vProfessionalText = (TextView) findViewById(R.id.professional_include).findViewById(R.id.common_textleft);
		vRoomnameText = (TextView) findViewById(R.id.roomname_include).findViewById(R.id.common_textleft);

		vTeacherSignText = (TextView) findViewById(R.id.teachersign_include).findViewById(R.id.common_textleft);

		vTimeEnd = (TextView) findViewById(R.id.end_text2);

		vTeacherSign = (TextView) findViewById(R.id.teachersign_include).findViewById(R.id.common_text);

		vGkaoqin = (TextView) findViewById(R.id.kaoqin_include).findViewById(R.id.common_tv);
		vGsituation = (TextView) findViewById(R.id.zhibiao_include).findViewById(R.id.common_tv);
		vGteamEvaluate = (TextView) findViewById(R.id.team_include).findViewById(R.id.common_tv);
		vGallEvaluate = (TextView) findViewById(R.id.allreview_include).findViewById(R.id.common_tv);
		vGCompagin = (TextView) findViewById(R.id.huodong_include).findViewById(R.id.common_tv);
		vGOutTest = (TextView) findViewById(R.id.test_include).findViewById(R.id.common_tv);

		vDatapick = (TextView) findViewById(R.id.datapick_include).findViewById(R.id.common_text);
		vDatapickText = (TextView) findViewById(R.id.datapick_include).findViewById(R.id.common_textleft);

		vKaoQin = findViewById(R.id.kaoqin_include);
		vZhiBiao = findViewById(R.id.zhibiao_include);
		vTeam = findViewById(R.id.team_include);
		vAllReiew = findViewById(R.id.allreview_include);
		vHuoDong = findViewById(R.id.huodong_include);
		vTest = findViewById(R.id.test_include);// 出科考核

		vDataPick = findViewById(R.id.datapick_include);
		vPingJia = (RadioGroup) findViewById(R.id.pingjia_group);
		vSubmit = (TextView) findViewById(R.id.submit_tv);// 提交
		vTitle.setText("出科考核表");

		// The student is read here, before initData builds its request from it.
		intent = getIntent();
		entity = (StudentEntity) intent.getSerializableExtra("user");

		// Only year, month and day are kept; the picker uses them and nothing updates them
		// afterwards.
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		vReturn.setOnClickListener(this);
		vKaoQin.setOnClickListener(this);// 考勤
		vZhiBiao.setOnClickListener(this);// 指标
		vTeam.setOnClickListener(this);// 医德
		vAllReiew.setOnClickListener(this);// 临床评价
		vHuoDong.setOnClickListener(this);// 活动评价
		vTest.setOnClickListener(this);// 出科考核

		vSubmit.setOnClickListener(this);
		vDataPick.setOnClickListener(this);// 选择签名日期

		vNameText.setText("学员姓名：");
		vGradeText.setText("年     级: ");
		vProfessionalText.setText("专     业：");
		vTimeBegainText.setText("轮转时间：");
		vRoomnameText.setText("轮转科室名称：");
		vTeacherSignText.setText("带教老师签名：");
		vDatapickText.setText("签名日期：");

		vGkaoqin.setText("考勤");
		vGsituation.setText("临床实践指标完成情况");
		vGteamEvaluate.setText("医德医风人际沟通团队合作评价");
		vGallEvaluate.setText("临床综合能力评价");
		vGCompagin.setText("参加各种形式活动");
		vGOutTest.setText("出科考核:");

	}

	/**
	 * Loads the form for the student passed in the "user" extra, and is called again when a child
	 * screen returns without data before the form has loaded. The server's values list replaces
	 * valuesEntity, which drives every sub-screen and the submit request.
	 */
	private void initData() {

		// Puts the same four keys on each call; a reload from onActivityResult overwrites them in
		// the HashMap, so no duplicates build up.
		optionMap.put("1", "优");
		optionMap.put("2", "良");
		optionMap.put("3", "中");
		optionMap.put("4", "差");

		// An empty or null afterRecFlow shows the submit bar; otherwise the bar keeps whatever
		// visibility the layout gives it.
		if (TextUtils.isEmpty(entity.getAfterRecFlow())) {

			ll_tijiao.setVisibility(View.VISIBLE);

		}

		// The seven placeholders are filled in order: the logged-in user's userFlow and roleId,
		// then the student's docFlow, afterRecFlow, processFlow, deptFlow and recordFlow.
		String url = String.format(Url.BASEURL + "/teacher/afterEvaluation?userFlow=%s&roleId=%s&docFlow=%s&recFlow=%s&processFlow=%s&deptFlow=%s&recordFlow=%s",
				app.getUserInfoEntity().getUserFlow(),
				app.getUserInfoEntity().getRoleId(),
				entity.getDocFlow(),
				entity.getAfterRecFlow(),
				entity.getProcessFlow(),
				entity.getDeptFlow(),
				entity.getRecordFlow());

		AjaxCallback<FormData> callback = new AjaxCallback<FormData>() {
			@Override
			public void callback(String url, FormData responseData,
					AjaxStatus status) {
				super.callback(url, responseData, status);

				// Success needs all three: a parsed body, HTTP 200 and resultId 200; any other
				// case shows the server's resultType or a generic message and leaves valuesEntity
				// as it was.
				if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
					valuesEntity = responseData.getValues();
					// Sub-screens opened before the load were seeded from the empty list; clear them
					// so the next click seeds them from the loaded values.
					kdata = null; yientity = null; linentity = null; outentity = null;
					inputEntity = responseData.getInputs();
					isExam = responseData.isExam();
					// Header entries are found by inputId wherever they sit in the list; an id the
					// server leaves out keeps that view's layout text.
					for (int i = 0; i < valuesEntity.size(); i++) {
						if (valuesEntity.get(i).getInputId()
								.equals("name")) {
							vName.setText(valuesEntity.get(i).getValue());
						}

						if (valuesEntity.get(i).getInputId()
								.equals("sessional")) {
							vGrade.setText(valuesEntity.get(i).getValue());

						}

						if (valuesEntity.get(i).getInputId()
								.equals("trainMajor")) {
							vProfessional.setText(valuesEntity.get(i)
									.getValue());

						}
						if (valuesEntity.get(i).getInputId()
								.equals("deptName")) {
							vRoomname.setText(valuesEntity.get(i).getValue());

						}

						if (valuesEntity.get(i).getInputId()
								.equals("cycleTimeQ")) {
							// "至" is appended to the start so the start and end views read as one
							// range, for example a start value followed by "至" and then the end
							// value.
							vTimeBegain.setText(valuesEntity.get(i).getValue() + "至");
						}
						if (valuesEntity.get(i).getInputId()
								.equals("cycleTimeH")) {

							vTimeEnd.setText(valuesEntity.get(i).getValue());
						}

						if (valuesEntity.get(i).getInputId()
								.equals("teacherName")) {
							vTeacherSign.setText(valuesEntity.get(i).getValue());
						}
						if (valuesEntity.get(i).getInputId()
								.equals("teacherDate")) {
							vDatapick.setText(valuesEntity.get(i).getValue());
						}
						// Restores the overall-evaluation radio: "0" checks the fail button, any
						// other non-empty value checks the pass button, and an empty value leaves
						// both unchecked, mirroring the encoding in setData.
						if (valuesEntity.get(i).getInputId().equals("szkskhxzztpj")) {
							if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
								if (valuesEntity.get(i).getValue().equals("0")) {
									RadioButton rb =  (RadioButton) vPingJia.getChildAt(1);
									rb.setChecked(true);

								}else {
									RadioButton rb =  (RadioButton) vPingJia.getChildAt(0);
									rb.setChecked(true);

								}
							}
						}
					}

				} else {
					if(responseData != null){
						Toast.makeText(FormActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(FormActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
					}
				}
			}

		};

		// Ten-second timeout, with a "加载中" progress dialog shown while the request runs.
		callback.url(url).type(FormData.class).timeout(10000)
				.progress(Utils.createDialog(this, "加载中", R.style.dialog));
		activityQuery.transformer(this.t).ajax(callback);
	}

	/**
	 * Dispatches by view id: back, submit, one case per section row, and the sign-date row.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_icon:
				finish();
				break;
			// setData runs before checkData so the radio choice and picked date are already in
			// valuesEntity when it is validated.
			case R.id.submit_tv:
				setData();
				if (checkData()) {
					// isJiGe was just set by checkData from the theory score, so a failing score
					// leads to the confirmation dialog instead of an immediate submit.
					if (isJiGe) {
						submit();
					} else {
						// Asks whether to submit despite a failing theory score; the button
						// labelled "确认" calls submit, the one labelled "取消" only dismisses.
						final AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle("提示");
						builder.setMessage("该生出科理论考试成绩不合格，是否确认审核出科考核表");
						builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								submit();
								builder.create().dismiss();
							}
						}).setPositiveButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								builder.create().dismiss();
							}
						}).create().show();
					}
				}
				break;
			case R.id.kaoqin_include:
				// Each section case starts by painting its own row list_bg and the other five
				// white, marking the section last opened.
				vKaoQin.setBackgroundColor(ContextCompat.getColor(this, R.color.list_bg));
				vZhiBiao.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vTeam.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vAllReiew.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vHuoDong.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vTest.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				Intent intent = new Intent(this, KaoQinActivity.class);
				KaoQinData kaoqin = null;
				// 判断只有第一次初始化
				if (kdata == null) {
					kdata = new ArrayList<KaoQinData>();
					// Entries are inserted at fixed positions 0 to 4, which requires the server to
					// list attendance, leave, sickLeave, materLeave and absenteeism in that order;
					// if, say, leave came before attendance, add(1, …) on the empty list would
					// throw IndexOutOfBoundsException.
					for (int i = 0; i < valuesEntity.size(); i++) {
						if (valuesEntity.get(i).getInputId()
								.equals("attendance")) {
							kaoqin = new KaoQinData();
							kaoqin.setInputid("attendance");
							kaoqin.setValue(valuesEntity.get(i).getValue());
							// The attendance value is also saved under the key "quanqin" through
							// SPUtil, alongside being put in the list.
							SPUtil.put(this, "quanqin", valuesEntity.get(i).getValue());
							kdata.add(0, kaoqin);
						}
						if (valuesEntity.get(i).getInputId()
								.equals("leave")) {
							kaoqin = new KaoQinData();
							kaoqin.setInputid("leave");
							kaoqin.setValue(valuesEntity.get(i).getValue());
							kdata.add(1, kaoqin);
						}
						if (valuesEntity.get(i).getInputId()
								.equals("sickLeave")) {
							kaoqin = new KaoQinData();
							kaoqin.setInputid("sickLeave");
							kaoqin.setValue(valuesEntity.get(i).getValue());
							kdata.add(2, kaoqin);
						}
						if (valuesEntity.get(i).getInputId()
								.equals("materLeave")) {
							kaoqin = new KaoQinData();
							kaoqin.setInputid("materLeave");
							kaoqin.setValue(valuesEntity.get(i).getValue());
							kdata.add(3, kaoqin);
						}
						if (valuesEntity.get(i).getInputId()
								.equals("absenteeism")) {
							kaoqin = new KaoQinData();
							kaoqin.setInputid("absenteeism");
							kaoqin.setValue(valuesEntity.get(i).getValue());
							kdata.add(4, kaoqin);
						}
					}
				}
				Bundle bundle = new Bundle();
				// The cast works because kdata is an ArrayList, which is Serializable.
				bundle.putSerializable("kaoqin", (Serializable) kdata);
				intent.putExtras(bundle);
				// KaoQinActivity returns its edited list under "result", handled by the
				// Requestcode case of onActivityResult.
				startActivityForResult(intent, Requestcode);
				break;

			case R.id.zhibiao_include:
				vKaoQin.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vZhiBiao.setBackgroundColor(ContextCompat.getColor(this, R.color.list_bg));
				vTeam.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vAllReiew.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vHuoDong.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vTest.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

				// Rebuilt from valuesEntity on every click and not cached, and the screen is
				// started without a result, so this section only displays values and nothing here
				// writes back into the list.
				zdata = new ArrayList<ZhiBiaoEntity>();
				ZhiBiaoEntity blentity = new ZhiBiaoEntity();
				ZhiBiaoEntity bzentity = new ZhiBiaoEntity();
				ZhiBiaoEntity czentity = new ZhiBiaoEntity();
				ZhiBiaoEntity ssentity = new ZhiBiaoEntity();
				// Each id prefix (bl, bz, cz, ss) picks one of the four entities, and each of its
				// three ids sets that entity's ying, yi or wan field; an id the server leaves out
				// leaves that field unset.
				for (int i = 0; i < valuesEntity.size(); i++) {
					if (valuesEntity.get(i).getInputId()
							.equals("blsywc")) {
						blentity.setYing(valuesEntity.get(i).getValue());
					}
					if (valuesEntity.get(i).getInputId()
							.equals("blsyjwc")) {
						blentity.setYi(valuesEntity.get(i).getValue());
					}
					if (valuesEntity.get(i).getInputId()
							.equals("blswcbl")) {
						blentity.setWan(valuesEntity.get(i).getValue());
					}
					if (valuesEntity.get(i).getInputId()
							.equals("bzsywc")) {
						bzentity.setYing(valuesEntity.get(i).getValue());
					}
					if (valuesEntity.get(i).getInputId()
							.equals("bzsyjwc")) {
						bzentity.setYi(valuesEntity.get(i).getValue());
					}
					if (valuesEntity.get(i).getInputId()
							.equals("bzswcbl")) {
						bzentity.setWan(valuesEntity.get(i).getValue());
					}
					if (valuesEntity.get(i).getInputId()
							.equals("czsywc")) {
						czentity.setYing(valuesEntity.get(i).getValue());
					}
					if (valuesEntity.get(i).getInputId()
							.equals("czsyjwc")) {
						czentity.setYi(valuesEntity.get(i).getValue());
					}
					if (valuesEntity.get(i).getInputId()
							.equals("czswcbl")) {
						czentity.setWan(valuesEntity.get(i).getValue());
					}
					if (valuesEntity.get(i).getInputId()
							.equals("sssywc")) {
						ssentity.setYing(valuesEntity.get(i).getValue());
					}
					if (valuesEntity.get(i).getInputId()
							.equals("sssyjwc")) {
						ssentity.setYi(valuesEntity.get(i).getValue());
					}
					if (valuesEntity.get(i).getInputId()
							.equals("ssswcbl")) {
						ssentity.setWan(valuesEntity.get(i).getValue());
					}
				}
				// The list order bl, bz, cz, ss is the order ZhiBiaoActivity receives the four
				// rows in.
				zdata.add(blentity);
				zdata.add(bzentity);
				zdata.add(czentity);
				zdata.add(ssentity);

				Intent zhibiaointent = new Intent(FormActivity.this, ZhiBiaoActivity.class);
				Bundle zbundle = new Bundle();
				zbundle.putSerializable("zhibiao", (Serializable) zdata);
				zhibiaointent.putExtras(zbundle);
				startActivity(zhibiaointent);
				break;

			case R.id.team_include:// 医德

				vKaoQin.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vZhiBiao.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vTeam.setBackgroundColor(ContextCompat.getColor(this, R.color.list_bg));
				vAllReiew.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vHuoDong.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vTest.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

				Intent teamintent = new Intent(FormActivity.this, TeamActivity.class);
				// Built only when no cached object exists, so values edited in TeamActivity and
				// returned survive reopening the section.
				if (yientity == null) {

					yientity = new YiDeEntity();

					for (int i = 0; i < valuesEntity.size(); i++) {
						if (valuesEntity.get(i).getInputId()
								.equals("zsgjflfg")) {
							yientity.setZsvalues(valuesEntity.get(i).getValue());
						}
						if (valuesEntity.get(i).getInputId()
								.equals("lxgwzz")) {
							yientity.setLxvalues(valuesEntity.get(i).getValue());
						}
						if (valuesEntity.get(i).getInputId()
								.equals("ybrwzx")) {
							yientity.setYivalues(valuesEntity.get(i).getValue());
						}
						if (valuesEntity.get(i).getInputId()
								.equals("rjgtbdnl")) {
							yientity.setRjvalues(valuesEntity.get(i).getValue());
						}
						if (valuesEntity.get(i).getInputId()
								.equals("tjxzjsxm")) {
							yientity.setTjvalues(valuesEntity.get(i).getValue());
						}
					}
				}
				Bundle teambundle = new Bundle();
				// Passed as a Serializable extra, so YiDeEntity must implement Serializable; the
				// edited copy comes back under "result" with Requestcodeyi.
				teambundle.putSerializable("yide", yientity);
				teamintent.putExtras(teambundle);
				startActivityForResult(teamintent,Requestcodeyi);
				break;

			case R.id.allreview_include:// 临床

				vKaoQin.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vZhiBiao.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vTeam.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vAllReiew.setBackgroundColor(ContextCompat.getColor(this, R.color.list_bg));
				vHuoDong.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vTest.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

				// Cached like the ethics section: built once from the five clinical ids and then
				// reused with whatever LinChuangActivity returned.
				if (linentity == null) {
					linentity = new LinChunagEntity();
					for (int i = 0; i < valuesEntity.size(); i++) {
						if (valuesEntity.get(i).getInputId()
								.equals("jbllzwcd")) {
							linentity.setZsValues(valuesEntity.get(i).getValue());
						}
						if (valuesEntity.get(i).getInputId()
								.equals("njbjnzwcd")) {
							linentity.setJnValues(valuesEntity.get(i).getValue());
						}
						if (valuesEntity.get(i).getInputId()
								.equals("lcswnl")) {
							linentity.setSwValues(valuesEntity.get(i).getValue());
						}
						if (valuesEntity.get(i).getInputId()
								.equals("lczlnl")) {
							linentity.setZlValues(valuesEntity.get(i).getValue());
						}
						if (valuesEntity.get(i).getInputId()
								.equals("jjclnl")) {
							linentity.setWzValues(valuesEntity.get(i).getValue());
						}
					}
				}

				Intent allreviewintent = new Intent(FormActivity.this, LinChuangActivity.class);
				Bundle linbundle = new Bundle();
				linbundle.putSerializable("linchuang", linentity);
				allreviewintent.putExtras(linbundle);
				startActivityForResult(allreviewintent, Requestcodelin);
				break;

			case R.id.huodong_include:

				vKaoQin.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vZhiBiao.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vTeam.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vAllReiew.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vHuoDong.setBackgroundColor(ContextCompat.getColor(this, R.color.list_bg));
				vTest.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

				// Rebuilt on every click and started without a result, so like the indicator
				// section it only displays the four activity values.
				huoentity = new HuoDongEntity();
				for (int i = 0; i < valuesEntity.size(); i++) {
					if (valuesEntity.get(i).getInputId().equals("jxcb")) {
						huoentity.setCfvalues(valuesEntity.get(i).getValue());
					}
					if (valuesEntity.get(i).getInputId().equals("nwzbltl")) {
						huoentity.setYnvalues(valuesEntity.get(i).getValue());
					}
					if (valuesEntity.get(i).getInputId().equals("xsjz")) {
						huoentity.setXsvalues(valuesEntity.get(i).getValue());
					}
					if (valuesEntity.get(i).getInputId().equals("swbltl")) {
						huoentity.setSwvalues(valuesEntity.get(i).getValue());
					}
				}
				Intent huodongintent = new Intent(FormActivity.this, HuoDongActivity.class);
				Bundle huobundle = new Bundle();
				huobundle.putSerializable("huodong",huoentity);
				huodongintent.putExtras(huobundle);
				startActivity(huodongintent);
				break;

			case R.id.test_include:// 出科考核

				vKaoQin.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vZhiBiao.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vTeam.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vAllReiew.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vHuoDong.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				vTest.setBackgroundColor(ContextCompat.getColor(this, R.color.list_bg));


				// Cached like the other editable sections; TestActivity's edits come back under
				// "result" with Requestcodeout.
				if (outentity == null) {
					outentity = new OutEntity();
					for (int i = 0; i < valuesEntity.size(); i++) {
						if (valuesEntity.get(i).getInputId().equals("theoreResult")) {
							outentity.setChengji(valuesEntity.get(i).getValue());
						}
						if (valuesEntity.get(i).getInputId().equals("skillName")) {
							outentity.setJineng(valuesEntity.get(i).getValue());
						}
						if (valuesEntity.get(i).getInputId().equals("score")) {
							outentity.setDefen(valuesEntity.get(i).getValue());
						}
						if (valuesEntity.get(i).getInputId().equals("examiner1")) {
							outentity.setKaoguan1(valuesEntity.get(i).getValue());
						}
						if (valuesEntity.get(i).getInputId().equals("examiner2")) {
							outentity.setKaoguan2(valuesEntity.get(i).getValue());
						}
					}
				}

				Intent testintent = new Intent(FormActivity.this, TestActivity.class);
				Bundle testbundle = new Bundle();
				testbundle.putSerializable("out",outentity);
				testintent.putExtras(testbundle);
				// isExam goes with the exam values so TestActivity gets the same flag checkData
				// uses.
				testintent.putExtra("isExam", isExam);
				startActivityForResult(testintent, Requestcodeout);
				break;
			case R.id.datapick_include:// 选择时间
				// The picker always opens at the date captured in initView, not at a date picked
				// earlier; after this case execution continues into default, which only breaks.
				new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, hence the +1, and the numbers are not
						// zero-padded; the "签名日期：" prefix stays in the view text until setData
						// strips it.
						vDatapick.setText("签名日期："+String.format("%d-%d-%d", year, monthOfYear + 1, dayOfMonth));
					}
				}, year, month, day).show();
			default:
				break;
		}
	}




	/**
	 * Results are applied whatever resultCode is; only whether data is present decides between
	 * taking the returned object and reusing the cached one, and request codes outside the four
	 * cases are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// The returned list is read by position 0 to 4, the same order the click handler
			// seeded it in, so attendance is index 0 and absenteeism index 4.
			case Requestcode:
				if (data != null) {
					kdata = (List<KaoQinData>) data.getExtras().getSerializable("result");
				} else if (valuesEntity.isEmpty()) {
					// When the child screen returns no intent before the form has loaded, the form
					// is requested again from the server; a loaded form keeps its edits. The reload
					// is asynchronous, so the copy loop below still runs right away on the current
					// list.
					initData();
				}
				for (int i = 0; i < valuesEntity.size(); i++) {
					if (valuesEntity.get(i).getInputId().equals("attendance")) {
						valuesEntity.get(i).setValue(kdata.get(0).getValue());
					}
					if (valuesEntity.get(i).getInputId().equals("leave")) {
						valuesEntity.get(i).setValue(kdata.get(1).getValue());
					}
					if (valuesEntity.get(i).getInputId().equals("sickLeave")) {
						valuesEntity.get(i).setValue(kdata.get(2).getValue());
					}
					if (valuesEntity.get(i).getInputId().equals("materLeave")) {
						valuesEntity.get(i).setValue(kdata.get(3).getValue());
					}
					if (valuesEntity.get(i).getInputId().equals("absenteeism")) {
						valuesEntity.get(i).setValue(kdata.get(4).getValue());
					}
				}
				break;
			// Each ethics rating is written twice: the code into the plain id and its label into
			// the *_name id through optionMap, so a code of "1" gives zsgjflfg "1" and
			// zsgjflfg_name "优".
			case Requestcodeyi:
				if (data != null) {
					yientity = (YiDeEntity) data.getExtras().get("result");
				} else if (valuesEntity.isEmpty()) {
					initData();
				}

				for (int i = 0; i < valuesEntity.size(); i++) {
					if (valuesEntity.get(i).getInputId().equals("zsgjflfg")) {
						valuesEntity.get(i).setValue(yientity.getZsvalues());
					}
					if (valuesEntity.get(i).getInputId().equals("zsgjflfg_name")) {
						valuesEntity.get(i).setValue(optionMap.get(yientity.getZsvalues()));
					}
					if (valuesEntity.get(i).getInputId().equals("lxgwzz")) {
						valuesEntity.get(i).setValue(yientity.getLxvalues());
					}
					if (valuesEntity.get(i).getInputId().equals("lxgwzz_name")) {
						valuesEntity.get(i).setValue(optionMap.get(yientity.getLxvalues()));
					}
					if (valuesEntity.get(i).getInputId().equals("ybrwzx")) {
						valuesEntity.get(i).setValue(yientity.getYivalues());
					}
					if (valuesEntity.get(i).getInputId().equals("ybrwzx_name")) {
						valuesEntity.get(i).setValue(optionMap.get(yientity.getYivalues()));
					}
					if (valuesEntity.get(i).getInputId().equals("rjgtbdnl")) {
						valuesEntity.get(i).setValue(yientity.getRjvalues());
					}
					if (valuesEntity.get(i).getInputId().equals("rjgtbdnl_name")) {
						valuesEntity.get(i).setValue(optionMap.get(yientity.getRjvalues()));
					}
					if (valuesEntity.get(i).getInputId().equals("tjxzjsxm")) {
						valuesEntity.get(i).setValue(yientity.getTjvalues());
					}
					if (valuesEntity.get(i).getInputId().equals("tjxzjsxm_name")) {
						valuesEntity.get(i).setValue(optionMap.get(yientity.getTjvalues()));
					}
				}
				break;
			// Same two-entry pattern as the ethics section: codes into the five clinical ids and
			// their optionMap labels into the matching *_name ids.
			case Requestcodelin:
				if (data != null) {
					linentity = (LinChunagEntity) data.getExtras().get("result");
				} else if (valuesEntity.isEmpty()) {
					initData();
				}
				for (int i = 0; i < valuesEntity.size(); i++) {
					if (valuesEntity.get(i).getInputId().equals("jbllzwcd")) {
						valuesEntity.get(i).setValue(linentity.getZsValues());
					}
					if (valuesEntity.get(i).getInputId().equals("jbllzwcd_name")) {
						valuesEntity.get(i).setValue(optionMap.get(linentity.getZsValues()));
					}
					if (valuesEntity.get(i).getInputId().equals("njbjnzwcd")) {
						valuesEntity.get(i).setValue(linentity.getJnValues());
					}
					if (valuesEntity.get(i).getInputId().equals("njbjnzwcd_name")) {
						valuesEntity.get(i).setValue(optionMap.get(linentity.getJnValues()));
					}
					if (valuesEntity.get(i).getInputId().equals("lcswnl")) {
						valuesEntity.get(i).setValue(linentity.getSwValues());
					}
					if (valuesEntity.get(i).getInputId().equals("lcswnl_name")) {
						valuesEntity.get(i).setValue(optionMap.get(linentity.getSwValues()));
					}
					if (valuesEntity.get(i).getInputId().equals("lczlnl")) {
						valuesEntity.get(i).setValue(linentity.getZlValues());
					}
					if (valuesEntity.get(i).getInputId().equals("lczlnl_name")) {
						valuesEntity.get(i).setValue(optionMap.get(linentity.getZlValues()));
					}
					if (valuesEntity.get(i).getInputId().equals("jjclnl")) {
						valuesEntity.get(i).setValue(linentity.getWzValues());
					}
					if (valuesEntity.get(i).getInputId().equals("jjclnl_name")) {
						valuesEntity.get(i).setValue(optionMap.get(linentity.getWzValues()));
					}
				}
				break;
			// The exam section has no *_name companions; its five values are copied back as they
			// are.
			case Requestcodeout:
				if (data != null) {
					outentity = (OutEntity) data.getExtras().get("result");
				} else if (valuesEntity.isEmpty()) {
					initData();
				}
				for (int i = 0; i < valuesEntity.size(); i++) {
					if (valuesEntity.get(i).getInputId().equals("theoreResult")) {
						valuesEntity.get(i).setValue(outentity.getChengji());
					}
					if (valuesEntity.get(i).getInputId().equals("skillName")) {
						valuesEntity.get(i).setValue(outentity.getJineng());
					}
					if (valuesEntity.get(i).getInputId().equals("score")) {
						valuesEntity.get(i).setValue(outentity.getDefen());
					}
					if (valuesEntity.get(i).getInputId().equals("examiner1")) {
						valuesEntity.get(i).setValue(outentity.getKaoguan1());
					}
					if (valuesEntity.get(i).getInputId().equals("examiner2")) {
						valuesEntity.get(i).setValue(outentity.getKaoguan2());
					}
				}
				break;
		}
	}


	/**
	 * Calls super first, then drops the AQuery reference.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		activityQuery = null;
	}

	/**
	 * Sends every entry of valuesEntity, header fields and *_name labels included, in list order
	 * as query parameters of one request.
	 */
	private void submit() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < valuesEntity.size(); i++) {
			try {
				// Each value is URL-encoded twice with UTF-8: a space becomes "+" and then "%2B",
				// and "a/b" becomes "a%2Fb" and then "a%252Fb".
				sb.append("&" + valuesEntity.get(i).getInputId() + "=" + URLEncoder.encode(URLEncoder.encode(valuesEntity.get(i).getValue(), "UTF-8"), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		String da = sb.toString();
		// Logs the whole encoded parameter string under the tag "test".
		Log.i("test", da);
		// The single %s receives userFlow with the parameter string already appended, so for
		// userFlow "u1" and one entry score = "90" the URL ends in
		// "saveRegistryForm?userFlow=u1&score=90".
		String url = String.format(Url.BASEURL + "/teacher/saveRegistryForm?userFlow=%s", app.getUserInfoEntity().getUserFlow() + da);


		AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
			@Override
			public void callback(String url, BaseData responseData,
					AjaxStatus status) {
				super.callback(url, responseData, status);
				// The screen closes only when resultType equals "交易成功" exactly; any other
				// resultType on a 200 response shows nothing and leaves the form open.
				if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {

					if (responseData.getResultType().equals("交易成功")) {
						Toast.makeText(FormActivity.this, "提交成功", Toast.LENGTH_LONG).show();
						FormActivity.this.finish();
					}
				} else {
					if(responseData != null){
						Toast.makeText(FormActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(FormActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
					}
				}
			}
		};

		// Unlike the load, no progress dialog is attached, so the screen gives no sign while the
		// submit is in flight.
		callback.url(url).type(BaseData.class).timeout(10000);

		activityQuery.transformer(this.t).ajax(app.createNoHead(callback));
	}

	/** 设置数据 */
	private void setData() {

		// Copies the checked radio button into szkskhxzztpj and szkskhxzztpj_name; when neither is
		// checked both entries keep their loaded or empty values.
		for (int i = 0; i < vPingJia.getChildCount(); i++) {
			RadioButton rb = (RadioButton) vPingJia.getChildAt(i);
			if (rb.isChecked()) {
				for (int j = 0; j < valuesEntity.size(); j++) {
					if (valuesEntity.get(j).getInputId().equals("szkskhxzztpj")) {
						// i is the radio's child index: index 0 writes "1" and "通过", any other
						// index writes "0" and "不通过".
						if (i == 0) {
							valuesEntity.get(j).setValue("1");
						} else {
							valuesEntity.get(j).setValue("0");
						}
					}
					if (valuesEntity.get(j).getInputId().equals("szkskhxzztpj_name")) {
						if (i == 0) {
							valuesEntity.get(j).setValue("通过");
						} else {
							valuesEntity.get(j).setValue("不通过");
						}
					}
				}
			}

		}

		// The date text is either the bare value loaded from the server or "签名日期：" plus the picked
		// date; removing the prefix gives the bare date in both cases.
		for (int i = 0; i < valuesEntity.size(); i++) {
			if (valuesEntity.get(i).getInputId()
					.equals("teacherDate")) {
				valuesEntity.get(i).setValue(
						vDatapick.getText().toString().replace("签名日期：", "").toString());
			}
		}
	}

	/** 判断数据是否完整
	 * */
	private boolean checkData() {
		// An empty list means the form never loaded, so nothing can be validated or sent.
		if (valuesEntity.isEmpty()) {
			Toast.makeText(this, "获取数据失败!", Toast.LENGTH_LONG).show();
			return false;
		}

		// Walks valuesEntity once and returns false at the first required entry that is empty, so
		// which message shows depends on the server's order of entries rather than the order of
		// these checks; ids absent from the list are not checked at all.
		for (int i = 0; i < valuesEntity.size(); i++) {
			// 全勤
			if (valuesEntity.get(i).getInputId().equals("attendance")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善全勤信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			// 事假
			if (valuesEntity.get(i).getInputId().equals("leave")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善事假信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			// 病假
			if (valuesEntity.get(i).getInputId().equals("sickLeave")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善病假信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			// 产假
			if (valuesEntity.get(i).getInputId().equals("materLeave")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善产假信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			// 旷工
			if (valuesEntity.get(i).getInputId().equals("absenteeism")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善旷工信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}

			// 医德医风人际沟通团队合作评价
			if (valuesEntity.get(i).getInputId().equals("zsgjflfg")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善医德医风人际沟通团队合作评价信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			if (valuesEntity.get(i).getInputId().equals("lxgwzz")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善医德医风人际沟通团队合作评价信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			if (valuesEntity.get(i).getInputId().equals("ybrwzx")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善医德医风人际沟通团队合作评价信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			if (valuesEntity.get(i).getInputId().equals("rjgtbdnl")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善医德医风人际沟通团队合作评价信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			if (valuesEntity.get(i).getInputId().equals("tjxzjsxm")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善医德医风人际沟通团队合作评价信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}

			//临床综合能力评价

			if (valuesEntity.get(i).getInputId().equals("jbllzwcd")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善临床综合能力评价信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			if (valuesEntity.get(i).getInputId().equals("njbjnzwcd")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善临床综合能力评价信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			if (valuesEntity.get(i).getInputId().equals("lcswnl")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善临床综合能力评价信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			if (valuesEntity.get(i).getInputId().equals("lczlnl")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善临床综合能力评价信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			if (valuesEntity.get(i).getInputId().equals("jjclnl")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善临床综合能力评价信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}

			/** 出科考核 */
			if (valuesEntity.get(i).getInputId().equals("skillName")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善出科考核信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			if (valuesEntity.get(i).getInputId().equals("szkskhxzztpj")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善所在科室考核小组总体评价信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			if (valuesEntity.get(i).getInputId().equals("teacherDate")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善签名日期信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}

			if (valuesEntity.get(i).getInputId().equals("score")) {
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善出科考核信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}

			//判断理论考试是否合格
			if (valuesEntity.get(i).getInputId().equals("theoreResult")) {
				// An empty score gives "学员还未参加出科考核" when isExam is set and the generic exam
				// message otherwise; only a non-empty score reaches the parse.
				if (TextUtils.isEmpty(valuesEntity.get(i).getValue()) && isExam) {
					Toast.makeText(this, "学员还未参加出科考核", Toast.LENGTH_SHORT).show();
					return false;
				}else if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
					Toast.makeText(this, "请完善出科考核信息", Toast.LENGTH_SHORT).show();
					return false;
				}else {
					// The theory score is an integer string (its field takes digits only). "59"
					// marks the student as failing and "60" passes.
					int theoreResult = Integer.parseInt(valuesEntity.get(i).getValue());
					// Set on every check, so a corrected score no longer asks. The submit click reads
					// it to decide whether to show the confirmation dialog.
					isJiGe = theoreResult >= 60;
				}
			}
		}

		// Reached only after every listed entry passed; isJiGe now reflects the theoreResult
		// entry, or keeps its earlier value when the list has none.
		return true;
	}
}
