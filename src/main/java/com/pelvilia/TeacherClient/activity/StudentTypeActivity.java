/*
 * Lets the user pick one of five student types and hands the choice back to the caller. initView
 * checks the radio button that matches the GroupData passed as "studentType". savaData runs from
 * both the return icon and the back key. It writes the checked label into that same GroupData and
 * returns it as "result" with result code 115.
 */
package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.TeacherClient.entity.GroupData;

public class StudentTypeActivity extends BaseFragmentActivity{

    private ImageView vReturn;
    private TextView vTitle;
    private RadioButton button1;
    private RadioButton button2;
    private RadioButton button3;
    private RadioButton button4;
    private RadioButton button5;
    private RadioGroup group;
    private GroupData studentTypedata;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oldthc_student_type);
        initView();
    }

    /**初始化ui*/
    private void initView() {
        vReturn = (ImageView) findViewById(R.id.iv_icon);
        vTitle = (TextView) findViewById(R.id.title_txt);
        vTitle.setVisibility(View.INVISIBLE);
        group = (RadioGroup) findViewById(R.id.groupone_rg);
        button1 = (RadioButton) findViewById(R.id.one_bt);
        button2 = (RadioButton) findViewById(R.id.two_bt);
        button3 = (RadioButton) findViewById(R.id.three_bt);
        button4 = (RadioButton) findViewById(R.id.four_bt);
        button5 = (RadioButton) findViewById(R.id.five_bt);
        studentTypedata = new GroupData();
        // The caller must pass "studentType", because its value is read at once. An empty value
        // leaves every button unchecked.
        studentTypedata = (GroupData) getIntent().getSerializableExtra("studentType");

        if (!TextUtils.isEmpty(studentTypedata.getValues())){
            // A label that matches none of the five cases also leaves every button unchecked.
            switch (studentTypedata.getValues()){
                case "实习生":
                    button1.setChecked(true);
                    break;

                case "住院医师":
                    button2.setChecked(true);
                    break;

                case "研究生":
                    button3.setChecked(true);
                    break;

                case "八年制二级学科":
                    button4.setChecked(true);
                    break;

                case "进修生":
                    button5.setChecked(true);
                    break;
            }
        }

        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savaData();
            }
        });
    }

    /**
     * The checks run in order, so if several buttons were checked the last match would win. With
     * none checked, the incoming value is returned unchanged.
     */
    private void savaData(){

        if (button1.isChecked()) {
            studentTypedata.setValues("实习生");
        }
        if (button2.isChecked()){
            studentTypedata.setValues("住院医师");
        }
        if (button3.isChecked()){
            studentTypedata.setValues("研究生");
        }
        if (button4.isChecked()){
            studentTypedata.setValues("八年制二级学科");
        }
        if (button5.isChecked()){
            studentTypedata.setValues("进修生");
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putSerializable("result",studentTypedata);
        intent.putExtras(bundle);
        // The caller's result handling has to match result code 115 and the "result" key to get
        // the GroupData back.
        setResult(115,intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key returns the selection the same way as the return icon does.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            savaData();
        }
        return super.onKeyDown(keyCode, event);
    }
}
