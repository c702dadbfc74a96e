/*
 * Shows a paged, filterable list of trainees for one list category and opens a detail screen for a
 * tapped row. initData builds a POST request from the signed-in user and every current filter
 * value. Its callback either replaces or extends the shared list, sets the pull mode and the title
 * count, and redraws MyAdapter. Grade, person type, a two-level training type and department
 * choice, a text search and, for the waitSch category, a month are kept in fields, and each change
 * to one of them calls initData(-1) to reload from page 1. initview must run before the first
 * initData, because the request reads the search field and the list view that initview binds.
 */
package com.pelvilia.HeadClient.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.HeadClient.adapter.DeptAdapter;
import com.pelvilia.HeadClient.adapter.DoctorTypeAdapter;
import com.pelvilia.HeadClient.adapter.GradeAdapter;
import com.pelvilia.HeadClient.entity.StuData;
import com.pelvilia.TeacherClient.entity.SearchDataEntity;
import com.pelvilia.CharacterClient.widget.ClearEditText;
import com.pelvilia.widget.CustomPopupWindow;
import com.pelvilia.widget.SearchDataUtil;
import com.pelvilia.CharacterClient.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The activity is its own click listener: onClick dispatches by view id to the search bar buttons,
 * the search icon and the three filter headers.
 */
