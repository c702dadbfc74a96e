/*
 * Exam graduation query screen that binds its views, fills the base spinner with a fixed list of
 * entries, and lets the user pick a year from a dialog. The chosen year is written into the year
 * field as four digits.
 */
package com.pelvilia.CharacterClient.city.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExamGraduationActivity extends AppCompatActivity {

    /**
     * One helper instance is kept and reused for every year picker.
     */
    TimeUtil timeUtil = new TimeUtil();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view_year)
    TextView viewYear;
    @BindView(R.id.spinner_base)
    Spinner spinnerBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_exam_graduation);
        ButterKnife.bind(this);
        initView();
    }

    @BindView(R.id.spinner_major)
    Spinner spinnerMajor;

    /**
     * Each entry is shown as one simple_list_item_1 row in the base spinner.
     */
    private String[] baseArray={"android","加我那个号","lljj来解决"};
    private void initView() {
        // The platform ArrayAdapter shows each element's toString value in the spinner.
        ArrayAdapter arrayAdapter=new ArrayAdapter(this,android.R.layout.simple_list_item_1,baseArray);
        spinnerBase.setAdapter(arrayAdapter);
        spinnerBase.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick({R.id.view_year, R.id.back, R.id.bt_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.view_year:
                // The "yyyy" pattern keeps only the year of the chosen date; the same formatter is
                // captured by the listener below.
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
                timeUtil.pickYearFordialog(ExamGraduationActivity.this, viewYear, simpleDateFormat, new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View view, Date startDate) {
                        // The field shows just the year of the picked date, as formatted by the
                        // pattern above.
                        viewYear.setText(simpleDateFormat.format(startDate));
                    }
                });
                break;
        }
    }
}
