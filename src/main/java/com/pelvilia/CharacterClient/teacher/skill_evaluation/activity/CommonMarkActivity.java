/*
 * Shows a one-tap marking screen: the caller opens it with a title, a key and a current value, and
 * the screen checks the radio button matching that value. When the user checks a button, the
 * screen ends and returns that button's text. init reads the extras; initViews builds the list of
 * nine buttons and applies the pre-selection; initListener attaches this class to every button in
 * that list, so initListener needs initViews to have run first. The check handler unchecks the
 * others, records the text and calls saveData, which sets the result and finishes.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.util.EtUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonMarkActivity extends CommonTitleActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * The view fields are package-private so that CommonMarkActivity_ViewBinding, in the same
     * package, can assign and clear them.
     */
    ImageView ivRightIcon;
    TextView tvTopTitle;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioButton rb4;
    RadioButton rb5;
    RadioButton rb6;
    RadioButton rb7;
    RadioButton rb8;
    RadioButton rb9;
    RadioGroup rgLow;
    RadioGroup rgMiddle;
    RadioGroup rgHigh;
    /**
     * value is the mark passed in; selectedValue starts equal to it and is replaced by the text of
     * the button the user checks.
     */
    private String value;
    private String key;
    private String selectedValue;
    private String title;
    private List<RadioButton> radioButtonList;
    private RadioButton selectedRadioButton;
    /**
     * Starts the screen for a result; the chosen mark comes back to the calling activity's
     * onActivityResult under the given request code.
     */
    public static void startActivity(Activity activity,String title,String key,String value,int code){
        Intent intent = new Intent(activity,CommonMarkActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("key",key);
        intent.putExtra("value",value);
        activity.startActivityForResult(intent,code);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        key = intent.getStringExtra("key");
        value = intent.getStringExtra("value");
        selectedValue = value;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTopTitle.setText(title);
        addRadioButtonToList();
        // An empty or null value skips pre-selection; the list is already built at this point, so
        // initListener still has buttons to attach to.
        if (TextUtils.isEmpty(value)){
            return;
        }

        // pre-select the button whose text matches the passed-in value
        for (RadioButton radioButton:radioButtonList){
            if (value.equals(EtUtil.getETStr(radioButton))){
                // If listeners were already attached, this call would fire onCheckedChanged and
                // return the value at once; only the first matching button is checked.
                radioButton.setChecked(true);
                selectedRadioButton = radioButton;
                break;
            }
        }
    }

    private void addRadioButtonToList() {
        radioButtonList = new ArrayList<>();
        radioButtonList.add(rb1);
        radioButtonList.add(rb2);
        radioButtonList.add(rb3);
        radioButtonList.add(rb4);
        radioButtonList.add(rb5);
        radioButtonList.add(rb6);
        radioButtonList.add(rb7);
        radioButtonList.add(rb8);
        radioButtonList.add(rb9);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setPageTitle() {
        return 0;
    }

    @Override
    protected void initListener() {
        // Iterates the list built in initViews, so this fails with a null list if it runs before
        // initViews.
        for (RadioButton radioButton:radioButtonList){
            radioButton.setOnCheckedChangeListener(this);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_mark;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the button's own state; the setChecked(false) calls in unSelectedOther re-enter
        // this method for unchecked buttons, and those calls do nothing here.
        if (buttonView.isChecked()){
            selectedRadioButton= (RadioButton) buttonView;
            unSelectedOther();
            selectedValue = selectedRadioButton.getText().toString();
            saveData();
        }
    }

    /**
     * Unchecks every listed button except selectedRadioButton, compared by reference, so at most
     * one of the nine stays checked.
     */
    public void unSelectedOther(){
        for (RadioButton radioButton:radioButtonList){
            if (radioButton!=selectedRadioButton){
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * Returns the checked button's text together with the original key, so the caller can tell
     * which item the mark belongs to, then closes the screen.
     */
    private void saveData() {
        Intent intent = new Intent();
        intent.putExtra(Constant.MARK_RESULT,selectedValue);
        intent.putExtra(Constant.MARK_KEY,key);
        setResult(0,intent);
        finish();
    }
}