public class StuListActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * AQuery bound to this activity, used to send the list request.
     */
    private AQuery ac;
    /**
     * Rows on screen. A refresh replaces it and load-more appends to it; MyAdapter and the row
     * click handler read it. It stays null until the first successful response.
     */
    private List<StuData.DatasBean> list;
    private Integer pageSize = 10;//每页个数
    private Integer pageIndex = 1;//第几页
    private TextView title_tv,tv_month;
    private ImageView iv_back;
    private PullToRefreshListView lv;
    private MyAdapter myAdapter;
    private Intent intent;
    private String typeId;//allDoc、waitSch、monthCurrent、monthSch、errorSch
    private ClearEditText et;
    private Button search_btn;
    private LinearLayout search_ll;
    private RelativeLayout search_rl;
    private ImageView close;
    private ImageView search;
    private boolean allIsShow=false,weiIsShow=false,zhongIsShow=false,yiIsShow=false;
    private String etStr,seachStr="";
    private Calendar calendar;
    /**
     * TagYear is the year the month picker opens on and is updated whenever a month is confirmed.
     * Month is the 1-based month written on the month label at start-up.
     */
    private int TagYear,Month,year,monthOfYear;
    private View divider;
    private ImageView ivGrade;
    private TextView tvGrade;
    private CustomPopupWindow gradePopupWindow;
    /**
     * Committed grade filter, sent as sessionNumber; an empty string means no grade is chosen.
     */
    private String currentGrade = "";
    private GradeAdapter gradeAdapter;
    /**
     * These committed filter values go into every request as they stand, and each one stays an
     * empty string until it is chosen.
     */
    private String currentDoctorType = "";
    private String currentTrainType = "";
    private String currentTrainTypeName = "";
    private String currentDept = "";
    private ImageView ivTrainType;
    private TextView tvTrainType;
    private ImageView ivAssiGeneral;
    private TextView tvAssiGeneral;
    private CustomPopupWindow assiGeneralPopupWindow;
    private CustomPopupWindow trainTypePopupWindow;
    private ListView studentTypeListView;
    private ListView deptNameListView;
    private DoctorTypeAdapter studentTypeAdapter;
    private DeptAdapter deptAdapter;
    /**
     * Department list committed with the current training type, shown again when the training type
     * popup reopens.
     */
    private List<SearchDataEntity.DatasBeanX.DictsBean> currentDepts;
    /**
     * Staged values from the training type list. They are copied into the committed fields only
     * when a department row is tapped.
     */
    private String currentTrainTypeTemp = "";
    private List<SearchDataEntity.DatasBeanX.DictsBean> currentDeptsTemp;
    private ListView doctorTypeListView;
    private DoctorTypeAdapter doctorTypeAdapter;
    private List<SearchDataEntity.DatasBeanX> doctorTypes;
    /**
     * Training type id that the committed department list belongs to; the DeptAdapter selection
     * callback compares against this value.
     */
    private String upperLeverType = "";
    private String upperLeverTypeTemp="";
    private List<SearchDataEntity.DatasBeanX> trainTypes;
    /**
     * Filter option data from the launching intent; SearchDataUtil derives the person-type,
     * training-type and department lists from it.
     */
    private List<SearchDataEntity> searchData;
    /**
     * Stays -1 until a grade row is tapped; after that it is the row highlighted again each time
     * the grade popup opens.
     */
    private int gradeCurrentPos = -1;
    private String yearMonth="";//选择的年月

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: initview binds et and lv, which initData reads, and -1 asks for a
        // fresh first page.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_stulist);
        ac = new AQuery(this);
        initview();
        initSelectView();
        initData(-1);
    }

    /**
     * Binds the three filter headers. divider is the anchor that every filter popup drops below.
     */
    private void initSelectView() {
        findViewById(R.id.ll_grade).setOnClickListener(this);
        findViewById(R.id.ll_train_type).setOnClickListener(this);
        findViewById(R.id.ll_assi_general).setOnClickListener(this);
        tvGrade = ((TextView) findViewById(R.id.tv_grade));
        tvTrainType = ((TextView) findViewById(R.id.tv_train_type));
        tvAssiGeneral = ((TextView) findViewById(R.id.tv_assi_general));
        ivGrade = ((ImageView) findViewById(R.id.iv_grade));
        ivTrainType = ((ImageView) findViewById(R.id.iv_train_type));
        ivAssiGeneral = ((ImageView) findViewById(R.id.iv_assi_general));
        divider = findViewById(R.id.view_divider);
    }

    /**
     * mode：<0, 从网络取数据，刷新；>=0,加载更多
     */
    private void initData(final int mode) {
        // Kept so a failed request can put the page counter back; otherwise a failed load-more
        // from page 2 would leave pageIndex at 3, and the next pull would skip a page.
        final Integer lastIndex = pageIndex;
        if (mode < 0) {//重新请求数据
            pageIndex=1;
        } else {
            pageIndex++;
        }
        // The text field is read on refresh only, so load-more keeps the filter of the loaded
        // pages. The value is kept in seachStr so closing the search bar can tell whether the last
        // request was filtered.
        if (mode < 0) {
            seachStr=et.getText().toString().trim();
        }
        // Each filter is sent as it stands, so unset ones go as empty strings, while typeId picks
        // the list category.
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("roleId", app.getUserInfoEntity().getRoleId());
        params.put("deptFlow", app.getUserInfoEntity().getDeptFlow());
        params.put("trainingTypeId",currentTrainType );
        params.put("trainingSpeId", currentDept);
        params.put("doctorTypeId", currentDoctorType);
        params.put("sessionNumber", currentGrade);
        params.put("seachStr", seachStr);
        params.put("yearMonth",yearMonth);
        params.put("typeId",typeId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        AjaxCallback<StuData> cb = new AjaxCallback<StuData>() {
            @Override
            public void callback(String url, StuData object, AjaxStatus status) {
                // The pull animation is ended for every outcome, success or failure.
                lv.onRefreshComplete();

                // Success needs a parsed body, resultId 200 and HTTP status 200. In every other
                // case the list is left unchanged.
                if(object!=null&&object.getResultId() == 200&&status.getCode()==200){
                    // A refresh swaps in page 1 as the new list, and load-more appends the new
                    // page to the rows already shown.
                    if (mode < 0) {
                        list=object.getDatas();
                    } else {
                        list.addAll(object.getDatas());
                    }

                    //判断是否可以加载更多
                    if (object.getDataCount() > pageSize * pageIndex) {
                        // Worked example with pageSize 10 and a dataCount of 25: after page 2, 25
                        // > 20, so pull-up stays on; after page 3, 25 > 30 fails, so only
                        // pull-down refresh remains.
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    // The title shows the server's total count, not the number of rows loaded; a
                    // typeId outside these five leaves the title unchanged.
                    switch (typeId) {
                        case "allDoc":
                            title_tv.setText("培训学员(" +object.getDataCount() + ")");
                            break;
                        case "waitSch":
                            title_tv.setText("计划入科学员(" +object.getDataCount() + ")");
                            break;
                        case "monthCurrent":
                            title_tv.setText("本月轮转学员(" +object.getDataCount() + ")");
                            break;
                        case "monthSch":
                            title_tv.setText("本月出科学员("+object.getDataCount() + ")");
                            break;
                        case "errorSch":
                            title_tv.setText("出科异常学员(" +object.getDataCount() + ")");
                            break;
                    }

                    myAdapter.notifyDataSetChanged();
                }else if(object != null) {
                    // The server answered with an error, so the page counter is restored and the
                    // server's resultType text is shown.
                    pageIndex = lastIndex;
                    Toast.makeText(StuListActivity.this,object.getResultType(),Toast.LENGTH_LONG).show();
                }else {
                    // Nothing was parsed, from a network or parse failure, so the counter is
                    // restored and a generic message is shown.
                    pageIndex = lastIndex;
                    Toast.makeText(StuListActivity.this,"获取数据失败!",Toast.LENGTH_LONG).show();
                }
            }
        };

        // POSTs to /kzr/studentList under the base URL with a 600000 ms (ten minute) timeout,
        // showing the dialog from Utils.createDialog while the request runs.
        cb.url(Url.BASEURL + "/kzr/studentList").type(StuData.class).method(AQuery.METHOD_POST).params(params).timeout(600000)
                .progress(Utils.createDialog(this, "加载中。。。", R.style.dialog));
        ac.transformer(t).ajax(cb);

    }

    private void initview() {
        // The calendar is moved one month ahead, so the label and the picker start at next month.
        // For example, in March MONTH reads 3 (April, 0-based), Month becomes 4 and the label
        // reads "4月".
        calendar =Calendar.getInstance(Locale.CHINA);
        calendar.add(Calendar.MONTH,1);
        TagYear=calendar.get(Calendar.YEAR);
        monthOfYear=calendar.get(Calendar.MONTH);

        intent=getIntent();
        // The "type" extra sets typeId, which decides the title wording, whether the month label
        // shows and what the search icon does.
        typeId=intent.getStringExtra("type");
        searchData = intent.getParcelableArrayListExtra("searchData");
        iv_back=(ImageView)findViewById(R.id.iv_icon);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_tv=(TextView)findViewById(R.id.title_tv);
        et=(ClearEditText) findViewById(R.id.et);
        etStr=et.getText().toString().trim();
        search_btn=(Button)findViewById(R.id.search_btn);
        search=(ImageView) findViewById(R.id.search);
        tv_month=(TextView) findViewById(R.id.tv_month);
        search_ll=(LinearLayout)findViewById(R.id.search_ll);
        search_rl=(RelativeLayout)findViewById(R.id.rl_search);
        close=(ImageView)findViewById(R.id.close);
        close.setOnClickListener(this);
        search.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        // Only the waitSch category shows the month label; the other categories search by text.
        if(typeId.equals("waitSch")){
            tv_month.setVisibility(View.VISIBLE);
        }else {
            tv_month.setVisibility(View.GONE);
        }
        Month=monthOfYear+1;
        tv_month.setText(Month+"月");
        lv = (PullToRefreshListView) findViewById(R.id.lv);
        lv.getRefreshableView().setDivider(null);
        myAdapter = new MyAdapter();

        lv.setAdapter(myAdapter);
        //设置空视图
        lv.setEmptyView(View.inflate(this,R.layout.empt_view,null));
        // Pulling down reloads page 1 with the current filters; pulling up asks for the next page.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData(1);
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One is subtracted to map the click position to a list index, with position 1
                // being the first trainee.
                StuData.DatasBean datasBean = list.get(position-1);
                // Passes the row's dept, process, doctor and record flows to FuncListActivity.
                Intent intent = new Intent(StuListActivity.this,FuncListActivity.class);
                intent.putExtra("deptFlow",datasBean.getDeptFlow());
                intent.putExtra("processFlow",datasBean.getProcessFlow());
                intent.putExtra("doctorFlow",datasBean.getDocFlow());
                intent.putExtra("recordFlow",datasBean.getRecordFlow());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_btn:
                // Hides the keyboard, then refreshes; the refresh reads the typed text into
                // seachStr.
                UiUtils.hideKeyboard(et);
                initData(-1);
                break;
            case R.id.close:
                // Shows the bar with the search icon again and clears the text. It reloads only
                // when the last refresh was filtered, so an unfiltered list is not fetched twice.
                search_rl.setVisibility(View.VISIBLE);
                search_ll.setVisibility(View.GONE);
                UiUtils.hideKeyboard(et);
                et.setText("");
                if(!TextUtils.isEmpty(seachStr))
                    initData(-1);
                break;
            case R.id.search:
                // For four categories the icon opens the text search bar, and for waitSch it opens
                // the month picker instead; any other typeId does nothing.
                switch (typeId) {
                    case "allDoc":
                    case "monthCurrent":
                    case "monthSch":
                    case "errorSch":
                        search_rl.setVisibility(View.GONE);
                        search_ll.setVisibility(View.VISIBLE);
                        break;

                    case "waitSch":
                        showTimePicker();
                        break;
                }
                break;
            case R.id.ll_grade:
                // The header is highlighted as soon as it is tapped; the dismiss listener later
                // puts it back to plain if no grade is set.
                tvGrade.setTextColor(ContextCompat.getColor(this, R.color.drop_down_selected));
                ivGrade.setImageResource(R.drawable.selected_down_arror);
                // The grade list is fetched on every open, but the popup and adapter are built
                // only on the first open, and the row handler keeps the list captured then.
                final ArrayList<String> grades1 = SearchDataUtil.getGrades();
                if (gradePopupWindow == null) {
                    gradePopupWindow = new CustomPopupWindow.Builder(StuListActivity.this)
                            .setContentView(R.layout.popup_grade)
                            .builder().setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // After closing, the header stays highlighted only while a
                                    // grade filter is active, so it shows whether this filter is
                                    // in use.
                                    if (!TextUtils.isEmpty(currentGrade)) {
                                        tvGrade.setTextColor(ContextCompat.getColor(StuListActivity.this, R.color.drop_down_selected));
                                        ivGrade.setImageResource(R.drawable.selected_down_arror);
                                    } else {
                                        tvGrade.setTextColor(ContextCompat.getColor(StuListActivity.this, R.color.common_tv_content));
                                        ivGrade.setImageResource(R.drawable.un_selected_down_arror);
                                    }
                                }
                            });
                    ListView gradeListView = (ListView) gradePopupWindow.getItemView(R.id.listView);
                    // Tapping the popup's root area outside the list closes it.
                    gradePopupWindow.getItemView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gradePopupWindow.dismiss();
                        }
                    });

                    gradeAdapter = new GradeAdapter(StuListActivity.this, grades1);

                    gradeListView.setAdapter(gradeAdapter);

                    gradeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            gradeCurrentPos = position;
                            // Row 0 clears the filter and restores the "年级" label; any other row
                            // sets the grade to that row's text. Both paths reload only on a real
                            // change, so tapping the current choice just closes the popup.
                            if (position == 0) {
                                if (!"".equals(currentGrade)) {
                                    currentGrade = "";
                                    tvGrade.setText("年级");
                                    initData(-1);
                                }
                            } else {
                                if (!grades1.get(position).equals(currentGrade)) {
                                    currentGrade = grades1.get(position);
                                    tvGrade.setText(grades1.get(position));
                                    initData(-1);
                                }
                            }
                            gradePopupWindow.dismiss();
                        }
                    });
                }
                // Re-marks the last tapped row each time the popup opens.
                if (gradeCurrentPos != -1) {
                    gradeAdapter.setCurrentSelectedPos(gradeCurrentPos);
                }
                gradePopupWindow.showAsDropDown(divider,0,0);
                break;
            case R.id.ll_assi_general:
                tvAssiGeneral.setTextColor(ContextCompat.getColor(this, R.color.drop_down_selected));
                ivAssiGeneral.setImageResource(R.drawable.selected_down_arror);
                // Person types are derived again on each open, and the row handler reads this
                // field; the adapter keeps the list it was given on the first open.
                doctorTypes = SearchDataUtil.getDoctorTypes(searchData);
                if (assiGeneralPopupWindow == null) {
                    assiGeneralPopupWindow = new CustomPopupWindow.Builder(StuListActivity.this)
                            .setContentView(R.layout.popup_grade)
                            .builder().setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Same rule as the grade header: it stays highlighted only
                                    // while a person-type filter is set.
                                    if (!TextUtils.isEmpty(currentDoctorType)) {
                                        tvAssiGeneral.setTextColor(ContextCompat.getColor(StuListActivity.this, R.color.drop_down_selected));
                                        ivAssiGeneral.setImageResource(R.drawable.selected_down_arror);
                                    } else {
                                        tvAssiGeneral.setTextColor(ContextCompat.getColor(StuListActivity.this, R.color.common_tv_content));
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

                    doctorTypeAdapter = new DoctorTypeAdapter(StuListActivity.this, doctorTypes);

                    doctorTypeListView.setAdapter(doctorTypeAdapter);

                    doctorTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            SearchDataEntity.DatasBeanX bean = doctorTypes.get(position);
                            // Reloads only when the chosen id differs. An entry with an empty
                            // dictId means no type filter and brings back the "人员类型" label; the
                            // adapter is told the new type so that row is marked.
                            if (!currentDoctorType.equals(bean.dictId)) {
                                if (TextUtils.isEmpty(bean.dictId)) {
                                    tvAssiGeneral.setText("人员类型");
                                } else {
                                    tvAssiGeneral.setText(bean.dictName);
                                }
                                currentDoctorType = bean.dictId;
                                doctorTypeAdapter.setCurrentType(currentDoctorType);
                                initData(-1);
                            }
                            assiGeneralPopupWindow.dismiss();
                        }
                    });
                }
                assiGeneralPopupWindow.showAsDropDown(divider,0,0);
                break;
            case R.id.ll_train_type:
                tvTrainType.setTextColor(ContextCompat.getColor(this, R.color.drop_down_selected));
                ivTrainType.setImageResource(R.drawable.selected_down_arror);
                // Training types are derived again on each open; the row handler below reads this
                // field.
                trainTypes = SearchDataUtil.getTrainTypes(searchData);
                if (trainTypePopupWindow == null) {
                    trainTypePopupWindow = new CustomPopupWindow.Builder(StuListActivity.this)
                            .setContentView(R.layout.popup_train_type)
                            .builder().setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    if (!TextUtils.isEmpty(currentTrainType)) {
                                        tvTrainType.setTextColor(ContextCompat.getColor(StuListActivity.this, R.color.drop_down_selected));
                                        ivTrainType.setImageResource(R.drawable.selected_down_arror);
                                    } else {
                                        tvTrainType.setTextColor(ContextCompat.getColor(StuListActivity.this, R.color.common_tv_content));
                                        ivTrainType.setImageResource(R.drawable.un_selected_down_arror);
                                    }
                                }
                            });
                    // This popup layout holds two lists, one of training types and one of the
                    // departments for the picked type.
                    studentTypeListView =  (ListView) trainTypePopupWindow.getItemView(R.id.lv_student_type);
                    deptNameListView = (ListView) trainTypePopupWindow.getItemView(R.id.lv_dept_name);
                    trainTypePopupWindow.getItemView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            trainTypePopupWindow.dismiss();
                        }
                    });
                    studentTypeAdapter = new DoctorTypeAdapter(StuListActivity.this, trainTypes);
                    studentTypeListView.setAdapter(studentTypeAdapter);
                    // At first the staged and committed department lists point to the same list
                    // from SearchDataUtil.getDept.
                    currentDepts = SearchDataUtil.getDept(searchData);
                    currentDeptsTemp = currentDepts;
                    deptAdapter = new DeptAdapter(StuListActivity.this, currentDepts);
                    // DeptAdapter asks through this callback whether a type id matches the
                    // committed upperLeverType, not the staged one.
                    deptAdapter.setOnSelectListener(new DeptAdapter.onSelectListener() {
                        @Override
                        public boolean onSelect(String civ) {
                            return civ.equals(upperLeverType);
                        }
                    });

                    deptNameListView.setAdapter(deptAdapter);
                    studentTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Tapping a type only stages it: the department list switches to that
                            // type's dicts and the type row is marked, but nothing is sent.
                            SearchDataEntity.DatasBeanX datasBeanX = trainTypes.get(position);
                            currentTrainTypeTemp = datasBeanX.dictId;
                            currentDeptsTemp = datasBeanX.dicts;
                            upperLeverTypeTemp=datasBeanX.dictId;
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
                            // Commits when either the department or the staged type differs from
                            // the committed one, so the same department id under another type
                            // still reloads. For example, type name A with department B labels the
                            // header "A(B)", and empty type and department ids bring back "培训类别".
                            if (!currentDept.equals(bean.id) || !currentTrainType.equals(currentTrainTypeTemp)) {
                                currentTrainType = currentTrainTypeTemp;
                                currentDepts = currentDeptsTemp ;
                                upperLeverType=upperLeverTypeTemp;
                                currentDept = bean.id;
                                if (TextUtils.isEmpty(currentTrainType) && TextUtils.isEmpty(currentDept)) {
                                    tvTrainType.setText("培训类别");
                                } else {
                                    tvTrainType.setText(currentTrainTypeName + "(" + bean.name + ")");
                                }
                                initData(-1);
                            }
                            // The popup closes after every department tap, whether or not anything
                            // changed.
                            trainTypePopupWindow.dismiss();
                        }
                    });
                } else {
                    // On reopening, the lists show the committed type, departments and department
                    // rather than the last staged ones, and the staged fields go back to them.
                    studentTypeAdapter.setCurrentType(currentTrainType);
                    currentTrainTypeTemp = currentTrainType;
                    currentDeptsTemp = currentDepts;
                    upperLeverTypeTemp = upperLeverType;
                    // The type name is found again by matching the committed id; if nothing
                    // matches, the previous name stays.
                    if (trainTypes != null) {
                        for (SearchDataEntity.DatasBeanX type : trainTypes) {
                            if (currentTrainType.equals(type.dictId)) {
                                currentTrainTypeName = type.dictName;
                            }
                        }
                    }
                    // The department list is reset to the committed list, type and department so
                    // the staged choice is not shown.
                    deptAdapter.setList(currentDepts);
                    deptAdapter.setUpperLeverType(upperLeverType);
                    deptAdapter.setCurrentType(currentDept);
                }
                trainTypePopupWindow.showAsDropDown(divider,0,0);
                break;
            default:
                break;
        }
    }

    /**
     * 选择年月的弹框
     */
    private void showTimePicker() {
        // Builds a month picker dialog pinned to the top of the window, offset by the search bar's
        // height, at full screen width.
        final Dialog dialog=new Dialog(this,R.style.chat_dialog);
        View view=getLayoutInflater().inflate(R.layout.dialog_datapick,null);
        dialog.setContentView(view);
        Window dialogWindow=dialog.getWindow();
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.TOP);
        lp.y=search_rl.getHeight();
        dialogWindow.setAttributes(lp);
        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 1); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView vCancell=(TextView)view.findViewById(R.id.cancell_tv);
        TextView vSure=(TextView)view.findViewById(R.id.sure_tv);
        // Drops the trailing "月" from the label, so "4月" gives "4".
        String s=tv_month.getText().toString();
        String date=s.substring(0,s.length()-1);//去掉最后一位字符

        //年月日控件-----------------------------------------------------------
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePickerStart);

        if (datePicker != null) {
            //隐藏日的选择
            ViewGroup group = (ViewGroup) datePicker.getChildAt(0);
            // The day column is the third child of the picker's first inner layout, which leaves
            // only the year and month columns visible.
            ViewGroup parent = (ViewGroup) group.getChildAt(0);
            parent.getChildAt(2).setVisibility(View.GONE);
        }

        if(TagYear>0)
        datePicker.updateDate(TagYear, Integer.decode(date), 0);

        vCancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and leaves the month filter unchanged.
                dialog.dismiss();
            }
        });
        vSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // DatePicker months are 0-based. For example, month 2 (March) sends yearMonth
                    // as year + "-03", reloads page 1 and sets the label to "3月"; TagYear keeps
                    // the picked year for the next opening.
                    int year = datePicker.getYear();
                    int month = datePicker.getMonth();
                    TagYear=year;
                    yearMonth=year+"-"+MonthaddZero(month+1);
                    initData(-1);
                    tv_month.setText(month+1+"月");
                    dialog.dismiss();
            }
        });
    }

    /**
     * 筛选的弹框
     */
    private void showShaiXuanDialog() {
        final Dialog dialog=new Dialog(this,R.style.chat_dialog);
        View view=getLayoutInflater().inflate(R.layout.dialog_shaixuan,null);
        dialog.setContentView(view);
        Window dialogWindow=dialog.getWindow();
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.TOP);
        lp.y=search_rl.getHeight();
        dialogWindow.setAttributes(lp);
        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 1); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        final ImageView all=(ImageView)view.findViewById(R.id.choiceall_iv);
        final ImageView yi=(ImageView)view.findViewById(R.id.yichoice_iv);
        final ImageView zhong=(ImageView)view.findViewById(R.id.zhongchoice_iv);
        final ImageView wei=(ImageView)view.findViewById(R.id.weichoice_iv);
        RelativeLayout allbt=(RelativeLayout)view.findViewById(R.id.all_ry);
        RelativeLayout yibt=(RelativeLayout)view.findViewById(R.id.yi_ry);
        RelativeLayout zhongbt=(RelativeLayout)view.findViewById(R.id.zhong_ry);
        RelativeLayout weibt=(RelativeLayout)view.findViewById(R.id.wei_ry);
        if(allIsShow){
            all.setVisibility(View.VISIBLE);
            yi.setVisibility(View.GONE);
            zhong.setVisibility(View.GONE);
            wei.setVisibility(View.GONE);
        }else if(yiIsShow){
            yi.setVisibility(View.VISIBLE);
            all.setVisibility(View.GONE);
            zhong.setVisibility(View.GONE);
            wei.setVisibility(View.GONE);
        }else if(zhongIsShow){
            zhong.setVisibility(View.VISIBLE);
            all.setVisibility(View.GONE);
            yi.setVisibility(View.GONE);
            wei.setVisibility(View.GONE);
        }
        else if(weiIsShow){
            wei.setVisibility(View.VISIBLE);
            all.setVisibility(View.GONE);
            yi.setVisibility(View.GONE);
            zhong.setVisibility(View.GONE);
         }

        allbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                all.setVisibility(View.VISIBLE);
                initData(-1);
                dialog.dismiss();
                allIsShow=true;
                yiIsShow=false;
                zhongIsShow=false;
                weiIsShow=false;
            }
        });
        yibt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yi.setVisibility(View.VISIBLE);
                initData(-1);
                dialog.dismiss();
                yiIsShow=true;
                allIsShow=false;
                zhongIsShow=false;
                weiIsShow=false;
            }
        });
        zhongbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhong.setVisibility(View.VISIBLE);
                initData(-1);
                dialog.dismiss();
                zhongIsShow=true;
                yiIsShow=false;
                allIsShow=false;
                weiIsShow=false;
            }
        });
        weibt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wei.setVisibility(View.VISIBLE);
                initData(-1);
                dialog.dismiss();
                weiIsShow=true;
                yiIsShow=false;
                allIsShow=false;
                zhongIsShow=false;
            }
        });

    }

    /**
     * Pads to two digits for the yearMonth parameter, so 3 becomes "03" while 10 stays "10"; any
     * value up to 9, including 0, gets a leading zero.
     */
    private String MonthaddZero(int month){
        String Smonth;
        if(month<=9){
            Smonth="0"+month;
        }else Smonth=month+"";
        return Smonth;
    }

    /**
     * Draws one row per entry in list, reusing recycled rows through ViewHolder.
     */
    private class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Returns zero while list is still null, so the empty view shows before the first
            // successful load.
            return list==null?0:list.size();
        }

        @Override
        public Object getItem(int position) {
            // The row click handler reads list directly, so no item or id lookup goes through
            // these two methods.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            StuData.DatasBean entity=list.get(position);
            // A new row is inflated and its views are cached in a ViewHolder stored as the tag; a
            // recycled row takes them back from the tag without looking them up again.
            if(convertView==null){
                vh=new ViewHolder();
                convertView=View.inflate(StuListActivity.this,R.layout.item_stulist,null);
                vh.align=convertView.findViewById(R.id.signview);
                vh.deptTime=(TextView)convertView.findViewById(R.id.deptname);
                vh.time=(TextView)convertView.findViewById(R.id.time_tv);
                vh.iv_zhuangtai=(ImageView)convertView.findViewById(R.id.iv_zhuangtai);
                vh.tv_name=(TextView)convertView.findViewById(R.id.name);
                vh.tv_nianji=(TextView)convertView.findViewById(R.id.nianji);
                vh.tv_zhuanye=(TextView)convertView.findViewById(R.id.zhuanye);
                vh.tv_teacher=(TextView)convertView.findViewById(R.id.teacher);
                vh.tv_progress=(TextView) convertView.findViewById(R.id.tv_progress);
                vh.pb=(ProgressBar) convertView.findViewById(R.id.pb);
                convertView.setTag(vh);
            }else {
                vh=(ViewHolder)convertView.getTag();
            }

            vh.deptTime.setText(entity.getDeptName());
            // The rotation period is shown as "(start~end)", using the dates as the server sent
            // them.
            vh.time.setText("("+entity.getSchStartDate()+"~"+entity.getSchEndDate()+")");
            vh.tv_name.setText("姓名:"+entity.getUserName());
            vh.tv_nianji.setText("年级:"+entity.getSessionNumber());
            vh.tv_zhuanye.setText("专业:"+entity.getSpeName());
            vh.tv_teacher.setText("带教老师:"+entity.getTeacherUserName());
            // Progress comes from the per text: "45" gives a bar at 45 and "已完成45%", while an
            // empty or non-numeric value shows 0%.
            if(TextUtils.isEmpty(entity.getPer())){
                vh.pb.setProgress(0);
                vh.tv_progress.setText("已完成0%");
            }else {
                try {
                    int tagX=Integer.parseInt(entity.getPer());
                    vh.pb.setProgress(tagX);
                    vh.tv_progress.setText("已完成"+tagX+"%");
                }catch (NumberFormatException e){
                    vh.pb.setProgress(0);
                    vh.tv_progress.setText("已完成0%");
                }

            }


            //按状态设置标记颜色和图标
            if ("待入科".equals(entity.getSchStatus())) {
                //drk  待入科
                vh.align.setBackgroundColor(getResources().getColor(R.color.lightgray));
                vh.iv_zhuangtai.setImageResource(R.drawable.drk);
            }
            if ("轮转中".equals(entity.getSchStatus())) {
                //lzz  轮转中
                vh.align.setBackgroundColor(getResources().getColor(R.color.gray));
                vh.iv_zhuangtai.setImageResource(R.drawable.lzz);
            }
            // Only these three status strings change the marker colour and the icon; any other
            // status sets neither here.
            if ("已出科".equals(entity.getSchStatus())) {
                vh.align.setBackgroundColor(getResources().getColor(R.color.yck));
                vh.iv_zhuangtai.setImageResource(R.drawable.yck);
            }
            return convertView;
        }
    }

    /**
     * Caches the views of one list row; align is the coloured status marker and pb is the
     * completion bar.
     */
    public static class ViewHolder{
        View align;
        TextView deptTime;
        TextView time;
        ImageView iv_zhuangtai;
        TextView tv_name;
        TextView tv_nianji;
        TextView tv_zhuanye;
        TextView tv_teacher;
        TextView tv_progress;
        ProgressBar pb;
    }
}
