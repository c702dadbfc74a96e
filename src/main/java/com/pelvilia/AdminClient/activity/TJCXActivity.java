/*
 * Shows training statistics for one session: it posts the user flow and a session number to the
 * statistical query endpoint, fills the count labels and a horizontal bar chart of per-specialty
 * counts from the reply, and opens a detail screen when a count's icon is tapped. onCreate must
 * run initview before the first initdata call, because the reply callback writes straight into the
 * views that initview looks up. A successful reply stores its session number in the field that
 * each detail intent carries. Picking a year in the popup list calls initdata again with that
 * year.
 */
package com.pelvilia.AdminClient.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.pelvilia.AdminClient.entity.TJCXDATA;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.activity.ZPRYStuListActivity;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TJCXActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView zybg_tv;
    private TextView jdbg;
    private TextView yqxy_tv;
    private TextView tpxy_tv;
    private TextView zpry;
    private TextView djry;
    private TextView tjry;
    private AQuery ac;

    /**
     * Year labels for the picker: index i holds the text of 1900 + i.
     */
    private String[] strings;
    private ImageView zybg;
    private ImageView jdbg_iv;
    private ImageView yqxy_iv;
    private ImageView tpxy_iv;
    private ImageView zpry_iv;
    private ImageView djry_iv;
    private ImageView yjry_iv;
    private HorizontalBarChart chart;
    private TextView chartTitle;
    private TextView sel_nianji;
    private RelativeLayout nianfen_rl;
    private PopupWindow popupWindow;
    private TextView nianfen_tv;
    private LinearLayout nianji_ll;
    private String sessionNumber;
    /**
     * Per-specialty rows from the last successful reply, in the order they appear as bars.
     */
    private List<TJCXDATA.OrgSpesBean> orgSpes;
    private RelativeLayout toolbar;
    List<Entry> entries = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actitivy_tjcx);
        ac = new AQuery(this);
        // 3000 - 1900 gives 1100 entries, so the list runs from "1900" at index 0 to "2999" at
        // index 1099.
        strings = new String[3000 - 1900];
        for (int i = 1900; i < 3000; i++) {
            strings[i - 1900] = i + "";
        }
        initview();
        // The first load sends an empty session number, so the session shown on screen is the one
        // the server returns, not one chosen here.
        initdata("");
    }

    private void initdata(String sessionNumber) {
        Map<String, Object> params = new HashMap<>();
        // Both values go to the server as POST form parameters. The session number may be empty,
        // as on the first load.
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("sessionNumber", sessionNumber);
        AjaxCallback<TJCXDATA> callback = new AjaxCallback<TJCXDATA>() {
            @Override
            public void callback(String url, TJCXDATA object, AjaxStatus status) {
                // The data is used only when the body parsed, its own result id is 200 and the
                // HTTP status is 200. A parsed body with any other result id shows its result type
                // as the message. A body that did not parse shows a generic failure message.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    zybg_tv.setText(object.getSpeChange() + "人");
                    jdbg.setText(object.getBaseChange() + "人");
                    yqxy_tv.setText(object.getDelay() + "人");
                    tpxy_tv.setText(object.getReturnTraining() + "人");
                    nianfen_tv.setText(object.getSessionNumber() + "");
                    // These three counts are read as public fields, while the counts above use
                    // getters.
                    zpry.setText(object.TrainingNum + "人");
                    djry.setText(object.WaitGraduationNum + "人");
                    tjry.setText(object.GraduationNum + "人");

                    chartTitle.setText(object.getSessionNumber() + "级各专业培训学员数据统计(" + object.getTotalCount() + "人)");
                    sel_nianji.setText(object.getSessionNumber());
                    //初始化图表
                    orgSpes = object.getOrgSpes();
                    setData(orgSpes);
                    chart.setFitBars(true);
                    chart.invalidate();
                    // The session field is set only here and in the picker. Until a load succeeds
                    // it is null, and the detail intents carry null.
                    TJCXActivity.this.sessionNumber = object.getSessionNumber();
                } else if (object != null) {
                    Toast.makeText(TJCXActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(TJCXActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }

            }
        };
        callback.url(Url.BASEURL + "/admin/statisticalQuery").type(TJCXDATA.class)
                .method(AQuery.METHOD_POST)
                .params(params)
                .timeout(10000)
                .progress(Utils.createDialog(TJCXActivity.this, "加载中", R.style.dialog));
        // The request runs asynchronously, and the progress dialog passed above is shown while it
        // is pending. The callback runs later on the UI thread.
        ac.transformer(t).ajax(callback);
    }


    private void initview() {
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        chart = (HorizontalBarChart) findViewById(R.id.chart);
        // Only the left value axis is drawn, starting at 0 with whole-number steps because the
        // values are head counts. The right axis is disabled, the legend and description are
        // hidden, and only Y scaling is allowed.
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setScaleYEnabled(true);
        chart.setScaleXEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);
        XAxis xl = chart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 on the category axis keeps labels on whole bar indices, so each label
        // lines up with one specialty. At most 25 labels are shown.
        xl.setLabelCount(25, false);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(true);
        xl.setGranularity(1f);
        YAxis yl = chart.getAxisLeft();
        yl.setDrawGridLines(false);
        yl.setDrawAxisLine(true);
        yl.setAxisMinimum(0f);

        yl.setGranularity(1f);

        YAxis yr = chart.getAxisRight();
        yr.setDrawAxisLine(true);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f);
        yr.setEnabled(false);

        chart.setFitBars(true);
        chart.animateY(2500);


        chartTitle = (TextView) findViewById(R.id.charttitle);
        zybg_tv = (TextView) findViewById(R.id.zybg_tv);
        jdbg = (TextView) findViewById(R.id.jdbg_tv);
        yqxy_tv = (TextView) findViewById(R.id.yqxy_tv);
        tpxy_tv = (TextView) findViewById(R.id.tpxy_tv);
        zpry = (TextView) findViewById(R.id.zpry_tv);
        djry = (TextView) findViewById(R.id.djry_tv);
        tjry = (TextView) findViewById(R.id.yjry_tv);
        zybg = (ImageView) findViewById(R.id.zybg);
        jdbg_iv = (ImageView) findViewById(R.id.jdbg);
        yqxy_iv = (ImageView) findViewById(R.id.yqxy);
        tpxy_iv = (ImageView) findViewById(R.id.tpxy);
        zpry_iv = (ImageView) findViewById(R.id.zpry);
        djry_iv = (ImageView) findViewById(R.id.djry);
        yjry_iv = (ImageView) findViewById(R.id.yjry);
        nianfen_tv = (TextView) findViewById(R.id.nianfen);
        sel_nianji = (TextView) findViewById(R.id.tv_selnianji);
        nianfen_rl = (RelativeLayout) findViewById(R.id.nianfen_rl);
        nianji_ll = (LinearLayout) findViewById(R.id.nianji_ll);
        // Each icon and the year label route to the shared onClick, which picks the action by view
        // id.
        zybg.setOnClickListener(this);
        jdbg_iv.setOnClickListener(this);
        yqxy_iv.setOnClickListener(this);
        tpxy_iv.setOnClickListener(this);
        zpry_iv.setOnClickListener(this);
        djry_iv.setOnClickListener(this);
        yjry_iv.setOnClickListener(this);
        sel_nianji.setOnClickListener(this);

        ((TextView) findViewById(R.id.title_txt)).setText("统计查询");
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The empty no-data text keeps the chart blank while the first request is pending.
        chart.setNoDataText("");
        chart.invalidate();
    }

    /**
     * Each specialty becomes one bar at x = its list index, with its count as the height. Its name
     * is stored at the same index so the axis formatter can map index to name. For example, rows
     * A:12 and B:5 give bars (0,12) and (1,5) with labels A and B. A count that is not a number
     * makes Float.parseFloat throw.
     */
    private void setData(List<TJCXDATA.OrgSpesBean> orgSpes) {
        String[] strings1 = new String[orgSpes.size()];
        List<BarEntry> entries;
        entries = new ArrayList<>();
        for (int i = 0; i < orgSpes.size(); i++) {
            entries.add(new BarEntry(i, Float.parseFloat(orgSpes.get(i).getCount())));
            strings1[i] = orgSpes.get(i).getSpeName();
        }

        MyValueFormater formatter = new MyValueFormater(strings1);
        chart.getXAxis().setValueFormatter(formatter);

        // On later loads the existing data set's values are replaced in place. notifyDataChanged
        // recomputes the data bounds and notifyDataSetChanged updates the chart, so axes rescale
        // to the new counts.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            BarDataSet set = new BarDataSet(entries, "");
            set.setDrawIcons(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bar values are cut to integers for display, so 12.0 is drawn as "12".
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return (int) value + "";
                }
            });
            chart.setData(data);
        }
    }

    /**
     * Every branch passes the current session number to the detail screen. The three count views
     * open the same student list, told apart by their statusId value.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_selnianji:
                //选择当前年级
                showNifenPicker();
                break;
            case R.id.zpry:
                intent = new Intent(TJCXActivity.this, ZPRYStuListActivity.class);
                intent.putExtra("sessionNumber", sessionNumber);
                intent.putExtra("statusId", "Training");
                startActivity(intent);
                break;
            case R.id.djry:
                intent = new Intent(TJCXActivity.this, ZPRYStuListActivity.class);
                intent.putExtra("statusId", "WaitGraduation");
                intent.putExtra("sessionNumber", sessionNumber);
                startActivity(intent);
                break;
            case R.id.yjry:
                intent = new Intent(TJCXActivity.this, ZPRYStuListActivity.class);
                intent.putExtra("statusId", "Graduation");
                intent.putExtra("sessionNumber", sessionNumber);
                startActivity(intent);
                break;
            case R.id.tpxy:
                intent = new Intent(TJCXActivity.this, TPXYActivity.class);
                intent.putExtra("sessionNumber", sessionNumber);
                startActivity(intent);
                break;
            case R.id.zybg:
                intent = new Intent(TJCXActivity.this, ZYBGActivity.class);
                intent.putExtra("sessionNumber", sessionNumber);
                startActivity(intent);
                break;
            case R.id.jdbg:
                intent = new Intent(TJCXActivity.this, JDBGActivity.class);
                intent.putExtra("sessionNumber", sessionNumber);
                startActivity(intent);
                break;
            case R.id.yqxy:
                intent = new Intent(TJCXActivity.this, YQXYActivity.class);
                intent.putExtra("sessionNumber", sessionNumber);
                startActivity(intent);
                break;
        }
    }

    //显示年份选择框
    private void showNifenPicker() {
        // A new popup is created on each tap, anchored 10 px below the toolbar and 200 dp tall.
        // The third argument makes it focusable.
        View view = View.inflate(this, R.layout.nianfenpicker, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(200), true);
        popupWindow.showAsDropDown(toolbar, 0, 10);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView lv = (ListView) view.findViewById(R.id.lv);
        lv.setAdapter(new ArrayAdapter<String>(this, R.layout.common_list_item, strings));
        // Scrolls to the year currently shown; the year minus 1900 is its row. This requires
        // nianfen_tv to hold a year written by a successful load.
        lv.setSelection(Integer.parseInt(nianfen_tv.getText().toString()) - 1900);
        // Any touch on the popup's root view dismisses it and clears the field. Returning false
        // leaves the touch unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            //点击界面任何地方，消除popupwindow
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        // Choosing a row updates the label and session field at once, then reloads. The reply
        // later rewrites both from the server's session number.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                sel_nianji.setText(strings[position]);
                sessionNumber = strings[position];
                initdata(strings[position]);
            }
        });
    }
}
