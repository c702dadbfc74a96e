/*
 * Shows a paged list of recruit records filtered by training base, training type, specialty and
 * year. init fills the three spinners from app data and wires their listeners into the fields
 * orgFlow, catSpeId and speId. The year picker sets sessionNumber. requestData reads all of these
 * fields when it builds each request, so a new selection only takes effect on the next load, which
 * the query button starts through onRefresh. Tapping a row shows or hides the row's nested list
 * and records that state on the item.
 */
package com.pelvilia.CharacterClient.city.activity;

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

public class RecruitStudentQueryActivity extends BaseRecyclerViewActivity {
    Spinner spinnerBase;
    Spinner spinnerMajor;
    TextView viewYear;
    Button btQuery;
    Spinner spinnerTrain;
    TextView skillTitle;
    TextView gradeTitle;

    private RecruitStudentQueryAdapterCopy adapter;
    /**
     * This class never assigns orgFlow itself; init hands the activity and the org list to
     * OrgSelectedListener, and requestData sends whatever value the field holds.
     */
    String orgFlow;
    /**
     * catSpeId is null while the training spinner is on its placeholder, and speId is "" while the
     * major spinner is on its placeholder; sessionNumber stays null until a year is picked.
     */
    private String catSpeId;
    private String speId;
    private String sessionNumber;

    @Override
    public BaseQuickAdapter setAdapter() {
        adapter = new RecruitStudentQueryAdapterCopy(this, null);
        return adapter;
    }

    @Override
    public void requestData(final int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Each page request carries the current filters plus pageIndex and the inherited pageSize;
        // RecycleViewCallBack gets the refresh layout, adapter and page index to apply the result.
        OkGo.<RecruitStudentEntityCopy>post(HttpConfig.BASEURL + "/charge/doctorRecruitList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("orgFlow", orgFlow)
                .params("catSpeId", catSpeId)
                .params("speId", speId)
                .params("sessionNumber", sessionNumber)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<RecruitStudentEntityCopy>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<RecruitStudentEntityCopy> response) {
                        // The callback uses the response's datas list as the rows for this page.
                        return response.body().datas;
                    }
                });
    }


    @Override
    protected void init() {
        List<OrgListEntity.DatasBean> orgDataBeans = app.getOrgDataBeans();
        // The array is one longer than the org list because index 0 holds the placeholder, so org
        // i sits at spinner position i + 1; for example, 3 orgs give 4 entries.
        String[] dataBeans = new String[orgDataBeans.size() + 1];
        dataBeans[0] = "请选择";
        for (int i = 0; i < orgDataBeans.size(); i++) {
            dataBeans[i + 1] = orgDataBeans.get(i).orgName;
        }
        ArrayAdapter orgAdapter = new ArrayAdapter(this, R.layout.spinner_item_text, dataBeans);
        spinnerBase.setAdapter(orgAdapter);
        spinnerBase.setOnItemSelectedListener(new OrgSelectedListener(this, orgDataBeans));

        // majorList is the same list the major adapter displays and both listeners read. Its first
        // element is always a placeholder with an empty speId, so choosing it clears speId.
        List majorList = new ArrayList();
        majorList.add(new SpeListEntity.SpeBean("", "请选择"));
        final MajorAdapter majorAdapter = new MajorAdapter(this, majorList);
        spinnerMajor.setAdapter(majorAdapter);
        spinnerMajor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes majorList directly, because the placeholder is stored in
                // the list rather than only added by the adapter.
                speId = ((SpeListEntity.SpeBean) majorList.get(position)).speId;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerMajor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A size of 1 means only the placeholder is present, so no training type has been
                // chosen yet. Returning false still lets the spinner handle the touch and open.
                if (majorList.size() == 1) {
                    ToastUtil.showToast("请先选择培训类型");
                }
                return false;
            }
        });
        String[] trainList = {"请选择", "助理全科", "住院医师"};
        ArrayAdapter trainAdapter = new ArrayAdapter(this, R.layout.spinner_item_text, trainList);
        spinnerTrain.setAdapter(trainAdapter);
        spinnerTrain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 loads the AssiGeneral specialties and position 2 the DoctorTrain
                // ones; anything else, including the placeholder at 0, leaves only the
                // placeholder. The list is cleared and refilled in place because majorAdapter
                // holds this same list, and notifyDataSetChanged makes the spinner redraw it.
                if (position == 1) {
                    majorList.clear();
                    majorList.add(new SpeListEntity.SpeBean("", "请选择"));
                    majorList.addAll(app.getAssiGeneral());
                    majorAdapter.notifyDataSetChanged();
                    catSpeId = "AssiGeneral";
                    speId = "";
                } else if (position == 2) {
                    majorList.clear();
                    majorList.add(new SpeListEntity.SpeBean("", "请选择"));
                    majorList.addAll(app.getDoctorTrain());
                    majorAdapter.notifyDataSetChanged();
                    catSpeId = "DoctorTrainingSpe";
                    speId = "";

                } else {
                    majorList.clear();
                    majorList.add(new SpeListEntity.SpeBean("", "请选择"));
                    majorAdapter.notifyDataSetChanged();
                    catSpeId = null;
                    speId = "";
                }
                // This moves the major spinner back to the placeholder, so a specialty picked
                // under the previous training type is not shown against the new one; speId has
                // already been reset to "" above.
                spinnerMajor.setSelection(0);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // view is the tapped row. Its child list is toggled, and isShow is stored on the item so
        // the expanded state stays with the data.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        RecruitBeanCopy item = (RecruitBeanCopy) adapter.getItem(position);
        if (!item.isShow) {
            recyclerView.setVisibility(View.VISIBLE);
            item.isShow = true;
        } else {
            recyclerView.setVisibility(View.GONE);
            item.isShow = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_student_query;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills the annotated fields and click handlers through
        // RecruitStudentQueryActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int setPageTitle() {
        return R.string.recruit_student_query;
    }

    /**
     * Clicks on iv_back, view_year and bt_query reach this method through the binding class; any
     * other id is ignored.
     */
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.view_year:
                TimeUtil timeUtil = new TimeUtil();
                timeUtil.pickYearFordialogTwo(this, viewYear, new SimpleDateFormat("yyyy"), new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        // The picked date is reduced to its four-digit year, for example "2021",
                        // which is both displayed and sent as sessionNumber.
                        String year = new SimpleDateFormat("yyyy").format(date);
                        viewYear.setText(year);
                        sessionNumber = year;
                    }
                });
                break;
            case R.id.bt_query:
                // Only this button starts a reload; changing a spinner or the year alone does not
                // fetch again.
                onRefresh();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
