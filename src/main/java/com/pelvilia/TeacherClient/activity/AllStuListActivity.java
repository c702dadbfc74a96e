/*
 * Shows a paged, filterable list of students fetched from the server's teacher user-list endpoint,
 * and opens a detail screen for the tapped one. onCreate reads the filter dictionary passed in the
 * launching intent, wires the views, then calls initData. initData builds the query from the
 * search box and the committed filter fields, then either replaces or appends to the shared
 * doctors list that StuListAdapter renders. Three drop-down popups (grade, training category with
 * specialty, and personnel type) are built on the first tap of their bar and reused, and each
 * committed change reloads from page one. Pull-down reloads page one, pull-up requests the next
 * page, and the response decides whether pull-up stays enabled.
 */
package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.HeadClient.adapter.DeptAdapter;
import com.pelvilia.HeadClient.adapter.DoctorTypeAdapter;
import com.pelvilia.HeadClient.adapter.GradeAdapter;
import com.pelvilia.TeacherClient.entity.AllStuEntity;
import com.pelvilia.TeacherClient.entity.SearchDataEntity;
import com.pelvilia.CharacterClient.widget.ClearEditText;
import com.pelvilia.widget.CustomPopupWindow;
import com.pelvilia.widget.ImageUtil;
import com.pelvilia.widget.SearchDataUtil;
import com.pelvilia.CharacterClient.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：查询的医生列表
 */

