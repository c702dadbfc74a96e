/*
 * Shows a paged, pull-to-refresh list of student records fetched by POSTing filter values to a URL
 * path passed in the launching Intent. The spinners, the year picker and the score tabs each write
 * one filter field. The query button calls the base class's onRefresh, and requestData reads
 * whatever those fields hold at that moment. When the path is "/charge/scoreList", init and
 * setAdapter both switch to a score mode that shows the theory/skill tabs and sends a scoreType.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.city.adapter.MajorAdapter;
import com.pelvilia.CharacterClient.city.adapter.ManagerGraduationAdapter;
import com.pelvilia.CharacterClient.city.bean.OrgListEntity;
import com.pelvilia.CharacterClient.city.bean.RecruitStudentEntity;
import com.pelvilia.CharacterClient.city.bean.SpeListEntity;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ManagerGraduationItemActivity extends BaseRecyclerViewActivity {


    Spinner spinnerBase;
    Spinner spinnerMajor;
    TextView viewYear;
    Button btQuery;
    TextView tvTitle;
    Spinner spinnerExam;
    TextView resultTheory;
    TextView resultTheoryBlue;
    TextView resultSkill;
    TextView resultSkillBlue;
    LinearLayout resultLinear;
    TextView tabTitle;
    Spinner spinnerTrain;

    /**
     * pageUrl serves two purposes: it is the request path appended to HttpConfig.BASEURL, and it
     * is the switch that turns on score mode. init reads it from the Intent.
     */
    private String pageUrl;
    private String titleString;
    /**
     * Filter values are posted with every request. Each stays null until something sets it, and
     * choosing a spinner placeholder sets the spinner-backed fields to an empty string.
     * sessionNumber is set only by the year picker, and scoreType only in score mode.
     */
    String orgFlow;
    private String catSpeId;
    private String speId;
    private String sessionNumber;
    private String auditStatusId;
    private String scoreType;

    private ManagerGraduationAdapter adapter;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_graduation_item;
    }

    @Override
    public int setPageTitle() {
        return R.string.recruit_student_query;
    }


    @Override
    public BaseQuickAdapter setAdapter() {
        Log.d(TAG, "setAdapter: ");
        // The adapter starts with no list, and the request callback fills it. The score-mode check
        // below takes effect only if init has already stored pageUrl.
        adapter = new ManagerGraduationAdapter(this,null);
        if ("/charge/scoreList".equals(pageUrl)) {
            adapter.setResult(true);
        }
        return adapter;
    }


    @Override
    public void requestData(final int page, final SwipeRefreshLayout swipe, final BaseQuickAdapter adapter) {
        // Every filter field is posted as it is, including null or empty values. page and the
        // inherited pageSize drive paging. The tag is the key OkGo uses to cancel requests by tag.
        OkGo.<RecruitStudentEntity>post(HttpConfig.BASEURL + pageUrl).tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("orgFlow", orgFlow)
                .params("catSpeId", catSpeId)
                .params("speId", speId)
                .params("sessionNumber", sessionNumber)
                .params("auditStatusId", auditStatusId)
                .params("scoreType", scoreType)
                .params("pageIndex", page)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<RecruitStudentEntity>(swipe,adapter,page,this) {
                    @Override
                    protected List getSuccessList(Response<RecruitStudentEntity> response) {
                        // RecycleViewCallBack updates the swipe indicator and the adapter. This
                        // override only tells it where the list sits in the parsed response body.
                        return response.body().datas;
                    }
                });
    }

    @Override
    protected void init() {
        Log.d(TAG, "init: ");
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("pageUrl");
        titleString = intent.getStringExtra("title");
        if ("/charge/scoreList".equals(pageUrl)) {
            // Score mode opens on the theory tab, which matches the theory styling applied by the
            // result_theory branch in onViewClicked.
            scoreType = "TheoryScore";
            resultLinear.setVisibility(View.VISIBLE);
            tabTitle.setText("成绩");
        }
        // Base options come from the application object. The array is one longer than the list so
        // that index 0 can hold the placeholder. For example, 3 orgs give 4 entries, and spinner
        // position 2 maps to orgDataBeans.get(1).
        final List<OrgListEntity.DatasBean> orgDataBeans = app.getOrgDataBeans();

        String[] orgData = new String[orgDataBeans.size() + 1];
        orgData[0] = "请选择";
        for (int i = 0; i < orgDataBeans.size(); i++) {
            orgData[i + 1] = orgDataBeans.get(i).orgName;
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_text, orgData);
        spinnerBase.setAdapter(arrayAdapter);
        spinnerBase.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d(TAG, "onItemSelected: " + i);
                // position 0 is the "please select" placeholder
                if (i > 0) {
                    orgFlow = orgDataBeans.get(i - 1).orgFlow;
                } else {
                    orgFlow = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // majorList is shared by the major spinner, its touch hint and the training-type listener,
        // which refills it. Entry 0 is always the placeholder, so spinner positions map directly
        // to list indices.
        final List<SpeListEntity.SpeBean> majorList = new ArrayList<>();
        majorList.add(new SpeListEntity.SpeBean("","请选择"));
        final MajorAdapter majorAdapter = new MajorAdapter(this, majorList);
        spinnerMajor.setAdapter(majorAdapter);
        spinnerMajor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is used directly on majorList because the adapter displays that same
                // list. Choosing the placeholder takes the placeholder's own speId.
                speId = majorList.get(i).speId;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerMajor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A list holding only the placeholder means no training type has been chosen yet,
                // so the user gets a hint. Returning false lets the touch carry on to the spinner.
                if (majorList.size() == 1) {
                    ToastUtil.showToast("请先选择培训类型");
                }
                return false;
            }
        });


        String[] trainData = {"请选择", "助理全科", "住院医师"};
        ArrayAdapter arrayAdapter1 = new ArrayAdapter<>(this, R.layout.spinner_item_text, trainData);
        spinnerTrain.setAdapter(arrayAdapter1);
        spinnerTrain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 1 and 2 each reload the majors from a different application list and
                // set a matching catSpeId. The placeholder is re-added first so that index 0 stays
                // reserved.
                if (i == 1) {
                    majorList.clear();
                    majorList.add(new SpeListEntity.SpeBean("","请选择"));
                    majorList.addAll(app.getAssiGeneral());
                    majorAdapter.notifyDataSetChanged();
                    catSpeId = "AssiGeneral";
                } else if (i == 2) {
                    majorList.clear();
                    majorList.add(new SpeListEntity.SpeBean("","请选择"));
                    majorList.addAll(app.getDoctorTrain());
                    majorAdapter.notifyDataSetChanged();
                    catSpeId = "DoctorTrainingSpe";
                } else {
                    // The placeholder clears the majors and the training type.
                    majorList.clear();
                    majorList.add(new SpeListEntity.SpeBean("","请选择"));
                    majorAdapter.notifyDataSetChanged();
                    catSpeId = "";
                }
                // Moving back to position 0 after each refill keeps the major spinner from sitting
                // on a position that now belongs to a different list.
                spinnerMajor.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each position in this array must match the switch below: position n maps to case n. For
        // example, position 3 sends WaitChargePass.
        String[] examData = {"请选择", "待基地审核", "基地审核不通过", "待市局审核", "市局审核不通过", "待省厅审核", "省厅审核不通过",
                "省厅审核通过"};
        ArrayAdapter arrayAdapter2 = new ArrayAdapter<>(this, R.layout.spinner_item_text, examData);
        spinnerExam.setAdapter(arrayAdapter2);
        spinnerExam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        auditStatusId = "";
                        break;
                    case 1:
                        auditStatusId = "Auditing";
                        break;
                    case 2:
                        auditStatusId = "LocalNotPassed";
                        break;
                    case 3:
                        auditStatusId = "WaitChargePass";
                        break;
                    case 4:
                        auditStatusId = "ChargeNotPassed";
                        break;
                    case 5:
                        auditStatusId = "WaitGlobalPass";
                        break;
                    case 6:
                        auditStatusId = "GlobalNotPassed";
                        break;
                    case 7:
                        auditStatusId = "GlobalPassed";
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The header text comes from the Intent's title extra, which init reads.
        tvTitle.setText(titleString);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the view fields and click handlers wired in
        // ManagerGraduationItemActivity_ViewBinding to this activity's layout.
        ButterKnife.bind(this);
    }


    /**
     * This is the single click handler for the views wired in the binding class. Each branch
     * either navigates back, edits a filter field or restyles the score tabs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.view_year:
                TimeUtil timer = new TimeUtil();
                final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                timer.pickYearFordialogTwo(this, viewYear,
                        yearFormat,
                        new TimeUtil.onDateSelectListener() {
                            @Override
                            public void onTimeSelect(View v, Date date) {
                                // The chosen date is formatted back with the same yyyy pattern, so
                                // any date in 2019 gives "2019". That text is both displayed and
                                // stored as sessionNumber.
                                String year = yearFormat.format(date);
                                viewYear.setText(year);
                                sessionNumber = year;
                            }
                        });
                break;
            case R.id.bt_query:
                // The filters are already stored by their listeners, so refreshing is enough for
                // requestData to send them.
                onRefresh();
                break;
            case R.id.result_skill:
                // The two score tabs are mutually exclusive: each sets scoreType and swaps the
                // text colour and blue indicator with the other tab. The list changes only when
                // the user next presses the query button.
                scoreType = "SkillScore";
                resultTheory.setTextColor(getResources().getColor(R.color.gray_BAC4CB));
                resultTheoryBlue.setVisibility(View.GONE);
                resultSkill.setTextColor(getResources().getColor(R.color.black_3F5157));
                resultSkillBlue.setVisibility(View.VISIBLE);
                break;
            case R.id.result_theory:
                scoreType = "TheoryScore";
                resultTheory.setTextColor(getResources().getColor(R.color.black_3F5157));
                resultTheoryBlue.setVisibility(View.VISIBLE);
                resultSkill.setTextColor(getResources().getColor(R.color.gray_BAC4CB));
                resultSkillBlue.setVisibility(View.GONE);
                break;
        }
    }
}
