/*
 * Lets the user pick one option from a radio group and hands its text back to the calling screen.
 * The caller passes a key and the current value, and initViews pre-checks any button whose text
 * matches that value. The group's change listener returns the chosen text together with the key
 * and closes the screen at once.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.util.EtUtil;

/**
 * 学生类型
 */
public class StudentTypeActivity extends CommonTitleActivity {
    /**
     * Must be started for a result, since the choice only comes back through setResult.
     */
    public static void startActivity(Activity activity,String title,String key, String value, int requestCode) {
        Intent intent = new Intent(activity, StudentTypeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("key", key);
        intent.putExtra("value", value);
        activity.startActivityForResult(intent, requestCode);
    }

    private String title;
    private String key;
    private String value;
    private String selectedValue;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.rb5)
    RadioButton rb5;
    @BindView(R.id.rg)
    RadioGroup rg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_type;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        key = intent.getStringExtra("key");
        // A null or empty value skips preselection in initViews.
        value = intent.getStringExtra("value");
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (!TextUtils.isEmpty(value)) {
            // Checks each RadioButton child whose text, as read by EtUtil.getETStr, equals value,
            // and passes over other children. This must happen before initListener attaches the
            // change listener; otherwise setChecked would fire it and close the screen
            // immediately.
            for (int i = 0; i < rg.getChildCount(); i++) {
                View view = rg.getChildAt(i);
                if (view instanceof RadioButton) {
                    RadioButton rb = (RadioButton) view;
                    if (value.equals(EtUtil.getETStr(rb))) {
                        rb.setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
        // Tapping the option that is already checked does not change the checked id, so it does
        // not fire this listener and the screen stays open.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // -1 arrives when the group's selection is cleared, so nothing is returned in that
                // case.
                if (checkedId == -1)
                    return;

                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                selectedValue = rb.getText().toString();

                Intent intent = new Intent();
                intent.putExtra(Constant.MARK_RESULT, selectedValue);
                // The key is echoed back unchanged, so a caller using this screen for several
                // fields can tell which field the answer belongs to.
                intent.putExtra(Constant.MARK_KEY, key);
                // 0 is the value of RESULT_CANCELED, so callers have to read the answer from the
                // data rather than rely on the result code.
                setResult(0, intent);
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setPageTitle() {
        return R.string.title_student_type;
    }
}
