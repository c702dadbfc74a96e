/*
 * Shows a paged, filterable list of trainee records fetched from the server path passed in the
 * launching Intent. The screen title and a doctor status filter also come from the Intent. Spinner
 * and year-dialog listeners write the chosen base, training category, specialty and session year
 * into fields, and requestData sends those fields with each page request, so a query uses whatever
 * was selected last. The training-type spinner refills the shared specialty list, and tapping a
 * row toggles a nested list inside it.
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

public class ManagerStudentItemActivity extends BaseRecyclerViewActivity {
    Spinner spinnerBase;
    Spinner spinnerMajor;
    TextView viewYear;
    Button btQuery;
    TextView tvTitle;
    Spinner spinnerTrain;
    TextView skillTitle;
    TextView gradeTitle;

    private RecruitStudentQueryAdapterCopy adapter;
    //基地标识，专业编号
    String orgFlow;
    /**
     * Filter values sent as form parameters on every page request; each is written by a spinner,
     * the year dialog or an Intent extra, and stays null until its source sets it.
     */
    private String catSpeId, speId, sessionNumber, doctorStatusId,pageUrl,title;
    @Override
    public BaseQuickAdapter setAdapter() {
        adapter = new RecruitStudentQueryAdapterCopy(this, null);
        return adapter;
    }

    /**
     * Posts every filter field plus paging values to the base URL joined with pageUrl; tagging the
     * request with this activity lets OkGo cancel it by tag. RecycleViewCallBack receives the page
     * number, refresh layout and adapter, and takes the page's rows from the datas list returned
     * by getSuccessList.
     */
    @Override
    public void requestData(int page, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        OkGo.<RecruitStudentEntityCopy>post(HttpConfig.BASEURL + pageUrl)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("orgFlow",orgFlow)
                .params("catSpeId",catSpeId)
                .params("speId",speId)
                .params("sessionNumber",sessionNumber)
                .params("doctorStatusId",doctorStatusId)
                .params("pageIndex", page)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<RecruitStudentEntityCopy>(swipeRefreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<RecruitStudentEntityCopy> response) {
                        return response.body().datas;
                    }
                });
    }

    /**
     * Toggles the nested RecyclerView inside the clicked row and records the new state in the
     * bean's isShow flag, so a hidden list is shown on the first click and hidden on the next.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        RecruitBeanCopy beanCopy = (RecruitBeanCopy) adapter.getItem(position);
        if (!beanCopy.isShow){
            recyclerView.setVisibility(View.VISIBLE);
            beanCopy.isShow = true;
        }else {
            recyclerView.setVisibility(View.GONE);
            beanCopy.isShow = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_student_query;
    }

    /**
     * Reads doctorStatusId, pageUrl and title from the Intent, then sets up the three spinners;
     * the list of bases comes from the application object.
     */
    @Override
    protected void init() {

        Intent intent = getIntent();
        doctorStatusId = intent.getStringExtra("doctorStatusId");
        pageUrl = intent.getStringExtra("pageUrl");
        title = intent.getStringExtra("title");
        List<OrgListEntity.DatasBean> orgDataBeans = app.getOrgDataBeans();
        // Slot 0 holds the placeholder prompt, so with three bases the array has four entries and
        // base i sits at position i + 1.
        String[] net = new String[orgDataBeans.size() + 1];
        net [0] = "请选择";
        for (int i = 0; i < orgDataBeans.size(); i++) {
            net[i + 1] = orgDataBeans.get(i).orgName;
        }
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item_text, net);
        spinnerBase.setAdapter(adapter);
        spinnerBase.setOnItemSelectedListener(new OrgSelectListener(orgDataBeans));
        // Shared by the specialty adapter and both listeners below; it is cleared and refilled in
        // place, so the adapter and the position lookup in onItemSelected index the same entries.
        // Its first entry is always the placeholder.
        final List<SpeListEntity.SpeBean> majorList = new ArrayList<>();
        majorList.add(new SpeListEntity.SpeBean("","请选择"));
        MajorAdapter majorAdapter = new MajorAdapter(this, majorList);
        spinnerMajor.setAdapter(majorAdapter);
        spinnerMajor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                speId = majorList.get(i).speId;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A list of size 1 holds only the placeholder, meaning no training type is chosen yet, so
        // a hint is shown; returning false lets the spinner still handle the touch.
        spinnerMajor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (majorList.size() == 1){
                     ToastUtil.showToast("请先选择培训类型");
                }
                return false;
            }
        });
        String[] train = {"请选择","助理全科","住院医师"};
        ArrayAdapter trainAdapter = new ArrayAdapter(this, R.layout.spinner_item_text, train);
        spinnerTrain.setAdapter(trainAdapter);
        spinnerTrain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 1 loads the assistant general-practice specialties and position 2 the
                // resident training specialties; the placeholder at 0 leaves only the prompt and
                // sets catSpeId to an empty string.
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
                }else {
                    majorList.clear();
                    majorList.add(new SpeListEntity.SpeBean("","请选择"));
                    majorAdapter.notifyDataSetChanged();
                    catSpeId = "";
                }
                // Returning the specialty spinner to the placeholder keeps a specialty from the
                // previous category from staying selected after the list is replaced.
                spinnerMajor.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Maps a base spinner position back to its entry in the list it was given; position 0 is the
     * placeholder and sets orgFlow to an empty string.
     */
    class OrgSelectListener implements AdapterView.OnItemSelectedListener {
        private final List orgDataBeans;

        OrgSelectListener(List orgDataBeans) {
            this.orgDataBeans = orgDataBeans;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            Log.d(TAG, "onItemSelected: " + i);
            // Subtracting one skips the placeholder: position 2 reads the orgFlow of list entry 1.
            if (i > 0){
                orgFlow = ((OrgListEntity.DatasBean) orgDataBeans.get(i - 1)).orgFlow;
            }else {
                orgFlow = "";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText(title);
    }

    @Override
    public int setPageTitle() {
        return R.string.recruit_student_query;
    }

    /**
     * Binds the spinners, text views and click handlers listed in
     * ManagerStudentItemActivity_ViewBinding to this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_query:
                // Reloads the list through the inherited onRefresh, so the request carries the
                // filters currently chosen.
                onRefresh();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.view_year:
                TimeUtil timeUtil = new TimeUtil();
                // The same yyyy format is handed to the picker and used in the callback, so
                // sessionNumber becomes a four-digit year string that is also shown in the field.
                SimpleDateFormat format = new SimpleDateFormat("yyyy");
                timeUtil.pickYearFordialogTwo(this, viewYear,format, new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        String year = format.format(date);
                        viewYear.setText(year);
                        sessionNumber = year;
                    }
                });
                break;
        }
    }
}
