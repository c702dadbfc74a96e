/*
 * Shows five medical-ethics ratings as radio groups and returns the edited ratings to the caller.
 * Each rating travels in the map as a code from "1" to "4", and init's optionMap turns these codes
 * into the labels 优, 良, 中 and 差. initViews checks the button matching each stored code and enables
 * or disables every button according to the flag. Pressing back, through the system key or the
 * iv_back icon, runs initListener to copy the checked buttons into the map, then returns the map
 * as the result and finishes.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 医德考核
 */
public class CKFormMedicalActivity extends BaseActivity {

    /**
     * 1 equals Activity.RESULT_FIRST_USER, which differs from RESULT_OK (-1) and RESULT_CANCELED
     * (0).
     */
    private static final int RESULT_MEDICAL = 1;

    private HashMap<String, String> datamap;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.rg_zd)
    RadioGroup rgZd;
    @BindView(R.id.rg_lx)
    RadioGroup rgLx;
    @BindView(R.id.rg_yb)
    RadioGroup rgYb;
    @BindView(R.id.rg_rj)
    RadioGroup rgRj;
    @BindView(R.id.rg_tj)
    RadioGroup rgTj;

    /**
     * Codes as read from the map when the screen opened. Only initViews uses them; write-back goes
     * straight to datamap.
     */
    private String zsgjflfg;
    private String lxgwzz;
    private String ybrwzx;
    private String rjgtbdnl;
    private String tjxzjsxm;

    /**
     * Code-to-label table. Its keys are 1-based button positions within each group, so it covers
     * groups of up to four buttons.
     */
    private HashMap<String, String> optionMap = new HashMap<>();

    //是否有编辑权
    private boolean showEdit;

    public static void startActivity(Activity context, HashMap<String, String> map, boolean editable, int requestCode) {
        Intent intent = new Intent(context, CKFormMedicalActivity.class);
        intent.putExtra("map", map);
        intent.putExtra("readonly", editable);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckformmedical;
    }

    @Override
    protected void init() {
        datamap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        optionMap.put("1", "优");
        optionMap.put("2", "良");
        optionMap.put("3", "中");
        optionMap.put("4", "差");
        // Defaults to true here, so the buttons stay enabled when the extra is absent.
        showEdit = getIntent().getBooleanExtra("readonly", true);
    }

    @Override
    protected void initViews() {

        zsgjflfg = datamap.get("zsgjflfg");
        lxgwzz = datamap.get("lxgwzz");
        ybrwzx = datamap.get("ybrwzx");
        rjgtbdnl = datamap.get("rjgtbdnl");
        tjxzjsxm = datamap.get("tjxzjsxm");
        // Code n checks child n - 1, so a stored "3" checks the third button. An empty or absent
        // code leaves the group unchecked.
        if (!TextUtils.isEmpty(zsgjflfg))
            ((RadioButton) rgZd.getChildAt(string2Int(zsgjflfg) - 1)).setChecked(true);
        if (!TextUtils.isEmpty(lxgwzz))
            ((RadioButton) rgLx.getChildAt(string2Int(lxgwzz) - 1)).setChecked(true);
        if (!TextUtils.isEmpty(ybrwzx))
            ((RadioButton) rgYb.getChildAt(string2Int(ybrwzx) - 1)).setChecked(true);
        if (!TextUtils.isEmpty(rjgtbdnl))
            ((RadioButton) rgRj.getChildAt(string2Int(rjgtbdnl) - 1)).setChecked(true);
        if (!TextUtils.isEmpty(tjxzjsxm))
            ((RadioButton) rgTj.getChildAt(string2Int(tjxzjsxm) - 1)).setChecked(true);
        // Every child of every group is toggled, which assumes the groups hold only rating
        // buttons.
        if (showEdit) {
            for (int i = 0; i < rgZd.getChildCount(); i++) {
                rgZd.getChildAt(i).setEnabled(true);
            }
            for (int i = 0; i < rgLx.getChildCount(); i++) {
                rgLx.getChildAt(i).setEnabled(true);
            }

            for (int i = 0; i < rgYb.getChildCount(); i++) {
                rgYb.getChildAt(i).setEnabled(true);
            }

            for (int i = 0; i < rgRj.getChildCount(); i++) {
                rgRj.getChildAt(i).setEnabled(true);
            }

            for (int i = 0; i < rgTj.getChildCount(); i++) {
                rgTj.getChildAt(i).setEnabled(true);
            }
        } else {
            for (int i = 0; i < rgZd.getChildCount(); i++) {
                rgZd.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < rgLx.getChildCount(); i++) {
                rgLx.getChildAt(i).setEnabled(false);
            }

            for (int i = 0; i < rgYb.getChildCount(); i++) {
                rgYb.getChildAt(i).setEnabled(false);
            }

            for (int i = 0; i < rgRj.getChildCount(); i++) {
                rgRj.getChildAt(i).setEnabled(false);
            }

            for (int i = 0; i < rgTj.getChildCount(); i++) {
                rgTj.getChildAt(i).setEnabled(false);
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets no listeners despite its name. It scans each group and, for the checked button at index
     * i, writes code i + 1 under the key and the matching label under the key plus "_name". A
     * group with nothing checked keeps its old entries. Each child is cast to RadioButton, so any
     * other kind of child view would throw.
     */
    @Override
    protected void initListener() {
        //遍历所有的RadioButton，获得已经被选中的RadioButton的内容
        for (int i = 0; i < rgZd.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgZd.getChildAt(i);
            if (rb.isChecked()) {
                // Example: with the second button checked, this writes "2" here and "良" under
                // "zsgjflfg_name".
                datamap.put("zsgjflfg", "" + (i + 1));
                datamap.put("zsgjflfg_name", optionMap.get("" + (i + 1)));
            }
        }

        for (int i = 0; i < rgLx.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgLx.getChildAt(i);
            if (rb.isChecked()) {
                datamap.put("lxgwzz", "" + (i + 1));
                datamap.put("lxgwzz_name", optionMap.get("" + (i + 1)));
            }
        }

        for (int i = 0; i < rgYb.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgYb.getChildAt(i);
            if (rb.isChecked()) {
                datamap.put("ybrwzx", "" + (i + 1));
                datamap.put("ybrwzx_name", optionMap.get("" + (i + 1)));
            }
        }
        for (int i = 0; i < rgRj.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgRj.getChildAt(i);
            if (rb.isChecked()) {
                datamap.put("rjgtbdnl", "" + (i + 1));
                datamap.put("rjgtbdnl_name", optionMap.get("" + (i + 1)));
            }
        }
        for (int i = 0; i < rgTj.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgTj.getChildAt(i);
            if (rb.isChecked()) {
                datamap.put("tjxzjsxm", "" + (i + 1));
                datamap.put("tjxzjsxm_name", optionMap.get("" + (i + 1)));
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                onBackPressed();
                break;
        }
    }

    /**
     * Returns 0 for text that is not a decimal integer, which initViews turns into child index -1.
     */
    private int string2Int(String string) {
        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * initListener must run before the intent is built so that the returned map holds the current
     * selections; back therefore always returns the map with RESULT_MEDICAL.
     */
    @Override
    public void onBackPressed() {
        initListener();
        Intent intent = new Intent();
        intent.putExtra("map", datamap);
        setResult(RESULT_MEDICAL, intent);
        finish();
    }
}
