/*
 * Shows training statistics for one session year: head counts for seven categories and a
 * horizontal bar chart of trainees per specialty. initData posts an empty year to
 * /admin/statisticalQuery. The response fills the labels, stores the returned session number and
 * the list of specialties, and rebuilds the chart. Picking a year in the dropdown repeats the same
 * request for that year, and tapping a category opens a detail screen for the current
 * sessionNumber. Views are assigned by StatisticActivity_ViewBinding, which routes their clicks to
 * onViewClicked.
 */
package com.pelvilia.CharacterClient.admin.statistic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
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

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.StatisticEntity;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计
 */
public class StatisticActivity extends BaseActivity {

    /**
     * These view fields are package-private because StatisticActivity_ViewBinding assigns them
     * directly and clears them on unbind.
     */
    ImageView ivIcon;
    TextView titleTxt;
    TextView tvSelnianji;
    RelativeLayout toolbar;
    ImageView zpry;
    TextView zpryTv;
    ImageView djry;
    TextView djryTv;
    ImageView yjry;
    TextView yjryTv;
    ImageView tpxy;
    TextView tpxyTv;
    ImageView zybg;
    TextView zybgTv;
    ImageView jdbg;
    TextView jdbgTv;
    ImageView yqxy;
    TextView yqxyTv;
    TextView charttitle;
    HorizontalBarChart chart;
    TextView nianfen;
    RelativeLayout nianfenRl;
    LinearLayout nianjiLl;
    private String[] strings;
    private PopupWindow popupWindow;
    /**
     * Session year forwarded to the detail screens; it stays null until the first response arrives
     * or a year is picked.
     */
    public String sessionNumber;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, StatisticActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistic;
    }

    @Override
    protected void init() {
        // Holds the 1100 years 1900 through 2999 as strings, so a year's index is year - 1900; for
        // example, "2018" sits at index 118. showNifenPicker relies on this mapping in both
        // directions.
        strings = new String[1100];
        for (int i = 1900; i < 3000; i++)
            strings[i - 1900] = i + "";
    }

    @Override
    protected void initViews() {
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        chart.getDescription().setEnabled(false);

        // Value labels on the bars are drawn only while fewer than 60 entries are visible.
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);

        // With pinch zoom off and X scaling disabled, gestures can only scale along the Y axis.
        chart.setScaleYEnabled(true);
        chart.setScaleXEnabled(false);

        chart.setDrawGridBackground(false);

        Legend l = chart.getLegend();
        l.setEnabled(false);


        XAxis xl = chart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Up to 25 specialty labels are drawn, at one label per integer step (granularity 1), so
        // no name is repeated between bars.
        xl.setLabelCount(25, false);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(true);
        xl.setGranularity(1f);


        YAxis yl = chart.getAxisLeft();
        yl.setDrawGridLines(false);
        yl.setDrawAxisLine(true);
        // The value axis starts at zero, so bar lengths stay proportional to head counts.
        yl.setAxisMinimum(0f);
        yl.setGranularity(1f);

        YAxis yr = chart.getAxisRight();
        yr.setDrawAxisLine(true);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f);
        yr.setEnabled(false);
        chart.setFitBars(true);
        chart.animateY(2500);
        // The empty no-data text keeps the chart blank, with no placeholder message, until the
        // first response sets data.
        chart.setNoDataText("");

        chart.invalidate();
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The first request sends an empty year; the year shown afterwards is whatever
        // sessionNumber the response carries.
        requestData("");
    }

    private void requestData(String year) {
        // The request is tagged with this activity and sends the stored user flow, with the year
        // as sessionNumber.
        PostRequest<StatisticEntity> request = OkGo.<StatisticEntity>post(HttpConfig.BASEURL + "/admin/statisticalQuery")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow());
        request.params("sessionNumber", year);
        request.execute(new DialogJsonCallback<StatisticEntity>(this) {
            @Override
            public void onSuccess(Response<StatisticEntity> response) {
                // Every count is shown with 人 appended, and the response's session number fills
                // nianfen, the chart title and the year selector.
                StatisticEntity info = response.body();
                zybgTv.setText(info.SpeChange + "人");
                jdbgTv.setText(info.BaseChange + "人");
                yqxyTv.setText(info.Delay + "人");
                tpxyTv.setText(info.ReturnTraining + "人");
                nianfen.setText(info.sessionNumber + "");
                zpryTv.setText(info.TrainingNum + "人");
                djryTv.setText(info.WaitGraduationNum + "人");
                yjryTv.setText(info.GraduationNum + "人");
                charttitle.setText(info.sessionNumber + "级各专业培训学员数据统计(" + info.totalCount + "人)");
                tvSelnianji.setText(info.sessionNumber);
                // orgSpes must be assigned before setChartData, which reads the field to build
                // both the bars and the labels.
                orgSpes = info.orgSpes;
                setChartData();
                sessionNumber = info.sessionNumber;
                chart.setFitBars(true);
                chart.invalidate();
            }
        });
    }

    private List<StatisticEntity.OrgSpesBean> orgSpes;

    /**
     * Builds one bar per specialty at x = list index, with the specialty name at the same index in
     * mParties. For example, two specialties with counts "3" and "7" give bars at x 0 and 1 with
     * lengths 3 and 7. count arrives as a string, and Float.parseFloat throws on non-numeric text.
     */
    private void setChartData() {
        String[] mParties = new String[orgSpes.size()];
        ArrayList<BarEntry> yVals = new ArrayList<>();

        for (int i = 0; i < orgSpes.size(); i++) {
            StatisticEntity.OrgSpesBean speDtoBean = orgSpes.get(i);
            yVals.add(new BarEntry(i, Float.parseFloat(speDtoBean.count)));
            mParties[i] = speDtoBean.speName;
        }
        // MyValueFormater receives the names array and is installed on the X axis, so the labels
        // use the same indexes as the bars.
        MyValueFormater formater = new MyValueFormater(mParties);
        chart.getXAxis().setValueFormatter(formater);


        // After the first load, the existing data set is reused: its values are replaced, and the
        // data and the chart are told to recompute. This keeps the text size and value formatter
        // set in the other branch.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {


            // First load: one unlabeled data set with value text at size 10 and values cast to
            // int, so 7.0 is drawn as "7".
            BarDataSet set1;

            set1 = new BarDataSet(yVals, "");

            set1.setDrawIcons(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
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
     * Single click handler for all nine bound views, dispatched on view id. The three student-list
     * cases differ only in the status string passed along with sessionNumber.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
                onBackPressed();
                break;
            case R.id.tv_selnianji:
                showNifenPicker();
                break;
            case R.id.zpry:
                StatisticStudentListActivity.startActivity(this, sessionNumber, "Training");
                break;
            case R.id.djry:
                StatisticStudentListActivity.startActivity(this, sessionNumber, "WaitGraduation");
                break;
            case R.id.yjry:
                StatisticStudentListActivity.startActivity(this, sessionNumber, "Graduation");
                break;
            case R.id.tpxy:
                TPXYActivity.startActivity(this, sessionNumber);
                break;
            case R.id.zybg:
                ZYBGActivity.startActivity(this, sessionNumber);
                break;
            case R.id.jdbg:
                JDBGActivity.startActivity(this, sessionNumber);
                break;
            case R.id.yqxy:
                YQXYActivity.startActivity(this, sessionNumber);
                break;
        }
    }

    /**
     * Opens a focusable dropdown under the toolbar that lists every year in strings, scrolled to
     * the year currently shown in nianfen.
     */
    private void showNifenPicker() {
        View view = View.inflate(this, R.layout.nianfenpicker, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(200f), true);
        popupWindow.showAsDropDown(toolbar, 0, 10);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView lv = view.findViewById(R.id.lv);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.common_list_item, strings);
        lv.setAdapter(arrayAdapter);
        // The scroll position is the displayed year minus 1900, so "2018" scrolls to row 118;
        // nianfen must hold a numeric year, or parseInt throws.
        lv.setSelection(Integer.parseInt(nianfen.getText().toString()) - 1900);
        //点击其他地方 dismiss
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                // Returning false leaves the touch unconsumed after the dismiss.
                return false;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes strings directly, so row 118 selects "2018". The
                // handler then updates the selector and sessionNumber and requests statistics for
                // that year again.
                popupWindow.dismiss();
                tvSelnianji.setText(strings[position]);
                sessionNumber = strings[position];
                requestData(strings[position]);
            }
        });
    }
}
