/*
 * Loads, displays, validates and saves a rotation exit assessment form whose fields live in one
 * flat string map. There are two entry points. A teacher launches it with a parcelable student
 * bean. A director or secretary launches it with five flow IDs as extras. initData picks the
 * endpoint and IDs by role and fetches the form, fills datamap keyed by input id, and calls initUI
 * to fill the views. Section buttons hand datamap to sub-screens, and onActivityResult replaces it
 * with the map they return. On submit, setData writes the pass/fail choice, checkDataCanSubmit
 * validates the map, and submit sends every entry as a GET query, posts a RefreshEvent and closes.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.CKFormEntity;
import com.pelvilia.CharacterClient.teacher.model.FormValuesEntity;
import com.pelvilia.CharacterClient.teacher.model.InputsEntity;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class CKFormActivity extends BaseActivity {


    /**
     * Request codes for the six section sub-screens. onActivityResult does not tell them apart, so
     * a map returned from any of them replaces datamap the same way.
     */
    private static final int REQUEST_ATTENDANCE = 1;
    private static final int REQUEST_CLINICAL = 2;
    private static final int REQUEST_MEDICAL = 3;
    private static final int REQUEST_COM = 4;
    private static final int REQUEST_ACTIVITY = 5;
    private static final int REQUEST_TEST = 6;

    /**
     * Filled from intent extras in init. initData sends them for the Head and Seretary roles and
     * for any role it does not recognise; the Teacher role reads the matching fields from dataBean
     * instead.
     */
    private String doctorFlow, mProcessFlow, mRecordFlow, afterRecFlow, mDeptFlow;


    /**
     * Null until the first successful load, which is why the click handlers return early. After
     * that it is the single source of every field value: the sub-screens get it, their results
     * replace it, and submit sends all of it.
     */
    private HashMap<String, String> datamap;
    /**
     * Set only when the activity is started through the bean overload of startActivity. Otherwise
     * it is null, and the Teacher branch of initData needs it.
     */
    private StudentListEntity.DatasBean dataBean;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.rb_attendance)
    RadioButton rbAttendance;
    @BindView(R.id.rb_medical)
    RadioButton rbMedical;
    @BindView(R.id.rb_clinical_firm)
    RadioButton rbClinicalFirm;
    @BindView(R.id.rb_clinical_comprehensive)
    RadioButton rbClinicalComprehensive;
    @BindView(R.id.rb_activity)
    RadioButton rbActivity;
    @BindView(R.id.rb_test)
    RadioButton rbTest;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_train_spe)
    TextView tvTrainSpe;
    @BindView(R.id.tv_dept_name)
    TextView tvDeptName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_text)
    TextView tvEndText;
    @BindView(R.id.tv_eval)
    TextView tvEval;
    @BindView(R.id.rb_pass)
    RadioButton rbPass;
    @BindView(R.id.rb_nopass)
    RadioButton rbNopass;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rg_ispass)
    RadioGroup rgIspass;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_kzr_sign)
    TextView tvKZRSign;
    @BindView(R.id.tv_kzr_date)
    TextView tvKZRDate;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;


    /**
     * Taken from datamap after the first load and passed unchanged to the attendance sub-screen;
     * later map replacements do not update it.
     */
    private String attendance;
    /**
     * Compared with "true" in checkDataCanSubmit to choose between "not yet examined" and the
     * generic message when theoreResult is empty.
     */
    private String isExam;
    /**
     * When true, checkDataCanSubmit skips the emptiness checks for the skillName and score keys.
     */
    private boolean readonly;       //理论考试是否只读
    /**
     * Controls whether the pass/fail radios and date fields accept input. It is also forwarded to
     * every sub-screen.
     */
    private boolean showEdit;
    /**
     * A numeric string parsed as the minimum average completion percentage; null counts as 0.
     */
    private String checkProcess;
    /**
     * Only the value "Y" makes an empty teacher comment block submission.
     */
    private String subEvaluation;
    /**
     * Set true again at the start of checkDataCanSubmit and changed only by its theory-score
     * check, so each submit attempt is judged afresh.
     */
    private boolean isJiGe = true;
    private TimeUtil timeUtil = new TimeUtil();
    /**
     * Zero-padded year-month-day text, used both for display and for the teacherDate value that is
     * sent.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckform;
    }


    /**
     * The teacher entry point. The bean travels under the key "dataBean", which init reads back
     * with getParcelableExtra.
     */
    public static void startActivity(Activity mActivity, StudentListEntity.DatasBean dataBean) {

        Intent intent = new Intent(mActivity, CKFormActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("dataBean", dataBean);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    /**
     * The director and secretary entry point. recFlow comes first in the parameter list but is
     * stored under "recFlow", and init reads it into afterRecFlow.
     */
    public static void startActivity(Context mActivity, String recFlow, String doctorFlow, String mProcessFlow, String mRecordFlow, String deptFlow) {
        Intent activity = new Intent(mActivity, CKFormActivity.class);
        activity.putExtra("doctorFlow", doctorFlow);
        activity.putExtra("processFlow", mProcessFlow);
        activity.putExtra("recordFlow", mRecordFlow);
        activity.putExtra("recFlow", recFlow);
        activity.putExtra("deptFlow", deptFlow);
        mActivity.startActivity(activity);
    }

    @Override
    protected void init() {
        // Both kinds of extra are read on every launch; whatever the chosen overload did not
        // supply stays null.
        Intent intent = getIntent();
        doctorFlow = intent.getStringExtra("doctorFlow");
        mProcessFlow = intent.getStringExtra("processFlow");
        mRecordFlow = intent.getStringExtra("recordFlow");
        afterRecFlow = intent.getStringExtra("recFlow");//该表的流水号
        mDeptFlow = intent.getStringExtra("deptFlow");
        dataBean = intent.getParcelableExtra("dataBean");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("出科考核表");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initListener() {
        // Copies each edit of the comment box into datamap under "teacherComment". Before the
        // first load the map is null and the text is not stored. initUI's setText also fires this,
        // writing the loaded value back unchanged.
        etEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (datamap != null) datamap.put("teacherComment", s);
            }
        });
    }

    /**
     * The locals default to the intent extras and the kzr endpoint. The Head/Seretary branch
     * reassigns those same values, and only the Teacher branch switches to the teacher endpoint
     * and the dataBean fields.
     */
    @Override
    protected void initData() {
        String url = HttpConfig.BASEURL + "/kzr/afterEvaluation";
        String docFlow = doctorFlow;
        String recFlow = afterRecFlow;
        String processFlow = mProcessFlow;
        String deptFlow = mDeptFlow;
        String recordFlow = mRecordFlow;
        if ("Head".equals(SPUtil.getRoleId()) || "Seretary".equals(SPUtil.getRoleId())) {
            url = HttpConfig.BASEURL + "/kzr/afterEvaluation";
            docFlow = this.doctorFlow;
            recFlow = this.afterRecFlow;
            processFlow = this.mProcessFlow;
            deptFlow = this.mDeptFlow;
            recordFlow = this.mRecordFlow;
        } else if ("Teacher".equals(SPUtil.getRoleId())) {
            url = HttpConfig.BASEURL + "/teacher/afterEvaluation";
            docFlow = dataBean.docFlow;
            recFlow = dataBean.afterRecFlow;
            processFlow = dataBean.processFlow;
            deptFlow = dataBean.deptFlow;
            recordFlow = dataBean.recordFlow;
        }
        OkGo.<CKFormEntity>get(url)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("docFlow", docFlow)
                .params("recFlow", recFlow)
                .params("processFlow", processFlow)
                .params("deptFlow", deptFlow)
                .params("recordFlow", recordFlow)
                .execute(new DialogJsonCallback<CKFormEntity>(this) {
                    // Each response builds a fresh map. If two values share an inputId, the later
                    // one in the list wins. The submit button is shown only when the response
                    // carries a non-null action.
                    @Override
                    public void onSuccess(Response<CKFormEntity> response) {
                        List<InputsEntity> inputs = response.body().inputs;
                        List<FormValuesEntity> values = response.body().values;
                        datamap = new HashMap<>();
                        isExam = response.body().isExam;
                        readonly = response.body().readonly;
                        showEdit = response.body().showEdit;
                        checkProcess = response.body().checkProcess;
                        subEvaluation = response.body().subEvaluation;
                        for (FormValuesEntity entity : values) {
                            datamap.put(entity.inputId, entity.value);
                        }
                        if (response.body().action != null) {
                            tvSubmit.setVisibility(View.VISIBLE);
                        } else {
                            tvSubmit.setVisibility(View.GONE);
                        }
                        initUI();
                        // Read after initUI has run, so the value comes from the freshly loaded
                        // map.
                        attendance = datamap.get("attendance");
                    }
                });

    }

    private void initUI() {
        tvName.setText(datamap.get("name"));
        tvGrade.setText(datamap.get("sessional"));
        tvTrainSpe.setText(datamap.get("trainMajor"));
        tvDeptName.setText(datamap.get("deptName"));
        // The "---" suffix makes the start time and the end time in the next view read as one
        // range.
        tvStartTime.setText(datamap.get("cycleTimeQ") + "---");
        tvEndText.setText(datamap.get("cycleTimeH"));
        tvSign.setText(datamap.get("teacherName"));
        etEvaluate.setText(datamap.get("teacherComment"));
        tvDate.setText(datamap.get("teacherDate"));
        tvKZRSign.setText(datamap.get("directorName"));
        tvKZRDate.setText(datamap.get("directorDate"));
        // "1" checks pass and "0" checks fail. Any other value, including a missing one, leaves
        // both radios unchecked.
        String ispass = datamap.get("szkskhxzztpj");
        if ("1".equals(ispass)) {
            rbPass.setChecked(true);
        } else if ("0".equals(ispass)) {
            rbNopass.setChecked(true);
        }
        // The non-edit branch disables the pass/fail radios and the date fields but leaves rg
        // alone, so the section buttons still open; their screens receive showEdit false.
        if (showEdit) {
            rg.setEnabled(true);
            rgIspass.setEnabled(true);
            rbPass.setEnabled(true);
            rbNopass.setEnabled(true);
            tvDate.setEnabled(true);
            tvKZRDate.setEnabled(true);
        } else {
            rgIspass.setEnabled(false);
            rbPass.setEnabled(false);
            rbNopass.setEnabled(false);
            tvDate.setEnabled(false);
            tvKZRDate.setEnabled(false);
        }

    }

    /**
     * Each section button opens its sub-screen with the current datamap and showEdit, and does
     * nothing until data has loaded. The test screen also gets isExam and readonly.
     */
    @OnClick({R.id.iv_back, R.id.rb_attendance, R.id.rb_medical, R.id.rb_clinical_firm, R.id.rb_clinical_comprehensive, R.id.rb_activity, R.id.rb_test, R.id.tv_date, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_attendance:
                if (datamap == null) return;
                CKFormAttendanceActivity.startActivity(this, datamap, attendance, showEdit, REQUEST_ATTENDANCE);
                break;
            case R.id.rb_medical:
                if (datamap == null) return;
                CKFormMedicalActivity.startActivity(this, datamap, showEdit, REQUEST_MEDICAL);
                break;
            case R.id.rb_clinical_firm:
                if (datamap == null) return;
                CKFormClinicalFirmActivity.startActivity(this, datamap, showEdit, REQUEST_CLINICAL);
                break;
            case R.id.rb_clinical_comprehensive:
                if (datamap == null) return;
                CKFormClinicalEvalActivity.startActivity(this, datamap, showEdit, REQUEST_COM);
                break;
            case R.id.rb_activity:
                if (datamap == null) return;
                CKFormActivityActivity.startActivity(this, datamap, showEdit, REQUEST_ACTIVITY);
                break;
            case R.id.rb_test:
                if (datamap == null) return;
                CKFormTestActivity.startActivity(this, datamap, isExam, readonly, showEdit, REQUEST_TEST);
                break;
            case R.id.tv_date:
                // The date can be picked only after load and only when editing is allowed. The
                // choice is formatted once and written both to the view and to datamap as
                // "teacherDate".
                if (datamap == null || !showEdit) {
                    return;
                }
                timeUtil.pickYearMonthDay(CKFormActivity.this, tvDate, simpleDateFormat, new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View view, Date date) {
                        String text = simpleDateFormat.format(date);
                        tvDate.setText(text);
                        datamap.put("teacherDate", text);
                    }
                });
                break;
            case R.id.tv_submit:
                // setData must run before validation so the pass/fail key is already in the map.
                // isJiGe is read only afterwards because checkDataCanSubmit is what sets it.
                setData();
                if (checkDataCanSubmit()) {
                    if (isJiGe)
                        submit();
                    else {
                        DialogUtil.shoTipDialog(this, "提示",
                                "学员理论成绩不合格，无法出科，请通知学员重新参加出科考试",
                                "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                    }
                }
                break;
        }
    }

    /**
     * Anything other than pass being checked, including nothing checked, records "0" with the fail
     * label. After this call szkskhxzztpj is therefore never empty, so its emptiness check cannot
     * fail on submit.
     */
    private void setData() {
        if (rbPass.isChecked()) {
            datamap.put("szkskhxzztpj", "1");
            datamap.put("szkskhxzztpj_name", "通过");
        } else {
            datamap.put("szkskhxzztpj", "0");
            datamap.put("szkskhxzztpj_name", "不通过");
        }
    }

    /**
     * Keys are appended raw. Each value, with null turned into an empty string, is URL-encoded
     * twice with UTF-8: a space becomes "+" and then "%2B", and "%" becomes "%25" and then
     * "%2525". Pairs follow HashMap iteration order. The endpoint depends on role just as in
     * initData.
     */
    private void submit() {
        String url = null;
        StringBuilder sb = new StringBuilder();
        for (String i : datamap.keySet()) {
            try {
                sb.append("&" + i + "=" + URLEncoder.encode(URLEncoder.encode(datamap.get(i) == null ? "" : datamap.get(i), "UTF-8"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if ("Head".equals(SPUtil.getRoleId()) || "Seretary".equals(SPUtil.getRoleId())) {
            url = HttpConfig.BASEURL + "/kzr/saveRegistryForm?userFlow=" + SPUtil.getUserFlow() + sb.toString();
        } else if ("Teacher".equals(SPUtil.getRoleId())) {
            url = HttpConfig.BASEURL + "/teacher/saveRegistryForm?userFlow=" + SPUtil.getUserFlow() + sb.toString();
        }

        OkGo.<BaseEntity>get(url)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("提交成功");
                        // The event is posted before finish so that listening screens can reload;
                        // its refresh field keeps its default false.
                        EventBus.getDefault().post(new RefreshEvent());//通知刷新
                        finish();
                    }
                });

    }

    /**
     * isJiGe is reset to true on each call. Each key check applies only to keys present in the
     * map, so an absent key is never flagged. The first failing key shows its toast and returns
     * false, and because HashMap order decides which key is checked first, the message shown can
     * vary. An empty map skips the loop and returns true.
     */
    private boolean checkDataCanSubmit() {
        isJiGe = true;
        for (String key : datamap.keySet()) {
            if ("teacherComment".equals(key) && "Y".equals(subEvaluation) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善带教老师评价");
                return false;
            } else if ("attendance".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善全勤信息");
                return false;
            } else if ("leave".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善事假信息");
                return false;
            } else if ("sickLeave".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善病假信息");
                return false;
            } else if ("materLeave".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善产假信息");
                return false;
            } else if ("absenteeism".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善旷工信息");
                return false;
            } else if ("zsgjflfg".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善医德医风人际沟通团队合作评价信息");
                return false;
            } else if ("lxgwzz".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善医德医风人际沟通团队合作评价信息");
                return false;
            } else if ("ybrwzx".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善医德医风人际沟通团队合作评价信息");
                return false;
            } else if ("rjgtbdnl".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善医德医风人际沟通团队合作评价信息");
                return false;
            } else if ("tjxzjsxm".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善医德医风人际沟通团队合作评价信息");
                return false;
            } else if ("jbllzwcd".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善临床综合能力评价信息");
                return false;
            } else if ("njbjnzwcd".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善临床综合能力评价信息");
                return false;
            } else if ("lcswnl".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善临床综合能力评价信息");
                return false;
            } else if ("lczlnl".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善临床综合能力评价信息");
                return false;
            } else if ("jjclnl".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善临床综合能力评价信息");
                return false;
            } else if ("skillName".equals(key) && !readonly && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善出科考核信息");
                return false;
            } else if ("szkskhxzztpj".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善所在科室考核小组总体评价信息");
                return false;
            } else if ("teacherDate".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善签名日期信息");
                return false;
            } else if ("score".equals(key) && !readonly && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善出科考核信息");
                return false;
            } else if ("theoreResult".equals(key)) {
                if (TextUtils.isEmpty(datamap.get(key)) && isExam.equals("true")) {
                    ToastUtil.showToast("学员还未参加出科考核");
                    return false;
                } else if (TextUtils.isEmpty(datamap.get(key))) {
                    ToastUtil.showToast("请完善出科考核信息");
                    return false;
                }
            }
            // Runs for any key whose value is "Y", provided the overall result is pass and a
            // theory score exists. The scores are parsed as floats, and an empty threshold
            // defaults to "60". Example: theoreResult "58.5" with no theoryScorePass gives 58.5 <
            // 60, so isJiGe becomes false. The last qualifying key decides the outcome.
            if ("Y".equals(datamap.get(key)) && "1".equals(datamap.get("szkskhxzztpj"))
                    && !TextUtils.isEmpty(datamap.get("theoreResult"))) {
                String theoryScorePass = datamap.get("theoryScorePass");
                if (theoryScorePass == null || theoryScorePass.equals(""))
                    theoryScorePass = "60";
                if (Float.valueOf(datamap.get("theoreResult")) >= Float.valueOf(theoryScorePass))
                    isJiGe = true;
                else
                    isJiGe = false;
            }

            // This check does not depend on the current key, so it runs, with the same result, on
            // every pass of the loop. Missing or empty percentages count as 0.
            String czbl = datamap.get("czswcbl");
            String ssbl = datamap.get("ssswcbl");
            String blbl = datamap.get("blswcbl");
            String bzbl = datamap.get("bzswcbl");
            int czInt = 0;
            if (!TextUtils.isEmpty(czbl)) {
                czInt = Integer.valueOf(datamap.get("czswcbl"));
            }
            int ssInt = 0;
            if (!TextUtils.isEmpty(ssbl)) {
                ssInt = Integer.valueOf(datamap.get("ssswcbl"));
            }
            int blInt = 0;
            if (!TextUtils.isEmpty(blbl)) {
                blInt = Integer.valueOf(datamap.get("blswcbl"));
            }
            int bzInt = 0;
            if (!TextUtils.isEmpty(bzbl)) {
                bzInt = Integer.valueOf(datamap.get("bzswcbl"));
            }

            int checkProcessInt = 0;
            if (checkProcess != null) {
                checkProcessInt = Integer.valueOf(checkProcess);
            }
            // Integer division truncates the average. Example: 80, 90, 70 and 65 sum to 305, and
            // 305 / 4 = 76. With checkProcess "80", 76 < 80 blocks submission.
            int percent = (czInt + ssInt + blInt + bzInt) / 4;
            if (percent < checkProcessInt) {
                ToastUtil.showToast("临床实践完成情况,数据填写比例不达要求！");
                return false;
            }

        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            datamap = (HashMap<String, String>) data.getSerializableExtra("map");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
