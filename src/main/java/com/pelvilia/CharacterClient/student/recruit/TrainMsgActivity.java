/*
 * Collects one trainee's recruitment record across spinners, a date picker and radio buttons, then
 * posts it in one request. Picking a start date sets the session year; picking a city (allowed
 * only after a date) loads that city's bases. Picking a base loads the coordination bases and
 * specialties for that base and session. Each selection writes into the activity's String fields,
 * and save() checks them and sends them. Submitting, pressing back, or a successful save all
 * return result 102 and finish.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.OptionsBean;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 培训信息页面
 */
public class TrainMsgActivity extends BaseActivity {


    @BindView(R.id.tv_session)
    TextView tvSession;
    @BindView(R.id.tv_startDate)
    TextView tvStartDate;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;
    @BindView(R.id.spinnerTrainBase)
    Spinner spinnerTrainBase;
    @BindView(R.id.spinner_coordination_base)
    Spinner spinnerCoordinationBase;
    @BindView(R.id.coordination_ll)
    LinearLayout coordinationLl;
    @BindView(R.id.spinner_train)
    Spinner spinnerTrain;
    @BindView(R.id.spinner_degree)
    Spinner spinnerDegree;
    @BindView(R.id.spinner_doctor_state)
    Spinner spinnerDoctorState;
    @BindView(R.id.spinner_doctor_go)
    Spinner spinnerDoctorGo;
    @BindView(R.id.linear_graduation)
    LinearLayout linearGraduation;
    @BindView(R.id.tv_specialCertNo)
    EditText tvSpecialCertNo;

    /**
     * Read once when the activity is constructed, whereas every request reads SPUtil.getUserFlow()
     * again at call time.
     */
    private String doctorFlow = SPUtil.getUserFlow();//用户信息
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Together with endDateCheck, bounds the start date the picker will accept; both come from
     * intent extras in initViews and stay null if the caller omitted them.
     */
    private String startDateCheck;//页面传入开始时间
    private String endDateCheck;
    private String placeName;//临床培训所在地
    private String placeId;
    /**
     * Stays null until rb_1 or rb_2 is clicked, so requestTrain falls back to "DoctorTrainingSpe"
     * and save rejects the form through catSpeName.
     */
    private String catSpeId;//临床培训类别ID
    private String catSpeName;//临床培训类别
    private String trainYear;//拟培训年限ID
    /**
     * Always set together with recruitDate from the same picked date, as its "yyyy" part.
     */
    private String sessionNumber;//届次
    /**
     * Set from the base spinner; setTvStartDate re-queries specialties with it when the date
     * changes after a base was chosen.
     */
    private String orgFlow;//基地机构ID
    private String orgName;
    private String speId;//临床培训专业ID
    private String speName;
    private String currDegreeCategoryId;//已获得学位
    private String doctorStatusId;//医师状态ID
    private String doctorStrikeId;//医师去向ID
    private String cityId;//每届招收临床住培机构所在地ID
    private String jointOrgFlow;//协同基地机构ID
    private String jointOrgName;
    private String createTime;//创建日期
    /**
     * Never changed here, so save always sends "0".
     */
    private String yetTrainYear = "0";//已培训年限
    private String recruitDate;//规培起始时间

    private String prevCompleteFileUrl;//前一学历证书图片的链接
    private String prevCompleteCertNo;//毕业证书编号
    private String specialFileUrl;//特殊专业的图片链接

    private boolean isJieYe;
    private String recruitFlow;//招收临床培训历程ID

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_msg;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * getStringExtra returns null for a missing extra, which then also appears in the range toast
     * text.
     */
    @Override
    protected void initViews() {
        tvTitle.setText("学员报送");
        startDateCheck = getIntent().getStringExtra("startDateCheck");
        endDateCheck = getIntent().getStringExtra("endDateCheck");
    }

