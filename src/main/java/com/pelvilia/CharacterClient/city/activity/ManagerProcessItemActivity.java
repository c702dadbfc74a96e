/*
 * Shows a paged, filterable list of review records fetched from the server, with its mode and
 * title chosen by the pageUrl and title extras of the launching intent. init reads those extras,
 * hides or shows filter widgets, fills the base, training type, major and activity spinners, and
 * sets the date range to the current month. The spinner listeners and date pickers only store
 * values in fields and text views. requestData reads all of those as POST parameters, so changed
 * filters reach the server only on the next load, such as the one the query button starts. Tapping
 * a row expands or collapses its nested list.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.city.adapter.MajorAdapter;
import com.pelvilia.CharacterClient.city.adapter.ManagerProcessItemAdapter;
import com.pelvilia.CharacterClient.city.bean.OrgListEntity;
import com.pelvilia.CharacterClient.city.bean.RecruitBeanCopy;
import com.pelvilia.CharacterClient.city.bean.RecruitStudentEntityCopy;
import com.pelvilia.CharacterClient.city.bean.SpeListEntity;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 流程审核列表配置
 */

public class ManagerProcessItemActivity extends BaseRecyclerViewActivity {

    @BindView(R.id.spinner_base)
    Spinner spinnerBase;
    @BindView(R.id.spinner_major)
    Spinner spinnerMajor;
    @BindView(R.id.view_year)
    TextView viewYear;
    @BindView(R.id.bt_query)
    Button btQuery;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.atty_title)
    TextView attyTitle;
    @BindView(R.id.spinner_atty)
    Spinner spinnerAtty;
    @BindView(R.id.major_title)
    TextView majorTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.skill_title)
    TextView skillTitle;
    @BindView(R.id.grade_title)
    TextView gradeTitle;
    @BindView(R.id.spinner_train)
    Spinner spinnerTrain;
    @BindView(R.id.train_title)
    TextView trainTitle;
    @BindView(R.id.major_relative)
    RelativeLayout majorRelative;
    private String titleString;
    /**
     * Endpoint path appended to HttpConfig.BASEURL; the exact value /charge/activityList turns on
     * activity mode both in init and in setAdapter.
     */
    private String pageUrl;
    private ManagerProcessItemAdapter adapter;
    TimeUtil timeUtil = new TimeUtil();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
    /**
     * Filter values sent by requestData, each written by a spinner listener or the year picker; an
     * empty string means no choice, and sessionNumber stays unset until a year is picked.
     */
    String orgFlow;
    private String catSpeId;
    private String speId;
    private String activityTypeId;
    private String sessionNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_process_item;
    }

    @Override
    public int setPageTitle() {//标题
        return 0;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; the activity flag is set only if init has already
        // stored pageUrl, since a null pageUrl fails the comparison.
        adapter = new ManagerProcessItemAdapter(this, null);
        if ("/charge/activityList".equals(pageUrl)) {
            adapter.setActivity(true);
        }
        return adapter;
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // Each load posts the user and role from SPUtil, the current filter fields, the start and
        // end dates read straight from the text views, the page index and the inherited pageSize;
        // the request is tagged with this activity.
        OkGo.<RecruitStudentEntityCopy>post(HttpConfig.BASEURL + pageUrl)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("orgFlow", orgFlow)
                .params("catSpeId", catSpeId)
                .params("speId", speId)
                .params("sessionNumber", sessionNumber)
                .params("startDate", tvStartTime.getText().toString())
                .params("endDate", tvEndTime.getText().toString())
                .params("activityTypeId", activityTypeId)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<RecruitStudentEntityCopy>(swipeRefreshLayout, adapter, pageIndex, this) {

                    @Override
                    protected List getSuccessList(Response<RecruitStudentEntityCopy> response) {
                        // Only the datas list of the parsed body goes to RecycleViewCallBack,
                        // which was given the refresh layout, adapter and page index.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The nested list lives inside the clicked row, and the item's isShow flag records its
        // state, so each tap flips both; for example, a collapsed row becomes visible and isShow
        // becomes true.
        RecyclerView view1 = view.findViewById(R.id.recycleView);
        RecruitBeanCopy item = (RecruitBeanCopy) adapter.getItem(position);
        if (!item.isShow) {
            view1.setVisibility(View.VISIBLE);
            item.isShow = true;
        } else {
            view1.setVisibility(View.GONE);
            item.isShow = false;
        }
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("pageUrl");
        titleString = intent.getStringExtra("title");
        //title赋值
        tvTitle.setText(titleString);
        // Activity mode hides the major block, the training type title and spinner, and the grade
        // title, shows the activity form spinner and relabels the skill title.
        if ("/charge/activityList".equals(pageUrl)) {
            majorRelative.setVisibility(View.GONE);
            trainTitle.setVisibility(View.GONE);
            spinnerTrain.setVisibility(View.GONE);
            attyTitle.setVisibility(View.VISIBLE);
            spinnerAtty.setVisibility(View.VISIBLE);
            skillTitle.setText("活动形式");
            gradeTitle.setVisibility(View.GONE);
        }
        //基地的spinner
        final List<OrgListEntity.DatasBean> orgDataBeans = app.getOrgDataBeans();
        // Slot 0 holds the placeholder, so the array is one longer than the base list and entry
        // i+1 is the name of orgDataBeans element i.
        String[] base = new String[orgDataBeans.size() + 1];
        base[0] = "请选择";
        for (int i = 0; i < orgDataBeans.size(); i++) {
            base[i + 1] = orgDataBeans.get(i).orgName;
        }
        final ArrayAdapter adapterHos = new ArrayAdapter<>(this, R.layout.spinner_item_text, base);
        spinnerBase.setAdapter(adapterHos);
        spinnerBase.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemSelected: " + position);
                // Spinner position p maps to orgDataBeans element p-1, so position 3 gives the
                // orgFlow of element 2; the placeholder at position 0 clears orgFlow to an empty
                // string.
                if (position > 0) {
                    orgFlow = orgDataBeans.get(position - 1).orgFlow;
                } else {
                    orgFlow = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //专业的spinner
        final List<SpeListEntity.SpeBean> majorList = new ArrayList<>();
        // The list keeps a placeholder with an empty speId at index 0, so picking it clears the
        // major filter; the training type listener refills this list in place and notifies
        // majorAdapter.
        majorList.add(new SpeListEntity.SpeBean("", "请选择"));
        final MajorAdapter majorAdapter = new MajorAdapter(this, majorList);
        spinnerMajor.setAdapter(majorAdapter);
        spinnerMajor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                speId = majorList.get(position).speId;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerMajor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A size of one means only the placeholder is present, so no training type has
                // been picked yet and a prompt is shown; returning false lets the touch go on to
                // the spinner.
                if (majorList.size() == 1) {
                    ToastUtil.showToast("请先选择培训类型");
                }
                return false;
            }
        });
        //培训类型
        String[] train = {"请选择", "助理全科", "住院医师"};
        ArrayAdapter adapterTrain = new ArrayAdapter<>(this, R.layout.spinner_item_text, train);
        spinnerTrain.setAdapter(adapterTrain);
        spinnerTrain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1 and 2 load the matching specialty list and set catSpeId to
                // AssiGeneral or DoctorTrainingSpe; any other position leaves only the placeholder
                // and clears catSpeId.
                if (position == 1) {
                    majorList.clear();
                    majorList.add(new SpeListEntity.SpeBean("", "请选择"));
                    majorList.addAll(app.getAssiGeneral());
                    majorAdapter.notifyDataSetChanged();
                    catSpeId = "AssiGeneral";
                } else if (position == 2) {
                    majorList.clear();
                    majorList.add(new SpeListEntity.SpeBean("", "请选择"));
                    majorList.addAll(app.getDoctorTrain());
                    majorAdapter.notifyDataSetChanged();
                    catSpeId = "DoctorTrainingSpe";
                } else {
                    majorList.clear();
                    majorList.add(new SpeListEntity.SpeBean("", "请选择"));
                    majorAdapter.notifyDataSetChanged();
                    catSpeId = "";
                }
                // The major spinner is moved back to the placeholder so its selection points into
                // the list just loaded.
                spinnerMajor.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //活动形式
        String[] skill = {"请选择", "疑难病例讨论", "危重病例讨论", "小讲课", "死亡病例讨论"};
        ArrayAdapter adapterSkill = new ArrayAdapter<>(this, R.layout.spinner_item_text, skill);
        spinnerAtty.setAdapter(adapterSkill);
        spinnerAtty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The activity type id is the spinner position as a string, so the fourth entry at
                // position 3 sends "3"; the placeholder sends an empty string.
                if (position == 0) {
                    activityTypeId = "";
                } else {
                    activityTypeId = String.valueOf(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // The default range covers the whole current month. Day 1 gives the start date, then the
        // month's actual last day gives the end, such as 31 in a 31-day month or 28 or 29 in
        // February, with the year and month unchanged.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date date = calendar.getTime();
        tvStartTime.setText(format.format(calendar.getTime()) + "");
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        tvEndTime.setText(format.format(calendar.getTime()));
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and fills the @BindView fields and the click handler
        // used by init, requestData and onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.view_year, R.id.bt_query, R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://退出
                onBackPressed();
                break;
            case R.id.bt_query://查询
                // Starts the inherited refresh. Changed filters take effect here, because they are
                // read only when requestData builds the request.
                onRefresh();
                break;
            case R.id.view_year://年份
                // The picked year is shown and stored as sessionNumber as four digits in yyyy
                // form.
                timeUtil.pickYearFordialogTwo(this, viewYear, new SimpleDateFormat("yyyy"), new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date time) {
                        viewYear.setText(new SimpleDateFormat("yyyy").format(time));
                        sessionNumber = new SimpleDateFormat("yyyy").format(time);
                    }
                });
                break;
            case R.id.tv_start_time://开始时间
                // The picked date is written back in yyyy-MM-dd form into the text view, which
                // requestData reads as startDate; the end date picker below does the same for
                // endDate.
                timeUtil.pickYearMonthDay(this, tvStartTime, new SimpleDateFormat("yyyy-MM-dd"), new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date time) {
                        tvStartTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(time));
                    }
                });
                break;
            case R.id.tv_end_time://结束时间
                timeUtil.pickYearMonthDay(this, tvEndTime, new SimpleDateFormat("yyyy-MM-dd"), new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date time) {
                        tvEndTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(time));
                    }
                });
                break;
            default:
                break;
        }
    }
}