public class AllStuListActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Bar labels and arrows are recoloured when a filter popup opens and restored by that popup's
     * dismiss listener.
     */
    private ImageView ivGrade, ivTrainType, ivAssiGeneral;
    private View divider, loadingView;
    private TextView tvGrade, tvAssiGeneral, tvTrainType;
    private PullToRefreshListView listView;
    private StuListAdapter stuListAdapter;
    /**
     * Rows currently shown. The list is null until the first successful load, replaced on a
     * page-one load and appended to on a next-page load. StuListAdapter and the item click handler
     * both index into it.
     */
    List<AllStuEntity.DoctorListBean> doctors;
    private AQuery aQuery;
    private ClearEditText clearEditText;
    /**
     * Committed filter values sent with each request, where an empty string means no filter. The
     * Temp fields hold a training category picked in the popup's left list but not yet confirmed
     * by a specialty tap. They are copied into the committed fields only when a specialty is
     * chosen, and reset from them each time the popup reopens.
     */
    private String currentGrade = "", currentDoctorType = "", currentTrainType = "", currentTrainTypeTemp = "", upperLeverTypeTemp = "", upperLeverType = "", currentTrainTypeName="";
    private String currentDept = "";
    private String searchStr = "";
    /**
     * pageIndex is the one-based page last requested. pageSize is both the request size and the
     * factor used to decide whether more pages remain.
     */
    private int pageIndex = 1, pageSize = 10;
    /**
     * currentDepts is the specialty list of the committed training category, and currentDeptsTemp
     * is that of the staged one.
     */
    private List<SearchDataEntity.DatasBeanX.DictsBean> currentDepts, currentDeptsTemp;
    private List<SearchDataEntity> searchData;//原始数据
    /**
     * Dictionary lists derived from searchData each time their popup is opened.
     */
    private List<SearchDataEntity.DatasBeanX> trainTypes, doctorTypes;

    /**
     * initview must run before initData, since initData reads the search box and toggles the
     * loading and list views. The first load starts at page one behind the loading view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seachstulist);
        initIntent();
        initview();
        initData(-1, false);
    }

    /**
     * Raw filter dictionary handed over by the launching screen. The training-category, specialty
     * and personnel-type popups derive their lists from it.
     */
    private void initIntent() {
        searchData = getIntent().getParcelableArrayListExtra("searchData");
    }

    /**
     * Requests one page of students. A negative mode starts over at page one and replaces the
     * list; any other mode asks for the following page and appends. isRefresh is true when the
     * pull-to-refresh header already shows progress, so the full-screen loading view appears only
     * for loads started by search or filter changes.
     */
    private void initData(final int mode, final boolean isRefresh) {
        UiUtils.hideKeyboard(tvGrade);
        if (!isRefresh) {
            loadingView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // pageIndex is advanced before the request is sent, and the callback rolls it back if a
        // next-page load fails.
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // The search box is re-read on every call, so a next-page load uses whatever text is in
        // the box at that moment, not the text used for the first page.
        searchStr = clearEditText.getText().toString().trim();
        String url = Url.BASEURL + "/teacher/userList";
        HashMap<String, String> params = new HashMap<>();
        // The query is scoped by the signed-in user's flow ids held in the application object.
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("deptFlow", app.getUserInfoEntity().getDeptFlow());
        params.put("studentName", searchStr);
        params.put("trainingTypeId", currentTrainType);//培训类别
        params.put("trainingSpeId", currentDept);//专业
        params.put("doctorTypeId", currentDoctorType);//人员类型
        params.put("sessionNumber", currentGrade);//年级

        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        // Whether or not the load succeeded, the callback stops the pull animation and swaps the
        // loading view back to the list.
        AjaxCallback<AllStuEntity> cb = new AjaxCallback<AllStuEntity>() {
            @Override
            public void callback(String url, AllStuEntity responseData, AjaxStatus status) {
                super.callback(url, responseData, status);
                listView.onRefreshComplete();
                loadingView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // A failed next-page load gives its page back so the next pull-up asks for it again.
                boolean loaded = responseData != null && status.getCode() == 200 && responseData.getResultId() == 200;
                if (mode >= 0 && !loaded) {
                    pageIndex--;
                }
                // A load counts as successful only with a parsed body, an HTTP 200 and a server
                // result id of 200. A page-one load then replaces doctors with the new list, while
                // a next-page load appends to it.
                if (loaded) {
                    if (mode < 0) {
                        doctors = responseData.doctorList;
                    } else {
                        doctors.addAll(responseData.doctorList);
                    }
                    // pageIndex here is the page just loaded, since a successful load keeps the
                    // increment. Example: with 25 students and pageSize 10, page 2 gives 25 > 20,
                    // so pull-up stays enabled. Page 3 gives 25 > 30, which is false, so only
                    // pull-down remains.
                    if (responseData.getDataCount() > pageSize * pageIndex) {//有更多
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    stuListAdapter.notifyDataSetChanged();
                } else if (responseData != null) {
                    Toast.makeText(AllStuListActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                }
            }
        };
        // The request gives up after 10000 milliseconds, and the response is turned into an
        // AllStuEntity.
        cb.url(url).params(params).type(AllStuEntity.class).timeout(10000);
        aQuery.transformer(t).ajax(app.createNoHead(cb));
    }

    /**
     * Binds views and listeners once. The three filter bars and the search button all route to
     * onClick. The back icon hides the keyboard before finishing, so it does not stay open over
     * the previous screen.
     */
    private void initview() {
        aQuery = new AQuery(this);
        findViewById(R.id.ll_grade).setOnClickListener(this);
        findViewById(R.id.ll_train_type).setOnClickListener(this);
        findViewById(R.id.ll_assi_general).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtils.hideKeyboard(clearEditText);
                finish();
            }
        });
        tvGrade = (TextView) findViewById(R.id.tv_grade);
        tvTrainType = (TextView) findViewById(R.id.tv_train_type);
        tvAssiGeneral = (TextView) findViewById(R.id.tv_assi_general);
        ivGrade = (ImageView) findViewById(R.id.iv_grade);
        ivTrainType = (ImageView) findViewById(R.id.iv_train_type);
        ivAssiGeneral = (ImageView) findViewById(R.id.iv_assi_general);
        clearEditText = (ClearEditText) findViewById(R.id.et);
        divider = findViewById(R.id.view_divider);
        loadingView = findViewById(R.id.ll_loading);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        ((ListView) listView.getRefreshableView()).setDivider(null);
        listView.setEmptyView(View.inflate(this, R.layout.empt_view, null));
        stuListAdapter = new StuListAdapter();
        listView.setAdapter(stuListAdapter);
        // Pull-down reloads page one and pull-up fetches the next page. Both pass isRefresh true,
        // so the pull header, not the loading view, shows progress.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
                initData(-1, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
                initData(1, true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AllStuListActivity.this, DetailStuListActivity.class);
                // Positions from the pull-to-refresh list count its header row ahead of the data,
                // so one is subtracted to index doctors. The detail screen receives only the
                // student's doctorFlow.
                intent.putExtra("doctorFlow", doctors.get(position - 1).doctorFlow);
                startActivity(intent);
            }
        });
    }

    /**
     * Index of the last row tapped in the grade popup, or -1 before any tap. Row 0 is the
     * all-grades entry, so only values above 0 count as an active grade filter.
     */
    private int gradeCurrentPos = -1;
    private GradeAdapter gradeAdapter;
    private DoctorTypeAdapter studentTypeAdapter, doctorTypeAdapter;
    private DeptAdapter deptAdapter;

    /**
     * Handles the search button and the three filter bars. Each bar first shows its highlighted
     * colour and arrow, builds its popup on the first tap only, and shows the popup below the
     * divider. The popup's dismiss listener later decides whether the highlight stays, based on
     * whether a filter value is set.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Search restarts at page one behind the loading view, using the current filters and
            // box text.
            case R.id.search_btn:
                initData(-1, false);
                break;
            case R.id.ll_grade:
                tvGrade.setTextColor(ContextCompat.getColor(this, R.color.drop_down_selected));
                ivGrade.setImageResource(R.drawable.selected_down_arror);
                final ArrayList<String> grades = SearchDataUtil.getGrades();
                // The popup, its adapter and its item listener are created once. The listener
                // keeps the grades list fetched on this first open, and later opens only restore
                // the selected row.
                if (gradePopupWindow == null) {
                    gradePopupWindow = new CustomPopupWindow.Builder(this)
                            .setContentView(R.layout.popup_grade)
                            .builder()
                            .setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // A tap on ll_root outside the list also dismisses the popup,
                                    // so this is where the bar falls back to its plain look when
                                    // no grade is chosen.
                                    if (gradeCurrentPos > 0) {
                                        tvGrade.setTextColor(ContextCompat.getColor(AllStuListActivity.this, R.color.drop_down_selected));
                                        ivGrade.setImageResource(R.drawable.selected_down_arror);
                                    } else {
                                        tvGrade.setTextColor(ContextCompat.getColor(AllStuListActivity.this, R.color.common_tv_content));
                                        ivGrade.setImageResource(R.drawable.un_selected_down_arror);

                                    }
                                }
                            });
                    ListView gradeListView = (ListView) gradePopupWindow.getItemView(R.id.listView);
                    gradePopupWindow.getItemView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gradePopupWindow.dismiss();
                        }
                    });
                    gradeAdapter = new GradeAdapter(this, grades);
                    gradeListView.setAdapter(gradeAdapter);
                    gradeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            gradeCurrentPos = position;
                            // Row 0 clears the grade filter and restores the placeholder label.
                            // Either branch reloads only when the value actually changes, so
                            // tapping the current choice just closes the popup.
                            if (position == 0) {//全部
                                if (!"".equals(currentGrade)) {
                                    currentGrade = "";
                                    tvGrade.setText("年级");
                                    initData(-1, false);
                                }
                            } else {
                                if (!grades.get(position).equals(currentGrade)) {
                                    currentGrade = grades.get(position);
                                    tvGrade.setText(grades.get(position));
                                    initData(-1, false);
                                }
                            }
                            gradePopupWindow.dismiss();
                        }
                    });
                }
                // Before the first tap gradeCurrentPos is -1, and the adapter's own default
                // selection is left untouched.
                if (gradeCurrentPos != -1)
                    gradeAdapter.setCurrentSelectedPos(gradeCurrentPos);
                gradePopupWindow.showAsDropDown(divider, 0, 0);
                break;
            case R.id.ll_assi_general:
                tvAssiGeneral.setTextColor(ContextCompat.getColor(this, R.color.drop_down_selected));
                ivAssiGeneral.setImageResource(R.drawable.selected_down_arror);
                // The personnel-type list is re-derived on every open and stored in the field. The
                // item listener reads the field, while the adapter keeps the list it was created
                // with.
                doctorTypes = SearchDataUtil.getDoctorTypes(searchData);

                if (assiGeneralPopupWindow == null) {
                    assiGeneralPopupWindow = new CustomPopupWindow.Builder(this)
                            .setContentView(R.layout.popup_grade)
                            .builder()
                            .setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // The highlight stays only while a personnel type is
                                    // committed; an empty id means no filter.
                                    if (!TextUtils.isEmpty(currentDoctorType)) {
                                        tvAssiGeneral.setTextColor(ContextCompat.getColor(AllStuListActivity.this, R.color.drop_down_selected));
                                        ivAssiGeneral.setImageResource(R.drawable.selected_down_arror);
                                    } else {
                                        tvAssiGeneral.setTextColor(ContextCompat.getColor(AllStuListActivity.this, R.color.common_tv_content));
                                        ivAssiGeneral.setImageResource(R.drawable.un_selected_down_arror);
                                    }
                                }
                            });
                    doctorTypeListView = (ListView) assiGeneralPopupWindow.getItemView(R.id.listView);
                    assiGeneralPopupWindow.getItemView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            assiGeneralPopupWindow.dismiss();
                        }
                    });
                    doctorTypeAdapter = new DoctorTypeAdapter(this, doctorTypes);
                    doctorTypeListView.setAdapter(doctorTypeAdapter);
                    doctorTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            SearchDataEntity.DatasBeanX bean = doctorTypes.get(position);
                            // An entry with an empty dictId is the no-filter choice and restores
                            // the placeholder label. The adapter is told the new id for its row
                            // marking, and a reload happens only when the id changed.
                            if (!currentDoctorType.equals(bean.dictId)) {
                                if (TextUtils.isEmpty(bean.dictId)) {
                                    tvAssiGeneral.setText("人员类型");
                                } else {
                                    tvAssiGeneral.setText(bean.dictName);
                                }
                                currentDoctorType = bean.dictId;
                                doctorTypeAdapter.setCurrentType(currentDoctorType);
                                initData(-1, false);
                            }
                            assiGeneralPopupWindow.dismiss();
                        }
                    });
                }
                assiGeneralPopupWindow.showAsDropDown(divider, 0, 0);
                break;
            // Two-step picker: the left list stages a training category and swaps the right list
            // to that category's specialties. Nothing is committed or reloaded until a specialty
            // is tapped.
            case R.id.ll_train_type:
                tvTrainType.setTextColor(ContextCompat.getColor(this, R.color.drop_down_selected));
                ivTrainType.setImageResource(R.drawable.selected_down_arror);
                trainTypes = SearchDataUtil.getTrainTypes(searchData);
                if (trainTypePopupWindow == null) {
                    trainTypePopupWindow = new CustomPopupWindow.Builder(this)
                            .setContentView(R.layout.popup_train_type)
                            .builder()
                            .setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    if (!TextUtils.isEmpty(currentTrainType)) {
                                        tvTrainType.setTextColor(ContextCompat.getColor(AllStuListActivity.this, R.color.drop_down_selected));
                                        ivTrainType.setImageResource(R.drawable.selected_down_arror);
                                    } else {
                                        tvTrainType.setTextColor(ContextCompat.getColor(AllStuListActivity.this, R.color.common_tv_content));
                                        ivTrainType.setImageResource(R.drawable.un_selected_down_arror);
                                    }
                                }
                            });
                    studentTypeListView = (ListView) trainTypePopupWindow.getItemView(R.id.lv_student_type);
                    deptNameListView = (ListView) trainTypePopupWindow.getItemView(R.id.lv_dept_name);
                    trainTypePopupWindow.getItemView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            trainTypePopupWindow.dismiss();
                        }
                    });
                    // On first build the left list shows the training categories. The right list
                    // starts with the specialties from SearchDataUtil.getDept, which also become
                    // the committed currentDepts.
                    studentTypeAdapter = new DoctorTypeAdapter(this, trainTypes);
                    studentTypeListView.setAdapter(studentTypeAdapter);
                    currentDepts = SearchDataUtil.getDept(searchData);
                    deptAdapter = new DeptAdapter(this, currentDepts);
                    // The adapter is given a check that compares an upper-level type with the
                    // committed upperLeverType, not the staged one.
                    deptAdapter.setOnSelectListener(new DeptAdapter.onSelectListener() {
                        @Override
                        public boolean onSelect(String upperLeverType) {
                            return upperLeverType.equals(AllStuListActivity.this.upperLeverType);
                        }
                    });
                    deptNameListView.setAdapter(deptAdapter);
                    studentTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            SearchDataEntity.DatasBeanX datasBeanX = trainTypes.get(position);
                            // Only the Temp fields, the label name and the adapters change here.
                            // Dismissing now without picking a specialty leaves the committed
                            // filter and the request untouched, and the next open resets the
                            // staged values.
                            currentTrainTypeTemp = datasBeanX.dictId;
                            currentDeptsTemp = datasBeanX.dicts;
                            upperLeverTypeTemp = datasBeanX.dictId;
                            deptAdapter.setUpperLeverType(datasBeanX.dictId);
                            deptAdapter.setList(datasBeanX.dicts);
                            currentTrainTypeName = datasBeanX.dictName;

                            studentTypeAdapter.setCurrentType(datasBeanX.dictId);
                        }
                    });
                    deptNameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            SearchDataEntity.DatasBeanX.DictsBean bean = deptAdapter.getList().get(position);
                            // Commits when either the specialty or the staged category differs
                            // from the committed pair, so choosing the same specialty id under a
                            // different category still reloads. The staged category, its specialty
                            // list and its upper-level type are copied over together so that they
                            // stay consistent.
                            if (!currentDept.equals(bean.id)||!currentTrainType.equals(currentTrainTypeTemp)) {
                                currentTrainType=currentTrainTypeTemp;
                                currentDepts=currentDeptsTemp;
                                upperLeverType=upperLeverTypeTemp;
                                currentDept = bean.id;
                                // When both the category and the specialty are empty, the bar
                                // shows its placeholder. Otherwise it shows the category name with
                                // the specialty name in parentheses.
                                if (TextUtils.isEmpty(currentTrainType) && TextUtils.isEmpty(currentDept)) {
                                    tvTrainType.setText("培训类别");
                                } else {
                                    tvTrainType.setText(  currentTrainTypeName + "(" + bean.name + ")");
                                }
                                initData(-1, false);
                            }
                            trainTypePopupWindow.dismiss();
                        }
                    });
                } else {
                    // Reopening discards any category that was staged but not confirmed last time.
                    // The Temp fields are reset from the committed ones, and both adapters are
                    // pointed back at the committed category, its specialties and the chosen
                    // specialty.
                    studentTypeAdapter.setCurrentType(currentTrainType);
                    currentTrainTypeTemp = currentTrainType;
                    currentDeptsTemp = currentDepts;
                    upperLeverTypeTemp = upperLeverType;
                    // The label name is looked up again in the fresh trainTypes, since
                    // currentTrainTypeName may still hold a staged category's name. With no match
                    // it keeps its previous value.
                    if (trainTypes != null) {
                        for (SearchDataEntity.DatasBeanX type : trainTypes) {
                            if (currentTrainType.equals(type.dictId)) {
                                currentTrainTypeName = type.dictName;
                            }
                        }
                    }
                    deptAdapter.setList(currentDepts);
                    deptAdapter.setUpperLeverType(upperLeverType);
                    deptAdapter.setCurrentType(currentDept);
                }
                trainTypePopupWindow.showAsDropDown(divider, 0, 0);
                break;
        }
    }

    /**
     * Each popup and its lists are created on the first tap of their bar and kept for later opens.
     * A null popup means the bar has not been opened yet.
     */
    private ListView studentTypeListView, deptNameListView, doctorTypeListView;
    private CustomPopupWindow gradePopupWindow, trainTypePopupWindow, assiGeneralPopupWindow;

    /**
     * View holder cached in each row's tag, so getView does not repeat findViewById for recycled
     * rows.
     */
    private static class StuListHolder {
        TextView tvDoctorName, tvPhone, tvSessionNumber, tvTrainingSpeName;
        ImageView iv;
    }

    private class StuListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows before the first successful load, while doctors is still null.
            return doctors == null ? 0 : doctors.size();
        }

        @Override
        public Object getItem(int position) {
            return doctors == null ? null : doctors.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are not used, and every row reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row view is inflated and its holder attached only when there is no recycled view
            // to reuse. Both paths then fill the holder from doctors at this position.
            if (convertView == null) {
                StuListHolder holder = new StuListHolder();
                convertView = View.inflate(AllStuListActivity.this, R.layout.item_all_stu_list, null);
                holder.tvDoctorName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
                holder.tvSessionNumber = (TextView) convertView.findViewById(R.id.tv_session_number);
                holder.tvTrainingSpeName = (TextView) convertView.findViewById(R.id.tv_training_spe_name);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv);
                convertView.setTag(holder);
            }
            StuListHolder holder = (StuListHolder) convertView.getTag();
            AllStuEntity.DoctorListBean doctorListBean = doctors.get(position);
            holder.tvDoctorName.setText("姓名：" + doctorListBean.doctorName);
            holder.tvPhone.setText("联系电话：" + doctorListBean.phone);
            holder.tvSessionNumber.setText("年级：" + doctorListBean.sessionNumber);
            holder.tvTrainingSpeName.setText("专业：" + doctorListBean.trainingSpeName);
            // The avatar is loaded from the student's doctorImg through ImageUtil.
            ImageUtil.showHeadImage(holder.iv, doctorListBean.doctorImg);
            return convertView;
        }
    }
}
