/*
 * Shows a filterable, paged list whose endpoint path and title come from the starting intent.
 * Three spinners and a year picker fill the filter fields orgFlow, catSpeId, speId and
 * sessionNumber, and requestData posts those fields with the page index to that endpoint. The
 * training-type spinner decides which majors the major spinner offers, so a major can only be
 * picked after a type. Tapping a row expands or collapses its nested list. Filter changes only
 * store values; the list reloads when the query button calls onRefresh.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.city.adapter.MajorAdapter;
import com.pelvilia.CharacterClient.city.adapter.RecruitStudentQueryAdapterCopy;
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
import java.util.Date;
import java.util.List;

public class ManagerItemActivity extends BaseRecyclerViewActivity {
    Spinner spinnerBase;
    Spinner spinnerMajor;

    /**
     * Endpoint path appended to HttpConfig.BASEURL; read from the "pageUrl" extra in init, so each
     * launcher decides which list this screen shows.
     */
    private String pageUrl;
    private String titleString;


    /**
     * Year picked in the year dialog, as text such as "2019"; stays null until a year is picked.
     */
    private String sessionNumber;
    private String speId;
    /**
     * Training category key: "AssiGeneral" for training spinner position 1, "DoctorTrainingSpe"
     * for position 2, null otherwise.
     */
    private String catSpeId;
    TextView viewYear;
    Button btQuery;


    TextView tvTitle;
    Spinner spinnerTrain;
    /**
     * Written by OrgSelectedListener, not by this class; it is the empty string when the
     * placeholder hospital is selected.
     */
    String orgFlow;
    TextView skillTitle;
    TextView gradeTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_item;
    }
    private RecruitStudentQueryAdapterCopy adapter;

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; rows arrive through the callback in requestData.
        adapter = new RecruitStudentQueryAdapterCopy(this, null);
        return adapter;
    }

    @Override
    public void requestData(int currData, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Sends every filter field as it stands at call time, with the user and role from SPUtil;
        // currData is the page to load, and pageSize comes from the base class.
        OkGo.<RecruitStudentEntityCopy>post(HttpConfig.BASEURL + pageUrl)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId",SPUtil.getRoleId())
                .params("orgFlow", orgFlow)
                .params("catSpeId", catSpeId)
                .params("speId", speId)
                .params("sessionNumber", sessionNumber)
                .params("pageIndex", currData)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<RecruitStudentEntityCopy>(swipeRefreshLayout, adapter, currData, this) {
                    @Override
                    protected List getSuccessList(Response<RecruitStudentEntityCopy> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        // The nested list is looked up inside the clicked row view, so each row carries its own
        // child RecyclerView.
        RecyclerView childRecycleView = view.findViewById(R.id.recycleView);
        RecruitBeanCopy recruitBean = (RecruitBeanCopy) adapter.getItem(position);

        // The expanded flag lives on the item bean, so the next click on the same item flips it
        // back: false shows the child list and sets true, true hides it and sets false.
        boolean isShow = recruitBean.isShow;
        if (!isShow) {
            childRecycleView.setVisibility(View.VISIBLE);
            recruitBean.isShow = true;
        } else {
            childRecycleView.setVisibility(View.GONE);
            recruitBean.isShow = false;
        }

    }

    @Override
    protected void init() {
        Intent startIntent = getIntent();
        pageUrl = startIntent.getStringExtra("pageUrl");
        titleString = startIntent.getStringExtra("title");

        //加载医院
        List<OrgListEntity.DatasBean> orgDataBeans = app.getOrgDataBeans();
        // One slot more than there are hospitals, for the placeholder at position 0; for example,
        // 3 hospitals give 4 names, and position 2 maps to orgDataBeans index 1.
        String[] orgNames = new String[orgDataBeans.size() + 1];
        orgNames[0] = "请选择";
        for (int i = 0; i < orgDataBeans.size(); i++) {
            orgNames[i + 1] = orgDataBeans.get(i).orgName;
        }

        ArrayAdapter orgAdapter = new ArrayAdapter(this, R.layout.spinner_item_text, orgNames);
        spinnerBase.setAdapter(orgAdapter);
        // The listener gets the same list used for the names, so its position-minus-one lookup
        // lines up with them.
        spinnerBase.setOnItemSelectedListener(new OrgSelectedListener(this, orgDataBeans));

        //加载专业
        List<SpeListEntity.SpeBean> majorList = new ArrayList<>();
        // The major list starts with only the placeholder and is filled when a training type is
        // chosen; this same list object is shared by MajorAdapter and the listeners below.
        majorList.add(new SpeListEntity.SpeBean("", "请选择"));
        MajorAdapter majorAdapter = new MajorAdapter(this, majorList);
        spinnerMajor.setAdapter(majorAdapter);
        spinnerMajor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder bean, whose speId is the empty string.
                speId = majorList.get(i).speId;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerMajor.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A size of 1 means only the placeholder is present, so no training type has been
                // chosen yet; returning false still lets the spinner handle the touch.
                if (majorList.size() == 1) {
                    ToastUtil.showToast("请先选择培训类型");
                }
                return false;
            }
        });

        //加载培训类型
        final String[] trainNames = {"请选择", "助理全科", "住院医师"};

        ArrayAdapter trainAdapter = new ArrayAdapter(this, R.layout.spinner_item_text, trainNames);
        spinnerTrain.setAdapter(trainAdapter);
        spinnerTrain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each branch rebuilds the shared major list with the placeholder first and then
                // notifies the adapter; for example, position 2 loads app.getDoctorTrain() and
                // sets catSpeId to "DoctorTrainingSpe".
                if (i == 1) {
                    majorList.clear();
                    majorList.add(new SpeListEntity.SpeBean("", "请选择"));
                    majorList.addAll(app.getAssiGeneral());
                    majorAdapter.notifyDataSetChanged();
                    catSpeId = "AssiGeneral";
                } else if (i == 2) {
                    majorList.clear();
                    majorList.add(new SpeListEntity.SpeBean("", "请选择"));
                    majorList.addAll(app.getDoctorTrain());
                    majorAdapter.notifyDataSetChanged();
                    catSpeId = "DoctorTrainingSpe";
                } else {
                    majorList.clear();
                    majorList.add(new SpeListEntity.SpeBean("", "请选择"));
                    majorAdapter.notifyDataSetChanged();
                    // Choosing the placeholder type clears both the category and the major, so no
                    // major from an earlier type is sent.
                    catSpeId = null;
                    speId = "";
                }
                // Moves the major spinner back to the placeholder, so a position from the old list
                // is not carried over to the new one.
                spinnerMajor.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // titleString is read from the intent in init, so init must run before this.
        tvTitle.setText(titleString);
    }

    @Override
    public int setPageTitle() {
        return R.string.recruit_student_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind creates ManagerItemActivity_ViewBinding, which fills the view fields
        // and routes clicks to onViewClicked.
        ButterKnife.bind(this);
    }


    /**
     * One click handler for the back icon, year text and query button; the view id decides which
     * action runs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.view_year:
                TimeUtil timeUtil = new TimeUtil();
                // The same pattern formats the picked date, so sessionNumber holds only the year.
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                timeUtil.pickYearFordialogTwo(this, viewYear, yearFormat, new TimeUtil.onDateSelectListener() {

                    @Override
                    public void onTimeSelect(View v, Date date) {
                        String year = yearFormat.format(date);
                        viewYear.setText(year);
                        sessionNumber = year;
                    }
                });
                break;
            case R.id.bt_query:
                // Only this button starts a reload; picking filters alone leaves the shown list
                // unchanged.
                onRefresh();
                break;
        }
    }
}