    /**
     * Only wires the local spinners and the date click; no network request is made until the user
     * picks a date, city and base.
     */
    @Override
    protected void initData() {
        setSpinnerDegree();
        setTvStartDate();
        setSpinnerTrainBase();
        setDoctor();
        setDoctorGo();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Label and id arrays are parallel, so the selected index picks both; index 0 maps to "",
     * which save treats as "no degree chosen".
     */
    private void setSpinnerDegree() {


        final String[] cityArray = {"请选择", "学士学位", "学术型硕士", "学术型博士", "专业型硕士", "专业型博士", "暂无学位"
        };
        final String[] cityIdArray = {"", "Bachelor", "AcademicMaster", "AcademicDoctor", "ClinicMaster", "ClinicDoctor", "NoDegree"
        };
        ArrayAdapter city_adapter = new ArrayAdapter<>(this, R.layout.spinner_item_select, cityArray);
        spinnerDegree.setAdapter(city_adapter);
        spinnerDegree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Setting the adapter makes the spinner report position 0, so currDegreeCategoryId
                // starts as "" rather than null.
                currDegreeCategoryId = cityIdArray[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * dateformat produces the stored recruit date and dateformat1 only its year; they are captured
     * by the listener, so the same instances serve every pick.
     */
    private void setTvStartDate() {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy", Locale.CHINA);

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeUtil.pickTime(TrainMsgActivity.this, tvStartDate, dateformat, false, true, true, true, false, false, false, new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        String dataStr = dateformat.format(date);
                        // The picked date is rejected with the same range toast when isTimeCorrect
                        // holds for (picked, start) or for (end, picked); only when both checks
                        // fail is the date accepted.
                        if (TimeUtil.isTimeCorrect(dataStr, startDateCheck, dateformat)) {
                            ToastUtil.showToast("时间不能小于 " + startDateCheck + " 大于 " + endDateCheck);
                        } else if (TimeUtil.isTimeCorrect(endDateCheck, dataStr, dateformat)) {
                            ToastUtil.showToast("时间不能小于 " + startDateCheck + " 大于 " + endDateCheck);
                        } else {
                            tvStartDate.setText(dataStr);
                            // The session is the year of the accepted date, formatted separately
                            // from the date string.
                            String sessionNumberStr = dateformat1.format(date);
                            tvSession.setText(sessionNumberStr);
                            recruitDate = dataStr;
                            sessionNumber = sessionNumberStr;
                            // When a base is already selected, the coordination and specialty
                            // lists are reloaded for the new session year so they match the date.
                            if (null != orgFlow && !orgFlow.isEmpty()) {
                                requestTrain(orgFlow, sessionNumber);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Same parallel-array scheme as the degree spinner; the selected id feeds cityId, placeId and
     * the org query, and the label becomes placeName.
     */
    private void setSpinnerTrainBase() {

        final String[] cityArray = {"请选择", "南京市", "无锡市", "徐州市", "常州市", "苏州市", "南通市", "连云港市", "淮安市", "盐城市", "扬州市", "镇江市",
                "泰州市", "宿迁市"
        };
        final String[] cityIdArray = {""
                , "320100"
                , "320200"
                , "320300"
                , "320400"
                , "320500"
                , "320600"
                , "320700"
                , "320800"
                , "320900"
                , "321000"
                , "321100"
                , "321200"
                , "321300"
        };
        ArrayAdapter city_adapter = new ArrayAdapter<>(this, R.layout.spinner_item_select, cityArray);
        spinnerCity.setAdapter(city_adapter);
        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cityId = cityIdArray[i];
                placeId = cityIdArray[i];
                placeName = cityArray[i];
                // Index 0 is the "请选择" placeholder, so no request is sent for it, although the
                // fields are still overwritten with "" and the placeholder text.
                if (0 != i ) {
                    // The date is required first because choosing a base then calls requestTrain
                    // with sessionNumber, which is only set by a picked date.
                    if( null != recruitDate && !recruitDate.isEmpty()){
                        requestBase(cityIdArray[i]);
                    }else{
                        ToastUtil.showToast("请先选择 规培起始时间 !!!");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Loads the bases of one city; the category sent is always "DoctorTrainingSpe", whichever
     * radio button is checked.
     */
    private void requestBase(String cityId) {
        OkGo.<OrgEntity>get( HttpConfig.SEARCH_ORG_LIST_NEW)
                .tag(this)
                .params("orgCityId", cityId)
                .params( "catSpeId", "DoctorTrainingSpe" )
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<OrgEntity>() {
                    @Override
                    public void onSuccess(Response<OrgEntity> response) {
                        // No placeholder is inserted here, so the first base is auto-selected once
                        // the adapter is set, which fills orgFlow and orgName and immediately
                        // triggers requestTrain.
                        List<OptionsBean> datas = response.body().datas;

                        OrgAdapter orgAdapter = new OrgAdapter(TrainMsgActivity.this, datas);
                        spinnerTrainBase.setAdapter(orgAdapter);
                        spinnerTrainBase.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Index i comes from the adapter built on this same list, so it
                                // stays within datas.
                                orgFlow = datas.get(i).optionId;
                                orgName = datas.get(i).optionDesc;
                                //协同基地与培训专业
                                requestTrain(orgFlow,sessionNumber);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                });
    }

    /**
     * One response fills two spinners: orgDatas feeds the coordination-base spinner and speDatas
     * the specialty spinner.
     */
    private void requestTrain(String orgFlow,String sessionNumber) {
        OkGo.<OrgSpeEntity>get( HttpConfig.SEARCH_RES_ORG_SPE_LIST_NEW )
                .tag(this)
                .params("orgFlow", orgFlow)
                .params("sessionNumber", sessionNumber)
                .params("trainCategoryTypeId", null != catSpeId ? catSpeId : "DoctorTrainingSpe" )
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<OrgSpeEntity>() {
                    @Override
                    public void onSuccess(Response<OrgSpeEntity> response) {
                        // The placeholder with an empty id is put first so that a coordination
                        // base is optional: position 0 leaves jointOrgFlow as "".
                        OptionsBean mm = new OptionsBean();
                        mm.optionDesc = "请选择";
                        mm.optionId = "";

                        List<OptionsBean> orgDatas = response.body().orgDatas;
                        orgDatas.add(0,mm);
                        // Specialties get no placeholder, so the first specialty is selected by
                        // default and speName is non-empty whenever the list is not empty.
                        List<OptionsBean> speDatas = response.body().speDatas;

                        OrgAdapter orgAdapter = new OrgAdapter(TrainMsgActivity.this, orgDatas);
                        spinnerCoordinationBase.setAdapter(orgAdapter);
                        spinnerCoordinationBase.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                jointOrgName = orgDatas.get( i ).optionDesc;
                                jointOrgFlow = orgDatas.get( i ).optionId;
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        // A separate adapter instance is used so that each spinner's positions map
                        // to its own list.
                        OrgAdapter orgAdapter1 = new OrgAdapter(TrainMsgActivity.this, speDatas);
                        spinnerTrain.setAdapter(orgAdapter1);
                        spinnerTrain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                speId=speDatas.get( i ).optionId;
                                speName=speDatas.get( i ).optionDesc;
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    }
                });
    }
    //医师状态
    private void setDoctor() {

        // Label and id arrays are parallel; index 0 gives "" and makes save stop with the status
        // prompt.
        final String[] cityArray = {"请选择", "在培", "结业", "已考核待结业", "退培"};
        final String[] cityIdArray = {"", "20", "21", "22", "23"};
        ArrayAdapter<String> orgAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_select, cityArray);
        spinnerDoctorState.setAdapter(orgAdapter);
        spinnerDoctorState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                doctorStatusId = cityIdArray[i];
                // Index 2 is "结业" with id "21"; only that choice shows the graduation section, and
                // every other index hides it again.
                if (2 == i) {
                    linearGraduation.setVisibility(View.VISIBLE);
                } else {
                    linearGraduation.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    //医师去向
    private void setDoctorGo() {

        // Same parallel-array scheme; for example index 5, "终止培训", yields doctorStrikeId "64".
        final String[] cityArray = {"请选择", "留院", "考研", "出国", "外院就业", "终止培训"};
        final String[] cityIdArray = {"", "23", "24", "25", "26", "64"};
        ArrayAdapter<String> orgAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_select, cityArray);
        spinnerDoctorGo.setAdapter(orgAdapter);
        spinnerDoctorGo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                doctorStrikeId = cityIdArray[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * One handler serves the back arrow, both category radio buttons, submit and the image
     * preview; the Intent is only used by the preview case.
     */
    @OnClick({R.id.rb_1, R.id.rb_2, R.id.tv_submit, R.id.iv_back, R.id.tv_specialFileUrl_see})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            // The resident category shows the coordination-base row and pairs it with a three-year
            // planned term.
            case R.id.rb_1:
                coordinationLl.setVisibility(View.VISIBLE);
                catSpeId = "DoctorTrainingSpe";
                catSpeName = "住院医师";
                trainYear = "ThreeYear";
                break;
            // The assistant general category hides the coordination-base row and pairs it with a
            // two-year planned term.
            case R.id.rb_2:
                coordinationLl.setVisibility(View.GONE);
                catSpeId = "AssiGeneral";
                catSpeName = "助理全科";
                trainYear = "TwoYear";
                break;
            case R.id.tv_submit:
                save();
                break;
            // Opens the preview with the current specialFileUrl; a returned URL is taken in
            // onActivityResult when the result code is Constant.Result_IMG.
            case R.id.tv_specialFileUrl_see:
                intent.setClass(TrainMsgActivity.this, SeeImageActivity.class);
                intent.putExtra("value", specialFileUrl);
                intent.putExtra("inputId", "specialFileUrl");
                startActivityForResult(intent, 202);
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first missing value with one toast, so the user
     * fixes fields one at a time before any request is made.
     */
    private void save() {
        if (null == currDegreeCategoryId || currDegreeCategoryId.isEmpty()) {
            ToastUtil.showToast("请选择 学位 !");
            return;
        }
        if (null == recruitDate || recruitDate.isEmpty()) {
            ToastUtil.showToast("请选择 规培日期 !");
            return;
        }
        // placeId is set only by the city spinner; choosing the placeholder leaves it "" and fails
        // here.
        if (null == placeId || placeId.isEmpty()) {
            ToastUtil.showToast("请选择 所在地区 !");
            return;
        }
        // orgName is only set by the base spinner, which exists only after a city request
        // succeeded.
        if (null == orgName || orgName.isEmpty()) {
            ToastUtil.showToast("请选择 培训基地 !");
            return;
        }
        // catSpeName is only assigned by rb_1 or rb_2, so a form where neither was clicked fails
        // here.
        if (null == catSpeName || catSpeName.isEmpty()) {
            ToastUtil.showToast("请选择 培训类别 !");
            return;
        }
        if (null == speName || speName.isEmpty()) {
            ToastUtil.showToast("请选择 培训专业 !");
            return;
        }
        if (null == doctorStatusId || doctorStatusId.isEmpty()) {
            ToastUtil.showToast("请选择 医师状态 !");
            return;
        }
        if (null == doctorStrikeId || doctorStrikeId.isEmpty()) {
            ToastUtil.showToast("请选择 医师去向 !");
            return;
        }

        // Fields not checked above, such as the coordination base, the certificate URLs and
        // createTime, are sent exactly as they stand, including null.
        OkGo.<BaseData>post( HttpConfig.SAVE_RES_DOCTOR_RECRUIT_NEW )
                .tag(this)
                .params("recruitFlow", recruitFlow)//招收临床培训历程ID
                .params("doctorFlow", doctorFlow)//临床培训医师ID
                .params("catSpeId", catSpeId)//临床培训类别编码
                .params("catSpeName", catSpeName)//临床培训类别名称
                .params("sessionNumber", sessionNumber)//年份
                .params("orgName",orgName)//临床培训机构名称
                .params("jointOrgName",jointOrgName)//协同医院机构名称
                .params("speName", speName)//临床培训专业名称
                .params("placeId", placeId)//临床培训所在地区域
                .params("placeName", placeName)//临床培训所在地区域
                .params("createTime", createTime)//创建时间
                .params("trainYear", trainYear)//拟培训年限
                .params("yetTrainYear", yetTrainYear)//已培训年限
                .params("currDegreeCategoryId", currDegreeCategoryId)//已获得学位
                .params("recruitDate", recruitDate)//规培日期
                .params("cityId", cityId)//每届招收临床住培机构所在地
                .params("orgFlow", orgFlow)//临床培训基地机构
                .params("jointOrgFlow",jointOrgFlow)//协同医院
                .params("speId", speId)//临床培训专业
                .params("doctorStatusId",doctorStatusId)//医师状态
                .params("doctorStrikeId",doctorStrikeId)//医师去向

                .params("prevCompleteFileUrl", prevCompleteFileUrl)//前一学历证书图片的链接
                .params("prevCompleteCertNo", prevCompleteCertNo)//毕业证书编号
                .params("specialFileUrl", specialFileUrl)//特殊专业的图片链接
                .params("specialCertNo", tvSpecialCertNo.getText().toString().trim())//证书编号

                .execute(new SimpleJsonCallBack<BaseData>() {
                    // Shows the server's result type as the toast text, then leaves with the same
                    // result code as the back button.
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast(response.body().getResultType());
                        back();

                    }
                });
    }


    /**
     * Result code 102 is returned on every exit path, so the caller cannot tell a saved form from
     * a cancelled one by the code alone.
     */
    private void back() {
        Intent intent = new Intent();
        setResult(102, intent);
        finish();
    }

    /**
     * Results without data are ignored entirely.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            // Request 107 rebuilds the degree spinner, which resets its selection to the
            // placeholder and currDegreeCategoryId to "".
            if (107 == requestCode) {
                setSpinnerDegree();
            }
            // The image URL is accepted whatever the request code, as long as the result code
            // matches.
            if (Constant.Result_IMG == resultCode) {
                specialFileUrl = data.getStringExtra("value");
            }
        }
    }
}
